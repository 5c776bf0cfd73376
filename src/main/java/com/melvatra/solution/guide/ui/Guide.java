/*
 * Builds the guide window around one page class loaded by name. A properties file of table lists
 * backs the page's implementation model, and another properties file holds the data element's
 * config, which Finish writes back. The constructor wires everything before the window opens, and
 * main only runs the SWT event loop. The page's validation events drive both the message label and
 * the Finish button.
 */
package com.melvatra.solution.guide.ui;

import com.melvatra.guide.objects.IImplementationModel;
import com.melvatra.solution.model.objects.dataelement.DataElement;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Properties;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * The guide window: shows one page, hands it the implementation model and a data element, shows
 * its validation messages and saves the element's config on Finish.
 * <p>
 * Start: {@code Guide <page class> <data element file> [<tables file>]}. Both files are
 * java.util.Properties files; the tables file maps PLATFORM/DATASOURCE to comma-separated table
 * names.
 */
public class Guide {

	/**
	 * Package-visible so code of the same package, such as the test fixture, can reach the page
	 * and the message label.
	 */
	final AbstractGuideComposite page;
	private final DataElement element = new DataElement();
	private final File elementFile;
	final Label message;

	public Guide(Shell shell, String pageClass, File elementFile, File tablesFile) throws Exception {
		this.elementFile = elementFile;
		shell.setText(NLS.bind(Messages.Guide_title, pageClass));
		shell.setLayout(new GridLayout());
		// The page class needs a public constructor that takes only a Composite; it is created
		// first, so it sits above the label and buttons in the shell's one-column grid.
		page = (AbstractGuideComposite) Class.forName(pageClass).getConstructor(Composite.class).newInstance(shell);
		message = new Label(shell, SWT.WRAP);
		message.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite buttons = new Composite(shell, SWT.NONE);
		buttons.setLayout(new GridLayout(2, true));
		buttons.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		Button finish = new Button(buttons, SWT.PUSH);
		finish.setText(Messages.Guide_finish);
		finish.addListener(SWT.Selection, e -> {
			if (finish()) {
				shell.close();
			}
		});
		Button cancel = new Button(buttons, SWT.PUSH);
		cancel.setText(Messages.Guide_cancel);
		cancel.addListener(SWT.Selection, e -> shell.close());

		// The listener is added before the model and object are set because setObject may fire an
		// event at once, and that first event must already update the label and Finish.
		page.addValidationListener((source, text, severity, valid) -> {
			showMessage(text, severity);
			finish.setEnabled(valid);
		});
		Properties tables = load(tablesFile);
		// The model comes before the object so that the page's list exists when saved choices are
		// marked; without a tables file the model is empty.
		page.setImplementationModel(tablesModel(tables == null ? new Properties() : tables));
		Properties config = load(elementFile);
		if (config != null) {
			// With no element file the element keeps a null config.
			element.setConfig(new HashMap(config));
		}
		page.setObject(element);
	}

	private static IImplementationModel tablesModel(Properties tables) {
		return (platform, dataSource) -> {
			// For example, a value of "A, B ,C" yields [A, B, C], while a missing key or a blank
			// value yields an empty list.
			String names = tables.getProperty(platform + "/" + dataSource, "").trim(); //$NON-NLS-1$ //$NON-NLS-2$
			return names.isEmpty() ? Collections.emptyList() : Arrays.asList(names.split("\\s*,\\s*")); //$NON-NLS-1$
		};
	}

	private static Properties load(File file) throws IOException {
		// A null return means no file, for example a data element that has never been saved.
		if (file == null || !file.exists()) {
			return null;
		}
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			properties.load(in);
		}
		return properties;
	}

	private void showMessage(String text, int severity) {
		message.setText(text == null ? "" : text); //$NON-NLS-1$
		// Only ERROR severity paints the text red; every other severity uses the normal widget
		// color.
		message.setForeground(message.getDisplay().getSystemColor(severity == IMessageProvider.ERROR ? SWT.COLOR_RED : SWT.COLOR_WIDGET_FOREGROUND));
	}

	/**
	 * Saves the element's config to the data element file when the page validates.
	 * 
	 * @return whether it was saved
	 */
	boolean finish() {
		if (!page.validate()) {
			showMessage(Messages.Guide_notComplete, IMessageProvider.ERROR);
			return false;
		}
		Properties saved = new Properties();
		if (element.getConfig() != null) {
			saved.putAll(element.getConfig());
		}
		// A write failure is shown in the label, and finish returns false, so the window stays
		// open.
		try (OutputStream out = new FileOutputStream(elementFile)) {
			saved.store(out, null);
			return true;
		} catch (IOException e) {
			showMessage(e.getMessage(), IMessageProvider.ERROR);
			return false;
		}
	}

	public static void main(String[] args) throws Exception {
		// Exit code 2 on a wrong argument count; otherwise the loop runs until Finish, Cancel or
		// the window system closes the shell.
		if (args.length < 2 || args.length > 3) {
			System.err.println("usage: Guide <page class> <data element file> [<tables file>]"); //$NON-NLS-1$
			System.exit(2);
		}
		Display display = new Display();
		Shell shell = new Shell(display);
		Guide guide = new Guide(shell, args[0], new File(args[1]), args.length > 2 ? new File(args[2]) : null);
		shell.setSize(560, 400);
		shell.open();
		guide.page.setFocus();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		display.dispose();
	}
}
