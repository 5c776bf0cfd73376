package com.melvatra.datasource.adabas.model.objects.dataelement;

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
 * Page for the three ADABAS values of a data element. Each value is kept as text in the element's
 * config map under DATA_BASE_NUMBER, PREDICT_FILE_NUMBER or PREDICT_DB_NUMBER.
 */
public class DefineDataElementForADABASPage extends AbstractGuideComposite {
	/**
	 * The pattern allows only word characters and hyphens, and it also matches empty text.
	 */
	private NameValidator m_nameValidator = new NameValidator("[\\w-]*", null, null);//$NON-NLS-1$
	private final String DATA_BASE_NUMBER = "dbNumber";//$NON-NLS-1$
	private final String PREDICT_FILE_NUMBER = "predictFileNumber";//$NON-NLS-1$
	private final String PREDICT_DB_NUMBER = "predictDbNumber";//$NON-NLS-1$
	private DataElement dataElement = null;
	private Text dbNumber;
	private Text predictFileNumber;
	private Text predictDBNumber;
	private Map config;
	private boolean m_isValid = false;

	public DefineDataElementForADABASPage(Composite parent) {
		super(parent);
		buildPage();
	}

	public boolean setFocus() {
		return dbNumber.setFocus();
	}

	private void buildPage() {
		this.setLayout(new GridLayout());
		this.setLayoutData(new GridData(GridData.FILL_BOTH));

		FormToolkit toolkit = UIUtil.getToolkit();
		Section section = toolkit.createSection(this, Section.DESCRIPTION);
		section.setLayout(new GridLayout());
		section.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		section.setText(Messages.DefineDataElementForADABASPage_connectionInformation);
		toolkit.createCompositeSeparator(section);
		Composite client = toolkit.createComposite(section, SWT.WRAP);
		client.setLayoutData(new GridData(GridData.FILL_BOTH));
		client.setLayout(new GridLayout(2, false));
		section.setClient(client);
		toolkit.createLabel(client, Messages.DefineDataElementForADABASPage_databaseNumber);
		dbNumber = toolkit.createText(client, "", SWT.BORDER);//$NON-NLS-1$
		dbNumber.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		dbNumber.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Refresh config first so the put below goes into the element's own map. Without
				// an element, nothing is written.
				initConfig();
				validateUserInput();
				// When validateUserInput passed, this event comes after it and decides the final
				// state: an empty database number is reported as invalid. An error it fired stands.
				if (dataElement != null) {
					if (m_isValid && !dbNumber.getText().equals("")) {//$NON-NLS-1$
						fireValidationEvent(this, "", IMessageProvider.NONE, true);//$NON-NLS-1$
					}
					else if (m_isValid) {
						fireValidationEvent(this, "", IMessageProvider.NONE, false);//$NON-NLS-1$
					}
					config.put(DATA_BASE_NUMBER, dbNumber.getText());
					// The map is set back on the element after every edit.
					dataElement.setConfig(config);
				}
			}
		});

		toolkit.createLabel(client, Messages.DefineDataElementForADABASPage_pridictfileNum);
		predictFileNumber = toolkit.createText(client, "", SWT.BORDER);//$NON-NLS-1$
		predictFileNumber.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		predictFileNumber.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				initConfig();
				validateUserInput();
				if (dataElement != null) {
					config.put(PREDICT_FILE_NUMBER, predictFileNumber.getText());
					dataElement.setConfig(config);
				}
			}
		});

		toolkit.createLabel(client, Messages.DefineDataElementForADABASPage_predictDBNum);
		// The predict DB number starts at -1. loadSavedInformation stores this default when the
		// config has no value.
		predictDBNumber = toolkit.createText(client, "-1", SWT.BORDER);//$NON-NLS-1$
		predictDBNumber.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		predictDBNumber.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				initConfig();
				validateUserInput();
				if (dataElement != null) {
					config.put(PREDICT_DB_NUMBER, predictDBNumber.getText());
					dataElement.setConfig(config);
				}
			}
		});
	}
	
	/**
	 * Validate the user input.
	 */
   private void validateUserInput() {
		// Fields are checked in screen order, and the first failing field supplies the message. A
		// failure is fired with severity ERROR, a pass with NONE.
		m_isValid = false;
		String msg = m_nameValidator.validate(dbNumber.getText()).getMessage();
		if (msg.equals("")) { //$NON-NLS-1$
			msg = m_nameValidator.validate(predictFileNumber.getText()).getMessage();
			if (msg.equals("")) { //$NON-NLS-1$
				msg = m_nameValidator.validate(predictDBNumber.getText()).getMessage();
				if (msg.equals("")) { //$NON-NLS-1$
					m_isValid = true;
					fireValidationEvent(this, "", IMessageProvider.NONE, true); //$NON-NLS-1$	 
				}
				else {
					fireValidationEvent(this, Messages.DefineDataElementForADABASPage_insertValidPredictDBNum, IMessageProvider.ERROR, false);
				}
			}
			else {
				fireValidationEvent(this, Messages.DefineDataElementForADABASPage_insertValidPredictFileNum, IMessageProvider.ERROR, false);
			}
		}
		else {
			fireValidationEvent(this, Messages.DefineDataElementForADABASPage_insertValidPredictDBNumber, IMessageProvider.ERROR, false);
		}
	}

	/**
	 * Sets the objects on which the wizards operate
	 * 
	 * @param workingObject
	 *            the data element
	 */
	public void setObject(Object workingObject) {

		// A non-DataElement argument throws ClassCastException. The element is set before loading,
		// so the listeners fired by setText write the loaded values back into its config.
		dataElement = (DataElement) workingObject;
		initConfig();
		loadSavedInformation();
	}

	public boolean validate() {
		return m_isValid;
	}

	/**
	 * Returns the object on which the wizards operate
	 * 
	 * @return the working object
	 */
	public Object getWorkingObject() {
		return dataElement;
	}

	/**
	 * Sets the implementation model reference.
	 * 
	 * @param model the implemetation model
	 */
	public void setImplementationModel(IImplementationModel model) {
		// no implementation
	}
	
	/**
	 * Returns the control arguments; this page has none.
	 * 
	 * @return the arguments
	 */
	public Object[] getControlArguments() {
		return null;
	}
	
    /**
     * With no element, config keeps whatever map it held before.
     */
    private void initConfig() {
		if (dataElement != null) {
			config = dataElement.getConfig();
			if (config == null) {
				config = new HashMap();
				dataElement.setConfig(config); 
			}
		}
	}


    public void loadSavedInformation() {
    	// Nothing is loaded, and no default is stored, when the element or its config is null;
    	// setObject gives a new element a config first.
    	if(dataElement != null && dataElement.getConfig() != null) {
    		String savedValue = null;
    		if((savedValue = (String)dataElement.getConfig().get(DATA_BASE_NUMBER)) != null) {
    			dbNumber.setText(savedValue);
    		}
    		if((savedValue = (String)dataElement.getConfig().get(PREDICT_FILE_NUMBER)) != null) {
    			predictFileNumber.setText(savedValue);
    		}
    		if((savedValue = (String)dataElement.getConfig().get(PREDICT_DB_NUMBER)) != null) {
    			predictDBNumber.setText(savedValue);
    		}
    		else { // default value
    			// Stores the -1 default so a loaded config always holds a predict DB number.
    			initConfig();
    			config.put(PREDICT_DB_NUMBER, predictDBNumber.getText());
    			dataElement.setConfig(config);
    		}
    	}
    }}
