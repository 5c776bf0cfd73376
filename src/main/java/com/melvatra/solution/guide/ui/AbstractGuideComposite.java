/*
 * Abstract SWT composite that each guide page extends. The page receives its model and working
 * object through the abstract setters. It reports its state by firing validation events to the
 * listeners held here, and it answers validate() on demand.
 */
package com.melvatra.solution.guide.ui;

import com.melvatra.guide.objects.IImplementationModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Base of every guide page. The guide hands the page its implementation model and working object,
 * listens to its validation events and asks validate() before it finishes.
 */
public abstract class AbstractGuideComposite extends Composite {

	/**
	 * Told of each validation event of a page.
	 */
	public interface IValidationListener {
		void validationChanged(Object source, String message, int severity, boolean valid);
	}

	/**
	 * Listeners are kept in the order they were added, with no duplicate check, so a listener
	 * added twice is told twice.
	 */
	private final List<IValidationListener> validationListeners = new ArrayList<IValidationListener>();

	public AbstractGuideComposite(Composite parent) {
		super(parent, SWT.NONE);
	}

	public abstract void setObject(Object workingObject);

	public abstract boolean validate();

	public abstract Object getWorkingObject();

	public abstract void setImplementationModel(IImplementationModel model);

	public abstract Object[] getControlArguments();

	public void addValidationListener(IValidationListener listener) {
		validationListeners.add(listener);
	}

	/**
	 * Passes the event to every listener of the page. The severity is an IMessageProvider constant.
	 */
	protected void fireValidationEvent(Object source, String message, int severity, boolean valid) {
		// Each listener runs synchronously on the caller's thread, in the order it was added.
		for (IValidationListener listener : validationListeners) {
			listener.validationChanged(source, message, severity, valid);
		}
	}
}
