/*
 * Checks MediaThumbnail's folder scan and the JSON list that getVideos returns, under Robolectric.
 * Files get their size from RandomAccessFile.setLength, and video metadata is fed through
 * ShadowMediaMetadataRetriever. The scan is still running when scanVideoDirAsyn returns, so the
 * tests poll: either for the saved cacheInfo.ini or for "scanVideo end" log lines counted by
 * ended(). MediaThumbnail.medias is static and outlives a test, so the tests pick out their
 * entries by path, and the last test removes what it adds.
 */
package com.lanvezo.ott.thumbnail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class MediaThumbnailTest {
	/**
	 * A new root folder is made for each test and deleted afterwards, so a scan of it finds only
	 * the files that test creates.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void scanOfFolderGivesItsVideosAsJson() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File dir = tmp.getRoot();
		File sub = new File(dir, "sub");
		sub.mkdirs();
		// 4 << 20 is 4194304 bytes, above the 3 MB bound that leaves short.mp4 out. The upper-case
		// extension expects matching to ignore case, since the filter lists only "mkv".
		String movie = sized(new File(sub, "Movie.MKV"), 4 << 20);
		sized(new File(dir, "short.mp4"), 1 << 20); // 3 MB or less: skipped
		// This file is as large as the movie, so only its extension keeps it out of the list.
		sized(new File(dir, "notes.txt"), 4 << 20); // not a video
		// the decoder's stand-in: what the retriever reads from the movie
		ShadowMediaMetadataRetriever.addMetadata(movie, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
		ShadowMediaMetadataRetriever.addMetadata(movie, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
		ShadowMediaMetadataRetriever.addMetadata(movie, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");

		String images = context.getFilesDir() + "/cacheImage";
		// Extensions are joined by "&"; the test waits below for the scan to end.
		MediaThumbnail.scanVideoDirAsyn(dir.getPath(), images, "mp4&avi&rm&mkv&rmvb", context);
		// the scan ends by saving its list to files/cacheInfo.ini
		File saved = new File(context.getFilesDir(), "cacheInfo.ini");
		// Polls 100 times at 100 ms, so the scan gets at most about 10 s to save its list.
		for (int i = 0; i < 100 && !saved.exists(); i++)
			Thread.sleep(100);

		JsonObject v = null;
		// The static list may still hold videos from other tests, so only entries whose code lies
		// under this test's root are counted.
		for (JsonElement e : JsonParser.parseString(MediaThumbnail.getVideos()).getAsJsonArray())
			if (e.getAsJsonObject().get("code").getAsString().startsWith(dir.getPath())) {
				assertEquals(null, v); // one video only in this folder
				v = e.getAsJsonObject();
			}
		assertEquals("Movie.MKV", v.get("name").getAsString());
		assertEquals(movie, v.get("code").getAsString());
		assertEquals("file://" + movie, v.get("url").getAsString());
		// The image name is the movie's path plus "_256x154.jpg", with each "/" made "_". For
		// example, /tmp/junit1/sub/Movie.MKV gives _tmp_junit1_sub_Movie.MKV_256x154.jpg inside
		// the images folder.
		assertEquals(images + "/" + (movie + "_256x154.jpg").replaceAll("/", "_"), v.get("horizontalPic").getAsString());
		// The scan must have written the image, not only named it.
		assertTrue(new File(v.get("horizontalPic").getAsString()).exists());
	}

	@Test
	public void secondScanOfAFolderListsItsVideoOnce() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File dir = tmp.getRoot();
		String movie = sized(new File(dir, "movie.mp4"), 4 << 20);
		String images = context.getFilesDir() + "/cacheImage";
		for (int scan = 1; scan <= 2; scan++) {
			MediaThumbnail.scanVideoDirAsyn(dir.getPath(), images, "mp4", context);
			// Waits until the log shows as many ended scans as have been started, so the second
			// scan begins only after the first has ended.
			for (int i = 0; i < 100 && ended() < scan; i++)
				Thread.sleep(100);
		}
		int n = 0;
		for (JsonElement e : JsonParser.parseString(MediaThumbnail.getVideos()).getAsJsonArray())
			if (e.getAsJsonObject().get("code").getAsString().equals(movie))
				n++;
		// The movie is matched by its exact path, and the second scan must not add it again.
		assertEquals(1, n);
	}

	@Test
	public void videosAreListedWhileAScanAddsToThem() throws Exception {
		// A long list makes each getVideos call take long enough for the other thread to change
		// the list while it is being listed.
		for (int i = 0; i < 20000; i++)
			MediaThumbnail.medias.add(new MediaInfo("movie.mp4", "/listed/movie" + i + ".mp4", "2D", "file:///listed/movie" + i + ".mp4", ""));
		final AtomicBoolean listing = new AtomicBoolean(true);
		// as a scan thread adds the videos that it finds
		Thread scan = new Thread() {
			public void run() {
				while (listing.get()) {
					MediaThumbnail.medias.add(new MediaInfo("found.mp4", "/listed/found.mp4", "2D", "file:///listed/found.mp4", ""));
					// Removing the last entry takes back the one just added, so the list keeps its
					// size while it keeps changing.
					MediaThumbnail.medias.remove(MediaThumbnail.medias.size() - 1);
				}
			}
		};
		scan.start();
		try {
			for (int i = 0; i < 20; i++)
				assertTrue(MediaThumbnail.getVideos().startsWith("["));
		} finally {
			listing.set(false);
			// The thread is joined before the cleanup, so no add from it lands after removeIf.
			scan.join();
			// Takes this test's entries out of the static list, so later tests see none of them.
			MediaThumbnail.medias.removeIf(m -> m.getCode().startsWith("/listed/"));
		}
	}

	/** Scans ended so far in this test. */
	private static int ended() {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MediaThumbnail"))
			if (item.msg.startsWith("scanVideo end"))
				n++;
		return n;
	}

	/**
	 * setLength gives the file its size without writing data, and "rw" creates the file if it is
	 * missing. The path is returned because the tests compare against it.
	 */
	private static String sized(File f, long length) throws Exception {
		try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
			raf.setLength(length);
		}
		return f.getPath();
	}
}
