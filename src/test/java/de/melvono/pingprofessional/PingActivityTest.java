/*
 * Drives the main ping screen under Robolectric with real ping processes and checks its behaviour:
 * saved and default settings, replies, running and final statistics, the bar chart, errors,
 * timeouts, cancelling, address history, rotation and an IPv6 helper. The static helpers read and
 * type into views by id, press the start button and pump the main looper while the run's work
 * happens on real threads; PingMenuTest reuses them. waitFor is the only synchronisation, so each
 * check on run output comes after it has idled the looper until a label or reply count is reached.
 * Settings and history pass between activity instances through the preference files ping_preffile
 * and prefarrayfile.
 */
package de.melvono.pingprofessional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.ads.AdView;

import java.net.InetAddress;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The main screen and its ping run, driven from the screen. Pings go to this machine only. */
@RunWith(RobolectricTestRunner.class)
public class PingActivityTest {

	/**
	 * setup() takes the activity through create, start and resume, so the preferences are already
	 * read into the fields when this returns.
	 */
	static PingActivity open() {
		return Robolectric.buildActivity(PingActivity.class).setup().get();
	}

	/**
	 * The cast to TextView also covers buttons and edit fields, since both extend it.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Sets the text directly, with no key events; the activity sees the value the next time it
	 * reads the field.
	 */
	static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Robolectric records the resource id a drawable was loaded from, which lets tests tell the
	 * sound_is_on background from sound_is_off.
	 */
	static int resId(Drawable d) {
		return shadowOf(d).getCreatedFromResId();
	}

	/**
	 * Expects the chart view to hold a BitmapDrawable and returns the bitmap the bars are drawn
	 * on.
	 */
	static Bitmap chart(Activity a) {
		return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.imageview_bitmap)).getDrawable()).getBitmap();
	}

	/** Runs the main looper until done holds; the tasks run on real threads. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Thirty seconds covers several one-second ping intervals plus a slow failed lookup.
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			// Runs every task posted to the main looper, so UI updates sent from worker threads
			// are applied before done is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) fail("timed out");
			// The sleep gives the worker threads time to run without spinning the CPU.
			Thread.sleep(20);
		}
	}

	/** Enters address and count, presses the Ping button; it reads Cancel while the run goes on. */
	static void startPing(Activity a, String address, String count) {
		type(a, R.id.edittext_ping_address, address);
		type(a, R.id.edittext_number, count);
		a.findViewById(R.id.button_start_ping).performClick();
		// This check passes only if the click handler switched the label synchronously.
		assertEquals("Cancel", text(a, R.id.button_start_ping));
	}

	static void ping(Activity a, String address, String count) throws InterruptedException {
		startPing(a, address, count);
		// The label goes back to Ping however the run ends: completion, timeout, error or cancel.
		waitFor(() -> text(a, R.id.button_start_ping).equals("Ping"));
	}

	/** The ping processes still running under this JVM. */
	static long pings() {
		// A child whose command is not reported is read as "" and is not counted.
		return ProcessHandle.current().children().filter(p -> p.info().command().orElse("").endsWith("/ping")).count();
	}

	static int replies(Activity a) {
		// The split limit of -1 keeps trailing empty pieces, so k matches always give k+1 pieces:
		// "a icmp_seq=1 b icmp_seq=2" splits into 3 pieces, which means 2 replies.
		return text(a, R.id.textview_output).split("icmp_seq=", -1).length - 1;
	}

	/** The addresses the address field offers, all of them (no typed prefix). */
	static List<String> history(Activity a) throws InterruptedException {
		ListAdapter adapter = ((AutoCompleteTextView) a.findViewById(R.id.edittext_ping_address)).getAdapter();
		AtomicBoolean filtered = new AtomicBoolean();
		((Filterable) adapter).getFilter().filter(null, count -> filtered.set(true));
		waitFor(filtered::get);
		List<String> items = new ArrayList<>();
		// Items are copied in adapter order, so index 0 is the entry shown first.
		for (int i = 0; i < adapter.getCount(); i++) items.add((String) adapter.getItem(i));
		return items;
	}

	@Test
	public void mainScreenOpensWithSavedOrDefaultSettings() throws Exception {
		PingActivity a = open();
		assertEquals("60", text(a, R.id.edittext_timeout));
		assertEquals("64", text(a, R.id.edittext_bytes));
		assertEquals("4", text(a, R.id.edittext_number));
		List<String> offered = history(a);
		// A fresh install already offers five addresses, and the first of them fills the address
		// field.
		assertEquals(5, offered.size());
		assertEquals(offered.get(0), text(a, R.id.edittext_ping_address));
		assertEquals(R.drawable.sound_is_off, resId(a.findViewById(R.id.button_sound).getBackground()));
		assertTrue(((LinearLayout) a.findViewById(R.id.linearlayout_ad)).getChildAt(0) instanceof AdView);

		// commit, unlike apply, writes before returning, so the next open reads these values.
		prefs("ping_preffile").edit().putInt("PINGTIMEOUT", 5).putInt("PINGBYTES", 100)
				.putInt("PINGNUMBER", 2).putBoolean("SOUNDONOFF", true).commit();
		// Status_size and Status_0 to Status_4 hold the list; Last_inetaddress sets the field
		// separately, so the field can show an address that is not in the list.
		SharedPreferences.Editor saved = prefs("prefarrayfile").edit().putString("Last_inetaddress", "localhost")
				.putInt("Status_size", 5);
		for (int i = 0; i < 5; i++) saved.putString("Status_" + i, "saved" + i + ".invalid");
		saved.commit();
		a = open();
		assertEquals("5", text(a, R.id.edittext_timeout));
		assertEquals("100", text(a, R.id.edittext_bytes));
		assertEquals("2", text(a, R.id.edittext_number));
		assertEquals("localhost", text(a, R.id.edittext_ping_address));
		offered = history(a);
		assertEquals("saved0.invalid", offered.get(0));
		assertEquals("saved4.invalid", offered.get(4));
		assertEquals(R.drawable.sound_is_on, resId(a.findViewById(R.id.button_sound).getBackground()));
	}

	@Test
	public void pingRunShowsHostRepliesStatisticsAndBars() throws Exception {
		PingActivity a = open();
		startPing(a, "localhost", "3");
		// Waiting for two of three replies checks the statistics while the run is still going.
		waitFor(() -> replies(a) == 2);
		// Two replies in: min, average and max follow them.
		Matcher m = Pattern.compile("time=([0-9.]+)").matcher(text(a, R.id.textview_output));
		m.find();
		double first = Double.parseDouble(m.group(1));
		m.find();
		double second = Double.parseDouble(m.group(1));
		// Mid-run, min and max show the parsed double as it is, and the average is rounded to one
		// decimal in US format: replies of 1.0 and 2.0 give "1.0 ms", "2.0 ms" and "1.5 ms".
		assertEquals(Math.min(first, second) + " ms", text(a, R.id.textview_ping_min));
		assertEquals(Math.max(first, second) + " ms", text(a, R.id.textview_ping_max));
		NumberFormat oneDecimal = NumberFormat.getInstance(Locale.US);
		oneDecimal.setMaximumFractionDigits(1);
		assertEquals(oneDecimal.format((first + second) / 2) + " ms", text(a, R.id.textview_ping_average));

		waitFor(() -> text(a, R.id.button_start_ping).equals("Ping"));
		assertEquals("localhost", text(a, R.id.textview_hostname));
		// Each address goes on its own line with its family in parentheses, IPv4 first.
		assertTrue(text(a, R.id.textview_hostaddress).startsWith("127.0.0.1 (IPV4)\n"));
		// The test hosts file gives localhost both families, as most machines do.
		assertTrue(text(a, R.id.textview_hostaddress).endsWith("\n0:0:0:0:0:0:0:1 (IPV6)"));
		assertEquals("localhost", text(a, R.id.textview_canonicalhostname));
		// The MAC fields show a dash for this loopback host.
		assertEquals("-", text(a, R.id.textview_mac));
		assertEquals("-", text(a, R.id.textview_macmanufacturer));
		assertEquals(3, replies(a));
		// Once the run is over, the summary from ping's output replaces the running figures; the
		// activity breaks the line after "=", and the final values have a leading space that the
		// mid-run values lack.
		Matcher summary = Pattern.compile("rtt min/avg/max/mdev =\n([0-9.]+)/([0-9.]+)/([0-9.]+)/")
				.matcher(text(a, R.id.textview_output));
		assertTrue(summary.find());
		assertEquals(" " + summary.group(1) + " ms", text(a, R.id.textview_ping_min));
		assertEquals(" " + summary.group(2) + " ms", text(a, R.id.textview_ping_average));
		assertEquals(" " + summary.group(3) + " ms", text(a, R.id.textview_ping_max));
		assertEquals(View.GONE, a.findViewById(R.id.framelayout_error).getVisibility());

		// The pre-ping sized the chart for 3 bars plus 4 bar widths; each reply drew one bar on its bottom row.
		Bitmap chart = chart(a);
		// Each bar width is 29 px, so 3 bars plus 4 widths give 7 * 29 = 203.
		assertEquals((3 + 4) * 29, chart.getWidth());
		int bars = 0;
		boolean inBar = false;
		for (int x = 0; x < chart.getWidth(); x++) {
			// Samples the second row from the bottom and counts each step from empty to filled as
			// one bar, so two bars count separately only if an empty column lies between them.
			boolean filled = chart.getPixel(x, chart.getHeight() - 2) != 0;
			if (filled && !inBar) bars++;
			inBar = filled;
		}
		assertEquals(3, bars);
	}

	@Test
	public void unresolvableAddressShowsErrorPanel() throws Exception {
		PingActivity a = open();
		// The count is left empty here to show it gets its default even when the lookup fails.
		ping(a, "no.such.host.invalid", "");
		assertEquals(View.VISIBLE, a.findViewById(R.id.framelayout_error).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.framelayout_server).getVisibility());
		assertEquals(a.getString(R.string.str_error_address), text(a, R.id.textview_error));
		// Without any reply, all three statistics show the dash placeholder.
		assertEquals(" - ms", text(a, R.id.textview_ping_min));
		assertEquals(" - ms", text(a, R.id.textview_ping_average));
		assertEquals(" - ms", text(a, R.id.textview_ping_max));
		assertEquals("4", text(a, R.id.edittext_number));
	}

	@Test
	public void emptyFieldsFallBackToDefaultsAndAreSaved() throws Exception {
		PingActivity a = open();
		type(a, R.id.edittext_timeout, "");
		// A field holding only whitespace falls back to its default just as an empty one does.
		type(a, R.id.edittext_bytes, " ");
		ping(a, "127.0.0.1", "");
		assertEquals("60", text(a, R.id.edittext_timeout));
		assertEquals("64", text(a, R.id.edittext_bytes));
		assertEquals("4", text(a, R.id.edittext_number));
		// Four replies show the default count was used for the run itself, not only written back
		// into the field.
		assertEquals(4, replies(a));
		SharedPreferences saved = prefs("ping_preffile");
		// A fallback of 0 would show up if the default had not been saved.
		assertEquals(60, saved.getInt("PINGTIMEOUT", 0));
		assertEquals(64, saved.getInt("PINGBYTES", 0));
		assertEquals(4, saved.getInt("PINGNUMBER", 0));
	}

	@Test
	public void timeoutShorterThanRunEndsItWithoutError() throws Exception {
		PingActivity a = open();
		// With a one-second timeout and 60 requested pings, the timeout, not the count, has to end
		// the run.
		type(a, R.id.edittext_timeout, "1");
		ping(a, "127.0.0.1", "60");
		assertTrue(text(a, R.id.textview_output).endsWith("\n" + a.getString(R.string.str_timeout) + "\n"));
		assertTrue(replies(a) < 4);
		// The ping process ends with the run, not at its next line a second later.
		Thread.sleep(300);
		// No ping child may outlive the run.
		assertEquals(0, pings());
		assertEquals(View.GONE, a.findViewById(R.id.framelayout_error).getVisibility());
		// A timeout is not an error, so the replies received still produce statistics.
		assertTrue(text(a, R.id.textview_ping_min).matches("[0-9.]+ ms"));
	}

	@Test
	public void pressingTheButtonDuringARunCancelsIt() throws Exception {
		PingActivity a = open();
		startPing(a, "127.0.0.1", "5");
		// Cancelling after the first reply shows that an ongoing process run can be stopped.
		waitFor(() -> replies(a) == 1);
		a.findViewById(R.id.button_start_ping).performClick();
		assertEquals("Ping", text(a, R.id.button_start_ping));
		// 2.5 s covers more than two ping intervals, so any further output would have reached the
		// view by now.
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, replies(a));
		assertEquals(View.INVISIBLE, a.findViewById(R.id.progress_ping).getVisibility());
		// The next press starts a new run.
		ping(a, "127.0.0.1", "1");
		// Exactly one reply after a one-ping run means the new run replaced the earlier output
		// rather than appending to it.
		assertEquals(1, replies(a));
		// A press during the pre-ping cancels it: no lookup and no run follow.
		startPing(a, "localhost", "1");
		// This second press comes right after the first, while the host lookup is still running.
		a.findViewById(R.id.button_start_ping).performClick();
		long end = System.currentTimeMillis() + 3000;
		// Using a time predicate keeps the looper idled for three seconds, so any delayed lookup
		// result or run start would show.
		waitFor(() -> System.currentTimeMillis() > end);
		assertEquals("Ping", text(a, R.id.button_start_ping));
		assertEquals(" ", text(a, R.id.textview_hostname));
		assertEquals(0, replies(a));
		assertEquals(View.INVISIBLE, a.findViewById(R.id.progress_ping).getVisibility());
	}

	@Test
	public void macPrefixGivesItsMaker() {
		PingActivity a = open();
		// Prefixes match in either letter case on the first three octets.
		assertEquals("Cisco", maker(a, "00:00:0c:12:34:56"));
		assertEquals("Tekelec", maker(a, "00:00:17:AB:CD:EF"));
		assertEquals("unknown", maker(a, "12:34:56:78:9a:bc"));
		// A string that is not a MAC at all gets the same "unknown" as a prefix that is not
		// listed.
		assertEquals("unknown", maker(a, "unknown"));
	}

	private static String maker(PingActivity a, String mac) {
		// The lookup method is private, so it is called by reflection.
		return ReflectionHelpers.callInstanceMethod(a, "getManufacturerFromMac", ClassParameter.from(String.class, mac));
	}

	@Test
	public void newAddressGoesInFrontOfTheHistoryAndSurvivesARestart() throws Exception {
		// Keeping the controller lets the test take this instance through pause, stop and destroy.
		ActivityController<PingActivity> c = Robolectric.buildActivity(PingActivity.class).setup();
		List<String> before = history(c.get());
		// nanoTime makes the address one the list cannot already hold.
		type(c.get(), R.id.edittext_ping_address, "history" + System.nanoTime() + ".invalid");
		String address = text(c.get(), R.id.edittext_ping_address);
		// Shutting the activity down saves the typed address to history.
		c.pause().stop().destroy();

		PingActivity a = open();
		assertEquals(address, text(a, R.id.edittext_ping_address));
		List<String> after = history(a);
		assertEquals(address, after.get(0));
		// The new address takes first place and the others move down one, so the list stays at
		// five and the former fifth entry drops out.
		assertEquals(before.subList(0, 4), after.subList(1, 5));
		assertEquals(address, prefs("prefarrayfile").getString("Status_0", null));

		// An address already listed keeps the order.
		c = Robolectric.buildActivity(PingActivity.class).setup();
		// Entering an address that is already in the list, here the fourth one, must not move it.
		type(c.get(), R.id.edittext_ping_address, after.get(3));
		c.pause().stop().destroy();
		assertEquals(after, history(open()));
	}

	@Test
	public void soundButtonFlipsSoundAndRepliesBeepHigh() throws Exception {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// The info provider lets the shadow players accept any source; the create listener records
		// every player the activity makes.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		PingActivity a = open();
		Button sound = a.findViewById(R.id.button_sound);
		// The sound starts off, so one click turns it on and saves that.
		sound.performClick();
		assertEquals(R.drawable.sound_is_on, resId(sound.getBackground()));
		assertTrue(prefs("ping_preffile").getBoolean("SOUNDONOFF", false));

		ping(a, "127.0.0.1", "2");
		// Sound creates one player per reply, and each plays the beephigh resource.
		assertEquals(2, players.size());
		for (ShadowMediaPlayer p : players) assertEquals(R.raw.beephigh, p.getSourceResId());

		sound.performClick();
		assertEquals(R.drawable.sound_is_off, resId(sound.getBackground()));
		assertTrue(!prefs("ping_preffile").getBoolean("SOUNDONOFF", true));
	}

	@Test
	public void landscapeRebuildsTheScreenWithTheChartSizedForTheWidth() {
		ActivityController<PingActivity> c = Robolectric.buildActivity(PingActivity.class).setup();
		PingActivity a = c.get();
		// Portrait 320 px: the chart is 320 - 20 wide.
		assertEquals(300, a.findViewById(R.id.imageview_sv_size).getLayoutParams().width);
		// Switches the resource qualifiers to landscape before the change is delivered.
		RuntimeEnvironment.setQualifiers("+land");
		c.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		// The manifest lets the activity handle the change itself (onConfigurationChanged), not be recreated.
		assertSame(a, c.get());
		// Landscape 470 px: half the width plus 20 is 255, and the chart takes 255 / 2 - 20.
		assertEquals(107, a.findViewById(R.id.imageview_sv_size).getLayoutParams().width);
		// The root layout is the first child of the content frame, and after the rotation it runs
		// horizontally.
		LinearLayout root = (LinearLayout) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(LinearLayout.HORIZONTAL, root.getOrientation());
		// Field values set before the rotation are still there after the layout is rebuilt.
		assertEquals("60", text(a, R.id.edittext_timeout));
	}

	@Test
	public void firstIPv6AddressOfAnArrayOrNull() throws Exception {
		// Without setup, onCreate never runs; the helper is called on a bare instance.
		PingActivity a = Robolectric.buildActivity(PingActivity.class).get();
		InetAddress v4 = InetAddress.getByName("127.0.0.1");
		InetAddress v6 = InetAddress.getByName("::1");
		InetAddress other6 = InetAddress.getByName("::2");
		// The first IPv6 address in array order is returned, so ::1 wins over ::2.
		assertEquals(v6, a.getIPv6Addresses(new InetAddress[] {v4, v6, other6}));
		assertNull(a.getIPv6Addresses(new InetAddress[] {v4}));
	}
}
