/*
 * When the class first loads, each public static String field receives the bundle value whose key
 * equals the field's name. A renamed field therefore needs a renamed key.
 */
package com.melvatra.solution.guide.ui;

import org.eclipse.osgi.util.NLS;

/**
 * NLS fills these static fields from the guide's messages bundle when the class loads.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.melvatra.solution.guide.ui.messages"; //$NON-NLS-1$

	public static String Guide_title;

	public static String Guide_finish;

	public static String Guide_cancel;

	public static String Guide_notComplete;

	private Messages() {
	}

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
