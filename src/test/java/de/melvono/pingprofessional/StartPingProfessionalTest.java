package de.melvono.pingprofessional;

import static de.melvono.pingprofessional.PingActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;

import java.security.Permission;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartPingProfessionalTest {

	/** The launcher's splash steps through its frames, opens PingActivity at 1900 ms and finishes; the process lives on. */
	@Test
	public void launcherSplashOpensPingActivityThenFinishes() throws Exception {
		final AtomicInteger exits = new AtomicInteger();
		SecurityManager before = System.getSecurityManager();
		// An exit would end the main screen with the splash: count it and throw, so the test JVM lives on.
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(Permission perm) {}
			@Override public void checkExit(int status) {
				exits.incrementAndGet();
				throw new SecurityException("exit " + status);
			}
		});
		try {
			Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage("de.melvono.pingprofessional");
			Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> c = Robolectric.buildActivity(start, launch).setup();
			Activity splash = c.get();
			ShadowActivity shadow = shadowOf(splash);
			ImageView frames = splash.findViewById(R.id.imageview_start);
			int[] expected = {R.drawable.pic_01, R.drawable.pic_02, R.drawable.pic_03,
					R.drawable.pic_04, R.drawable.pic_05, R.drawable.pic_06};
			for (int frame : expected) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
				assertEquals(frame, shadowOf(frames.getDrawable()).getCreatedFromResId());
			}
			// A rotation is handled in place and does not end the splash.
			RuntimeEnvironment.setQualifiers("+land");
			c.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
			assertSame(splash, c.get());
			assertFalse(splash.isFinishing());

			waitFor(() -> splash.isFinishing() || exits.get() > 0);
			assertEquals(0, exits.get());
			Intent next = shadow.getNextStartedActivity();
			assertEquals(PingActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(R.anim.fade_in, shadow.getPendingTransitionEnterAnimationResourceId());
			assertEquals(R.anim.fade_out, shadow.getPendingTransitionExitAnimationResourceId());
			// The main screen in front pauses, stops and destroys the splash.
			c.pause().stop().destroy();
			PingActivity main = Robolectric.buildActivity(PingActivity.class, next).setup().get();
			assertEquals("Ping", ((Button) main.findViewById(R.id.button_start_ping)).getText().toString());

			// A splash left early finishes, and its delayed launch never fires.
			c = Robolectric.buildActivity(start, launch).setup();
			c.pause();
			assertTrue(c.get().isFinishing());
			c.stop().destroy();
			Thread.sleep(2500);
			assertNull(shadowOf(c.get()).getNextStartedActivity());
			assertEquals(0, exits.get());
		} finally {
			System.setSecurityManager(before);
		}
	}
}
