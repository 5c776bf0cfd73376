/*
 * Holds the localized texts used by AddDbCommand; NLS fills each public static String field from
 * the bundle entry with the same name when the class loads.
 */
package com.melvatra.connect.imports.commands.processors.vsam.adddbcommand;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.melvatra.connect.imports.commands.processors.vsam.adddbcommand.messages"; //$NON-NLS-1$

	public static String AddDbCommand_addDbCommandFailed;

	public static String AddDbCommand_idcamsInfoNotFound;

	public static String AddDbCommand_xpathErrorOccured;

	private Messages() {
	}

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
