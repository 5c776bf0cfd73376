/*
 * Holds the data element page's localized strings as public static fields, which NLS fills from
 * the bundle named below by matching each field name to a key. The page reads these fields
 * directly for its section title, labels and error messages.
 */
package com.melvatra.datasource.imsdbdc.model.objects.dataelement;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	
	private static final String BUNDLE_NAME = "com.melvatra.datasource.imsdbdc.model.objects.dataelement.messages"; //$NON-NLS-1$
	
	public static String DefineDataElementForIMSDBDCPage_connectionInformation;
	public static String DefineDataElementForIMSDBDCPage_xcfGroup;
	public static String DefineDataElementForIMSDBDCPage_xcfMember;
	public static String DefineDataElementForIMSDBDCPage_tpipePrefix;
	public static String DefineDataElementForIMSDBDCPage_userName;
	public static String DefineDataElementForIMSDBDCPage_groupName;
	public static String DefineDataElementForIMSDBDCPage_insertXcfGroupName;
	public static String DefineDataElementForIMSDBDCPage_insertXcfServerName;
	public static String DefineDataElementForIMSDBDCPage_inserttPipeName;


	private Messages() {
		// do not instantiate
	}
	
	static {
		// Runs once when the class loads, so the fields are filled before any page reads them.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
