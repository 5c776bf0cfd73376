/*
 * Drives the VSAM data element page. Both the file location and the volume are required, and saved
 * values must load back. Clearing either field blocks validation, and Finish then saves nothing.
 */
package com.melvatra.datasource.vsam.model.objects.dataelement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melvatra.solution.guide.ui.GuideFixture;

import java.util.Map;
import java.util.Properties;

import org.junit.Test;

public class DefineDataElementForVsamPageTest {

	@Test
	public void savesBothFieldsLoadsThemBackAndRefusesAClearedField() throws Exception {
		GuideFixture guide = new GuideFixture(DefineDataElementForVsamPage.class, null, null);
		guide.texts().get(0).setText("PROD.DATA");
		assertFalse(guide.validate());
		guide.texts().get(1).setText("VOL001");
		assertTrue(guide.validate());
		Properties saved = guide.finish();
		assertEquals("PROD.DATA", saved.get("newFileLocation"));
		assertEquals("VOL001", saved.get("newFileVolume"));

		GuideFixture again = new GuideFixture(DefineDataElementForVsamPage.class, (Map) saved, null);
		assertEquals("PROD.DATA", again.texts().get(0).getText());
		assertEquals("VOL001", again.texts().get(1).getText());
		again.texts().get(1).setText("");
		assertFalse(again.validate());
		// Clearing the volume shows the file location message, and the test pins that text.
		assertEquals(Messages.DefineDataElementForVsamPage_insertValidFileLocation, again.message());
		again.texts().get(1).setText("VOL002");
		again.texts().get(0).setText("");
		assertFalse(again.validate());
		// The fixture returns null because the guide refused to write the file.
		assertNull(again.finish());
	}
}
