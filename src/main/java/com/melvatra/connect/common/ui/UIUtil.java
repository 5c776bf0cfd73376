/*
 * Hands out one FormToolkit, held in a static field and remade whenever the calling thread's
 * display differs from the one it was made for.
 */
package com.melvatra.connect.common.ui;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Shared UI helpers of the pages.
 */
public class UIUtil {

	private static FormToolkit toolkit;

	private UIUtil() {
	}

	/**
	 * Returns the one FormToolkit of the current display, made on first use.
	 */
	public static FormToolkit getToolkit() {
		Display display = Display.getCurrent();
		// Comparing displays keeps a toolkit of another display from reaching this display's
		// widgets.
		if (toolkit == null || toolkit.getColors().getDisplay() != display) {
			toolkit = new FormToolkit(display);
		}
		return toolkit;
	}
}
