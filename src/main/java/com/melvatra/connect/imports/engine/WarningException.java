/*
 * Extends ImportEngineException, so any catch of the parent also takes warnings unless they are
 * caught first.
 */
package com.melvatra.connect.imports.engine;

/**
 * An import step ended with a warning: the work document is still good to use.
 */
public class WarningException extends ImportEngineException {

	public WarningException(String message) {
		super(message);
	}
}
