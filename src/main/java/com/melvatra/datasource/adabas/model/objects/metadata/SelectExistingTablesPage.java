/*
 * Reuses the shared table selection form for ADABAS on MVS. It passes fixed platform and data
 * source names to the superclass constructor and adds no behavior of its own.
 */
package com.melvatra.datasource.adabas.model.objects.metadata;

import com.melvatra.solution.model.objects.metadata.SelectTablesForm;

import org.eclipse.swt.widgets.Composite;

/**
 * Select existing table form.
 */
public class SelectExistingTablesPage extends SelectTablesForm
{
	private static final String MVS_PLATFORM = "MVS"; //$NON-NLS-1$
	private static final String ADABAS_DATASOURCE = "ADABAS"; //$NON-NLS-1$
	
	public SelectExistingTablesPage(Composite parent)
    { 
        super(parent, MVS_PLATFORM, ADABAS_DATASOURCE);
    }
}
