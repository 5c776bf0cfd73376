/*
 * Command-line runner for one import step. It parses an XML file, wraps the root element in a
 * manager and builds the named processor by reflection. It then calls init and processCommand on
 * that processor, which changes the shared root element in place. The whole document is then
 * printed to standard output. Exit code 2 means wrong arguments and 1 an import error; a warning
 * still prints the document.
 */
package com.melvatra.connect.imports.engine;

import com.melvatra.connect.imports.commands.processors.ICommandProcessor;

import java.io.File;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Holds the work document of an import and runs a command processor over it.
 * <p>
 * Start: {@code ImportManager <work document file> <command processor class> <targets XPath>}
 */
public class ImportManager {

	private final Element workDocument;

	public ImportManager(Element workDocument) {
		this.workDocument = workDocument;
	}

	/**
	 * Returns the root element of the parsed work document.
	 */
	public Element getWorkDocument() {
		return workDocument;
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 3) {
			System.err.println("usage: ImportManager <work document file> <command processor class> <targets XPath>"); //$NON-NLS-1$
			System.exit(2);
		}
		ImportManager manager = new ImportManager(new SAXBuilder().build(new File(args[0])).getRootElement());
		// The class must have a no-argument constructor and implement ICommandProcessor, or this
		// line throws.
		ICommandProcessor processor = (ICommandProcessor) Class.forName(args[1]).getDeclaredConstructor().newInstance();
		Element metadata = new Element("metadata").setAttribute("targetsXPath", args[2]); //$NON-NLS-1$ //$NON-NLS-2$
		processor.init(manager, metadata);
		// WarningException is caught before ImportEngineException because it extends it; the
		// reverse order would not compile.
		try {
			processor.processCommand(new Element("userInput")); //$NON-NLS-1$
		} catch (WarningException e) {
			// The processor has logged the warning; the document is still printed.
		} catch (ImportEngineException e) {
			System.err.println(e.getMessage());
			System.exit(1);
		}
		new XMLOutputter(Format.getPrettyFormat()).output(manager.getWorkDocument().getDocument(), System.out);
	}
}
