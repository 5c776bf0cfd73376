/*
 * Drives the IMS DB/DC data element page. The saved XCF group must load into the first field, and
 * the tpipe prefix must start at ATTU. A member name containing a space must be refused, and
 * Finish must save all five fields as edited.
 */
package com.melvatra.datasource.imsdbdc.model.objects.dataelement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvatra.solution.guide.ui.GuideFixture;

import java.util.Map;

import org.junit.Test;

public class DefineDataElementForIMSDBDCPageTest {

	@Test
	public void loadsValidatesAndKeepsTheFields() throws Exception {
		GuideFixture guide = new GuideFixture(DefineDataElementForIMSDBDCPage.class, Map.of("xcfGroup", "GRP-01"), null);
		assertEquals("GRP-01", guide.texts().get(0).getText());
		assertEquals("ATTU", guide.texts().get(2).getText());
		assertTrue(guide.validate());
		guide.texts().get(1).setText("IMS 1");
		assertFalse(guide.validate());
		assertEquals(Messages.DefineDataElementForIMSDBDCPage_insertXcfServerName, guide.message());
		guide.texts().get(1).setText("IMS1");
		guide.texts().get(2).setText("TP");
		guide.texts().get(3).setText("USER1");
		guide.texts().get(4).setText("GROUP1");
		assertEquals(Map.of("xcfGroup", "GRP-01", "xcfImsMember", "IMS1", "tpipePrefix", "TP", "racfUserId", "USER1", "racfGroupId", "GROUP1"), guide.finish());
	}

	@Test
	public void keepsAnEarlierErrorStoresTheDefaultPrefixAndChecksItsEdits() throws Exception {
		GuideFixture guide = new GuideFixture(DefineDataElementForIMSDBDCPage.class, null, null);
		guide.texts().get(1).setText("IMS 1");
		guide.texts().get(0).setText("G1");
		assertEquals(Messages.DefineDataElementForIMSDBDCPage_insertXcfServerName, guide.message());
		guide.texts().get(1).setText("IMS1");
		// For a new element, the untouched RACF fields are absent from the saved map, while the
		// default prefix is stored.
		assertEquals(Map.of("xcfGroup", "G1", "xcfImsMember", "IMS1", "tpipePrefix", "ATTU"), guide.finish());
		// The page must keep checking edits after a successful Finish: a prefix containing a space
		// brings the tpipe error.
		guide.texts().get(2).setText("TP X");
		assertFalse(guide.validate());
		assertEquals(Messages.DefineDataElementForIMSDBDCPage_inserttPipeName, guide.message());
	}
}
