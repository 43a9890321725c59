/*
 * Base for command helpers: the factory sets the RequestData, the director calls doIt, and doIt
 * appends XML to sbXMLResponse, which getXMLResponse returns as one string. negativeAck appends to
 * the same buffer, so more than one append gives concatenated fragments with no common root.
 */
package com.quabetor.helper;

import com.quabetor.common.RequestData;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public abstract class RequestHelper {

    private static final Logger LOGGER       = Logger.getLogger(RequestHelper.class);  

    private static final String NODE_NAME_ACK    = "acknowledgement";
    private static final String NODE_NAME_STATUS = "request-status";
    private static final String NODE_NAME_ERROR  = "error";
    private static final String ATTRIBUTE_NAME_ERROR_CODE = "code";
    private static final String TEXT_FAILURE           = "failure";


	protected RequestData requestData                   = null;
	protected StringBuffer sbXMLResponse                = new StringBuffer();
	
	protected RequestData getRequestData() {
		return requestData;
	}
	
	protected void setRequestData(RequestData requestData) {
		this.requestData = requestData;	
	}
	
	public String getXMLResponse() {
		return sbXMLResponse.toString();
	}
	
	/**
	 * Each command that a RequestHelper supports must have 
	 * a doIt method.  For example, 
	 *    public void doIt() {
	 *       // write code here
	 *       
	 *       // add XML response 
	 *       // for example:
	 *       sbXMLResponse.append("<reply>ok</reply>");
	 *    }
	 */
	public abstract void doIt();
	
	/**
	 * The XPath //tagName returns the first element with that name anywhere in the document, or
	 * null if none matches; an invalid name or a null document is logged and also gives null.
	 */
	protected Element extractElement(Document doc, String tagName) {
	    Element targetElement = null;
	    
	    try {
		    targetElement = (Element)doc.selectSingleNode("//"+tagName);    
	    } catch(Exception ex) {
	        LOGGER.error("Unable to find element with name = "+tagName, ex);
	    }

	    return targetElement;
	}
	
    protected void negativeAck(String errorMessage) {
    	negativeAck("", errorMessage);
    }
    
    /**
     * With code "E1" and message "Bad part", this appends
     * <acknowledgement><request-status>failure</request-status><error code="E1">Bad
     * part</error></acknowledgement>; the one-argument form passes an empty code.
     */
    protected void negativeAck(String errorCode, String errorMessage) {
        Element ackElement    = DocumentHelper.createElement(NODE_NAME_ACK);
        Element statusElement = ackElement.addElement(NODE_NAME_STATUS);
        Element errorElement  = ackElement.addElement(NODE_NAME_ERROR);    
        
        statusElement.setText(TEXT_FAILURE);

        errorElement.addAttribute(ATTRIBUTE_NAME_ERROR_CODE, errorCode);
        
        // A null message leaves the error element without text.
        if(errorMessage!=null) {
        	errorElement.setText(errorMessage);
        }
        
        sbXMLResponse.append(ackElement.asXML());
    }
}
