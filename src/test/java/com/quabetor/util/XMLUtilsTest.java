/*
 * Redirects System.out to capture printPrettyXML output and restores it in finally. It pins the
 * exact text of a document printed with two-space indents followed by a lone element.
 */
package com.quabetor.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.junit.Test;

public class XMLUtilsTest {

    @Test
    public void printPrettyXMLWritesIndentedXMLToStandardOut() throws Exception {
        Document document = DocumentHelper.parseText("<a><b>t</b></a>");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            XMLUtils.printPrettyXML(document);
            XMLUtils.printPrettyXML(document.getRootElement().element("b"));
        } finally {
            System.setOut(stdout);
        }
        assertEquals("\n<a>\n  <b>t</b>\n</a>\n<b>t</b>", out.toString());
    }
}
