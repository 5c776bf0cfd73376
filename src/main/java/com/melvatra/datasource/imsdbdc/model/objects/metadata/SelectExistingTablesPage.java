/*
 * Reuses the shared table selection form and fixes its platform to MVS and its data source type to
 * the identifier below.
 */
package com.melvatra.datasource.imsdbdc.model.objects.metadata;

import com.melvatra.solution.model.objects.metadata.SelectTablesForm;

import org.eclipse.swt.widgets.Composite;

public class SelectExistingTablesPage extends SelectTablesForm {

	private static final String MVS_PLATFORM = "MVS"; //$NON-NLS-1$
	private static final String IMS_DATASOURCE = "IMSDB-DBDC"; //$NON-NLS-1$
	public SelectExistingTablesPage(Composite parent) {
		super(parent, MVS_PLATFORM, IMS_DATASOURCE);
	}
}
