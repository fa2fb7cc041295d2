package com.test.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's start: does what the device does when a user opens the app and works it.
 * Run: mvn test -Dtest=Start [-Dactivity=class] [-Dsteps="step step ..."] [-Dmedia.duration=ms]
 * Steps: click:ID, pick:SPINNER_ID=POSITION, check:ID, key:ID=DPAD_RIGHT (a KEYCODE_ name), back, wait:MS.
 * As the window system does, an activity that another covers is paused and stopped and its surfaces are destroyed;
 * back finishes the top activity as the BACK key does, and the one under it is restarted and resumed and gets its
 * surfaces again. SurfaceViews draw on surfaces of their size (ShadowDeviceSurface).
 * After each step it prints the texts on screen and the new log lines; at the end it saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land", shadows = { ShadowDeviceSurface.class, ShadowDeviceSurface.Gl.class })
public class Start {
	// Activities covered by a newer one, the most recently covered first.
	private final Deque<ActivityController<? extends Activity>> back = new ArrayDeque<>();
	private ActivityController<? extends Activity> top;
	private int logs;
	// SurfaceViews whose surface is created; adding and removing here keeps surfaceCreated and
	// surfaceDestroyed paired, once each.
	private final Set<View> surfaces = new HashSet<>();

	@Test
	public void start() throws Exception {
		Device.boot(RuntimeEnvironment.getApplication());
		String name = System.getProperty("activity", "com.test.bestvmediaplayer.TestBesTVMediaPlayerActivity");
		top = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup();
		show("start " + name);
		// An empty -Dsteps splits into one empty string, which is skipped.
		for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
			if (step.isEmpty())
				continue;
			// "pick:list=2" gives ["pick", "list", "2"], and "back" gives ["back"].
			String[] s = step.split("[:=]");
			Activity activity = top.get();
			if (s[0].equals("wait")) {
				// Sleeps real time and advances the looper clock in 100 ms slices; wait:250 runs
				// three slices, 300 ms in all.
				for (long t = Long.parseLong(s[1]); t > 0; t -= 100) {
					Thread.sleep(100);
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				}
			} else if (s[0].equals("back")) {
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			} else {
				// The ID is a resource name that is looked up in the activity's package.
				View v = activity.findViewById(activity.getResources().getIdentifier(s[1], "id", activity.getPackageName()));
				if (s[0].equals("pick"))
					((Spinner) v).setSelection(Integer.parseInt(s[2]));
				else if (s[0].equals("key")) {
					int code = KeyEvent.keyCodeFromString("KEYCODE_" + s[2]);
					// The view takes focus first, so the key goes to it as it would to the focused
					// view.
					v.requestFocus();
					v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
					v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
				} else
					v.performClick();
			}
			show(step);
		}
		View root = top.get().getWindow().getDecorView();
		// At least 1 by 1, because a bitmap cannot be created with a zero size when the root has
		// no layout.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		// Drawable state changes jump to their end, so the screen shows settled states rather than
		// a frame midway.
		root.jumpDrawablesToCurrentState();
		root.draw(new Canvas(bitmap));
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved: target/screen.png");
	}

	/** Runs the main looper, follows the activities that were started or finished, and prints the screen and the new logs. */
	private void show(String step) throws Exception {
		// This repeats because setting up or resuming an activity may start or finish another; it
		// stops once nothing changes.
		for (;;) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				ActivityController<? extends Activity> covered = top;
				// As on a device, the covered activity is paused before the new one is created,
				// and stopped only after the new one is up.
				covered.pause();
				back.push(covered);
				top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
				destroySurfaces(covered.get().getWindow().getDecorView());
				covered.stop();
			} else if (top.get().isFinishing() && !back.isEmpty()) {
				ActivityController<? extends Activity> gone = top;
				gone.pause();
				top = back.pop();
				// The uncovered activity resumes before the finished one loses its surfaces and is
				// destroyed.
				top.restart().resume();
				destroySurfaces(gone.get().getWindow().getDecorView());
				gone.stop().destroy();
			} else
				break;
		}
		Activity activity = top.get();
		StringBuilder screen = new StringBuilder();
		texts(activity.getWindow().getDecorView(), screen);
		System.out.println("== " + step + " -> " + activity.getClass().getSimpleName());
		System.out.println("screen:" + screen);
		List<ShadowLog.LogItem> all = ShadowLog.getLogs();
		// logs counts the lines already printed, so each step prints only the new ones.
		for (; logs < all.size(); logs++)
			System.out.println("log " + all.get(logs).tag + ": " + all.get(logs).msg);
	}

	/** As the window system does for a window that is covered or closed: its SurfaceViews' surfaces are destroyed. */
	private void destroySurfaces(View v) {
		// Only views whose surface was created get surfaceDestroyed, and they get it before their
		// frame is dropped.
		if (v instanceof SurfaceView && surfaces.remove(v)) {
			for (SurfaceHolder.Callback cb : shadowOf((SurfaceView) v).getFakeSurfaceHolder().getCallbacks())
				cb.surfaceDestroyed(((SurfaceView) v).getHolder());
			((ShadowDeviceSurface.Holder) ((SurfaceView) v).getHolder()).destroyed();
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				destroySurfaces(((ViewGroup) v).getChildAt(i));
	}

	/** Prints the texts shown; as the window system does, creates the surface of each SurfaceView newly on screen. */
	private void texts(View v, StringBuilder out) {
		// Hidden subtrees give no text, and their SurfaceViews get no surface.
		if (v.getVisibility() != View.VISIBLE)
			return;
		// surfaceCreated is called once for each view until its surface is destroyed again.
		if (v instanceof SurfaceView && surfaces.add(v))
			for (SurfaceHolder.Callback cb : shadowOf((SurfaceView) v).getFakeSurfaceHolder().getCallbacks())
				cb.surfaceCreated(((SurfaceView) v).getHolder());
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.append(" [").append(((TextView) v).getText()).append(v instanceof CompoundButton && ((CompoundButton) v).isChecked() ? " (checked)]" : "]");
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), out);
	}
}
