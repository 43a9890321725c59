/*
 * Static checks for user input: a string counts as valid when it is non-null, not blank and not
 * the word null; the length checks build on that test, and the email and Canadian postal checks
 * build on the length checks. Country codes are checked against a set read from an XML classpath
 * resource the first time isValidISOCountryCode is called, and reused after that. The US/Canada
 * and postal code checks are separate helpers that take raw strings.
 */
package com.quabetor.util;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class ValidationUtility {
	private static final Logger LOGGER = Logger.getLogger(ValidationUtility.class);
	
	public static final String COUNTRY_CODE_US = "US";
	public static final String COUNTRY_CODE_CANADA = "CA";
	
	private static final String RESOURCE_PATH_COUNTRY_CODE = "/conf/iso3166-1CountryCode.xml";
	private static final String NODE_NAME_COUNTRY = "country";
	private static final String ATTRIBUTE_NAME_COUNTRY_CODE = "countryCode";
	
	/**
	 * The local part must start with a word character, and the domain must end in one of the
	 * listed top-level names or any two letters, ignoring case.
	 */
	private static final Pattern VALID_EMAIL_PATTERN = Pattern.compile(
			"^\\w[-.\\w]*@[-a-z0-9]+(\\.[-a-z0-9]+)*\\." +
			"(com|edu|gov|int|mil|net|org|biz|info|name|museum|coop|aero|[a-z][a-z])$", Pattern.CASE_INSENSITIVE);
	
	private static final Pattern VALID_US_ZIP_CODE_PATTERN = Pattern.compile("^\\d{5}$");
	/**
	 * The pattern is letter, digit, letter, then a space or hyphen, then digit, letter, digit; it
	 * has no case flag, so only upper-case letters match.
	 */
	private static final Pattern VALID_CANADA_ZIP_CODE_PATTERN = Pattern.compile("^[A-Z]\\d[A-Z][ -]\\d[A-Z]\\d$");
	
	/**
	 * Holds the countryCode attribute values from the resource; it stays null until the first
	 * lookup loads it.
	 */
	private static Set countryCodeSet = null;
	
	/**
	 * Returns false for null, whitespace only, or text that trims to "null" in any case, such as "
	 * NULL "; the trim only affects this test, not the caller's string.
	 */
	public static boolean isStringValid(String inputString) {
		if (inputString == null) {
			return false;
		}
		
		inputString = inputString.trim();
		if ((inputString.length() < 1) || (inputString.equalsIgnoreCase("null"))) {
			return false;
		}
		
		return true;
	}
	
	public static boolean isStringLengthProper(String inputString, int minLength) {
		if (!isStringValid(inputString)) {
			return false;
		}
		
		// Length is measured on the untrimmed string, so " ab " counts as 4 toward minLength.
		if (inputString.length() >= minLength) {
			return true;
		}
		
		return false;
	}
	
	public static boolean isStringLengthProper(String inputString, int minLength, int maxLength) {
		if (!isStringLengthProper(inputString, minLength)) {
			return false;
		}
		
		if (inputString.length() <= maxLength) {
			return true;
		}
		
		return false;
	}
	
	public static boolean isEmailAddressValid(String emailAddress) {
		if (!isStringLengthProper(emailAddress, 6)) {
			return false;
		}
		
		Matcher matcher = VALID_EMAIL_PATTERN.matcher(emailAddress.trim());
		return matcher.matches();
	}
	
	public static boolean isValidISOCountryCode(String countryCode) {
		if (!isStringValid(countryCode)) {
			return false;
		}
		
		// The set is loaded on first use.
		if (countryCodeSet == null) {
			loadCountryCodeSet();
		}
		
		// The lookup is case-sensitive and uses the argument as given, without trimming.
		return countryCodeSet.contains(countryCode);
	}
	
	private static void loadCountryCodeSet() {
		Iterator countryElementIterator = null;
		
		try {
			SAXReader reader = new SAXReader();
			
			// The file is read from the classpath, and any read or parse failure is logged and
			// returns before the set is assigned.
			Document doc = reader.read(ValidationUtility.class.getResourceAsStream(RESOURCE_PATH_COUNTRY_CODE));
			
			// Retrieve the individual country elements under the root
			Element rootElement = doc.getRootElement();
			
			countryElementIterator = rootElement.elementIterator(NODE_NAME_COUNTRY);
		} catch(Exception ex) {
			LOGGER.error("Problems parsing country code XML", ex);
			return;
		}
		
		countryCodeSet = new HashSet();
		
		while (countryElementIterator.hasNext()) {
			Element countryEl = (Element)countryElementIterator.next();
			
			// A country element without the attribute adds null to the set.
			countryCodeSet.add(countryEl.attributeValue(ATTRIBUTE_NAME_COUNTRY_CODE));
		}
	}
	
	// Used to check for US or Canada
	public static boolean isCountryCodeUSOrCanada(String countryCode) {
		if (!isStringValid(countryCode)) {
			return false;
		}
		// The comparison is exact, so "us" or " US" returns false.
		return (COUNTRY_CODE_US.equals(countryCode) || COUNTRY_CODE_CANADA
				.equals(countryCode));
	}
	
	public static boolean isValidUSZipCode(String zipCode) {
		// Only the length is checked, so any value of 5 to 10 characters, such as "12345-6789",
		// passes.
		if (!isStringLengthProper(zipCode, 5, 10)) {
			return false;
		}
		
		return true;
	}
	
	public static boolean isValidCanadaZipCode(String zipCode) {
		// A length of exactly 7 fits forms like "K1A 0B1" or "K1A-0B1".
		if (!isStringLengthProper(zipCode, 7, 7)) {
			return false;
		}
		
		Matcher matcher = VALID_CANADA_ZIP_CODE_PATTERN.matcher(zipCode.trim());
		return matcher.matches();
	}
}
