/*
 * A table selection page that reuses SelectTablesForm, fixed to the MVS platform and the
 * IMSDB-DBCTL data source passed to its constructor.
 */
package com.melvatra.datasource.imsdbctl.model.objects.metadata;

import com.melvatra.solution.model.objects.metadata.SelectTablesForm;

import org.eclipse.swt.widgets.Composite;

public class SelectExistingTablesPage extends SelectTablesForm {

	private static final String MVS_PLATFORM = "MVS";
	private static final String IMS_DATASOURCE = "IMSDB-DBCTL";

	public SelectExistingTablesPage(Composite parent) {
		super(parent, MVS_PLATFORM, IMS_DATASOURCE);
	}
}
