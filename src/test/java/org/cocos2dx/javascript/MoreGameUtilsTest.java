/*
 * Robolectric tests that call MoreGameUtils with a package id and a channel, then check which view
 * intent, if any, the shadowed Activity recorded as started. Every check reads from that recorded
 * queue in order, so an empty queue means nothing was launched.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MoreGameUtilsTest {
	/**
	 * JUnit makes a new instance for each test, so every test gets its own activity and no queued
	 * starts carry over between tests.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).get();

	/**
	 * Each call removes one recorded start and gives null once none remain.
	 */
	private Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * If nothing was started, the test fails here because the action is read from a null intent.
	 */
	private Intent assertViewStarted(String url) {
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
		return intent;
	}

	@Test
	public void gpOpensPlayStoreApp() {
		MoreGameUtils.downloadGameByPackageID(activity, "com.ze.dm1", "gp");
		Intent intent = assertViewStarted("market://details?id=com.ze.dm1");
		assertEquals("com.android.vending", intent.getPackage());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void withoutPlayStoreAppOpensWebPage() {
		// With activity checking on, an intent that no registered activity can handle fails to
		// start. The Play Store app intent therefore fails, and the browser filter below gives the
		// http page a handler.
		shadowOf(activity.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
		ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
		packageManager.addActivityIfNotPresent(browser);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		packageManager.addIntentFilterForActivity(browser, filter);

		MoreGameUtils.gotoPlayStoreByPID(activity, "com.ze.dm1");
		Intent intent = assertViewStarted("http://play.google.com/store/apps/details?id=com.ze.dm1");
		assertNull(intent.getPackage());
	}

	@Test
	public void channel3839OpensListedPageOnly() {
		// The upper-case id still opens the listed page, which shows that the id is matched
		// without regard to case.
		MoreGameUtils.downloadGameByPackageID(activity, "COM.ZE.DM2", "3839");
		assertViewStarted("https://m.3839.com/a/98997.htm");

		MoreGameUtils.downloadGameByPackageID(activity, "com.other.game", "3839");
		assertNull(nextStarted());
	}

	@Test
	public void taptapOpensListedPage() {
		MoreGameUtils.downloadGameByPackageID(activity, "com.hj.tlhg", "TapTap");
		assertViewStarted("https://www.taptap.com/app/143545");
	}

	@Test
	public void otherChannelOrEmptyPidStartsNothing() {
		// A single null check after these three calls proves that none of them queued a start.
		MoreGameUtils.downloadGameByPackageID(activity, "com.ze.dm1", "appstore");
		MoreGameUtils.downloadGameByPackageID(activity, "com.ze.dm1", null);
		MoreGameUtils.downloadGameByPackageID(activity, "", "GP");
		assertNull(nextStarted());
	}
}
