/*
 * Drives the SQL Server ODBC data element page, whose config keys are bundle strings, so the test
 * looks the keys up through Messages.getString and does not spell them out. A database name
 * containing a space must be refused with the bundle's message, and both names must be saved.
 */
package com.melvatra.datasource.mssqlodbc.model.objects.dataelement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvatra.solution.guide.ui.GuideFixture;

import java.util.Map;

import org.junit.Test;

public class DefineDataElementForMSSQLODBCPageTest {

	@Test
	public void keepsBothNamesUnderTheBundleKeysAndRefusesABadDatabaseName() throws Exception {
		String server = Messages.getString("DefineDataElementForMSSQLODBCPage.SQL_SERVER_NAME");
		String database = Messages.getString("DefineDataElementForMSSQLODBCPage.DB_NAME");
		GuideFixture guide = new GuideFixture(DefineDataElementForMSSQLODBCPage.class, Map.of(server, "sqlhost"), null);
		assertEquals("sqlhost", guide.texts().get(0).getText());
		guide.texts().get(1).setText("pay roll");
		assertFalse(guide.validate());
		assertEquals(Messages.getString("DefineDataElementForMSSQLODBCPage.INSERT_VALID_DB_NAME"), guide.message());
		guide.texts().get(1).setText("payroll");
		assertTrue(guide.validate());
		assertEquals(Map.of(server, "sqlhost", database, "payroll"), guide.finish());
	}
}
