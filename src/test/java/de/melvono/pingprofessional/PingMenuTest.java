/*
 * Tests the options menu, the dialogs it opens, the Exit and Home items, and the Back key that
 * closes the screen only when pressed twice. Items are chosen through a RoboMenu, the dialog under
 * test is taken from ShadowDialog as the latest one shown, and started activities are read back as
 * the intents Robolectric records. A lifecycle proxy counts onDestroy calls, which shows that
 * finishing does not destroy the activity synchronously. The static helpers come from
 * PingActivityTest.
 */
package de.melvono.pingprofessional;

import static de.melvono.pingprofessional.PingActivityTest.chart;
import static de.melvono.pingprofessional.PingActivityTest.open;
import static de.melvono.pingprofessional.PingActivityTest.ping;
import static de.melvono.pingprofessional.PingActivityTest.prefs;
import static de.melvono.pingprofessional.PingActivityTest.resId;
import static de.melvono.pingprofessional.PingActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application.ActivityLifecycleCallbacks;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.Button;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The options menu, its dialogs, Back and Exit. */
@RunWith(RobolectricTestRunner.class)
public class PingMenuTest {

	/** Inflates the activity's options menu and selects the item, as a user's tap does. */
	private static void select(PingActivity a, int itemId) {
		// A RoboMenu lets the activity inflate its menu without an action bar.
		Menu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		a.onOptionsItemSelected(menu.findItem(itemId));
	}

	@Test
	public void shareSendsTheRunsOutputThroughAChooser() throws Exception {
		PingActivity a = open();
		ping(a, "127.0.0.1", "1");
		String output = text(a, R.id.textview_output);
		assertTrue(output.contains("icmp_seq=1"));
		select(a, R.id.share_result);
		// This takes the recorded chooser intent off the queue, so the next call returns the one
		// after it.
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The title reports output.length(), which counts characters even though the text says
		// Bytes.
		assertEquals("Share output - size: " + output.length() + " Bytes",
				chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		// The SEND intent is carried inside the chooser and holds the whole output as plain text.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(output, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void settingsShowSavedSwitchesAndEachHalfFlipsAndSaves() {
		// PINGBARSONOFF is left unset, so the bars start from their default, which shows as Yes.
		prefs("ping_preffile").edit().putBoolean("SOUNDONOFF", true).putBoolean("AUTOSCROLLONOFF", false).commit();
		PingActivity a = open();
		select(a, R.id.settings);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		// Each switch has a left No half and a right Yes half; the label read is the half that is
		// currently active.
		assertEquals("Yes", label(d, R.id.button_switch_right_pingbars));
		assertEquals("No", label(d, R.id.button_switch_left_autoscroll));
		assertEquals("Yes", label(d, R.id.button_switch_right_sound));

		d.findViewById(R.id.button_switch_left_pingbars).performClick();
		assertEquals("No", label(d, R.id.button_switch_left_pingbars));
		// The active half takes the grey left background when it is No and the blue right one when
		// it is Yes.
		assertEquals(R.drawable.button_back_grey_left, resId(d.findViewById(R.id.button_switch_left_pingbars).getBackground()));
		assertFalse(prefs("ping_preffile").getBoolean("PINGBARSONOFF", true));
		// With bars off, the chart bitmap shrinks to one pixel wide.
		assertEquals(1, chart(a).getWidth());
		d.findViewById(R.id.button_switch_right_pingbars).performClick();
		assertEquals("Yes", label(d, R.id.button_switch_right_pingbars));
		assertEquals(R.drawable.button_back_blue_right, resId(d.findViewById(R.id.button_switch_right_pingbars).getBackground()));
		assertTrue(prefs("ping_preffile").getBoolean("PINGBARSONOFF", false));

		d.findViewById(R.id.button_switch_right_autoscroll).performClick();
		assertTrue(prefs("ping_preffile").getBoolean("AUTOSCROLLONOFF", false));
		d.findViewById(R.id.button_switch_left_autoscroll).performClick();
		assertEquals("No", label(d, R.id.button_switch_left_autoscroll));
		assertFalse(prefs("ping_preffile").getBoolean("AUTOSCROLLONOFF", true));

		Button sound = a.findViewById(R.id.button_sound);
		// The sound switch in the dialog also updates the sound button on the main screen.
		d.findViewById(R.id.button_switch_left_sound).performClick();
		assertEquals(R.drawable.sound_is_off, resId(sound.getBackground()));
		assertFalse(prefs("ping_preffile").getBoolean("SOUNDONOFF", true));
		d.findViewById(R.id.button_switch_right_sound).performClick();
		assertEquals(R.drawable.sound_is_on, resId(sound.getBackground()));
		assertTrue(prefs("ping_preffile").getBoolean("SOUNDONOFF", false));

		d.findViewById(R.id.button_back).performClick();
		assertFalse(d.isShowing());
	}

	@Test
	public void infoLinksOpenTheirPages() {
		PingActivity a = open();
		select(a, R.id.info);
		Dialog d = ShadowDialog.getLatestDialog();
		// The package names line up with the link buttons by index.
		String[] apps = {"de.melvono.telnet2", "de.melvono.wifiscanner", "de.melvono.wifioverviewpro",
				"de.melvono.scarejoke", "de.andoid.math", "de.melvono.capitalslite"};
		int[] links = {R.id.Button_link1, R.id.Button_link2, R.id.Button_link3, R.id.Button_link4,
				R.id.Button_link5, R.id.Button_link6};
		for (int i = 0; i < links.length; i++) {
			d.findViewById(links[i]).performClick();
			Intent view = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			// Each link click starts a VIEW intent for a store page with the matching package id.
			assertEquals("http://market.android.com/details?id=" + apps[i], view.getDataString());
		}
	}

	/** Counts the activities that report their onDestroy. */
	private static AtomicInteger destroyed() {
		// Only onActivityDestroyed counts; every other callback returns void, so returning null is
		// fine.
		AtomicInteger count = new AtomicInteger();
		// The callbacks are registered on the application, so every activity in the test is
		// counted.
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks) Proxy.newProxyInstance(
				ActivityLifecycleCallbacks.class.getClassLoader(), new Class<?>[] {ActivityLifecycleCallbacks.class},
				(proxy, method, args) -> {
					if (method.getName().equals("onActivityDestroyed")) count.incrementAndGet();
					return null;
				}));
		return count;
	}

	@Test
	public void exitAndHomeCloseTheActivity() {
		AtomicInteger destroyed = destroyed();
		PingActivity a = open();
		select(a, R.id.exit);
		assertTrue(a.isFinishing());
		a = open();
		// The home item has no menu entry, so it is sent as a bare RoboMenuItem.
		a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(a.isFinishing());
		// Finishing leaves onDestroy to the system.
		assertEquals(0, destroyed.get());
	}

	@Test
	public void backTwiceWithinTheWindowCloses() {
		AtomicInteger destroyed = destroyed();
		PingActivity a = open();
		// The first Back press only shows the toast.
		back(a);
		assertEquals(a.getString(R.string.str_press_back_again_to_close), ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// A second press 2.4 s later still falls within the window and finishes the activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
		back(a);
		assertTrue(a.isFinishing());
		assertEquals(0, destroyed.get());

		a = open();
		back(a);
		// After 2.6 s the window has closed, so the second press shows the toast again: one toast
		// from the first open plus two from this one make three.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
		back(a);
		assertFalse(a.isFinishing());
		assertEquals(3, ShadowToast.shownToastCount());
	}

	private static String label(Dialog d, int id) {
		return ((Button) d.findViewById(id)).getText().toString();
	}

	private static void back(PingActivity a) {
		// Only the key-down event is sent, and the activity acts on it.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
