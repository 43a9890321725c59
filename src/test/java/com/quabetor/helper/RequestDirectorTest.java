/*
 * Drives RequestDirector through mocked servlet requests and responses and captures what it writes
 * to the response writer. The call helper chooses doGet or doPost from the method name, supplies
 * the body through getReader, and can attach a session whose id is S1. The tests cover the HTML
 * test page, XML commands sent to helpers, session and parse errors, unsupported commands, binary
 * HelperData commands, and removal of credential attributes from the info log.
 */
package com.quabetor.helper;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.io.BufferedReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class RequestDirectorTest {

    /**
     * JUnit 4 makes a new test class instance for each test method, so each test gets its own
     * director.
     */
    private final RequestDirector director = new RequestDirector();

    private String call(String method, String query, String body, boolean withSession) throws Exception {
        HttpServletRequest  request  = mock(HttpServletRequest.class);
        HttpServletResponse response = mock(HttpServletResponse.class);
        StringWriter        out      = new StringWriter();

        when(request.getMethod()).thenReturn(method);
        when(request.getQueryString()).thenReturn(query);
        when(request.getReader()).thenReturn(new BufferedReader(new StringReader(body)));
        if(withSession) {
            HttpSession session = mock(HttpSession.class);
            when(session.getId()).thenReturn("S1");
            // Only getSession(false) is stubbed, so without this branch the mock returns null and
            // the director sees no session.
            when(request.getSession(false)).thenReturn(session);
        }
        when(response.getWriter()).thenReturn(new PrintWriter(out, true));

        if("GET".equals(method)) {
            director.doGet(request, response);
        } else {
            director.doPost(request, response);
        }
        // Trimming removes surrounding whitespace and newlines, so the assertions compare only the
        // payload.
        return out.toString().trim();
    }

    @Test
    public void testPageForNoQueryOrTestCommand() throws Exception {
        // A missing query string and cmd=test must both produce the same HTML test page.
        for(String query : new String[] {null, "cmd=test"}) {
            String page = call("GET", query, "", false);
            assertTrue(page, page.contains("<body bgcolor=\"#ffffff\">") && page.contains("<h1>Test Page</h1>"));
        }
    }

    @Test
    public void xmlCommandRunsHelperWithSession() throws Exception {
        // Echo takes the first item element in document order, here the nested id=1 one rather
        // than the sibling b, then appends its failure acknowledgement.
        assertEquals("<item id=\"1\">a</item><acknowledgement><request-status>failure</request-status><error code=\"E1\">after item</error></acknowledgement>",
            call("POST", "cmd=Echo", "<request><x><item id=\"1\">a</item></x><item>b</item></request>", true));
    }

    @Test
    public void xmlCommandErrors() throws Exception {
        // A missing session is reported even for a command with no helper class. Unparseable XML
        // is reported before the helper runs, and an exception thrown by the helper becomes an
        // rcode=0 element named after the command, carrying the exception message.
        assertEquals("<ShipToList rcode=\"0\" msg=\"Session Time Out.\"/>", call("POST", "cmd=ShipToList", "<request/>", false));
        assertEquals("<Echo rcode=\"0\" msg=\"Failed to prepare incoming request data.\"/>", call("POST", "cmd=Echo", "not xml", true));
        assertEquals("<Echo rcode=\"0\" msg=\"no item\"/>", call("POST", "cmd=Echo", "<request/>", true));
    }

    @Test
    public void unsupportedCommandGetsErrorHelperReply() throws Exception {
        // Unlike ShipToList, Authenticate gets no session timeout when there is no session; with
        // no matching helper, the ErrorHelper acknowledgement comes back with an empty error code.
        assertEquals("<acknowledgement><request-status>failure</request-status><error code=\"\">Authenticate command not supported</error></acknowledgement>",
            call("POST", "cmd=Authenticate", "<request><reqtype>Authenticate</reqtype></request>", false));
    }

    @Test
    public void binaryCommandRunsHelperOnServletResponse() throws Exception {
        // HelperData gives the command before an optional ?-suffix, and the helper writes straight
        // to the servlet response. The lower-case key still resolves to Echo, but without a
        // session it gets the timeout reply.
        assertEquals("binary Echo", call("POST", "HelperData=Echo?id=5", "", true));
        assertEquals("binary Echo", call("POST", "HelperData=Echo", "", true));
        assertEquals("<Echo rcode=\"0\" msg=\"Session Time Out.\"/>", call("POST", "helperdata=Echo?id=5", "", false));
    }

    @Test
    public void credentialsAreStrippedFromTheInfoLog() throws Exception {
        StringWriter   log      = new StringWriter();
        WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
        // The appender goes on the director's own class logger and is removed in finally, so it
        // does not stay attached for later tests.
        Logger         logger   = Logger.getLogger(RequestDirector.class);
        logger.addAppender(appender);
        try {
            call("POST", "cmd=Authenticate", "<request erpuser=\"e\" userid=\"u\" username=\"n\" password=\"secret\"><hdrrec pass=\"p\"/></request>", false);
        } finally {
            logger.removeAppender(appender);
        }
        // The erpuser, userid, username and password attributes and the nested pass attribute are
        // all gone from the logged request, and the log line notes the missing session.
        assertTrue(log.toString(), log.toString().contains("INFO - XML in (Authenticate)=>No HTTP Session:<request><hdrrec/></request>"));
        assertTrue(log.toString(), log.toString().contains("INFO - XML out(Authenticate)=>No HTTP Session:<acknowledgement>"));
    }
}
