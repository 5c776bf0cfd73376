/*
 * When the class first loads, each public static String field receives the bundle value whose key
 * equals the field's name. A renamed field therefore needs a renamed key.
 */
package com.melvatra.solution.model.objects.metadata;

import org.eclipse.osgi.util.NLS;

/**
 * NLS fills these static fields from the metadata messages bundle when the class loads.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.melvatra.solution.model.objects.metadata.messages"; //$NON-NLS-1$

	public static String SelectTablesForm_existingTables;

	public static String SelectTablesForm_selectOneTable;

	private Messages() {
	}

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
