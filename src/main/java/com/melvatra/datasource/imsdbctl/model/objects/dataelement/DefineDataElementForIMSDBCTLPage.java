/*
 * An SWT form page that edits the connection settings of a DataElement: PSB name, target system
 * applid and VTAM net name, each kept under its own key in the element's config map. Every text
 * field's modify listener takes the same path: initConfig refreshes the map reference,
 * validateUserInput checks all three fields and fires one validation event, and then the field's
 * text is written into the map and set back on the element. Edits are only stored after setObject
 * has bound an element. validate() reports the outcome of the last check without checking again.
 */
package com.melvatra.datasource.imsdbctl.model.objects.dataelement;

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

public class DefineDataElementForIMSDBCTLPage extends AbstractGuideComposite {

	/**
	 * The pattern allows only word characters and hyphens, so "PSB-01" matches while a space or a
	 * dot in the text fails it.
	 */
	private NameValidator m_nameValidator = new NameValidator("[\\w-]*", null, null);
	/**
	 * These three keys are shared by the listeners and by loadSavedInformation, so a value saved
	 * under one key is read back under the same key.
	 */
	private final String PSB_NAME = "psbName";
	private final String TARGET_SYSTEM = "targetSystemApplid";
	private final String VTAM_NET_NAME = "vtamNetname";
	/**
	 * Stays null until setObject is called; while it is null, the listeners validate but store
	 * nothing.
	 */
	private DataElement dataElement = null;
	private Text psbName;
	private Text targetSystem;
	private Text vtamName;
	/**
	 * Points at the element's own map, not a copy, so puts made through it change the element's
	 * config directly.
	 */
	private Map config;
	/**
	 * Written only by validateUserInput, which runs on a text change, including a setText from
	 * loadSavedInformation that changes a field; with no change it stays false.
	 */
	private boolean m_isValid = false;

	public DefineDataElementForIMSDBCTLPage(Composite parent) {
		super(parent);
		// The widgets are created here, so setFocus and the listeners can rely on the three text
		// fields being present.
		buildPage();
	}

	private void buildPage() {
		setLayout(new GridLayout());
		setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		FormToolkit toolkit = UIUtil.getToolkit();

		Section section = toolkit.createSection(this, Section.DESCRIPTION);
		section.setLayout(new GridLayout());
		section.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		section.setText(Messages.DefineDataElementForIMSDBCTLPage_connectionInformation);
		toolkit.createCompositeSeparator(section);

		Composite client = toolkit.createComposite(section, SWT.WRAP);
		client.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Two columns pair each label with the text field that follows it.
		client.setLayout(new GridLayout(2, false));

		section.setClient(client);
		
		toolkit.createLabel(client, Messages.DefineDataElementForIMSDBCTLPage_psbName);
		psbName = toolkit.createText(client, "", SWT.BORDER);
		psbName.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		psbName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				initConfig();
				validateUserInput();
				if (dataElement != null) {
					// The validator admits empty text, so an empty PSB name is judged here. This
					// event is fired after a passing validateUserInput; an error it fired stands.
					if (m_isValid && !psbName.getText().equals("")) {
						fireValidationEvent(this, "", IMessageProvider.NONE, true);
					} else if (m_isValid) {
						fireValidationEvent(this, "", IMessageProvider.NONE, false);
					}
					// The text is stored even when validation failed, so the map can hold invalid
					// input that validate() then rejects.
					config.put(PSB_NAME, psbName.getText());
					dataElement.setConfig(config);
				}
			}
		});
		toolkit.createLabel(client, Messages.DefineDataElementForIMSDBCTLPage_targetSystem);
		// The initial texts are set before the listeners are added. They reach the config on an
		// edit, or from loadSavedInformation.
		targetSystem = toolkit.createText(client, "CICS", SWT.BORDER);
		targetSystem.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		targetSystem.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				initConfig();
				validateUserInput();
				if (dataElement != null) {
					config.put(TARGET_SYSTEM, targetSystem.getText());
					dataElement.setConfig(config);
				}
			}
		});
		toolkit.createLabel(client, Messages.DefineDataElementForIMSDBCTLPage_vtamNetName);
		vtamName = toolkit.createText(client, "ATYCLIEN", SWT.BORDER);
		vtamName.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		vtamName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				initConfig();
				validateUserInput();
				if (dataElement != null) {
					config.put(VTAM_NET_NAME, vtamName.getText());
					dataElement.setConfig(config);
				}
			}
		});
	}

	private void validateUserInput() {
		// Reset first, so any failing branch below leaves the page invalid.
		m_isValid = false;
		// Fields are checked in order and the first failure stops the checks: with a bad PSB name
		// and a bad VTAM name, only the PSB message is shown.
		String msg = m_nameValidator.validate(psbName.getText()).getMessage();
		if (msg.equals(""))
		{
			msg = m_nameValidator.validate(targetSystem.getText()).getMessage();
			if (msg.equals(""))
			{
				msg = m_nameValidator.validate(vtamName.getText()).getMessage();
				if (msg.equals(""))
				{
					m_isValid = true;
					fireValidationEvent(this, "", IMessageProvider.NONE, true);
				}
				else
					fireValidationEvent(this, Messages.DefineDataElementForIMSDBCTLPage_insertValidVtamName, IMessageProvider.ERROR, false);
			}
			else
				fireValidationEvent(this, Messages.DefineDataElementForIMSDBCTLPage_insertValidsystemTargetName, IMessageProvider.ERROR, false);
		}
		else
			fireValidationEvent(this, Messages.DefineDataElementForIMSDBCTLPage_insertValidPsbName, IMessageProvider.ERROR, false);
	}

	public void setObject(Object workingObject) {
		// The cast fails for any object that is not a DataElement.
		dataElement = (DataElement) workingObject;
		// initConfig runs first so a config map exists; the guard in loadSavedInformation then
		// passes and the default texts get stored.
		initConfig();
		loadSavedInformation();
	}

	public boolean validate() {
		return m_isValid;
	}

	public Object getWorkingObject() {
		return dataElement;
	}

	public Object[] getControlArguments() {
		// The page takes no control arguments.
		return null;
	}

	/**
	 * Keeps config unchanged when no element is bound; otherwise it attaches a fresh HashMap when
	 * the element has none, so later puts are not lost.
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

	public boolean setFocus() {
		return psbName.setFocus();
	}

	/**
	 * Only non-null saved values replace the current text. Missing keys keep the defaults, which
	 * are stored. A stored value that is not a String fails the cast.
	 */
	public void loadSavedInformation() {
		// Checks the element before reading its map, so calling this before setObject does
		// nothing.
		if ((dataElement != null) && dataElement.getConfig() != null) {//is saved
			if (dataElement.getConfig().get(PSB_NAME) != null) {
				psbName.setText((String) dataElement.getConfig().get(PSB_NAME));
			}
			if (dataElement.getConfig().get(TARGET_SYSTEM) != null) {
				targetSystem.setText((String) dataElement.getConfig().get(TARGET_SYSTEM));
			} else {
				// Stores the default shown in the field, here "CICS", under the missing key.
				dataElement.getConfig().put(TARGET_SYSTEM, targetSystem.getText());
			}
			if (dataElement.getConfig().get(VTAM_NET_NAME) != null) {
				vtamName.setText((String) dataElement.getConfig().get(VTAM_NET_NAME));
			} else {
				dataElement.getConfig().put(VTAM_NET_NAME, vtamName.getText());
			}
		}
	}

	public void setImplementationModel(IImplementationModel model) {
		//not used by the page
	}
}
