package com.melvatra.datasource.mssqlodbc.model.objects.dataelement;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String BUNDLE_NAME = "com.melvatra.datasource.mssqlodbc.model.objects.dataelement.messages";//$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * Returns the message bundle string resource for the given key.
	 * 
	 * @param key
	 * @return String message in case of the given key, or "!key!" in case
	 *         there is missing resource for the given key.
	 * 
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key wrapped in exclamation marks, e.g. "!DB_NAME!",
			// instead of throwing.
			return '!' + key + '!';
		}
	}
}
