/*
 * Test helper that builds a Guide in an unopened shell, seeded by a properties file written
 * beforehand. It then reads back the page's widgets, the guide's message label and the written
 * file. It uses Guide's package-visible page, message and finish members, which is why it shares
 * that package.
 */
package com.melvatra.solution.guide.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * Opens a page in a Guide, as the guide's start does, with an optional saved data element file.
 */
public class GuideFixture {

	private final Shell shell = new Shell(Display.getDefault());
	private final Guide guide;
	private final File file;

	public GuideFixture(Class<?> pageClass, Map<String, String> saved, File tables) throws Exception {
		// The temp file is deleted right after it is created, so the guide finds no file and
		// starts with a null config unless saved values are written below.
		file = File.createTempFile("element", ".properties"); //$NON-NLS-1$ //$NON-NLS-2$
		file.deleteOnExit();
		file.delete();
		if (saved != null) {
			Properties properties = new Properties();
			properties.putAll(saved);
			try (OutputStream out = new FileOutputStream(file)) {
				properties.store(out, null);
			}
		}
		guide = new Guide(shell, pageClass.getName(), file, tables);
	}

	/** The page's text fields, in the order they stand on the page. */
	public List<Text> texts() {
		return find(guide.page, Text.class, new ArrayList<Text>());
	}

	public Table table() {
		return find(guide.page, Table.class, new ArrayList<Table>()).get(0);
	}

	/**
	 * Searches depth-first in child order; a matching control is collected without searching
	 * inside it.
	 */
	private static <T> List<T> find(Composite composite, Class<T> type, List<T> found) {
		for (Control child : composite.getChildren()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			} else if (child instanceof Composite) {
				find((Composite) child, type, found);
			}
		}
		return found;
	}

	public boolean validate() {
		return guide.page.validate();
	}

	public String message() {
		return guide.message.getText();
	}

	/** Presses Finish: returns the saved file's properties, or null when nothing was saved. */
	public Properties finish() throws IOException {
		// The guide writes the file only when the page validates, so the file is read only after a
		// successful save.
		if (!guide.finish()) {
			return null;
		}
		Properties saved = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			saved.load(in);
		}
		return saved;
	}
}
