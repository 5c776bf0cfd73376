/*
 * Checked exception that a failing import step throws; its message is what ImportManager prints
 * before it exits.
 */
package com.melvatra.connect.imports.engine;

/**
 * An import step failed.
 */
public class ImportEngineException extends Exception {

	public ImportEngineException(String message) {
		super(message);
	}
}
