package de.melvono.pingprofessional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;

import java.security.Permission;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartPingProfessionalTest {

	/** The launcher's splash steps through its frames, opens PingActivity at 1900 ms and ends its process. */
	@Test
	public void launcherSplashOpensPingActivityThenEndsItsProcess() throws Exception {
		final AtomicInteger exitStatus = new AtomicInteger(-1);
		final CountDownLatch exited = new CountDownLatch(1);
		SecurityManager before = System.getSecurityManager();
		// The splash calls System.exit from its Timer thread: catch it so the test JVM lives on.
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(Permission perm) {}
			@Override public void checkExit(int status) {
				exitStatus.set(status);
				exited.countDown();
				throw new SecurityException("exit " + status);
			}
		});
		try {
			Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage("de.melvono.pingprofessional");
			Activity splash = Robolectric.buildActivity(
					Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
					.setup().get();
			ShadowActivity shadow = shadowOf(splash);
			ImageView frames = splash.findViewById(R.id.imageview_start);
			int[] expected = {R.drawable.pic_01, R.drawable.pic_02, R.drawable.pic_03,
					R.drawable.pic_04, R.drawable.pic_05, R.drawable.pic_06};
			for (int frame : expected) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
				assertEquals(frame, shadowOf(frames.getDrawable()).getCreatedFromResId());
			}

			assertTrue("the splash ends its process", exited.await(5, TimeUnit.SECONDS));
			assertEquals(0, exitStatus.get());
			Intent next = shadow.getNextStartedActivity();
			assertEquals(PingActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(R.anim.fade_in, shadow.getPendingTransitionEnterAnimationResourceId());
			assertEquals(R.anim.fade_out, shadow.getPendingTransitionExitAnimationResourceId());

			PingActivity main = Robolectric.buildActivity(PingActivity.class, next).setup().get();
			assertEquals("Ping", ((Button) main.findViewById(R.id.button_start_ping)).getText().toString());
		} finally {
			System.setSecurityManager(before);
		}
	}
}
