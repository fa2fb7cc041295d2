/*
 * Checks that PlayReport passes a buffering report on only after enableReport(true). The report
 * library's output is read from ShadowLog under the tag "report".
 */
package com.lanvezo.ott.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** PlayReport hands a report to the report library (its stand-in logs it) only once reporting is on. */
@RunWith(RobolectricTestRunner.class)
public class PlayReportTest {
	@Test
	public void reportReachesTheLibraryOnlyAfterEnableReport() {
		PlayReport report = PlayReport.getInstance(RuntimeEnvironment.getApplication());
		report.playStartBuffering(12.5f);
		// Before reporting is enabled, no onPlayBuffering entry appears.
		assertTrue(ShadowLog.getLogsForTag("report").stream().noneMatch(l -> l.msg.startsWith("onPlayBuffering")));

		report.enableReport(true);
		report.playStartBuffering(12.5f);
		// Exactly one entry is expected. If the first call had been queued and replayed on enable,
		// the count would be 2.
		assertEquals(1, ShadowLog.getLogsForTag("report").stream().filter(l -> l.msg.equals("onPlayBuffering [12.5]")).count());
	}
}
