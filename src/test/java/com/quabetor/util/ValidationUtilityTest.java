/*
 * Pins the edge cases of ValidationUtility's string, length, email, country-code and postal-code
 * checks.
 */
package com.quabetor.util;

import static org.junit.Assert.*;
import static com.quabetor.util.ValidationUtility.*;

import org.junit.Test;

public class ValidationUtilityTest {

    @Test
    public void stringsAndLengths() {
        // Spaces around content are accepted, while null, blank text and the literal NULL are
        // rejected.
        assertTrue(isStringValid(" a "));
        assertFalse(isStringValid(null));
        assertFalse(isStringValid("  "));
        assertFalse(isStringValid("NULL"));
        // Length is counted without trimming: " ab " is 4 characters and passes the limit 4 while
        // "abc" fails. The two-limit form is inclusive, so 3 fits 1..3 and 4 does not.
        assertTrue(isStringLengthProper(" ab ", 4));
        assertFalse(isStringLengthProper("abc", 4));
        assertTrue(isStringLengthProper("abc", 1, 3));
        assertFalse(isStringLengthProper("abcd", 1, 3));
    }

    @Test
    public void emailAddresses() {
        assertTrue(isEmailAddressValid(" a.b@x-y.example.info "));
        assertTrue(isEmailAddressValid("ab@x.DE"));
        assertFalse(isEmailAddressValid("a@b.c"));
        assertFalse(isEmailAddressValid("ab@x.example"));
        assertFalse(isEmailAddressValid("ab.example.com"));
    }

    @Test
    public void countryCodes() {
        // Only exact upper-case codes pass; lower case, XX and the empty string fail.
        assertTrue(isValidISOCountryCode("US"));
        assertTrue(isValidISOCountryCode("DE"));
        assertTrue(isValidISOCountryCode("ZW"));
        assertFalse(isValidISOCountryCode("XX"));
        assertFalse(isValidISOCountryCode("us"));
        assertFalse(isValidISOCountryCode(""));
        assertTrue(isCountryCodeUSOrCanada("CA"));
        assertFalse(isCountryCodeUSOrCanada("ca"));
        assertFalse(isCountryCodeUSOrCanada("MX"));
    }

    @Test
    public void postalCodes() {
        // ZIP+4 with a hyphen passes, four and eleven digits fail; Canadian codes need upper case
        // and a space or hyphen between the halves.
        assertTrue(isValidUSZipCode("12345-6789"));
        assertFalse(isValidUSZipCode("1234"));
        assertFalse(isValidUSZipCode("12345678901"));
        assertTrue(isValidCanadaZipCode("K1A 0B1"));
        assertTrue(isValidCanadaZipCode("K1A-0B1"));
        assertFalse(isValidCanadaZipCode("k1a 0b1"));
        assertFalse(isValidCanadaZipCode("K1A0B1"));
    }
}
