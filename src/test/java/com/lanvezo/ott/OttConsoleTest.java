/*
 * Drives the console activities under Robolectric and checks their effects through ShadowLog: most
 * tests search the whole log for a tag and a substring, while the app test also reads
 * OttProvider's rows through a resolver. Each test registers the service of OttStandIn first, so
 * the activities bind to it when they are set up.
 */
package com.lanvezo.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.lanvezo.ott.provider.OttResolver;
import com.lanvezo.ott.provider.resolver.ResolverAppmain;
import com.lanvezo.ott.testff.BesTVOttBServicesActivity;
import com.lanvezo.ott.testff.BesTVOttCServicesActivity2;
import com.test.bestvmediaplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The testff console: its activities connect to the stand-in, and each button's click handler logs what came back. */
@RunWith(RobolectricTestRunner.class)
public class OttConsoleTest {

	@Before
	public void standIn() throws Exception {
		// Runs before each test because registration also sets the data file that the service
		// answers from, and it must come before any bind.
		OttStandIn.register(RuntimeEnvironment.getApplication());
	}

	/**
	 * setup() takes the activity through create, start and resume; idling afterwards lets the
	 * queued service connection, and any callbacks it posts, run before the test clicks.
	 */
	private static <T extends Activity> T open(Class<T> c) {
		T a = Robolectric.buildActivity(c).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/**
	 * Scans every log line recorded so far, not just new ones, so a match may come from any
	 * earlier step of the same test.
	 */
	private static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem l : ShadowLog.getLogs())
			if (l.tag.equals(tag) && l.msg.contains(text)) return true;
		return false;
	}

	private static boolean console(String text) {
		return logged("BesTVOttServiceLog", text);
	}

	@Test
	public void secondConsoleConnectsAndLogsTheRootCategoryCount() {
		open(BesTVOttCServicesActivity2.class);
		assertTrue(console("c service connect success"));
		assertTrue(console("sizi ====== 3"));
	}

	@Test
	public void secondConsoleButtonsLogCategoriesAndWeather() {
		BesTVOttCServicesActivity2 a = open(BesTVOttCServicesActivity2.class);
		click(a, R.id.btnRootCategories);
		assertTrue(console("first category list size : 3"));
		click(a, R.id.btnWeather);
		assertTrue(console("weather size :   2"));
		assertTrue(console("weather  :Light rain"));
	}

	@Test
	public void secondConsoleThirdButtonOpensTheServicesScreen() {
		BesTVOttCServicesActivity2 a = open(BesTVOttCServicesActivity2.class);
		click(a, R.id.btnNextScreen);
		// The click does not start the next activity here; the shadow only records the intent, and
		// the console finishes itself after asking for it.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(BesTVOttBServicesActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void positionAndMessageButtonsLogWhatCameBack() {
		BesTVOttBServicesActivity a = open(BesTVOttBServicesActivity.class);
		click(a, R.id.textview1);
		assertTrue(console("positionCode: POSITION_BESTV_LAUNCHER_1"));
		assertTrue(console("2, this is position item size"));
		assertTrue(console("positionCode :POSITION_BESTV_LAUNCHER_MENU"));
		click(a, R.id.textview2);
		// An exact match on a DEBUG line reading 3 is needed, since a substring search for 3 would
		// also match earlier lines.
		boolean three = false;
		for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("BesTVOttServiceLog"))
			three |= l.type == Log.DEBUG && l.msg.equals("3");
		assertTrue(three);
	}

	@Test
	public void appButtonsAddAppsToOttProviderAndDeleteThem() {
		BesTVOttBServicesActivity a = open(BesTVOttBServicesActivity.class);
		// Reads the provider directly, so the checks below see the rows that the buttons stored,
		// not just what they logged.
		ResolverAppmain apps = OttResolver.newResolverAppmain(a);
		click(a, R.id.textview3);
		assertEquals(2, apps.queryApp("all").size());
		assertNotNull(apps.queryAppByPackagename("ccc"));
		assertTrue(logged("OttCService", "getApps -> code 0, [{\"appname\":\"ccc\""));
		click(a, R.id.textview7);
		assertNull(apps.queryAppByPackagename("ccc"));
	}

	@Test
	public void contentAndUserButtonsAskTheService() {
		BesTVOttBServicesActivity a = open(BesTVOttBServicesActivity.class);
		click(a, R.id.textview4);
		assertTrue(logged("OttCService", "queryDetail -> code 0, {\"Code\":\"1073480\""));
		click(a, R.id.textview5);
		assertTrue(logged("OttCService", "getProfile -> code 0"));
		assertTrue(logged("OttCService", "\"UserID\":\"u-1001\""));
	}
}
