/*
 * Guide page that fills a check-box table from the model's list for its fixed platform and data
 * source. It mirrors the checked names into the element's config. Every check toggle and every
 * setObject rewrites the config and fires one validation event, which is valid when at least one
 * row is checked. The model must be set before the object, since setObject only marks rows that
 * already exist.
 */
package com.melvatra.solution.model.objects.metadata;

import com.melvatra.connect.common.ui.UIUtil;
import com.melvatra.guide.objects.IImplementationModel;
import com.melvatra.solution.guide.ui.AbstractGuideComposite;
import com.melvatra.solution.model.objects.dataelement.DataElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Guide page that lists the implementation model's tables of one platform and data source with
 * check boxes. The checked names are kept comma-separated in the element's config under "tables".
 */
public class SelectTablesForm extends AbstractGuideComposite {

	private static final String TABLES = "tables"; //$NON-NLS-1$
	private final String platform;
	private final String dataSource;
	private DataElement dataElement = null;
	private Table tables;

	public SelectTablesForm(Composite parent, String platform, String dataSource) {
		super(parent);
		this.platform = platform;
		this.dataSource = dataSource;
		buildPage();
	}

	private void buildPage() {
		setLayout(new GridLayout());
		setLayoutData(new GridData(GridData.FILL_BOTH));

		FormToolkit toolkit = UIUtil.getToolkit();
		Section section = toolkit.createSection(this, Section.DESCRIPTION);
		section.setLayout(new GridLayout());
		section.setLayoutData(new GridData(GridData.FILL_BOTH));
		section.setText(Messages.SelectTablesForm_existingTables);
		toolkit.createCompositeSeparator(section);
		Composite client = toolkit.createComposite(section, SWT.WRAP);
		client.setLayout(new GridLayout());
		section.setClient(client);

		tables = toolkit.createTable(client, SWT.CHECK | SWT.BORDER);
		tables.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Only check-box toggles count; selecting a row without toggling leaves the config and the
		// message as they are.
		tables.addListener(SWT.Selection, e -> {
			if (e.detail == SWT.CHECK) {
				tablesChanged();
			}
		});
	}

	/**
	 * Lists the model's tables of this page's platform and data source.
	 */
	public void setImplementationModel(IImplementationModel model) {
		// Because of removeAll, a second call replaces the list, and every check mark is lost
		// until setObject marks rows again.
		tables.removeAll();
		if (model != null) {
			for (String name : model.getTableNames(platform, dataSource)) {
				new TableItem(tables, SWT.NONE).setText(name);
			}
		}
	}

	/**
	 * Checks the tables saved in the element's config, then stores and validates the selection.
	 */
	public void setObject(Object workingObject) {
		dataElement = (DataElement) workingObject;
		Map config = dataElement.getConfig();
		String saved = config == null ? null : (String) config.get(TABLES);
		// Saved names missing from the list are ignored and dropped at the next rewrite: with
		// "VEHICLES,TRUCKS" saved and rows EMPLOYEES and VEHICLES, only VEHICLES is checked and
		// "VEHICLES" is stored.
		List<String> names = saved == null ? new ArrayList<String>() : Arrays.asList(saved.split(",")); //$NON-NLS-1$
		for (TableItem item : tables.getItems()) {
			item.setChecked(names.contains(item.getText()));
		}
		// Called without user input so the guide learns the page's state at once, for instance an
		// error when no saved name matches.
		tablesChanged();
	}

	private void tablesChanged() {
		if (dataElement != null) {
			if (dataElement.getConfig() == null) {
				dataElement.setConfig(new HashMap());
			}
			// The config is written before validation, so an empty selection stores an empty
			// string; names are stored in row order, not click order.
			dataElement.getConfig().put(TABLES, String.join(",", checkedTables())); //$NON-NLS-1$
		}
		if (validate()) {
			fireValidationEvent(this, "", IMessageProvider.NONE, true); //$NON-NLS-1$
		} else {
			fireValidationEvent(this, Messages.SelectTablesForm_selectOneTable, IMessageProvider.ERROR, false);
		}
	}

	private List<String> checkedTables() {
		List<String> checked = new ArrayList<String>();
		for (TableItem item : tables.getItems()) {
			if (item.getChecked()) {
				checked.add(item.getText());
			}
		}
		return checked;
	}

	/**
	 * Only checks the selection; it fires no event and leaves the config unchanged.
	 */
	public boolean validate() {
		return !checkedTables().isEmpty();
	}

	public Object getWorkingObject() {
		return dataElement;
	}

	public Object[] getControlArguments() {
		return null;
	}
}
