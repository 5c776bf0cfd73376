/*
 * Edit page that collects two text values, a data location and a disk volume name, for a VSAM
 * DataElement. setObject binds the element and copies any saved values from its config map into
 * the fields. Each field's modify listener does the following: it makes sure the element has a
 * config map, validates both fields into the m_isValid flag that validate returns, and fires
 * validation events. When an element is bound, the listener also stores the field text in the map
 * under that field's key and sets the map back on the element.
 */
package com.melvatra.datasource.vsam.model.objects.dataelement;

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

public class DefineDataElementForVsamPage extends AbstractGuideComposite {

	/**
	 * Keys under which the two field values are saved in, and reloaded from, the element's config
	 * map; values stored under other keys are not picked up by loadSavedInformation.
	 */
	private final String FILE_LOCATION = "newFileLocation"; //$NON-NLS-1$
	private final String FILE_VOLUME = "newFileVolume"; //$NON-NLS-1$
	private DataElement dataElement = null;
	private Text fileLocation;
	private Text fileVolume;
	private Map config;
	/**
	 * Starts false, so the page reports invalid until an edit finds both fields non-empty.
	 */
	private boolean m_isValid = false;
	
	public DefineDataElementForVsamPage(Composite parent) {
		super(parent);
		
		buildPage();
	}

	private void buildPage() {

		setLayout(new GridLayout());
		setLayoutData(new GridData(GridData.FILL_BOTH));

		FormToolkit toolkit = UIUtil.getToolkit();
		Section connectionInformationSection = toolkit.createSection(this, Section.DESCRIPTION);

		connectionInformationSection.setLayout(new GridLayout());
		connectionInformationSection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		connectionInformationSection.setText(Messages.DefineDataElementForVsamPage_connectionInformation);

		toolkit.createCompositeSeparator(connectionInformationSection);
		Composite client = toolkit.createComposite(connectionInformationSection, SWT.WRAP);
		client.setLayoutData(new GridData(GridData.FILL_BOTH));
		client.setLayout(new GridLayout(2, false));

		connectionInformationSection.setClient(client);
		
		//Two label / Text fields for the user
		//1. label: File Location
		toolkit.createLabel(client, Messages.DefineDataElementForVsamPage_dataHlq);
		fileLocation = toolkit.createText(client, "",SWT.BORDER); //$NON-NLS-1$
		fileLocation.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fileLocation.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				
				//On any key press, get configuration of object
				initConfig();
				// Validation runs before the element check, so the flag and the event update even
				// with no element bound. A bound element then gets a second event of type NONE,
				// whose message names the volume when either field is empty.
				validateUserInput();
				
				if(dataElement != null){
					if(fileLocation.getText().equals("") || fileVolume.getText().equals("")){ //$NON-NLS-1$ //$NON-NLS-2$
						fireValidationEvent(this, Messages.DefineDataElementForVsamPage_insertValidvolumeName, IMessageProvider.NONE, false);
					} else {
						fireValidationEvent(this , "" , IMessageProvider.NONE, true); //$NON-NLS-1$
					}

					//Put the configuration in the map
					config.put(FILE_LOCATION,fileLocation.getText());

					//Update the configuration
					dataElement.setConfig(config);
				}
				
			}
			
		});
		
		//2. label: File Volume
		toolkit.createLabel(client, Messages.DefineDataElementForVsamPage_diskvolumeName);
		fileVolume = toolkit.createText(client, "",SWT.BORDER); //$NON-NLS-1$
		fileVolume.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fileVolume.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				
				//On any key press, get configuration of object
				initConfig();
				// Checks the volume first, so that when both fields are empty the reported message
				// concerns the field being edited.
				validateFVUserInput();
				
				if(dataElement != null){
					
					if(fileVolume.getText().equals("") || fileLocation.getText().equals("")){ //$NON-NLS-1$ //$NON-NLS-2$
						fireValidationEvent(this, Messages.DefineDataElementForVsamPage_insertValidFileLocation, IMessageProvider.NONE, false);
					} else {
						fireValidationEvent(this , "" , IMessageProvider.NONE, true); //$NON-NLS-1$
					}

					//Put the configuration in the map
					config.put(FILE_VOLUME ,fileVolume.getText());

					//Update the configuration
					dataElement.setConfig(config);
				}
				
			}
			
		});
	}

	
	private void validateUserInput() {
		m_isValid = false;
		// Location is checked before volume: with both fields empty, only the location error is
		// fired and m_isValid stays false.
		if (fileLocation.getText() == null || fileLocation.getText().length() <= 0) {
			fireValidationEvent(this, Messages.DefineDataElementForVsamPage_insertValidFileLocation, IMessageProvider.ERROR, false);
		}
		else if (fileVolume.getText() == null || fileVolume.getText().length() <= 0) {
			fireValidationEvent(this, Messages.DefineDataElementForVsamPage_insertValidvolumeName, IMessageProvider.ERROR, false);
		}
		else {
			m_isValid = true;
			fireValidationEvent(this, "", IMessageProvider.NONE, true);		 //$NON-NLS-1$
		}
		}
	private void validateFVUserInput() {
		m_isValid = false;
		if (fileVolume.getText() == null || fileVolume.getText().length() <= 0) {
			fireValidationEvent(this, Messages.DefineDataElementForVsamPage_insertValidvolumeName, IMessageProvider.ERROR, false);
		}
		else if (fileLocation.getText() == null || fileLocation.getText().length() <= 0) {
			fireValidationEvent(this, Messages.DefineDataElementForVsamPage_insertValidFileLocation, IMessageProvider.ERROR, false);
		}
		else {
			m_isValid = true;
			fireValidationEvent(this, "", IMessageProvider.NONE, true);		 //$NON-NLS-1$
		}
		}
	

		/* (non-Javadoc)
	 * @see com.melvatra.solution.guide.ui.AbstractGuideComposite#setObject(java.lang.Object)
	 */
	public void setObject(Object workingObject) {
		
		// The argument must be a DataElement, otherwise the cast throws ClassCastException.
		this.dataElement = (DataElement) workingObject;
		
		// Loading sets the field text, and SWT Text.setText fires the modify listeners, so each
		// loaded value is validated and written back under the same config key.
		loadSavedInformation();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melvatra.solution.guide.ui.AbstractGuideComposite#validate()
	 */
	public boolean validate() {
		return m_isValid;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melvatra.solution.guide.ui.AbstractGuideComposite#getWorkingObject()
	 */
	public Object getWorkingObject() {
		return dataElement;
	}

	/**
	 * @see com.melvatra.solution.guide.ui.AbstractGuideComposite#setImplementationModel(com.melvatra.guide.objects.IImplementationModel)
	 */
	public void setImplementationModel(IImplementationModel model) {

	}

	public Object[] getControlArguments() {
		return null;
	}


	/**
	 * Keeps config non-null whenever an element is bound; with no element it is left as it was,
	 * which the listeners allow because they use it only under the same null check.
	 */
	private void initConfig() {
		if(dataElement != null){
			//Get User configuration
			config = dataElement.getConfig();
			//if null, then create new map
			if(config == null){
				config = new HashMap();

				//put configuration within the object
				dataElement.setConfig(config);
			}
		}
	}
	
	public void loadSavedInformation(){
		if (dataElement != null){
			// With no config map the fields keep their current text; each stored value must be a
			// String or the cast fails.
			if (dataElement.getConfig() != null) 
			{				
				if (dataElement.getConfig().get(FILE_LOCATION) != null)
				{
					// Location is set before volume, so on a fresh page its listener sees an empty
					// volume and the page stays invalid until the volume is loaded.
					fileLocation.setText((String )dataElement.getConfig().get(FILE_LOCATION));
				}
				if (dataElement.getConfig().get(FILE_VOLUME) != null)
				{
					fileVolume.setText((String )dataElement.getConfig().get(FILE_VOLUME));
				}
			}
		}
	}
}
