/*
 * Drives the IMS DBCTL data element page. A saved netname must load into the third field, and the
 * second field must start at CICS. An applid containing a space must be refused with its message,
 * and Finish must save all three fields.
 */
package com.melvatra.datasource.imsdbctl.model.objects.dataelement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvatra.solution.guide.ui.GuideFixture;

import java.util.Map;

import org.junit.Test;

public class DefineDataElementForIMSDBCTLPageTest {

	@Test
	public void keepsTheFieldsAndRefusesABadApplid() throws Exception {
		GuideFixture guide = new GuideFixture(DefineDataElementForIMSDBCTLPage.class, Map.of("vtamNetname", "NET1"), null);
		assertEquals("CICS", guide.texts().get(1).getText());
		assertEquals("NET1", guide.texts().get(2).getText());
		guide.texts().get(0).setText("PSB1");
		assertTrue(guide.validate());
		guide.texts().get(1).setText("CICS X");
		assertFalse(guide.validate());
		assertEquals(Messages.DefineDataElementForIMSDBCTLPage_insertValidsystemTargetName, guide.message());
		guide.texts().get(1).setText("CICSA");
		assertEquals(Map.of("psbName", "PSB1", "targetSystemApplid", "CICSA", "vtamNetname", "NET1"), guide.finish());
	}

	@Test
	public void keepsAnEarlierErrorAndStoresTheDefaultsOfANewElement() throws Exception {
		GuideFixture guide = new GuideFixture(DefineDataElementForIMSDBCTLPage.class, null, null);
		// The error from the second field must stay shown after the first field is edited; with no
		// saved element, Finish stores the page's default netname ATYCLIEN.
		guide.texts().get(1).setText("CICS X");
		guide.texts().get(0).setText("PSB1");
		assertEquals(Messages.DefineDataElementForIMSDBCTLPage_insertValidsystemTargetName, guide.message());
		guide.texts().get(1).setText("CICSA");
		assertEquals(Map.of("psbName", "PSB1", "targetSystemApplid", "CICSA", "vtamNetname", "ATYCLIEN"), guide.finish());
	}
}
