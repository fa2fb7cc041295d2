/*
 * Downloads a playlist over HTTP on a worker thread and hands the response to M3UParser, while the
 * constructor blocks the caller until the worker finishes. The worker writes the parser and a done
 * flag; the constructor waits on the thread object's monitor for that flag. Later calls read the
 * parsed result or close it.
 */
package com.lanvezo.ott.mediaplayer.m3u;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class M3UFetcher {
	private static final String TAG = "M3UFetcher";
	private HttpURLConnection mHttpURLConnection = null;
	private M3UConnectionThread mThread = null;
	private M3UParser mM3UParser = null;
	/**
	 * Set by the worker under mThread's lock; the constructor waits until it is true.
	 */
	private boolean mQuit = false;
	
	public M3UFetcher(String m3u_url) {
		if(!m3u_url.startsWith("http://") || (!m3u_url.endsWith(".m3u") 
				&& (m3u_url.indexOf("flag=.m3u") == -1 || m3u_url.indexOf("flag=.m3u8") != -1))) {
			return;
		}
		
		mThread = new M3UConnectionThread(m3u_url.trim());
		mThread.start();
		// block until the connection thread has finished fetching
		synchronized(mThread) {
			// mQuit is tested under the same lock the worker takes to set it, so a notify sent
			// before wait() is not missed, and a spurious wakeup just loops.
			while(!mQuit) {
				try {
					Log.d(TAG, "mThread wait locked");
					mThread.wait();
					Log.d(TAG, "mThread wait release lock");
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
		Log.d(TAG, "M3UFetcher prepared!");
	}
	
	/**
	 * Closes the parser's reader and drops it; after this isM3UList is false and fetchlist returns
	 * null.
	 */
	public void release() {
		if(mM3UParser != null) {
			mM3UParser.close();
			mM3UParser = null;
		}
	}
	
	public boolean isM3UList() {
		if(mM3UParser != null) {
			return mM3UParser.isM3U();
		}
		
		return false;
	}
	
	/**
	 * May be null if nothing was read, or partial if parsing stopped at a bad entry.
	 */
	public ArrayList<M3UElement> fetchlist() {
		if(mM3UParser != null) {
			return mM3UParser.getElementList();
		}
		
		return null;
	}

	private class M3UConnectionThread extends Thread {
		private String mUrl = null;

		public M3UConnectionThread(String m3u_url) {
			mUrl = m3u_url;
		}

		@Override
		public void run() {
			Log.d(TAG, "M3UConnectionThread run");
			connect();
		}

		/**
		 * M3UParser reads and parses the whole stream in its constructor, so closing the stream
		 * right after is fine. Any exception leaves mM3UParser null.
		 */
		private void connect() {
			try {
				URL url = new URL(mUrl);
				mHttpURLConnection = (HttpURLConnection) url.openConnection();
				mHttpURLConnection.setConnectTimeout(5000);
				mHttpURLConnection.setReadTimeout(5000);
				mHttpURLConnection.setRequestProperty("Connection", "close");
				mHttpURLConnection.connect();
				InputStream insreamInputStream = new BufferedInputStream(mHttpURLConnection.getInputStream());
				mM3UParser = new M3UParser(insreamInputStream);
				insreamInputStream.close();
			} catch (MalformedURLException muex) {
				muex.printStackTrace();
			} catch (IOException ioex) {
				ioex.printStackTrace();
			} finally {
				if(mHttpURLConnection != null) {
					mHttpURLConnection.disconnect();
					mHttpURLConnection = null;
				}
				// Runs on success and failure alike, so the waiting constructor is always
				// released.
				synchronized(mThread) {
					mQuit = true;
					Log.d(TAG, "notify connection");
					mThread.notify();
				}
			}
		}
	}

}
