/*
 * Contract for one import step: the caller first passes the manager and a metadata element to
 * init, then calls processCommand, which reports failure by throwing ImportEngineException.
 */
package com.melvatra.connect.imports.commands.processors;

import com.melvatra.connect.imports.engine.ImportEngineException;
import com.melvatra.connect.imports.engine.ImportManager;

import org.jdom.Element;

/**
 * An import command processor, run by the import engine over its work document.
 */
public interface ICommandProcessor {

	void init(ImportManager importManager, Element metadata);

	void processCommand(Element userInput) throws ImportEngineException;
}
