/*
 * Wraps one compiled regular expression and turns a full-match test of a string into an Eclipse
 * IStatus: OK with an empty message, or ERROR naming the text and the pattern.
 */
package com.melvatra.connect.common.ui;

import java.util.regex.Pattern;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Checks a name against a pattern. The status message is "" when the whole text matches.
 */
public class NameValidator {

	private static final String PLUGIN_ID = "com.melvatra.connect.common"; //$NON-NLS-1$
	private final Pattern pattern;

	/**
	 * The second and third arguments keep the callers' three-argument form; every caller passes
	 * null and they change nothing.
	 */
	public NameValidator(String pattern, Object unusedA, Object unusedB) {
		// Compiling here makes a bad pattern fail when the validator is built, not on each
		// validate call.
		this.pattern = Pattern.compile(pattern);
	}

	public IStatus validate(String text) {
		// matches() needs the whole text to match: with pattern [A-Z]+, "AB" gives OK while "AB1"
		// gives ERROR; null always takes the error branch and prints as "null".
		if (text != null && pattern.matcher(text).matches()) {
			return new Status(IStatus.OK, PLUGIN_ID, ""); //$NON-NLS-1$
		}
		return new Status(IStatus.ERROR, PLUGIN_ID, "\"" + text + "\" does not match " + pattern.pattern()); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
