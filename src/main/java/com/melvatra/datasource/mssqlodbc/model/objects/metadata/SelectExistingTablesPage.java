/*
 * Table-selection page that uses SelectTablesForm unchanged and passes it fixed platform and
 * data-source identifiers through the constructor.
 */
package com.melvatra.datasource.mssqlodbc.model.objects.metadata;

import com.melvatra.solution.model.objects.metadata.SelectTablesForm;

import org.eclipse.swt.widgets.Composite;

public class SelectExistingTablesPage extends SelectTablesForm 
{
	private static final String MVS_PLATFORM = "MVS";
	private static final String DATASOURCE = "ORACLE8";
	public SelectExistingTablesPage(Composite parent) {
		super(parent, MVS_PLATFORM,DATASOURCE);
	}
	
}
