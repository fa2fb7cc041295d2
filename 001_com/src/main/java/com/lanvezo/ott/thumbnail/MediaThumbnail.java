/*
 * Scans a directory tree on a background thread for video files, builds a MediaInfo for each one
 * and saves a JPEG thumbnail, sharing the results through the static medias list. scanVideoDirAsyn
 * first loads the cached list, then recurses through scanVideoDir, which passes files over 3 MiB
 * to getVideoThumbnail. uniqueCodes stops a path being added twice, including paths loaded from
 * the cache. Thumbnails come from ThumbnailUtils, with the FFmpeg retriever as fallback. The cache
 * file is rewritten after the scan, and getVideos serializes medias to JSON.
 */
package com.lanvezo.ott.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore.Images;
import android.util.Log;

import com.obrilor.video.p2p.client.P2pHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class MediaThumbnail {
	private  static String TAG = "MediaThumbnail";
	static Gson jsonBuilder = new GsonBuilder().create();
	/**
	 * Wrapped so that getVideos can lock it while the scanner thread adds to it.
	 */
	static List<MediaInfo> medias = Collections.synchronizedList(new ArrayList<MediaInfo>());
	static List<String> uniqueCodes = new ArrayList<>();
	
	/**
	 * One shared retriever; getVideoThumbnail locks, so concurrent scans take turns with it.
	 */
	private static FFmpegMediaMetadataRetriever ffmpegRetriever = new FFmpegMediaMetadataRetriever();
	
	static synchronized void getVideoThumbnail(String path, String name, String savePath,
			int width, int height, String[] formats) {
		try {
				boolean isMedia = false;
				String lowerName = name.toLowerCase(Locale.US);
				for (String format : formats) {
					// Both sides are lowercase, so "Movie.MKV" matches the format "mkv".
					if (lowerName.endsWith(format)) {
						isMedia = true;
						break;
					}
				}
				if (isMedia) {
					final String fullPath = path + "/" + name;
					if(uniqueCodes.contains(fullPath)){
						return;
					}
					uniqueCodes.add(fullPath);
					final MediaInfo media = new MediaInfo(
							name, 
							fullPath,
							"2D",
							"file://"+fullPath,
							"");
					
					// The entry is listed before its thumbnail exists, so a video whose thumbnail
					// fails still appears, with an empty picture.
					medias.add(media);
					
					Bitmap bitmap = null;
					bitmap = ThumbnailUtils.createVideoThumbnail(fullPath,Images.Thumbnails.MINI_KIND);
					if(bitmap == null){
						bitmap = createVideoThumbnail(fullPath);
					}
					if(bitmap != null){
						// Scales and crops to exactly width by height and recycles the source
						// bitmap.
						bitmap = ThumbnailUtils.extractThumbnail(bitmap,width, height,
								ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
					}else{
						Log.i(TAG,"getpic_failed="+fullPath);
					}
					
					if (bitmap != null) {
						// For example, "/sdcard/a.mp4" at 256x154 becomes savePath +
						// "/_sdcard_a.mp4_256x154.jpg".
						String saveFileName = fullPath + "_" + width
								+ "x" + height + ".jpg";
						saveFileName = savePath + "/"
								+ saveFileName.replaceAll("/", "_");
						File file = new File(saveFileName);
						// An existing thumbnail is reused without being regenerated.
						if (!file.exists()) {
							FileOutputStream fos = new FileOutputStream(file);
							try {
								bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
								fos.flush();
							} catch (Exception e) {
								// a partial file would be reused as the thumbnail
								file.delete();
								throw e;
							} finally {
								fos.close();
							}
						}
						if(file.exists()){
							media.setHorizontalPic(saveFileName);
						}
					}
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static Bitmap createVideoThumbnail(String path){
		ffmpegRetriever.setDataSource(path);

		ffmpegRetriever.extractMetadata("album");
		ffmpegRetriever.extractMetadata("artist");
		// Time is in microseconds, so this takes the sync frame nearest to the 2-second mark.
		return ffmpegRetriever.getFrameAtTime(2000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
	}
	
	

	
	public static void scanVideoDirAsyn(final String path, final String imagePath, String format, final Context context ) {
		// "MP4&mkv" becomes ["mp4", "mkv"].
		final String[] formats = format.toLowerCase(Locale.US).split("&");
		new Thread() {
			public void run() {
				Log.i(TAG,"scanVideo begin,path=" + path);
				long timeStart = System.currentTimeMillis();
				MediaInfoCache.getInstance().getCache(context.getFilesDir()+"/cacheInfo.ini",medias,uniqueCodes);
				File file = new File(imagePath);
				if(!file.exists())file.mkdirs();
				// If the image directory cannot be created, thumbnails are written into the
				// scanned directory instead.
				String savePath = file.exists() ? imagePath : path;
				scanVideoDir(path, savePath, formats);
				long timeUsed =  (System.currentTimeMillis() - timeStart);
				Log.i(TAG,"scanVideo end, cost=" + timeUsed + "ms" + ", path=" + path );
				P2pHelper.recordInfoToKernel(context,"scanLocalVideo|const=" + timeUsed + "|path=" + path );
				MediaInfoCache.getInstance().updateCache(context.getFilesDir()+"/cacheInfo.ini",medias);
			}
		}.start();
		
	}

	static void scanVideoDir(String path, String savePath, String[] formats) {
		final File file = new File(path);
		if (file == null || !file.isDirectory()){
			return;
		}
		File[] files = file.listFiles();
		if (files == null){
			return;
		}
		for (File fileIter : files) {
			if (fileIter.isDirectory()) {
				scanVideoDir(fileIter.getAbsolutePath(),savePath,formats);
			} else {
				// Files of 3 MiB (3145728 bytes) or less are skipped.
				if (fileIter.length() > (3 * 1024 * 1024)) {
					getVideoThumbnail(path, fileIter.getName(), savePath, 256,154,formats);
				}
			}
		}
	}

	public static String getVideos(){
		String mjson;
		// Holding the list's own lock keeps it from changing while Gson iterates over it.
		synchronized (medias) {
			mjson = jsonBuilder.toJson(medias);
		}
		return mjson;

	}

}
