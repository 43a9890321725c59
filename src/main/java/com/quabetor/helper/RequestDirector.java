/*
 * Servlet entry point that turns each GET or POST into a helper call. If the first query key is
 * HelperData, the request takes the binary path, where the helper itself must write to the
 * response. Otherwise the body is read and parsed as XML into a RequestData, and the helper's
 * buffered XML reply is logged and written back. Both paths send an HTML test page when the
 * command fails ValidationUtility.isStringValid or equals "test", and both refuse every command
 * except Authenticate when no HTTP session exists. Helpers are found by command name through
 * RequestHelperFactory, and any exception from a helper becomes an XML error reply with rcode 0.
 */
package com.quabetor.helper;

import com.quabetor.common.ERPAPIConstant;
import com.quabetor.common.RequestData;
import com.quabetor.util.HttpUtility;
import com.quabetor.util.ValidationUtility;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class RequestDirector extends HttpServlet {

    private static final Logger LOGGER                           = Logger.getLogger(RequestDirector.class);

    protected static final String BINARY_REQUEST_PARAMETER_KEY   = "HelperData";
    protected static final String COMMAND_TEST                   = "test";
    protected static final String COMMAND_AUTHENTICATE           = "Authenticate";
    protected static final String ATTRIBUTE_NAME_RESPONSE_CODE   = "rcode";
    protected static final String ATTRIBUTE_NAME_MESSAGE         = "msg";

    /**
     * GET takes the same path as POST, so the body of a GET request is also read as XML.
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) 
    throws ServletException, IOException {
        doPost(request, response);
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response) 
    throws ServletException, IOException {
    	

        LOGGER.info("Server information:");
        LOGGER.info("Request method: "    + request.getMethod());
        LOGGER.info("Request URI: "       + request.getRequestURI());
        LOGGER.info("Servlet path "       + request.getServletPath());
        LOGGER.info("Remote address: "    + request.getRemoteAddr());

        if(isBinaryDataRequest(request)) {
            processBinaryDataRequest(request, response);
        } else {
            processXMLRequest(request, response);
        }
    }
    
    /**
     * Only the key before the first "=" counts, and it is compared case-insensitively:
     * "helperdata=Upload" is binary, "a=1&HelperData=Upload" is not, and a query with no "=", or
     * no query at all, takes the XML path.
     */
    protected boolean isBinaryDataRequest(HttpServletRequest request) {
        String firstParameterKey = null;

        String   queryString         = request.getQueryString();
        
        LOGGER.info("queryString = " + queryString);
        
        if(queryString == null) {
            return false;
        }
        
        int firstEqualSignIndex = queryString.indexOf("=");
        
        if(firstEqualSignIndex < 0) {
            return false;
        }
        
        firstParameterKey=queryString.substring(0,firstEqualSignIndex);                
        
        return firstParameterKey.equalsIgnoreCase(BINARY_REQUEST_PARAMETER_KEY);
    }
    
    protected void processBinaryDataRequest(HttpServletRequest request, HttpServletResponse response) {
    
         String        commandString = getBinaryCommandString(request);
         RequestData   requestData     = null;  
         
         // The test page is checked before the session, so it answers whether or not a session
         // exists.
         if(ValidationUtility.isStringValid(commandString)==false || COMMAND_TEST.equals(commandString)){
             sendTestPage(response);
             return;
         }
    
        if(!hasHTTPSession(request, response, commandString)) {
            return;
        }

        // The returned helper is not used here and nothing is written after doIt, so any reply on
        // this path comes from the helper writing to the response held in RequestData; failures
        // still get an XML error from invokeRequestHelper.
        requestData   = prepareBinaryRequestData(request, response, commandString);
        invokeRequestHelper(requestData);
    }
    
    protected void processXMLRequest(HttpServletRequest request, HttpServletResponse response) {
        String                commandString = getXMLCommandString(request);
        RequestData           requestData   = null;  
        RequestHelper         requestHelper = null;
         
        if(ValidationUtility.isStringValid(commandString)==false || COMMAND_TEST.equals(commandString)){
            sendTestPage(response);
            return;
        }
         
        if(!hasHTTPSession(request, response, commandString)) {
            return;
        }

        requestData = prepareXMLRequestData(request, response, commandString);
        
        // prepareXMLRequestData returns null when the body cannot be read or parsed, and it has
        // already logged the reason.
        if(requestData == null) {
            sendErrorResponse(commandString, "Failed to prepare incoming request data.", response);
            return;
        }

        requestHelper = invokeRequestHelper(requestData);                    
            

        // A null helper means either doIt threw or no helper could be created; invokeRequestHelper
        // has already sent the error reply, so nothing more is written.
        if (requestHelper!=null) {
            logXMLResponse(requestHelper.getXMLResponse(), commandString, getHTTPSessionID(request));
            sendResponse(response, requestHelper.getXMLResponse());
        }
        
        
    }
    
    /**
     * The command sits between the first "=" and the first "?". For "HelperData=Upload?id=5" it is
     * "Upload". If there is no "?", the command runs to the end of the query string.
     */
    protected String getBinaryCommandString(HttpServletRequest request) {
        String commandString    = null;
        String queryString = null;
        
        queryString = request.getQueryString();
        
        LOGGER.info("queryString = " + queryString);
        
        if(queryString == null) {
            return null;
        }
        
        // With no "=", indexOf gives -1, so the command starts at index 0.
        int firstEqualSignIndex = queryString.indexOf("=");

        int firstQuestionMarkIndex = queryString.indexOf("?");           
        
        if(firstQuestionMarkIndex < 0) {
            firstQuestionMarkIndex = queryString.length();
        }
        
        commandString = queryString.substring(firstEqualSignIndex+1, firstQuestionMarkIndex);

        return commandString;
    }
    
    protected String getXMLCommandString(HttpServletRequest request) {
        String commandString    = null;
        String queryString = null;
        
        queryString = request.getQueryString();
        
        LOGGER.info("queryString = " + queryString);
        
        if(queryString == null) {
            return null;
        }
        
        int firstEqualSignIndex = queryString.indexOf("=");
        
        // Everything after the first "=" is the command, later parameters included:
        // "cmd=ShipToList" gives "ShipToList", but "cmd=A&x=1" gives "A&x=1". With no "=", the
        // index is -1 and the whole query string becomes the command.
        commandString=queryString.substring(firstEqualSignIndex+1);                

        return commandString;
    }
    
    protected boolean hasHTTPSession(HttpServletRequest request, HttpServletResponse response, String commandString) {
        // getSession(false) never creates a session. Only Authenticate may run without one; every
        // other command gets a Session Time Out XML error, on the binary path too.
        HttpSession httpSession = request.getSession(false);
        
        if(httpSession == null && COMMAND_AUTHENTICATE.equals(commandString)==false) {
            LOGGER.info(" !!!!session timed out!!!! ");
            sendErrorResponse(commandString, "Session Time Out.", response);
            return false;
        }
        
        return true;
    }
    
    protected RequestData prepareBinaryRequestData(HttpServletRequest request, HttpServletResponse response, String commandString) {
        RequestData           requestData   = new RequestData();  

        requestData.setHttpServletRequest(request);
        requestData.setHttpServletResponse(response);
        requestData.setCommand(commandString);

        return requestData;
    }
    
    protected RequestData prepareXMLRequestData(HttpServletRequest request, HttpServletResponse response, String commandString) {
        RequestData           requestData   = new RequestData();  
        String                inputXMLString = null;

        requestData.setHttpServletRequest(request);
        requestData.setHttpServletResponse(response);
        requestData.setCommand(commandString);
        
        try {
            inputXMLString = new String(HttpUtility.loadCharContent(request));
            requestData.setContentAsString(inputXMLString);
        } catch(IOException ioex) {
            LOGGER.error("Failed to load request XML from HTTP input stream.", ioex);
            return null;
        } catch(DocumentException dex) {
            LOGGER.error("Failed to parse request XML.", dex);
            return null;
        }
        
        // Logging runs only after a successful parse, so a body that fails to read or parse is not
        // logged here.
        logXMLRequest(inputXMLString, commandString, getHTTPSessionID(request));        
        
        return requestData;
    }
    
    protected RequestHelper invokeRequestHelper(RequestData requestData) {
        RequestHelper   requestHelper   = null;
        // getInstance returns one cached factory per prefix, so every request shares the same
        // factory and its class cache.
        RequestHelperFactory helperFactory = RequestHelperFactory.getInstance(getHelperPackagePrefix());
            
        requestHelper = helperFactory.getHelper(requestData);
            
        // doIt runs inside the try so that any exception, including a NullPointerException when
        // the factory returned no helper, becomes an error reply carrying the exception message;
        // the helper is then discarded.
        try {
            requestHelper.doIt();
        } catch(Exception ex) {
        	requestHelper = null;
            String commandString = requestData.getCommand();
            LOGGER.error("Failed to process request: " + commandString, ex);
            sendErrorResponse(commandString, ex.getMessage(), requestData.getHttpServletResponse());
        }

        return requestHelper;
    }
    
    /**
     * The prefix is the factory cache key and is joined directly to the command, so it keeps its
     * trailing dot; a subclass can override it to load helpers from another package.
     */
    protected String getHelperPackagePrefix() {
        return "com.quabetor.helper.";
    }
    
    protected String getHTTPSessionID(HttpServletRequest request) {
        HttpSession httpSession = request.getSession(false);
        
        if(httpSession == null) {
            return "No HTTP Session";
        }
        
        return httpSession.getId();
    }

    /**
     * The info line has its credential attributes removed by stripAuthInfo, while the debug line
     * logs the full text as received.
     */
    protected void logXMLRequest(String xmlRequest, String commandString, String sessionID) {
        LOGGER.info(
            "XML in (" + commandString + ")=>" + sessionID + ":" + stripAuthInfo(xmlRequest)
        );
        LOGGER.debug(
            "XML in (" + commandString + ")=>" + sessionID + ":" + xmlRequest
        );
    }

    /**
     * This uses the same info and debug split as logXMLRequest, applied to the helper's buffered
     * reply.
     */
    protected void logXMLResponse(String xmlResponse, String commandString, String sessionID) {
        LOGGER.info(
            "XML out(" + commandString + ")=>" + sessionID + ":" + stripAuthInfo(xmlResponse)
        );
        
        LOGGER.debug(
            "XML out(" + commandString + ")=>" + sessionID + ":" + xmlResponse
        );
    }
    
    /**
     * Each pattern takes the attribute with the white space in front of it, wherever it stands in
     * a tag. The user.{0,4} pattern also covers names like userid and username, and pass(word)?
     * covers both names of the password attribute.
     */
    protected String stripAuthInfo(String textIn) {
        String   msg           = textIn;
        // For <hdrrec userid="a" pass="b"/>, the first pattern finds nothing, the second removes '
        // userid="a"' (user plus two characters) and the third removes ' pass="b"', leaving
        // <hdrrec/>.
        String[] patterns      = {"\\s+erpuser=\"[^\"]*\"", "\\s+user.{0,4}=\"[^\"]*\"", "\\s+pass(word)?=\"[^\"]*\""};

        // A null input, such as a missing reply, is returned as null.
        if(msg != null) {
            for(String pattern : patterns) {
                msg = msg.replaceAll(pattern, "");
            }
        }

        return msg;
    }
    
    protected void sendErrorResponse(String commandString, String errorMessage, HttpServletResponse response) {
        // The command string becomes the element name. A command that is not a legal XML name
        // gets the error root element instead.
        Element rootElement = null;
        try {
            rootElement = DocumentHelper.createElement(commandString);
        } catch(IllegalArgumentException iaex) {
            rootElement = DocumentHelper.createElement(ERPAPIConstant.NODE_NAME_ERROR_ROOT);
        }

        // Every error reply built here carries rcode 0 and the message in msg, for example <Foo
        // rcode="0" msg="Session Time Out."/>.
        rootElement.addAttribute(ATTRIBUTE_NAME_RESPONSE_CODE, "0");
        rootElement.addAttribute(ATTRIBUTE_NAME_MESSAGE, errorMessage);
        
        sendResponse(response, rootElement.asXML());
    }

    /**
     * println adds a line separator after the XML. If getting the writer fails, the failure is
     * logged and the reply goes out without a body.
     */
    protected void sendResponse(HttpServletResponse response, String xmlResponse) {
    	try {
            response.setContentType("text/xml");
	        PrintWriter out = response.getWriter();
	        out.println(xmlResponse);
    	} catch(Exception ex) {
            LOGGER.error("Failed to respond with XML messages.", ex);    		
    	}
    }

    /**
     * A fixed HTML page, sent without any session check or helper call.
     */
    private void sendTestPage(HttpServletResponse response) {
        try {
		    response.setContentType("text/html");
		    PrintWriter out = response.getWriter();
		    out.println("<html>");
		    out.println("<head>");
		    out.println("<title>Test</title>");
		    out.println("</head>");
		    out.println("<body bgcolor=\"#ffffff\">");
		    out.println("<h1>Test Page</h1>");
		    out.println("</body>");
		    out.println("</html>");
        } catch(IOException ioex) {
            LOGGER.error("Unable to respond with Test Page.", ioex);
        }
    }
    

}
