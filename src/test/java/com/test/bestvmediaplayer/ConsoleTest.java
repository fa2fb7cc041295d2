/*
 * Exercises the console activity and PlayerActivity under Robolectric. setUp writes a local HTTP
 * server's URL into the conf file, and ShadowMediaPlayer records each data source opened into
 * opened. Tests pick spinner item 9, press buttons, call SurfaceHolder callbacks by hand and wait
 * on the text of txtInfo and txtTime. Player state reaches those views from another thread, so
 * waitFor and idle mix real sleeps with main-looper idling. tearDown stops the server and puts the
 * conf file and its folder back as they were.
 */
package com.test.bestvmediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanvezo.ott.mediaplayer.MediaPlayerAdapter;
import com.lanvezo.ott.mediaplayer.TestServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The console's source "ott_play_url.conf" is the file /cus_config/ott_play_url.conf (the code's own path); the
 * test writes it with a URL served on 127.0.0.1 and restores it afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsoleTest {
	/**
	 * A fixed absolute path on the machine running the test, so setUp may have to create its
	 * folder.
	 */
	private static final File CONF = new File("/cus_config/ott_play_url.conf");
	/**
	 * Copy-on-write, so the provider can add a source while the test thread reads or compares the
	 * list.
	 */
	private final List<DataSource> opened = new CopyOnWriteArrayList<>();
	private HttpServer server;
	private String url;
	/**
	 * Stays null when no conf file existed before the test.
	 */
	private byte[] oldConf;
	/**
	 * mkdirs returns true only when it created the folder, so tearDown removes only a folder this
	 * test made.
	 */
	private boolean madeDir;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, which is read back to build the URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		TestServer.answer(server, "/", "data");
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/movie.mp4";
		madeDir = CONF.getParentFile().mkdirs();
		oldConf = CONF.exists() ? Files.readAllBytes(CONF.toPath()) : null;
		Files.write(CONF.toPath(), (url + "\n").getBytes(StandardCharsets.UTF_8));
		// the decoder's stand-in: every source opened plays for 10 minutes
		ShadowMediaPlayer.setMediaInfoProvider(ds -> { opened.add(ds); return new ShadowMediaPlayer.MediaInfo(600000, 0); });
	}

	@After
	public void tearDown() throws Exception {
		server.stop(0);
		// The old contents go back only if they existed and the folder is still there; otherwise
		// the test's file is deleted.
		if (oldConf != null && CONF.getParentFile().isDirectory())
			Files.write(CONF.toPath(), oldConf);
		else
			CONF.delete();
		if (madeDir)
			CONF.getParentFile().delete();
	}

	@Test
	public void consolePlaysConfSourceAndShowsState() throws Exception {
		TestBesTVMediaPlayerActivity console = playConfSource();
		// the window system creates the video surface
		SurfaceView sv = videoSurface(console);
		// Robolectric's fake holder creates no surface on its own, so each registered callback is
		// told the surface exists.
		for (SurfaceHolder.Callback cb : shadowOf(sv).getFakeSurfaceHolder().getCallbacks())
			cb.surfaceCreated(sv.getHolder());
		TextView info = console.findViewById(R.id.txtInfo);
		TextView time = console.findViewById(R.id.txtTime);
		waitFor(() -> info.getText().toString().startsWith("playing..."));
		// Item 9 must open the conf URL exactly as written.
		assertTrue(opened.contains(DataSource.toDataSource(url)));
		String first = time.getText().toString();
		// txtTime is compared as a string; a greater value means the position moved forward.
		waitFor(() -> time.getText().toString().compareTo(first) > 0);
		// The provider's 600000 ms is 10 minutes, shown as the total after the slash.
		assertTrue(time.getText().toString(), time.getText().toString().endsWith("/00:10:00"));

		// Each button's effect is awaited on txtInfo before the next button is pressed.
		console.findViewById(R.id.btnPause).performClick();
		waitFor(() -> info.getText().toString().equals("paused..."));
		console.findViewById(R.id.btnResume).performClick();
		waitFor(() -> info.getText().toString().startsWith("playing..."));
		console.findViewById(R.id.btnStop).performClick();
		waitFor(() -> info.getText().toString().equals("stopped..."));
	}

	@Test
	public void playerActivityPlaysAfterPrepare() throws Exception {
		TestBesTVMediaPlayerActivity console = Robolectric.buildActivity(TestBesTVMediaPlayerActivity.class).setup().get();
		((Spinner) console.findViewById(R.id.spinner1)).setSelection(9);
		// Prepare opens the source before Play is pressed.
		console.findViewById(R.id.btnPrepare).performClick();
		idle(200);
		// Prepare opens the source ahead: the "p2p" proxy (the spinner's default) plays what its SDK hands back,
		// the source with level and bit rate
		assertEquals(Arrays.asList(DataSource.toDataSource(url + "?&level=1&bandwidth=1300000")), opened);
		// Play hands over to PlayerActivity through an intent, which the shadow records instead of
		// starting.
		console.findViewById(R.id.btnPlay).performClick();
		Intent next = shadowOf(console).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
		// Built from the recorded intent, so PlayerActivity gets whatever the console put in it.
		Activity player = Robolectric.buildActivity(PlayerActivity.class, next).setup().get();
		TextView info = player.findViewById(R.id.txtInfo);
		waitFor(() -> info.getText().toString().startsWith("playing..."));
		// Still one source: PlayerActivity plays the prepared one instead of opening the URL
		// again.
		assertEquals(1, opened.size()); // the prepared source, not opened again
		TextView time = player.findViewById(R.id.txtTime);
		String first = time.getText().toString();
		waitFor(() -> time.getText().toString().compareTo(first) > 0);
	}

	@Test
	public void preparedPlayerSurvivesTheConsoleBeingCoveredAfterADirectPlay() throws Exception {
		// The controller is kept so the console can be paused and stopped later.
		ActivityController<TestBesTVMediaPlayerActivity> controller = Robolectric.buildActivity(TestBesTVMediaPlayerActivity.class).setup();
		TestBesTVMediaPlayerActivity console = controller.get();
		((Spinner) console.findViewById(R.id.spinner1)).setSelection(9);
		// A direct play and a stop come first, so the later Prepare follows an earlier player.
		console.findViewById(R.id.btnPlay).performClick();
		idle(200);
		SurfaceView sv = videoSurface(console);
		for (SurfaceHolder.Callback cb : shadowOf(sv).getFakeSurfaceHolder().getCallbacks())
			cb.surfaceCreated(sv.getHolder());
		TextView info = console.findViewById(R.id.txtInfo);
		waitFor(() -> info.getText().toString().startsWith("playing..."));
		console.findViewById(R.id.btnStop).performClick();
		waitFor(() -> info.getText().toString().equals("stopped..."));

		// Prepare, then Play, while the console's surface still exists.
		console.findViewById(R.id.btnPrepare).performClick();
		idle(200);
		console.findViewById(R.id.btnPlay).performClick();
		// PlayerActivity covers the console: the console pauses, and once covered its surface is destroyed and it stops
		controller.pause();
		// PlayerActivity is set up before the console loses its surface and is stopped, and it
		// must still play after both.
		Activity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(console).getNextStartedActivity()).setup().get();
		for (SurfaceHolder.Callback cb : shadowOf(sv).getFakeSurfaceHolder().getCallbacks())
			cb.surfaceDestroyed(sv.getHolder());
		controller.stop();
		TextView playing = player.findViewById(R.id.txtInfo);
		waitFor(() -> playing.getText().toString().startsWith("playing..."));
		TextView time = player.findViewById(R.id.txtTime);
		String first = time.getText().toString();
		waitFor(() -> time.getText().toString().compareTo(first) > 0);
	}

	@Test
	public void videoThumbnailOfAFileThatIsNoVideoIsNull() throws Exception {
		// The .mp4 suffix makes the name look like a video, while the contents are plain text.
		File notes = File.createTempFile("notes", ".mp4");
		try {
			Files.write(notes.toPath(), "no video".getBytes(StandardCharsets.UTF_8));
			// A file with no video in it must give null, not an image.
			assertNull(TestBesTVMediaPlayerActivity.getVideoThumbnail(notes.getPath(), 96, 96));
		} finally {
			// The file is deleted even when the assertion fails.
			notes.delete();
		}
	}

	@Test
	public void playerReleasedWithTheConsolesSurfaceLeavesNoReceiver() throws Exception {
		TestBesTVMediaPlayerActivity console = playConfSource();
		// no storage mounted here: the player waits for the mount broadcast
		assertEquals(1, mountReceivers());
		// the console's surface goes without a prepared source: the player is stopped and released
		SurfaceView sv = videoSurface(console);
		// Destroying the surface must also unregister the mount receiver, so the count drops from
		// 1 to 0.
		for (SurfaceHolder.Callback cb : shadowOf(sv).getFakeSurfaceHolder().getCallbacks())
			cb.surfaceDestroyed(sv.getHolder());
		assertEquals(0, mountReceivers());
	}

	@Test
	public void videoWindowTakesTheRectSetEvenIfClearedBeforeTheLayout() throws Exception {
		TestBesTVMediaPlayerActivity console = playConfSource();
		SurfaceView sv = videoSurface(console);
		// A separate adapter, set on the console's video surface and used here only for the
		// display rect.
		MediaPlayerAdapter mp = new MediaPlayerAdapter(console, 0, null);
		mp.setSurfaceViewMP(sv);
		// Rect(10, 20, 330, 200) means left 10, top 20, width 330 − 10 = 320 and height 200 − 20 =
		// 180, the values asserted below.
		mp.setDisplayRectMP(new Rect(10, 20, 330, 200));
		// The rect is cleared before the looper runs, so any layout still pending must keep the
		// earlier rect.
		mp.setDisplayRectMP(null);
		// Runs the posted layout work before the layout params are read.
		shadowOf(Looper.getMainLooper()).idle();
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) sv.getLayoutParams();
		assertEquals(Arrays.asList(10, 20, 320, 180), Arrays.asList(lp.leftMargin, lp.topMargin, lp.width, lp.height));
		mp.release();
	}

	/** A new console plays the source of ott_play_url.conf (item 9). */
	private static TestBesTVMediaPlayerActivity playConfSource() throws InterruptedException {
		TestBesTVMediaPlayerActivity console = Robolectric.buildActivity(TestBesTVMediaPlayerActivity.class).setup().get();
		((Spinner) console.findViewById(R.id.spinner1)).setSelection(9);
		console.findViewById(R.id.btnPlay).performClick();
		// idle(200) is four 50 ms steps.
		idle(200);
		return console;
	}

	private static SurfaceView videoSurface(TestBesTVMediaPlayerActivity console) {
		// The video SurfaceView is taken to be the first child of the main FrameLayout.
		return (SurfaceView) ((FrameLayout) console.findViewById(R.id.main)).getChildAt(0);
	}

	private static long mountReceivers() {
		// Counts receivers registered on the application whose filter lists ACTION_MEDIA_MOUNTED.
		return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.filter(r -> r.intentFilter.hasAction(Intent.ACTION_MEDIA_MOUNTED)).count();
	}

	/** Runs the main looper while real time passes (the player's status thread polls every 400 ms). */
	private static void idle(long ms) throws InterruptedException {
		// Each step sleeps 50 ms of real time, then advances the looper by 500 ms. idle(200) runs
		// four steps, giving 200 ms real and 2000 ms of looper time; idle(0) runs no step.
		for (long t = 0; t < ms; t += 50) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 200 tries of one 50 ms step, about 10 s of real time. If the condition never held,
		// the last check fails the test with an assertion.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++)
			idle(50);
		assertTrue(done.getAsBoolean());
	}
}
