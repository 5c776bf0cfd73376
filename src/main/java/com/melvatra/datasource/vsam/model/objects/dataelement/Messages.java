/*
 * Holds the localized labels and validation texts of the VSAM data element page. NLS fills each
 * public static String field from the bundle key of the same name when the class loads, and the
 * private constructor keeps the class from being instantiated.
 */
package com.melvatra.datasource.vsam.model.objects.dataelement;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.melvatra.datasource.vsam.model.objects.dataelement.messages"; //$NON-NLS-1$

	public static String DefineDataElementForVsamPage_connectionInformation;

	public static String DefineDataElementForVsamPage_dataHlq;

	public static String DefineDataElementForVsamPage_diskvolumeName;

	public static String DefineDataElementForVsamPage_insertValidFileLocation;	

	public static String DefineDataElementForVsamPage_insertValidvolumeName;

	private Messages() {
	}

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
