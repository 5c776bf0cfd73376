/*
 * Supplies a table-selection form preset to the MVS platform and the ADD-VSAM data source, handing
 * both constants to the inherited form's constructor.
 */
package com.melvatra.datasource.vsam.model.objects.metadata;

import com.melvatra.solution.model.objects.metadata.SelectTablesForm;

import org.eclipse.swt.widgets.Composite;

public class SelectExistingTablesPage extends SelectTablesForm {
	
	private static final String MVS_PLATFORM = "MVS";
	private static final String VSAM_DATASOURCE = "ADD-VSAM";

	public SelectExistingTablesPage(Composite parent) {
		super(parent, MVS_PLATFORM, VSAM_DATASOURCE);
	}
}
