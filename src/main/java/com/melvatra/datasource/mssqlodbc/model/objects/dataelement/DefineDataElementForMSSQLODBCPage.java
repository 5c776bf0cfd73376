/*
 * Builds a guide page with two text fields, SQL server name and database name, and keeps them in
 * step with the config map of the working DataElement. setObject stores the element and copies any
 * saved values into the fields. After that, each edit makes sure the map exists, revalidates, and
 * writes the field's text back under a key read from the message bundle. The validation result is
 * cached for validate() and also reported through fireValidationEvent.
 */
package com.melvatra.datasource.mssqlodbc.model.objects.dataelement;

import com.melvatra.connect.common.ui.NameValidator;
import com.melvatra.connect.common.ui.UIUtil;
import com.melvatra.guide.objects.IImplementationModel;
import com.melvatra.solution.guide.ui.AbstractGuideComposite;
import com.melvatra.solution.model.objects.dataelement.DataElement;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * This page is the logical datamap definition.
 */
public class DefineDataElementForMSSQLODBCPage extends AbstractGuideComposite {
	
	/**
	 * The page treats an empty message from validate() as a pass.
	 */
	private NameValidator m_nameValidator = new NameValidator("[\\w-]*", null, null);
	private DataElement dataElement = null;
	
	private Text dbName;
	private Text sqlServerName;
	/**
	 * Refetched from the element by initConfig on every edit, so it stays null until the first
	 * edit made with an element set.
	 */
	private Map config;
	/**
	 * Last validation result, returned by validate(); false until a field is first edited or
	 * filled.
	 */
	private boolean m_isValid = false;
	
	public DefineDataElementForMSSQLODBCPage(Composite parent) {
		super(parent);

		buildPage();
	}
	
	public boolean setFocus(){
		return dbName.setFocus();	
	}
		
	// UI ----------------------------------------------------------------------------------
	
	private void buildPage() {
		setLayout(new GridLayout());
		setLayoutData(new GridData(GridData.FILL_BOTH));
		
		FormToolkit toolkit = UIUtil.getToolkit();

		Section section = toolkit.createSection(this, Section.DESCRIPTION);
		section.setLayout(new GridLayout());
		section.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		section.setText(Messages.getString("DefineDataElementForMSSQLODBCPage.CONNECTION_INFORMATION")); //$NON-NLS-1$

		// this is needed to create sharp separator under the section title.
		toolkit.createCompositeSeparator(section);

		Composite client = toolkit.createComposite(section, SWT.WRAP);
		client.setLayoutData(new GridData(GridData.FILL_BOTH));
		client.setLayout(new GridLayout(2, false));
		section.setClient(client);
		
		toolkit.createLabel(client, Messages.getString("DefineDataElementForMSSQLODBCPage.SQL_SERVER_NAME_LABEL_TEXT")); //$NON-NLS-1$
		sqlServerName = toolkit.createText(client, "", SWT.BORDER); //$NON-NLS-1$
		sqlServerName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Each edit refetches the element's map before writing, so keys written by the other
		// field, or saved earlier, are kept.
		sqlServerName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				initConfig();
				validateUserInput();
				if (dataElement != null) {
					// The key comes from the message bundle, so it must match the key
					// loadSavedInformation reads; a missing bundle entry turns the key into
					// "!key!".
					config.put(Messages.getString("DefineDataElementForMSSQLODBCPage.SQL_SERVER_NAME"), sqlServerName.getText()); //$NON-NLS-1$
					dataElement.setConfig(config);
					
				}
			}
		});
		
		toolkit.createLabel(client, Messages.getString("DefineDataElementForMSSQLODBCPage.DB_NAME")); //$NON-NLS-1$
		dbName = toolkit.createText(client, "", SWT.BORDER); //$NON-NLS-1$
		dbName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		dbName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				initConfig();
				validateUserInput();
				if (dataElement != null) {
					config.put(Messages.getString("DefineDataElementForMSSQLODBCPage.DB_NAME"), dbName.getText()); //$NON-NLS-1$
					dataElement.setConfig(config);
				}
			}
		});

	}
	

	private void validateUserInput() {
		String msg = ""; //$NON-NLS-1$

		if (msg.equals("")) { //$NON-NLS-1$
			// Only the database name decides the outcome: an empty message marks the page valid
			// and clears the message, and any other message marks it invalid with an error.
			msg = m_nameValidator.validate(dbName.getText()).getMessage();
			if (msg.equals("")) { //$NON-NLS-1$
				m_isValid = true;
				fireValidationEvent(this,"",IMessageProvider.NONE, true);  //$NON-NLS-1$
			} else {
				m_isValid = false;
				fireValidationEvent(this,Messages.getString("DefineDataElementForMSSQLODBCPage.INSERT_VALID_DB_NAME"),IMessageProvider.ERROR, false);  //$NON-NLS-1$
			}
		} else {
			fireValidationEvent(this,Messages.getString("DefineDataElementForMSSQLODBCPage.INSERT_VALID_SQL_SERVER_NAME"),IMessageProvider.ERROR, false);  //$NON-NLS-1$
		}
		 

	}
	
	

	// guide -------------------------------------------------------------------------------

	public void setObject(Object workingObject) {
		// The element must be assigned before loading, since setText fires the modify listeners,
		// and they write back into the config only when an element is set.
		dataElement = (DataElement) workingObject;
		loadSavedInformation();
	}
	
	public void setImplementationModel(IImplementationModel model) {
		/** This method is intentionally empty. */
	}
	
	/**
	 * Returns the cached outcome of the last validateUserInput call rather than rechecking the
	 * fields.
	 */
	public boolean validate(){
		return m_isValid;
	}

	public Object getWorkingObject() {
		return dataElement;
	}

	public Object[] getControlArguments() {
		return null;
	}
	
	// BL ----------------------------------------------------------------------------------

	private void initConfig() {
		// With no element set, config keeps its old value and the listeners skip the write.
		if (dataElement != null) {
			config = dataElement.getConfig();
			if (config == null) {
				// A new empty map is stored on the element when it has none; the listeners also
				// call setConfig again after each put.
				config = new HashMap();
				dataElement.setConfig(config);
				
			}
		}
	}
	

	
	/**
	 * load previous saved information that related to (attributes in prev version)
	 */
	public void loadSavedInformation()
	{
		// A field with no saved value keeps its current text; a saved value that is not a String
		// fails the cast.
		if (dataElement != null && dataElement.getConfig() != null)
		{
			if (dataElement.getConfig().get(Messages.getString("DefineDataElementForMSSQLODBCPage.SQL_SERVER_NAME"))!= null) //$NON-NLS-1$
			{
				sqlServerName.setText((String)dataElement.getConfig().get(Messages.getString("DefineDataElementForMSSQLODBCPage.SQL_SERVER_NAME"))); //$NON-NLS-1$
			}
			if (dataElement.getConfig().get(Messages.getString("DefineDataElementForMSSQLODBCPage.DB_NAME"))!= null) //$NON-NLS-1$
			{
				dbName.setText((String)dataElement.getConfig().get(Messages.getString("DefineDataElementForMSSQLODBCPage.DB_NAME")));  //$NON-NLS-1$
			}
		}
	}
	
	
}
