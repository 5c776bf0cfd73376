/*
 * Minimal log that writes one line to standard error for each call, labelled by severity.
 */
package com.melvatra.connect.imports.engine;

import org.eclipse.core.runtime.IStatus;

/**
 * The import's log: it writes to standard error.
 */
public class ImportPlugin {

	private ImportPlugin() {
	}

	/**
	 * Writes the severity (an IStatus constant), the message and the throwable's message.
	 */
	public static void log(int severity, String message, Throwable throwable) {
		// Only ERROR and WARNING get their own label, and OK or any other value prints as INFO;
		// for example log(IStatus.WARNING, "x", new Exception("y")) prints WARNING: x (y).
		String level = severity == IStatus.ERROR ? "ERROR" : severity == IStatus.WARNING ? "WARNING" : "INFO"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		System.err.println(level + ": " + message + (throwable == null ? "" : " (" + throwable.getMessage() + ")")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
