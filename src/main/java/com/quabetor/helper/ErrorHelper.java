/*
 * Fallback helper that answers with a failure acknowledgement naming the unsupported command, or
 * saying that no command was set.
 */
package com.quabetor.helper;

public class ErrorHelper extends RequestHelper {

	public void doIt() {
		String commandString = getRequestData().getCommand();
		String errorMessage  = null;
		
		if(commandString==null) {
			errorMessage = "Command not set";
		} else {
			errorMessage = commandString + " command not supported";
		}
		
		negativeAck(errorMessage);
	}
}
