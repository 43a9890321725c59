/*
 * Carries one HTTP request through the helper chain: the servlet request and response, the command
 * text taken from the query string, and the request body both as raw XML text and as a parsed
 * dom4j document. setContentAsString fills both body forms together, while setContent replaces
 * only the document and leaves xmlString as it was. Every field starts null until the director
 * sets it.
 */
package com.quabetor.common;

import java.io.StringReader;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.DOMWriter;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class RequestData {
    
    private static final Logger LOGGER                        = Logger.getLogger(RequestData.class);  	

	private String commandString                              = null;
	private Document contentDom4jDoc                          = null;
	private HttpServletRequest  request                       = null;
	private HttpServletResponse response                      = null;
	private String xmlString                                  = null;

    public String getXmlString() {
        return xmlString;
    }

    public void setXmlString(String xmlString) {
        this.xmlString = xmlString;
    }

    
	public String getCommand() {
		return commandString;
	}
	
	public void setCommand(String commandString) {
		this.commandString = commandString;
	}

	public Document getContentInDom4J() {
		return contentDom4jDoc;
	}
	
    /**
     * A new W3C DOM is built from the dom4j document on each call, so changes to the result do not
     * reach contentDom4jDoc; a DocumentException is logged and gives null.
     */
    public org.w3c.dom.Document getContent() {
        DOMWriter  xmlWriter = new DOMWriter();
        org.w3c.dom.Document w3cDoc   = null;
    
        try {
            w3cDoc = xmlWriter.write(contentDom4jDoc);
        } catch(DocumentException dex) {
            LOGGER.error("Failed to convert request XML into W3C document", dex);
        }
    
        return w3cDoc;
    }
	
	public void setContent(Document contentDom4jDoc) {
		this.contentDom4jDoc = contentDom4jDoc;
	}
	
	/**
	 * The raw text is stored before parsing, so after a parse failure xmlString holds the new text
	 * while contentDom4jDoc still holds the previous document.
	 */
	public void setContentAsString(String xmlString) throws DocumentException {
	    this.xmlString       = xmlString;
	    // external entities and DTDs are not resolved for incoming request XML
	    SAXReader reader = new SAXReader();
	    try {
	        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	    } catch(SAXException sex) {
	        // If the parser rejects any of these features, the whole call fails instead of parsing
	        // with default settings.
	        throw new DocumentException("Failed to configure XML parser", sex);
	    }
		this.contentDom4jDoc = reader.read(new StringReader(xmlString));
	}

	public HttpServletRequest getHttpServletRequest() {
		return request;
	}

	public void setHttpServletRequest(HttpServletRequest request) {
		this.request = request;
	}
	
	public HttpServletResponse getHttpServletResponse() {
		return response;
	}

	public void setHttpServletResponse(HttpServletResponse response) {
		this.response = response;
	}
	
}
