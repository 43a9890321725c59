/*
 * Checks that RequestData parses one XML string into both a dom4j and a W3C DOM view without
 * expanding an external entity that points at a local file. It also checks that
 * Property.readProperty loads a classpath resource or gives back an empty set.
 */
package com.quabetor.common;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class RequestDataTest {

    @Test
    public void parsesToDom4jAndW3cWithoutLoadingExternalEntities() throws Exception {
        File secret = File.createTempFile("secret", ".txt");
        secret.deleteOnExit();
        // A known marker in a temp file: if &x; were resolved, this text would show up in the
        // serialized dom4j document.
        Files.write(secret.toPath(), "SECRET".getBytes());
        RequestData requestData = new RequestData();

        requestData.setContentAsString("<!DOCTYPE request SYSTEM \"http://127.0.0.1:9/none.dtd\" [<!ENTITY x SYSTEM \""
            + secret.toURI() + "\">]><request><item>&x;</item></request>");

        assertEquals("request", requestData.getContentInDom4J().getRootElement().getName());
        assertFalse(requestData.getContentInDom4J().asXML().contains("SECRET"));
        assertEquals("item", requestData.getContent().getDocumentElement().getFirstChild().getNodeName());
    }

    @Test
    public void readPropertyLoadsResourceOrGivesEmpty() {
        assertEquals("INFO, console", Property.readProperty("/log4j.properties").getProperty("log4j.rootLogger"));
        // A missing resource yields an empty Properties object, not null.
        assertTrue(Property.readProperty("/absent.properties").isEmpty());
    }
}
