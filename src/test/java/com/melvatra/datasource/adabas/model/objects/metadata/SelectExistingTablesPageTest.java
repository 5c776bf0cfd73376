/*
 * Tests a table selection page against examples/tables.properties. Two tables must be listed with
 * EMPLOYEES first, and the saved VEHICLES must be checked. Unchecking all must show the error
 * message, and only EMPLOYEES may be stored after Finish.
 */
package com.melvatra.datasource.adabas.model.objects.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvatra.solution.guide.ui.GuideFixture;
import com.melvatra.solution.model.objects.metadata.Messages;

import java.io.File;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.junit.Test;

public class SelectExistingTablesPageTest {

	private static void check(Table table, int index, boolean checked) {
		TableItem item = table.getItem(index);
		// setChecked fires no event in SWT, so the helper sends the Selection event with CHECK
		// detail that a real click would raise.
		item.setChecked(checked);
		Event event = new Event();
		event.detail = SWT.CHECK;
		event.item = item;
		table.notifyListeners(SWT.Selection, event);
	}

	@Test
	public void listsOwnTablesAndKeepsTheCheckedOnes() throws Exception {
		GuideFixture guide = new GuideFixture(SelectExistingTablesPage.class, Map.of("tables", "VEHICLES"), new File("examples/tables.properties"));
		Table table = guide.table();
		assertEquals(2, table.getItemCount());
		assertEquals("EMPLOYEES", table.getItem(0).getText());
		assertFalse(table.getItem(0).getChecked());
		assertTrue(table.getItem(1).getChecked());

		check(table, 0, true);
		assertTrue(guide.validate());
		check(table, 0, false);
		check(table, 1, false);
		assertFalse(guide.validate());
		assertEquals(Messages.SelectTablesForm_selectOneTable, guide.message());
		check(table, 0, true);
		assertEquals("EMPLOYEES", guide.finish().get("tables"));
	}
}
