/*
 * Drains the servlet request's reader into a char array, copying through a 4096-char buffer into a
 * growing writer so a body of any length comes back whole.
 */
package com.quabetor.util;

import java.io.BufferedReader;
import java.io.CharArrayWriter;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

public class HttpUtility {
	/*
	 * Reads the whole request body as characters, in the request's character encoding.
	 */
	public static char[] loadCharContent(HttpServletRequest request) throws IOException {
		BufferedReader  reader = request.getReader();
		CharArrayWriter writer = new CharArrayWriter();
		char[]          buffer = new char[4096];
		int             count  = 0;

		// The loop stops only when read returns -1 at end of stream, so an empty body gives an
		// empty array.
		while ((count = reader.read(buffer)) != -1) {
			writer.write(buffer, 0, count);
		}

		return writer.toCharArray();
	}
}
