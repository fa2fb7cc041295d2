package wseemann.media;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.util.HashMap;

/**
 * Stand-in for FFmpegMediaMetadataRetriever (an AAR of native Android libraries that cannot load
 * on a JVM): hands the work on to android.media.MediaMetadataRetriever, mapping FFmpeg's metadata
 * key names onto its keys. Where that retriever has no frame (Robolectric's has only those that a
 * test adds), a video file that exists gets a plain frame, as a decoder would give one: one solid
 * colour (black, 320x240), nothing decoded.
 */
public class FFmpegMediaMetadataRetriever {
	/**
	 * Only these four keys are mapped; the library's other metadata keys give null here.
	 */
	private static final HashMap<String, Integer> KEYS = new HashMap<String, Integer>();
	static {
		KEYS.put("album", MediaMetadataRetriever.METADATA_KEY_ALBUM);
		KEYS.put("artist", MediaMetadataRetriever.METADATA_KEY_ARTIST);
		KEYS.put("title", MediaMetadataRetriever.METADATA_KEY_TITLE);
		KEYS.put("duration", MediaMetadataRetriever.METADATA_KEY_DURATION);
	}

	private final MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();
	private String mPath;

	public FFmpegMediaMetadataRetriever() {
	}

	public void setDataSource(String path) throws IllegalArgumentException {
		mRetriever.setDataSource(path);
		mPath = path;
	}

	/**
	 * Null for a key that has no counterpart or no value.
	 */
	public String extractMetadata(String key) {
		Integer k = KEYS.get(key);
		return k == null ? null : mRetriever.extractMetadata(k);
	}

	public Bitmap getFrameAtTime(long timeUs, int option) {
		Bitmap frame = mRetriever.getFrameAtTime(timeUs, option);
		if (frame == null && mPath != null && new File(mPath).isFile()) {
			frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
			frame.eraseColor(Color.BLACK);
		}
		return frame;
	}
}
