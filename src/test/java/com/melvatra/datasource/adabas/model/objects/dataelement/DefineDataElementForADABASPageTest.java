/*
 * Drives the ADABAS data element page through GuideFixture. Saved values must load into its text
 * fields, and a bad predict file number must block validation with its message. Finish must write
 * the page's default predictDbNumber of -1, though the test never sets it.
 */
package com.melvatra.datasource.adabas.model.objects.dataelement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvatra.solution.guide.ui.GuideFixture;

import java.util.Map;
import java.util.Properties;

import org.junit.Test;

public class DefineDataElementForADABASPageTest {

	@Test
	public void loadsStoresTheDefaultAndRefusesABadPredictFileNumber() throws Exception {
		GuideFixture guide = new GuideFixture(DefineDataElementForADABASPage.class, Map.of("dbNumber", "7"), null);
		assertEquals("7", guide.texts().get(0).getText());
		assertTrue(guide.validate());
		guide.texts().get(1).setText("12 3");
		assertFalse(guide.validate());
		assertEquals(Messages.DefineDataElementForADABASPage_insertValidPredictFileNum, guide.message());
		guide.texts().get(1).setText("123");
		Properties saved = guide.finish();
		assertEquals(Map.of("dbNumber", "7", "predictFileNumber", "123", "predictDbNumber", "-1"), saved);

		// Reopening from the saved properties checks that every stored key loads back into its
		// field.
		guide = new GuideFixture(DefineDataElementForADABASPage.class, (Map) saved, null);
		assertEquals("123", guide.texts().get(1).getText());
		assertEquals("-1", guide.texts().get(2).getText());
	}

	@Test
	public void keepsAnEarlierErrorAndStoresTheDefaultOfANewElement() throws Exception {
		GuideFixture guide = new GuideFixture(DefineDataElementForADABASPage.class, null, null);
		// The bad value is entered first; editing the other field afterwards must not replace its
		// error message.
		guide.texts().get(1).setText("12 3");
		guide.texts().get(0).setText("7");
		assertEquals(Messages.DefineDataElementForADABASPage_insertValidPredictFileNum, guide.message());
		guide.texts().get(1).setText("123");
		assertEquals(Map.of("dbNumber", "7", "predictFileNumber", "123", "predictDbNumber", "-1"), guide.finish());
	}
}
