/*
 * Holds the localized texts for the IMS DBCTL connection page; when the class loads, NLS fills
 * each public static String from the messages bundle whose key matches the field name.
 */
package com.melvatra.datasource.imsdbctl.model.objects.dataelement;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.melvatra.datasource.imsdbctl.model.objects.dataelement.messages"; //$NON-NLS-1$
	public static String DefineDataElementForIMSDBCTLPage_connectionInformation;
	public static String DefineDataElementForIMSDBCTLPage_psbName;
	public static String DefineDataElementForIMSDBCTLPage_targetSystem;
	public static String DefineDataElementForIMSDBCTLPage_vtamNetName;
	public static String DefineDataElementForIMSDBCTLPage_insertValidVtamName;
	public static String DefineDataElementForIMSDBCTLPage_insertValidsystemTargetName;
	public static String DefineDataElementForIMSDBCTLPage_insertValidPsbName;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private constructor: the class is only used through its static fields.
	 */
	private Messages() {
	}
}
