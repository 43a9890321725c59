/*
 * Writes dom4j XML to standard output in indented form. Both public overloads build a pretty-print
 * format and pass an element to one shared writer, so a document is printed from its root element.
 */
package com.quabetor.util;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class XMLUtils {
	/*
	 * Prints out the formatted XML of the dom4j document.
	 */
	public static void printPrettyXML(Document document) {
		OutputFormat format = OutputFormat.createPrettyPrint();
		printXML(document.getRootElement(), format);
	}
	
	public static void printPrettyXML(Element element) {
		OutputFormat format = OutputFormat.createPrettyPrint();
		printXML(element, format);
	}

	private static void printXML(Element element, OutputFormat format) {
		try {
			XMLWriter writer = new XMLWriter(System.out, format);
			writer.write(element);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
