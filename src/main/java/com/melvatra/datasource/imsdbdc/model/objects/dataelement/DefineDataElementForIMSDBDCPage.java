/*
 * Builds a form section of five labeled text fields for an IMS data element's connection settings
 * and keeps them in step with the element's config map. setObject attaches the DataElement, makes
 * sure it has a config map, then copies any saved values into the fields. Each field's modify
 * listener first refreshes the map through initConfig, then reruns validateUserInput. Once an
 * element is attached, the listener also writes the field's text under a fixed key and hands the
 * map back with setConfig. validate returns the flag left by the last check, and results reach
 * listeners through fireValidationEvent.
 */
package com.melvatra.datasource.imsdbdc.model.objects.dataelement;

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

public class DefineDataElementForIMSDBDCPage extends AbstractGuideComposite {

	/**
	 * Shared validator for the XCF group, XCF member and tpipe prefix fields, built with a pattern
	 * of word characters and hyphens; validateUserInput treats an empty result message as a pass.
	 */
	private NameValidator m_nameValidator = new NameValidator("[\\w-]*", null, null); //$NON-NLS-1$
	
	/**
	 * Config map keys under which each field's text is stored; loadSavedInformation reads the same
	 * keys back.
	 */
	private final String XCF_GROUP = "xcfGroup"; //$NON-NLS-1$
	private final String XCF_MEMBER = "xcfImsMember"; //$NON-NLS-1$
	private final String TPIPE_PREFIX = "tpipePrefix"; //$NON-NLS-1$
	private final String USER_NAME = "racfUserId"; //$NON-NLS-1$
	private final String GROUP_NAME = "racfGroupId"; //$NON-NLS-1$
	
	private DataElement dataElement = null;
	private Text xcfGroup, xcfMember, tpipePrefix, userName, groupName;
	/**
	 * The attached element's config map as last fetched by initConfig; it stays null until an
	 * element is set, so every write is guarded by a dataElement check.
	 */
	private Map config;
	/**
	 * Result of the most recent validateUserInput run; false until the first run, and returned
	 * unchanged by validate.
	 */
	private boolean m_isValid = false;
	
	public DefineDataElementForIMSDBDCPage(Composite parent) {
		super(parent);
		// The widgets exist only after this call, so setFocus and every listener rely on
		// construction having finished.
		buildPage();
	}

	@Override
	public void setImplementationModel(IImplementationModel model) {	
		
	}

	@Override
	public boolean setFocus() {
		// Focus goes to the first field, the XCF group.
		return xcfGroup.setFocus();
	}
		
	private void buildPage(){
				
		setLayout(new GridLayout());
		setLayoutData(new GridData(GridData.FILL_BOTH));
	
		FormToolkit toolkit = UIUtil.getToolkit();
		Section section = toolkit.createSection(this, Section.DESCRIPTION);
		section.setLayout(new GridLayout());
		section.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		section.setText(Messages.DefineDataElementForIMSDBDCPage_connectionInformation);
		toolkit.createCompositeSeparator(section);
		Composite client = toolkit.createComposite(section, SWT.WRAP);
		client.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Two columns put each label beside its text field, in the order the labels and fields are
		// created below.
		client.setLayout(new GridLayout(2, false));
		section.setClient(client);
		
		toolkit.createLabel(client, Messages.DefineDataElementForIMSDBDCPage_xcfGroup);
		
		xcfGroup = toolkit.createText(client, "", SWT.BORDER); //$NON-NLS-1$
		xcfGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		xcfGroup.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				// Refreshing config first makes the put below land in the element's current map,
				// even if that map was replaced since the last edit.
				initConfig();
				
				validateUserInput();

				// Before setObject attaches an element, edits are validated but nothing is stored.
				if(dataElement!=null){
					
					// This is sent after a passing validateUserInput, so it is the last validation
					// event for an edit of this field. An error that validateUserInput fired stands.
					if(m_isValid && !xcfGroup.getText().equals("")) { //$NON-NLS-1$
						fireValidationEvent(this, "", IMessageProvider.NONE, true);  //$NON-NLS-1$
					}
					else if(m_isValid){
						fireValidationEvent(this, "", IMessageProvider.NONE, false);  //$NON-NLS-1$
					}

					// The value is stored whether or not validation passed, so invalid text is
					// still written into the config.
					config.put(XCF_GROUP, xcfGroup.getText());
					dataElement.setConfig(config);
				}
			}
		});
		
		toolkit.createLabel(client, Messages.DefineDataElementForIMSDBDCPage_xcfMember);
		
		xcfMember = toolkit.createText(client, "", SWT.BORDER); //$NON-NLS-1$
		xcfMember.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		xcfMember.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				initConfig();
				
				validateUserInput();

				if(dataElement!=null){
					config.put(XCF_MEMBER, xcfMember.getText());
					dataElement.setConfig(config);
				}
			}
		});
		
		
		toolkit.createLabel(client, Messages.DefineDataElementForIMSDBDCPage_tpipePrefix);
		
		// The default is "ATTU". loadSavedInformation keeps and stores it when no saved prefix exists.
		tpipePrefix = toolkit.createText(client, "ATTU", SWT.BORDER); //$NON-NLS-1$
		tpipePrefix.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		tpipePrefix.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				initConfig();
				validateUserInput();
				if(dataElement!=null){
					config.put(TPIPE_PREFIX, tpipePrefix.getText());
					dataElement.setConfig(config);
				}
			}
		});
		
		
		toolkit.createLabel(client, Messages.DefineDataElementForIMSDBDCPage_userName);
		
		// The user and group fields are stored in the config but are not checked by
		// validateUserInput.
		userName = toolkit.createText(client, "", SWT.BORDER); //$NON-NLS-1$
		userName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		userName.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				initConfig();		
				
				validateUserInput();

				if(dataElement!=null){
					config.put(USER_NAME, userName.getText());
					dataElement.setConfig(config);
				}
			}
		});
		
		
		toolkit.createLabel(client, Messages.DefineDataElementForIMSDBDCPage_groupName);
		
		groupName = toolkit.createText(client, "", SWT.BORDER); //$NON-NLS-1$
		groupName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		groupName.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				initConfig();	
				
				validateUserInput();

				if(dataElement!=null){
					config.put(GROUP_NAME, groupName.getText());
					dataElement.setConfig(config);
				}
			}
		});
		
	}

	/**
	 * Checks the XCF group, then the member, then the tpipe prefix, and stops at the first failure
	 * with that field's error. For example, a valid group with an invalid member fires only the
	 * server name error. Only when all three pass does it set the flag and fire an empty NONE
	 * event marked valid.
	 */
	private void validateUserInput() {
		// Cleared first so that an early return leaves the page invalid.
		m_isValid = false;
		String msg = m_nameValidator.validate(xcfGroup.getText()).getMessage();

		if (!msg.equals("")) {  //$NON-NLS-1$
			fireValidationEvent(this, Messages.DefineDataElementForIMSDBDCPage_insertXcfGroupName, IMessageProvider.ERROR, false); 
			return;
		}

		msg = m_nameValidator.validate(xcfMember.getText()).getMessage();

		if (!msg.equals("")) {  //$NON-NLS-1$
			fireValidationEvent(this, Messages.DefineDataElementForIMSDBDCPage_insertXcfServerName, IMessageProvider.ERROR, false); 
			return;
		}

		msg = m_nameValidator.validate(tpipePrefix.getText()).getMessage();

		if (!msg.equals("")) {  //$NON-NLS-1$
			fireValidationEvent(this, Messages.DefineDataElementForIMSDBDCPage_inserttPipeName, IMessageProvider.ERROR, false); 
			return;
		}

		m_isValid = true;
		fireValidationEvent(this, "", IMessageProvider.NONE, true);  //$NON-NLS-1$
	}
	
	
	@Override
	public void setObject(Object workingObject) {
		// The working object must be a DataElement; any other type fails on this cast.
		dataElement = (DataElement) workingObject;
		// initConfig runs before loading so that the element has a config map for the field
		// listeners that loading fires to write into.
		initConfig();
		loadSavedInformation();
	}

	
	@Override
	public boolean validate() {
		// No fresh check is made here; the answer reflects the last field edit or load.
		return m_isValid;
	}

	@Override
	public Object getWorkingObject() {
		return dataElement;
	}
	
	@Override
	public Object[] getControlArguments() {
		return null;
	}

	/**
	 * Fetches the element's map into config, and creates and attaches an empty HashMap when the
	 * element has none; does nothing while no element is set.
	 */
	private void initConfig(){
		if(dataElement!=null){
			config = dataElement.getConfig();
			
			if (config == null) {
				config = new HashMap();
				dataElement.setConfig(config);
			}
		}
	}

	/**
	 * Each setText fires that field's modify listener, which validates again and writes the value
	 * back into the config. Fields whose key is missing keep their current text; the prefix's is
	 * stored.
	 */
	public void loadSavedInformation() {
		if(dataElement!=null && dataElement.getConfig()!=null){
			
			if(dataElement.getConfig().get(XCF_GROUP) != null){
				xcfGroup.setText((String)dataElement.getConfig().get(XCF_GROUP));
			}
			if(dataElement.getConfig().get(XCF_MEMBER) != null){
				xcfMember.setText((String)dataElement.getConfig().get(XCF_MEMBER));
			}
			if(dataElement.getConfig().get(TPIPE_PREFIX) != null){
				tpipePrefix.setText((String)dataElement.getConfig().get(TPIPE_PREFIX));
			}
			else{
				// Without a saved prefix the field keeps its default text, which is written into
				// the config directly because no setText call fires the listener here.
				dataElement.getConfig().put(TPIPE_PREFIX, tpipePrefix.getText());
			}
			if(dataElement.getConfig().get(USER_NAME) != null){
				userName.setText((String)dataElement.getConfig().get(USER_NAME));
			}
			if(dataElement.getConfig().get(GROUP_NAME) != null){
				groupName.setText((String)dataElement.getConfig().get(GROUP_NAME));
			}

		}	
	}
}
