/*
 * Supplies the localized texts for the ADABAS data element page. When the class loads, NLS fills
 * each public static String field from the messages bundle, matching the field names to the bundle
 * keys.
 */
package com.melvatra.datasource.adabas.model.objects.dataelement;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{				       
   private static final String BUNDLE_NAME = "com.melvatra.datasource.adabas.model.objects.dataelement.messages"; //$NON-NLS-1$

   public static String DefineDataElementForADABASPage_connectionInformation;
   public static String DefineDataElementForADABASPage_databaseNumber;
   public static String DefineDataElementForADABASPage_pridictfileNum;
   public static String DefineDataElementForADABASPage_predictDBNum;
   
	public static String DefineDataElementForADABASPage_insertValidPredictDBNum;
	public static String DefineDataElementForADABASPage_insertValidPredictFileNum;
	/**
	 * Shown by the data element page when the database number field fails validation.
	 */
	public static String DefineDataElementForADABASPage_insertValidPredictDBNumber;
   

	 static 
	 {
		// load message values from bundle file
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	 }
	private Messages() {}
}
