/*
 * Tests the AddDbCommand processor by running it the way ImportManager's main does: init with a
 * targetsXPath metadata element, then processCommand with an empty userInput. The test reads the
 * changes back from the same element.
 */
package com.melvatra.connect.imports.commands.processors.vsam.adddbcommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melvatra.connect.imports.engine.ImportManager;
import com.melvatra.connect.imports.engine.WarningException;

import java.io.File;
import java.io.StringReader;
import java.util.List;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.Test;

public class AddDbCommandTest {

	private static Element run(Element workDocument, String targetsXPath) throws Exception {
		AddDbCommand command = new AddDbCommand();
		command.init(new ImportManager(workDocument), new Element("metadata").setAttribute("targetsXPath", targetsXPath));
		command.processCommand(new Element("userInput"));
		return workDocument;
	}

	@Test
	public void marksTablesAndNonPrimeKeysOfTheExample() throws Exception {
		// Each of the four example tables must get the expected organization attribute and a first
		// child dbCommand with the expected text. Of the first table's keys, the first must stay
		// childless and the second must gain a child holding PAY.EMPLOYEE.PATH.
		Element work = run(new SAXBuilder().build(new File("examples/vsam-import.xml")).getRootElement(), "/workDocument/importSource");
		List<?> tables = work.getChild("importSource").getChildren("table");
		String[][] expected = { { "index", "KSDS" }, { "index", "ESDS" }, { "relative", "RRDS" }, { "sequential", "ESDS" } };
		for (int i = 0; i < expected.length; i++) {
			Element table = (Element) tables.get(i);
			assertEquals(expected[i][0], table.getAttributeValue("organization"));
			Element first = (Element) table.getChildren().get(0);
			assertEquals("dbCommand", first.getName());
			assertEquals(expected[i][1], first.getText());
		}
		List<?> keys = ((Element) tables.get(0)).getChild("keys").getChildren("key");
		assertTrue(((Element) keys.get(0)).getChildren().isEmpty());
		assertEquals("PAY.EMPLOYEE.PATH", ((Element) ((Element) keys.get(1)).getChildren().get(0)).getText());
	}

	@Test
	public void warnsOfAMissingIdcamsEntryAndOfABadXPath() throws Exception {
		// The table's filename A.B differs from its idcams entry's A.C, and the processor must end
		// with a WarningException naming A.B; fail() throws an AssertionError, which the catch
		// does not take.
		String xml = "<work><importSource><table filename='A.B'><idcams filename='A.C'/></table></importSource></work>";
		try {
			run(new SAXBuilder().build(new StringReader(xml)).getRootElement(), "importSource");
			fail();
		} catch (WarningException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("A.B"));
		}
		try {
			// An unclosed bracket makes the XPath unparsable, which must also end in a warning
			// that ends with the bundle's XPath error message.
			run(new SAXBuilder().build(new StringReader(xml)).getRootElement(), "importSource[");
			fail();
		} catch (WarningException e) {
			assertTrue(e.getMessage(), e.getMessage().endsWith(Messages.AddDbCommand_xpathErrorOccured));
		}
	}
}
