/*
 * Checks that RequestHelperFactory keeps one cached factory per class-name prefix, with a null
 * prefix mapping to the com.quabetor.helper. factory. It also checks that each getHelper call
 * builds a new helper from the command name and passes the RequestData along.
 */
package com.quabetor.helper;

import static org.junit.Assert.*;

import com.quabetor.common.RequestData;

import org.junit.Test;

public class RequestHelperFactoryTest {

    private RequestHelper helperFor(String command) {
        RequestData requestData = new RequestData();
        requestData.setCommand(command);
        return RequestHelperFactory.getInstance("com.quabetor.helper.").getHelper(requestData);
    }

    @Test
    public void factoryIsCachedPerPrefixWithDefaultForMissingPrefix() {
        RequestHelperFactory factory = RequestHelperFactory.getInstance("com.quabetor.helper.");
        assertSame(factory, RequestHelperFactory.getInstance("com.quabetor.helper."));
        assertSame(factory, RequestHelperFactory.getInstance(null));
        assertNotSame(factory, RequestHelperFactory.getInstance("other."));
    }

    @Test
    public void commandNamesHelperClassElseErrorHelper() {
        RequestHelper helper = helperFor("Echo");
        assertEquals(Echo.class, helper.getClass());
        assertEquals("Echo", helper.getRequestData().getCommand());
        assertNotSame(helper, helperFor("Echo"));
        // Neither the factory's own class name nor a name with no matching class gives a helper of
        // that name; both give ErrorHelper.
        assertEquals(ErrorHelper.class, helperFor("RequestHelperFactory").getClass());
        assertEquals(ErrorHelper.class, helperFor("ShipToList").getClass());
    }

    @Test
    public void errorHelperWithoutCommand() {
        RequestHelper helper = new ErrorHelper();
        helper.setRequestData(new RequestData());
        helper.doIt();
        // With no command set, ErrorHelper reports Command not set, again with an empty code.
        assertEquals("<acknowledgement><request-status>failure</request-status><error code=\"\">Command not set</error></acknowledgement>", helper.getXMLResponse());
    }
}
