/*
 * Saves the scanned media list to a text file of line pairs (media path, then thumbnail path) and
 * reloads it. getCache fills an empty list from that file, keeping only entries whose media and
 * picture files both still exist, and records how many it loaded. updateCache rewrites the file
 * only when the list has grown past that recorded count. Both methods synchronize on the single
 * instance that getInstance creates.
 */
package com.lanvezo.ott.thumbnail;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class MediaInfoCache {
	private static MediaInfoCache mInstance = null;
	
	/**
	 * Size of the list at the last load or write, used as the baseline that decides whether
	 * updateCache writes.
	 */
	private int mediaCount = 0;

	static MediaInfoCache getInstance(){
		if(mInstance == null){
			synchronized(MediaInfoCache.class){
				if(mInstance == null){
					mInstance = new MediaInfoCache();
				}
			}
		}
		return mInstance;

	}
	public synchronized void getCache(String infoPath,List<MediaInfo> dst,List<String> uniqueCodes){
		// A list that already holds entries is left as is, so loading again does not add
		// duplicates.
		if(!dst.isEmpty())return;
		
		String mediaName = "";
		String picName = "";
		FileInputStream fis = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		try {
			fis = new FileInputStream(infoPath);
			isr = new InputStreamReader(fis);
			br = new BufferedReader(isr);
			MediaInfo info = null;

			// each entry is two lines: media path, then thumbnail path
			while((mediaName = br.readLine()) != null){
				if((picName = br.readLine()) != null){
					try{
						File fMedia = new File(mediaName);
						File fPic = new File(picName);
						// Stale entries are dropped: if either file has been deleted, the pair is
						// skipped rather than listed with a broken path.
						if(fMedia.exists() && fPic.exists()){
							info = new MediaInfo(
									fMedia.getName(),
									mediaName,
									"2D",
									"file://"+mediaName,
									picName);
							dst.add(info);
							uniqueCodes.add(mediaName);
						}
					}
					catch(Exception e){

					}

				}
			}
		} catch (Exception e) {
			System.out.println("getCache failed");
		}finally{
			try {
				br.close();
				isr.close();
				fis.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// For example, loading 5 entries sets 5; if a scan then brings the list to 7, updateCache
		// sees 7 > 5 and rewrites the file.
		mediaCount = dst.size();
	}

	public synchronized void updateCache(String infoPath, List<MediaInfo> medias){
		if(medias.size() > mediaCount)
		{
			mediaCount = medias.size();
			FileWriter fileWriter = null;
				try {
					fileWriter = new FileWriter(infoPath);
					for(MediaInfo media : medias){
						// The order is code, then picture, one per line, so that getCache reads
						// the file back as the same pairs.
						fileWriter.write(media.getCode()+"\n");
						fileWriter.write(media.getHorizontalPic()+"\n");
					}
					fileWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
					if (fileWriter != null) {
						try {
							fileWriter.close();
						} catch (IOException e2) {
							e2.printStackTrace();
						}
					}
				}
		}
	}
}
