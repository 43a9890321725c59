/*
 * Loads a properties resource found relative to this class; failures are printed, leaving an empty
 * Properties, or null when the lookup itself threw.
 */
package com.quabetor.common;

import java.io.InputStream;
import java.util.Properties;

public class Property {
	public static Properties readProperty(String pFile) {
		Properties p = null;
		try (InputStream in = Property.class.getResourceAsStream(pFile)) {
			p = new Properties();
			p.load(in);
		}catch (Exception e) {
			System.out.println("Fail to read " + e.getMessage());
		}

		return p;
	}
}
