package com.quabetor.helper;

import java.io.IOException;

import org.dom4j.Element;

/**
 * Test helper: replies with the request's first item element and a failure acknowledgement after
 * it; throws when there is no item. A binary request gets its command written to the response.
 */
public class Echo extends RequestHelper {

	public void doIt() {
		// A null dom4j document marks a binary request; the command goes straight to the servlet
		// response, not the XML buffer.
		if(getRequestData().getContentInDom4J() == null) {
			try {
				getRequestData().getHttpServletResponse().getWriter().print("binary " + getRequestData().getCommand());
			} catch(IOException ioex) {
				throw new RuntimeException(ioex);
			}
			return;
		}

		// When several item elements exist, the first in document order is used.
		Element item = extractElement(getRequestData().getContentInDom4J(), "item");

		if(item == null) {
			throw new IllegalArgumentException("no item");
		}

		sbXMLResponse.append(item.asXML());
		negativeAck("E1", "after item");
	}
}
