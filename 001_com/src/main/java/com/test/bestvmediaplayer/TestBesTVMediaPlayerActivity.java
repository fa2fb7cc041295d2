/*
 * Drives a test screen for a media player obtained from PlayerApplication: spinners pick a stream
 * source, proxy type and window size, and buttons preload, play, pause, resume or stop it. play()
 * resolves a URL through getPlayUrl(), which for the live source blocks while a worker thread
 * fetches a CDN token over HTTP, then builds a RenderView or SurfaceView and starts playback,
 * either at once or when mHandler sees a surface. Player events arrive in onBesTVMediaPlayerEvent,
 * which updates the status and time text, the seek bar and the test.log file that play() opens and
 * stop() closes. After preLoad(), play() hands the prepared player to PlayerActivity instead of
 * playing here.
 */
package com.test.bestvmediaplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore.Images;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanvezo.ott.mediaplayer.BesTVMediaPlayer;
import com.lanvezo.ott.mediaplayer.BesTVPlayerStatus;
import com.lanvezo.ott.mediaplayer.IBesTVMPEventListener;
import com.lanvezo.ott.mediaplayer.LogReport;
import com.lanvezo.ott.mediaplayer.utils;
import com.lanvezo.ott.online.main.RenderView;
import com.lanvezo.ott.thumbnail.MediaThumbnail;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class TestBesTVMediaPlayerActivity extends Activity implements
		android.view.View.OnClickListener, IBesTVMPEventListener,
		AdapterView.OnItemSelectedListener {
	private static final String TAG = "TestAmlMediaPlayerActivity";
	/**
	 * Comes from PlayerApplication.makeMediaPlayer(). It is set in onCreate and again in every
	 * surfaceDestroyed(), and preLoad() or play() fetch it again when it is null.
	 */
	BesTVMediaPlayer mPlayer = null;
	/**
	 * Open test.log stream between play() and stop(); while it is null, WriteInfoLog and
	 * WriteErrorLog write nothing.
	 */
	FileOutputStream mFos = null;
	RenderView mRenderView = null;
	SurfaceView  mSurfaceView = null;
	/**
	 * Set by surfaceCallback when the SurfaceView's surface exists and cleared when the surface is
	 * destroyed; mHandler's message 0 polls it before starting playback.
	 */
	SurfaceHolder mSurfaceHolder = null;
	CaptionSurfaceView mCaptionSurfaceView = null;
	/**
	 * Set once the first playing event with captions on has queued caption creation; nothing in
	 * this class clears it, so that happens at most once per activity instance.
	 */
	boolean mbCreated = false;
	FrameLayout mFrameLayout = null;
	Button mbtnPreload = null;
	Button mbtnPlay = null;
	Button mbtnStop = null;
	Button mbtnPause = null;
	Button mbtnResume = null;
	Button mbtnPrev = null;
	Button mbtnNext = null;
	TextView mtxtTime = null;
	TextView mtxtInfo = null;
	String mInfo = "";
	String mTime = "";
	Spinner mSpnProxy = null;
	Spinner mSpnScreen = null;
	Spinner mSpnSource = null;
	CheckBox mCBLoop = null;
	CheckBox mCBCaption = null;
	boolean mbLoop = false;
	boolean mbCaption = false;

	/**
	 * True from preLoad() until stop(); while it is set, play() opens PlayerActivity and
	 * surfaceDestroyed() leaves the player running.
	 */
	boolean mIsPrepare = false;
	/**
	 * Filled with mRenderView's global visible rectangle when the render view is first added in
	 * CreateView().
	 */
	Rect mRect = null;
	/**
	 * Set by getPlayUrl(): true only for the hls_live entry at position 2, and passed to
	 * setPlayUrl().
	 */
	boolean mIsLive = false;

	MySeekBar mSeekBar = null;
	/**
	 * Total duration from the last playing event; the seek bar is updated only while it is
	 * positive, which keeps the scaling free of a division by zero.
	 */
	int mTotalTimeSec = 0;

	/**
	 * Opened by TokenConnectionThread and disconnected and cleared in its finally block.
	 */
	private HttpURLConnection mHttpURLConnection = null;
	private TokenConnectionThread mTokenThread = null;
	/**
	 * Reset to null on each getPlayUrl() call, then set by the token thread for the live source;
	 * when non-null, preLoad() and play() send it as the CDNToken header.
	 */
	private String mCDNToken = null;
	/**
	 * Completion flag for the token fetch; it is set and tested only while holding the
	 * mTokenThread monitor, so the wait loop in fetchCDNToken() cannot miss the notify.
	 */
	private boolean mQuit = false;
	/**
	 * Shared Gson instance, used only in getVideoThumbnail().
	 */
	static Gson jsonBuilder = new GsonBuilder().create();
	
	// create SurfaceView callbacks

	private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

		public void surfaceCreated(SurfaceHolder holder) {
			utils.LOGD(TAG, "sc.surfaceCreated()");
			// Storing the holder is what lets mHandler's message 0 stop polling and start
			// playback.
			mSurfaceHolder = holder;
		}

		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			utils.LOGD(TAG, "sc.surfaceChanged(). holder=" + holder
					+ "; width=" + width + "; height=" + height);

			mSurfaceHolder = holder;
		}

		public void surfaceDestroyed(SurfaceHolder holder) {
			utils.LOGD(TAG, "sc.surfaceDestroyed(). mIsPrepare = " + mIsPrepare);
			// With the holder cleared, a later message 0 keeps polling instead of handing over a
			// destroyed surface.
			mSurfaceHolder = null;
			// The player is fetched again from the application because the activity's field may
			// already be null or stale. It is stopped and released only when it was not preloaded
			// for another activity; a preloaded one is left to PlayerActivity.
			mPlayer = ((PlayerApplication) getApplication())
					.makeMediaPlayer();
			if (mPlayer != null && !mIsPrepare) {
				mPlayer.stop();
				((PlayerApplication) getApplication()).releaseMediaPlayer();
			}
		}
	};

	/**
	 * Turns D-pad seeking on the seek bar into one player seek: a left or right key-down pauses
	 * playback and marks a seek, and the next key-up converts the bar position into a time.
	 */
	class SeekBarKeyListener implements MySeekBar.OnKeyListener {
		private boolean mSeeking;
		MySeekBar mSeekBar;

		public SeekBarKeyListener(MySeekBar seekBar) {
			this.mSeekBar = seekBar;
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_DPAD_LEFT:
				mPlayer.pause();
				mSeeking = true;
				break;
			}
			return false;
		}

		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {
			// The seek runs only after a left or right key-down set mSeeking. Progress is scaled
			// to the total with the multiplication first, so integer division loses little:
			// progress 250 of max 1000 with a total of 3600 seeks to 900.
			if (mSeekBar != null && mSeeking)
				mPlayer.setSeekTimeEx(mSeekBar.getProgress()
						* mPlayer.getTotalTime() / mSeekBar.getMax());
			mSeeking = false;
			return false;
		}
	};

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView(), which follows.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.main);
		
		mFrameLayout = (FrameLayout) findViewById(R.id.main);
		mbtnPreload = (Button) findViewById(R.id.btnPrepare);
		mbtnPlay = (Button) findViewById(R.id.btnPlay);
		mbtnStop = (Button) findViewById(R.id.btnStop);
		mbtnPause = (Button) findViewById(R.id.btnPause);
		mbtnResume = (Button) findViewById(R.id.btnResume);

		mtxtTime = (TextView) findViewById(R.id.txtTime);
		mtxtInfo = (TextView) findViewById(R.id.txtInfo);

		mSpnProxy = (Spinner) findViewById(R.id.spnProxy);
		mSpnScreen = (Spinner) findViewById(R.id.spnScreen);
		mSpnSource = (Spinner) findViewById(R.id.spinner1);

		mCBCaption = (CheckBox) findViewById(R.id.checkBox0);
		mCBLoop = (CheckBox) findViewById(R.id.checkBox1);
		// mbLoop is read when the end state arrives, so toggling it affects the stream that is
		// already playing.
		mCBLoop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mbLoop = isChecked;
			}
		});

		mCBCaption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The caption view is added at once only if the player is already playing (see
				// CreateCaptionView); otherwise the first playing event adds it through mHandler
				// message 1.
				mbCaption = isChecked;
				if (mbCaption)
					CreateCaptionView();
				else
					RemoveCaptionView();
			}
		});

		mbtnPreload.setOnClickListener(this);
		mbtnPlay.setOnClickListener(this);
		mbtnStop.setOnClickListener(this);
		mbtnPause.setOnClickListener(this);
		mbtnResume.setOnClickListener(this);

		mSeekBar = (MySeekBar) findViewById(R.id.seekBar1);
		// A max of 1000 gives steps of 0.1% of the total time; both the key listener and the
		// playing event scale against getMax().
		mSeekBar.setMax(1000);
		mSeekBar.setOnKeyListener(new SeekBarKeyListener(mSeekBar));

		// initView() fills the spinners; the order of mSpnSource there must match the URL array in
		// getPlayUrl().
		initView();

		mPlayer = ((PlayerApplication) getApplication())
				.makeMediaPlayer();
		mPlayer.setContext(TestBesTVMediaPlayerActivity.this);

		MediaThumbnail.scanVideoDirAsyn("/sdcard/test", getApplicationContext().getFilesDir() + "/cacheImage", "mp4&avi&rm&mkv&rmvb", getApplicationContext());
		
		// The sleep blocks the thread running onCreate() for five seconds, so the screen is not
		// shown until it ends; getVideos() is read only after the scan started above has had that
		// time.
		try {
			Thread.sleep(5000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		// The returned string is only logged here.
		String json = MediaThumbnail.getVideos();
		Log.i(TAG, "json=" + json);
	}

	private void initView() {
		// getPlayUrl() indexes its URL array by this spinner's position, so an entry added here
		// needs a URL at the same index there.
		String[] src = { "hls_vod", "fsp_live", "hls_live", "ad+movie",
				"movie+ad", "news_list", "mp4", "4k", "bsd",
				"ott_play_url.conf"
				};
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, src);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpnSource.setAdapter(adapter);
		mSpnSource.setSelection(0);

		String[] proxyTypes = { "no proxy", "p2p", "java" };
		ArrayAdapter<String> proxyTypeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, proxyTypes);
		proxyTypeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpnProxy.setAdapter(proxyTypeAdapter);
		// The proxy position goes straight to setProxyType() in preLoad(), so preloading defaults
		// to p2p (1), while play() always uses 0.
		mSpnProxy.setSelection(1);

		String[] screenTypes = { "full", "640*360" };
		ArrayAdapter<String> screenTypeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, screenTypes);
		screenTypeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpnScreen.setAdapter(screenTypeAdapter);
		mSpnScreen.setSelection(0);
		// Only the screen spinner gets this listener; onItemSelected resizes the player window on
		// each change.
		mSpnScreen.setOnItemSelectedListener(this);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id; a view whose id matches none of the five buttons is ignored.
		if (v.getId() == R.id.btnPrepare) {
			preLoad();
		} else if (v.getId() == R.id.btnPlay) {
			play();
		} else if (v.getId() == R.id.btnStop) {
			stop();
		} else if (v.getId() == R.id.btnPause) {
			pause();
		} else if (v.getId() == R.id.btnResume) {
			resume();
		}

	}

	 /**
	  * Reads a text file line by line and returns the lines, each followed by a newline. A
	  * directory or a missing file returns an empty string, and a read error returns the lines
	  * read so far.
	  */
	 public static String ReadTxtFile(String path) 
	{ 
		String content = ""; 
		
		//打开文件 
		File file = new File(path); 
		//如果path是传递过来的参数，可以做一个非目录的判断 
		if (file.isDirectory()) 
		{ 
			Log.d("TestFile", "The File doesn't not exist."); 
		} 
		else 
		{ 
			try { 
				InputStream instream = new FileInputStream(file); 
				if (instream != null) 
				{ 
					InputStreamReader inputreader = new InputStreamReader(instream); 
					BufferedReader buffreader = new BufferedReader(inputreader); 
					String line = ""; 
					//分行读取 
					while (( line = buffreader.readLine()) != null) { 
						// readLine() strips line terminators and each line gets "\n" back, so a
						// file holding "a\r\nb" returns "a\nb\n".
						content += line + "\n";  
					} 				
					instream.close();//关闭输入流 
				} 
			} 
			catch (java.io.FileNotFoundException e)  
			{ 
				Log.d("TestFile", "The File doesn't not exist."); 
			} 
			catch (IOException e) 
			{ 
				Log.d("TestFile", e.getMessage()); 
			} 
		} 
		return content; 
	} 

	private String getPlayUrl() {
		// The array is rebuilt on every call, so the last entry reads
		// /cus_config/ott_play_url.conf again each time and picks up edits without a restart.
		String strPlayUrl[] = new String[] {
				//hls_vod
				"http://vod.cdn.example/gslb/program/FDN/FDNB1931515/prime.m3u8?_BitRate=700",  	
				//fsp_live
				"http://vod.cdn.example/gslb/program/FDN/FDNB1931515/prime.m3u8?_BitRate=700",
				//hls_live
				"http://live.cdn.example/live/program/live991/weixinhdnba8/live.m3u8?se=kankan&ct=2&_fk=FK_PLACEHOLDER&taskID=e6g651bke1&userid=USER_ID",
				//ad+movie
				"http://10.61.1.31/hls_test/taijiong.m3u", 
				//movie+ad
				"http://10.61.1.31/hls_test/taijiong3.m3u",
				//news_list
				"http://bsd.service.example/tv/Service/batchPlay.m3u?vCode=&mds=&rCode=TerOut_22726&userId=USER_ID&contentCode=1299981,1911560,1911553,1911555,1911540,1911549,1911543,1911541,1911533,1911530,1911529,1911497,1299981,1911560&categoryPath=SMG_1005,SMG_NEWS_CJXW,&adPositionId=01001000&adCategorySource=0&key=KEY_PLACEHOLDER&t=54c5dac0&isOtt=true&bestvapp=null&mdCode=&categoryCode=SMG_NEWS_CJXW&categoryName=&appCode=BesTV_OnlineVideo&_flag=.m3u",
				//mp4
				"http://video.cdn.example/video/P1160780_1/1300/F2472822.mp4?bt=3",
				//4k
				"http://slb.cdn.example/gslb/program/FDN/FDNB1469073/HLSVodService.m3u8?_mdCode=7363177&_cdnCode=BTV&_type=0&_rCode=TerOut_21222&_userId=USER_ID&_categoryCode=SMG_4K_MOVIE&_categoryPath=SMG_4K,SMG_4K_MOVIE,&_adPositionId=01001000&_adCategorySource=0&_flag=.m3u8&_enCode=m3u8&_BitRate=25000&_trySee=false&taskID=ysh_ps_002-ott_1420532981057_USER_ID&_client=103&_cms=ctv&_CDNToken=CDN_TOKEN_PLACEHOLDER",
				//bsd
				"bsd://bsd.service.example/tv2.0/service/programInfoJson?vCode=2750448&mds=3416801,3416800&rCode=TerOut_8200&userId=USER_ID&contentCode=1362172&categoryPath=SMG_1002,SMG_NEW&adPositionId=01001000&adCategorySource=0&key=KEY_PLACEHOLDER&t=51b3ed6e&token=TOKEN_PLACEHOLDER&tType=5&itemType=1&isOtt=false&bestvapp=true&taskID=ljz_ps205_0002-ctv_1370746222639&_client=101&_cms=ctv", 
				//ott_play_url.conf
				ReadTxtFile("/cus_config/ott_play_url.conf")
				};
		// The position indexes the array directly, so the array needs one entry for every source
		// listed in initView().
		int nSel = mSpnSource.getSelectedItemPosition();
		String url = strPlayUrl[nSel];
		// Cleared first so that a token from an earlier live selection is not sent with another
		// source.
		mCDNToken = null;
		// Only position 2 (hls_live) needs a token; fetchCDNToken() blocks this thread until the
		// request finishes, whether it succeeds or fails.
		if (nSel == 2) {
			// live url, need to fetch cdn token
			fetchCDNToken();
			mIsLive = true;
		} else {
			mIsLive = false;
		}
		
		Log.i(TAG, "getPlayUrl url : " + url);
		
		// Trimming drops the newline that ReadTxtFile appends; an empty result, as from a missing
		// or blank config file, falls back to the fixed URL below.
		url = url.trim();
		if (url.isEmpty()) {
			url = "http://gslb.cdn.example/gslb/program/CTV/P1260457_1/HLSVodService.m3u8?_mdCode=2911061&_cdnCode=BTV&_type=0&_rCode=TerOut_13027&_userId=USER_ID&_categoryCode=SMG_LG_DY&_categoryPath=SMG_LG,SMG_LG_DY,&_adPositionId=01001000&_adCategorySource=0&_flag=.m3u8&_enCode=m3u8&taskID=ljz_ps205_0001-ott_1359343109007&_tID=ljz_ps205_0001-ott_1359343109007&_client=103";
		}

		return url;
	}
	
	@SuppressLint("SimpleDateFormat")
	private void setTime(final long cur, long total) {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		TimeZone tz = TimeZone.getTimeZone("GMT+00:00");
		formatter.setTimeZone(tz);

		String curTime = formatter.format(cur * 1000);
		String totalTime = formatter.format(total * 1000);

		mTime = curTime + "/" + totalTime;
		// The text is stored in mTime and read only when the posted runnable runs on the UI
		// thread, so two quick calls both display the newer value.
		mtxtTime.post(new Runnable() {
			@Override
			public void run() {
				mtxtTime.setText(mTime);
			}
		});
	}

	/**
	 * Appends the message to test.log while the log is open, and shows it in mtxtInfo through
	 * post(), the same way setTime() does.
	 */
	private void setInfo(final String info) {
        WriteInfoLog(info + "\r\n");
		mInfo = info;
		mtxtInfo.post(new Runnable() {
			@Override
			public void run() {
				mtxtInfo.setText(mInfo);
			}
		});
	}

	/**
	 * Prepares the player for PlayerActivity without attaching a view or listener here: it applies
	 * the selected proxy, marks mIsPrepare, resolves the URL with a CDN token for the live source,
	 * and calls preLoad().
	 */
	private void preLoad() {

		if (mPlayer == null) {
			mPlayer = ((PlayerApplication) getApplication())
					.makeMediaPlayer();
		}

		mPlayer.setProxyType(mSpnProxy.getSelectedItemPosition());

		// Set before getPlayUrl() and kept until stop(); this changes what play() and
		// surfaceDestroyed() do.
		mIsPrepare = true;
		String url = getPlayUrl();
		Map<String, String> headers = null;
		// The token goes both through setHeaders() and as the headers argument of setPlayUrl();
		// with no token, headers stays null.
		if (this.mCDNToken != null) {
			headers = new HashMap<String, String>();
			headers.put("CDNToken", mCDNToken);
			mPlayer.setHeaders(headers);
		}
		mPlayer.setPlayUrl(url, headers, this.mIsLive);

		mPlayer.preLoad();

	}

	private void play() {

		if (mPlayer == null) {
			mPlayer = ((PlayerApplication) getApplication())
					.makeMediaPlayer();
		}

		// Once preloaded, playback moves to PlayerActivity and nothing else here runs, including
		// the log file setup.
		if (mIsPrepare) {
			Intent i = new Intent(TestBesTVMediaPlayerActivity.this,
					PlayerActivity.class);
			startActivity(i);
			return;
		}

		mPlayer.setEventListener(TestBesTVMediaPlayerActivity.this);
		// Direct play always uses proxy type 0, whatever the proxy spinner shows.
		mPlayer.setProxyType(0);
		String url = getPlayUrl();
		Map<String, String> headers = null;
		if (this.mCDNToken != null) {
			headers = new HashMap<String, String>();
			headers.put("CDNToken", mCDNToken);
			mPlayer.setHeaders(headers);
		}
		
		mPlayer.setPlayUrl(url, headers, this.mIsLive);
		
		// isBSD() is read after setPlayUrl() has the URL; true builds a RenderView and false a
		// SurfaceView.
		CreateView(mPlayer.isBSD());

		// For an ArrayAdapter the item id equals the position, so 0 is full screen and 1 is
		// 640*360.
		long i = mSpnScreen.getSelectedItemId();
		if (i == 0) {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Full screen uses the default display's width and height; the metrics are only
			// logged.
			Display currDisplay = getWindowManager().getDefaultDisplay();
			mPlayer.setMediaPlayerWin(0, 0, currDisplay.getWidth(), currDisplay.getHeight());
			Log.i(TAG, "DisplayMetrics:{" + metrics.toString() + "}");
		} else if (i == 1) {
			mPlayer.setMediaPlayerWin(0, 0, 640, 360);
		}
		
		// A RenderView player starts at once; a SurfaceView player needs a live holder, so
		// mHandler retries every 100 ms until surfaceCallback has set one.
		if(mPlayer.isBSD()) {
			mPlayer.play();
		}
		else {
			mHandler.sendEmptyMessageDelayed(0, 100);
		}
		
		try {
			if (mFos != null)
				mFos.close();
			// Any earlier stream is closed first, then test.log is opened with MODE_PRIVATE, which
			// truncates it, so each play() starts a fresh log.
			mFos = openFileOutput("test.log",
					Context.MODE_PRIVATE);
			WriteInfoLog("Start Play\r\n");
		}
		// 捕获文件异常
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void stop() {

		// Clearing the flag lets the next play() play here and lets surfaceDestroyed() release the
		// player again.
		mIsPrepare = false;

	    mPlayer.stop();	

		// write LogReport into file
		LogReport lr = mPlayer.getLogReport();
		
		Log.d(TAG, lr.beginTime + "|" + lr.endTime + "|" + lr.pauseSumTime
				+ "|" + lr.pauseCount + "|" + lr.firstLoadintTime + "|"
				+ lr.loadingTime + "|" + lr.loadingCount + "|" + lr.downAvgRate
				+ "|" + lr.downMaxRate + "|" + lr.downMinRate + "|"
				+ lr.downRateShake + "|" + lr.errorCode + "|" + lr.taskID + "|"
				+ lr.playAvgRate + "|" + lr.playMaxRate + "|" + lr.playMinRate
				+ "|" + lr.playRateShake + "|" + lr.playRateShakeCount + "|"
				+ lr.loadingType + "|" + lr.cdnSource);

		// The LogReport fields go to logcat and to test.log as one pipe-separated line.
		WriteInfoLog(lr.beginTime + "|" + lr.endTime + "|" + lr.pauseSumTime
				+ "|" + lr.pauseCount + "|" + lr.firstLoadintTime + "|"
				+ lr.loadingTime + "|" + lr.loadingCount + "|" + lr.downAvgRate
				+ "|" + lr.downMaxRate + "|" + lr.downMinRate + "|"
				+ lr.downRateShake + "|" + lr.errorCode + "|" + lr.taskID + "|"
				+ lr.playAvgRate + "|" + lr.playMaxRate + "|" + lr.playMinRate
				+ "|" + lr.playRateShake + "|" + lr.playRateShakeCount + "|"
				+ lr.loadingType + "|" + lr.cdnSource + "\r\n");

		// The report is written before the stream is closed; afterwards later events log nothing
		// until play() reopens the file.
		if (mFos != null) {
			try {
				mFos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mFos = null;
		}
	}

	private void pause() {
		mPlayer.pause();
	}

	private void resume() {
		mPlayer.unpause();
        WriteInfoLog("resume...\r\n");
	}

	@Override
	public void onItemSelected(AdapterView<?> adapter, View view,
			int position, long id) {

		// Applies the screen choice to the player window right away; position 0 uses the display
		// size and position 1 a fixed 640 by 360.
		Point size = new Point();
		getWindowManager().getDefaultDisplay().getSize(size);
		if (position == 0) {
			mPlayer.setMediaPlayerWin(0, 0, size.x, size.y);
		} else if (position == 1) {
			mPlayer.setMediaPlayerWin(0, 0, 640, 360);
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onBesTVMediaPlayerEvent(BesTVMediaPlayerEvent event) {
		// A first parameter other than 2 is only logged; the event is still processed below.
		if (event.getParam1() != 2) {
			Log.e(TAG, "event.getParam1() != 2");
		}

		// receiver state events
		if (event.getParam2() == 6) {
			// For state events the third parameter selects the status; the other parameters carry
			// values specific to each status, as read below.
			switch (event.getParam3()) {
			case BesTVPlayerStatus.BESTV_PLAYER_CLOSED:
				setInfo("close...");
				break;
			case BesTVPlayerStatus.BESTV_PLAYER_CONNECTING:
				setInfo("connecting...");
				break;
			case BesTVPlayerStatus.BESTV_PLAYER_BUFFERING:
				setInfo("buffering..." + event.getParam5());
				break;
			case BesTVPlayerStatus.BESTV_PLAYER_PLAYING:
				// Caption creation is posted to mHandler instead of being done here, and mbCreated
				// limits it to the first playing event with captions on.
				if(!mbCreated && mbCaption) {
					mbCreated = true;
					mHandler.sendEmptyMessage(1);
				}
				
				setInfo("playing... " + event.getParam7() + "/"
						+ event.getParam8());

				// The fifth parameter is the current position and the fourth the total, both in
				// seconds as setTime() expects.
				setTime(event.getParam5(), event.getParam4());
				
				if(mPlayer != null)
					mPlayer.ifAD();

				// Progress is the position scaled to the bar's range of 0 to 1000; for 900 of 3600
				// it is 900*1000/3600 = 250.
				mTotalTimeSec = event.getParam4();
				if (mTotalTimeSec > 0) {
					mSeekBar.setProgress(event.getParam5()
							* mSeekBar.getMax() / mTotalTimeSec);
				}

				break;
			case BesTVPlayerStatus.BESTV_PLAYER_PAUSED:
				setInfo("paused...");
				break;
			case BesTVPlayerStatus.BESTV_PLAYER_STOPPED:
				setInfo("stopped...");
				break;
			// In loop mode the end state restarts playback through play(), which closes and
			// reopens test.log.
			case BesTVPlayerStatus.BESTV_PLAYER_END:
				setInfo("end...");
				if (mbLoop) {
					play();
				}
				break;
			case BesTVPlayerStatus.BESTV_PLAYER_ERROR:
				setInfo("error...");
				Log.i(TAG, "errorcode=" + event.getParam5() + ", what="
						+ event.getParam6() + ", extra=" + event.getParam7());
				WriteErrorLog("errorcode=" + event.getParam5() + ", what="
						+ event.getParam6() + ", extra=" + event.getParam7()
						+ "\r\n");

				// write LogReport into file
				LogReport lr = mPlayer.getLogReport();
				
				Log.d(TAG, lr.beginTime + "|" + lr.endTime + "|" + lr.pauseSumTime
						+ "|" + lr.pauseCount + "|" + lr.firstLoadintTime + "|"
						+ lr.loadingTime + "|" + lr.loadingCount + "|"
						+ lr.downAvgRate + "|" + lr.downMaxRate + "|"
						+ lr.downMinRate + "|" + lr.downRateShake + "|"
						+ lr.errorCode + "|" + lr.taskID + "|" + lr.playAvgRate
						+ "|" + lr.playMaxRate + "|" + lr.playMinRate + "|"
						+ lr.playRateShake + "|" + lr.playRateShakeCount + "|"
						+ lr.loadingType + "|" + lr.cdnSource);
				
				WriteInfoLog(lr.beginTime + "|" + lr.endTime + "|" + lr.pauseSumTime
						+ "|" + lr.pauseCount + "|" + lr.firstLoadintTime + "|"
						+ lr.loadingTime + "|" + lr.loadingCount + "|"
						+ lr.downAvgRate + "|" + lr.downMaxRate + "|"
						+ lr.downMinRate + "|" + lr.downRateShake + "|"
						+ lr.errorCode + "|" + lr.taskID + "|" + lr.playAvgRate
						+ "|" + lr.playMaxRate + "|" + lr.playMinRate + "|"
						+ lr.playRateShake + "|" + lr.playRateShakeCount + "|"
						+ lr.loadingType + "|" + lr.cdnSource + "\r\n");
				
				break;
			}
		}
	}

	/**
	 * Writes "[Error]: " and then the text, in the platform default charset. It does nothing when
	 * no log is open or the text is empty, and a write failure is only printed as a stack trace.
	 */
	private void WriteErrorLog(String str) {
		if (mFos != null && !str.isEmpty()) {
			try {
				String strType = "[Error]: ";
				mFos.write(strType.getBytes());
				mFos.write(str.getBytes());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Works like WriteErrorLog but with an "[Info]: " prefix; callers add their own "\r\n".
	 */
	private void WriteInfoLog(String str) {
		if (mFos != null && !str.isEmpty()) {
			try {
				String strType = "[Info]: ";
				mFos.write(strType.getBytes());
				mFos.write(str.getBytes());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Keeps at most one video view in mFrameLayout to match the stream type: a RenderView for BSD
	 * streams and a SurfaceView otherwise, removing the other kind first. New views go in at index
	 * 0, so views already in the layout are drawn over them.
	 */
	private void CreateView(boolean isBSD) {
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		if(isBSD) {
			if(mSurfaceView != null) {
				utils.LOGD(TAG, "enter createSurfaceView() : remove mSurfaceView= " + mSurfaceView);
				mFrameLayout.removeView(mSurfaceView);
				mSurfaceView = null;
			}
			if(mRenderView == null) {
				mRenderView = (RenderView)inflater.inflate(R.layout.renderview, mFrameLayout, false);
				utils.LOGD(TAG, "enter createSurfaceView() : add mRenderView= " + mRenderView);
				mFrameLayout.addView(mRenderView, 0);
				mRect = new Rect();
				mRenderView.getGlobalVisibleRect(this.mRect);
			}
		}
		else {
			if(mRenderView != null) {
				utils.LOGD(TAG, "enter createSurfaceView() : remove mRenderView= " + mRenderView);
				mFrameLayout.removeView(mRenderView);
				mRenderView = null;
			}
			
			// The callback is added only when the view is created, so each SurfaceView has it
			// once.
			if(mSurfaceView == null) {
				mSurfaceView = (SurfaceView)inflater.inflate(R.layout.surfaceview, mFrameLayout, false);
				utils.LOGD(TAG, "createSurfaceView() : add mSurfaceView= " + mSurfaceView);
				mSurfaceView.getHolder().addCallback(surfaceCallback);
				mFrameLayout.addView(mSurfaceView, 0);
			}
			else {
				// A reused SurfaceView keeps its surface and surfaceCallback may not fire again,
				// so the holder is read directly to let mHandler's polling proceed.
				mSurfaceHolder = mSurfaceView.getHolder();
			}
		}
	}

	/**
	 * Adds a caption view only if none exists and the player is playing; index 0 places it behind
	 * views already present.
	 */
	private void CreateCaptionView() {
		if(mCaptionSurfaceView == null && mPlayer.isPlaying()) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mCaptionSurfaceView = (CaptionSurfaceView)inflater.inflate(R.layout.captionview, mFrameLayout, false);
			utils.LOGD(TAG, "CreateCaptionView() : add CaptionSurfaceView= " + mCaptionSurfaceView);
			mFrameLayout.addView(mCaptionSurfaceView, 0);
		}
	}
	
	private void RemoveCaptionView() {
		// Removing it makes a later CreateCaptionView() build a new one.
		if(mCaptionSurfaceView != null) {
			mFrameLayout.removeView(mCaptionSurfaceView);
			mCaptionSurfaceView = null;
		}
	}
	
// main thread	
		
	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {  
		 
	    @Override  
	    public void handleMessage(Message msg) {  
	       // The Handler is built during activity construction without a Looper argument, so
	       // messages run on that thread's Looper. Message 0 starts SurfaceView playback and
	       // message 1 adds the caption view.
	       switch(msg.what){  
	        case 0:
	        	// wait until the surface exists before starting playback
	        	if(mSurfaceHolder != null){  
	        		mPlayer.setSurfaceView(mSurfaceView);
	        		mPlayer.play();	
	        	}  
	        	else{  
	                // No surface yet, so the check runs again in 100 ms; there is no retry limit.
	                mHandler.sendEmptyMessageDelayed(0,100);  
	        	}  
	        	  
	        	break;
	        case 1:
	        	CreateCaptionView();
	        	break;
	       }
	    }
	};	
	
	/**
	 * Starts the token request on a new thread and blocks the caller until the finally block of
	 * connect() sets mQuit and notifies. The wait sits in a loop on mQuit under the same monitor,
	 * so a spurious wakeup does not end it. mCDNToken is visible afterwards because the worker
	 * writes it before taking that monitor.
	 */
	private void fetchCDNToken() {
        this.mQuit = false;
        this.mTokenThread = new TokenConnectionThread("http://appservice.example/APPService/?controller=live&action=QueryCDNToken&UserID=1&UserGroup=test");
        this.mTokenThread.start();
    	// The thread starts before this lock is taken and may finish first; mQuit is then already
    	// true and the loop does not wait at all.
    	synchronized (mTokenThread) {
         	while(!this.mQuit) {
         		try {
			        Log.d(TAG, "mTokenThread wait locked");
         			this.mTokenThread.wait();
			        Log.d(TAG, "mTokenThread wait release lock");
         		} catch (InterruptedException ex) {
					ex.printStackTrace();
         		}
         	}
     	}
    }
	
	/**
	 * Performs one GET of the URL it is given and stores the parsed token in the outer mCDNToken.
	 */
	private class TokenConnectionThread extends Thread {

        private String mUrl = null;
        
        public TokenConnectionThread(String token_url) {
        	this.mUrl = token_url;
        }

        @Override
        public void run() {
            connect();
        }

        private void connect() {
            try {
                URL url = new URL(this.mUrl);
                mHttpURLConnection = (HttpURLConnection)url.openConnection();
                mHttpURLConnection.connect();
                InputStream in = new BufferedInputStream(mHttpURLConnection.getInputStream());
                // On a JSON or read failure parseToken returns null, so preLoad() and play() send
                // no CDNToken header.
                mCDNToken = parseToken(in);
                in.close();
            } catch (MalformedURLException muex) {
                muex.printStackTrace();
            } catch (IOException ioex) {
                ioex.printStackTrace();
            } finally 
            {
                if (mHttpURLConnection != null) {
                	mHttpURLConnection.disconnect();
                	mHttpURLConnection = null;
                }

                // This runs on every path, including exceptions, so a failed request still wakes
                // fetchCDNToken().
                synchronized(mTokenThread)
                {
    	        	mQuit = true;
    		        Log.d(TAG, "notify connection");
                	mTokenThread.notify();
    			}                
            }
        }
        
        /**
         * Reads the whole response into one string, dropping line breaks, and parses it as JSON;
         * an IOException while reading also returns null.
         */
        private String parseToken(InputStream in) {
        	String token = null;
        	BufferedReader bufReader = new BufferedReader(new InputStreamReader(in));
        	StringBuilder builder = new StringBuilder();
			try {
				String s = bufReader.readLine();
				while (s != null) {
		        	builder.append(s);
					s = bufReader.readLine();
				}
				String json = builder.toString();
        		Log.i(TAG, "CDNToken JSON:{" + json + "}");
        		try {
        		    JSONObject root = new JSONObject(json);
        		    JSONObject response = root.getJSONObject("Response");
        		    JSONObject body = response.getJSONObject("Body");
        		    // The token is read from the path Response.Body.CDNToken. If any level is
        		    // missing, a JSONException is thrown and the token stays null.
        		    token = body.getString("CDNToken");
            		Log.i(TAG, "CDNToken: {" + token + "}");
        		} catch (JSONException ex) {
					ex.printStackTrace();
        		}
        	} catch (IOException e) {
				e.printStackTrace();
			}
			
			return token;
		}
    }
	
	/**
	 * Builds a MINI_KIND frame thumbnail of the video and scales it to width by height, recycling
	 * the first bitmap. It saves the result as a quality-100 JPEG named by the current
	 * milliseconds under external storage /test and returns the scaled bitmap. A failed save is
	 * only logged, and the bitmap is still returned.
	 */
	public static Bitmap getVideoThumbnail(String videoPath, int width,
			int height) {
		Bitmap bitmap = null;
		// 获取视频的缩略图
		bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, Images.Thumbnails.MINI_KIND);
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		// extractThumbnail also returns null for a null source, so this single check covers a
		// video from which no frame could be taken.
		if (bitmap == null) {
			return null;
		}

		File appDir = new File(Environment.getExternalStorageDirectory(),
				"/test");
		if (!appDir.exists()) {
			// mkdir creates only the last level and its result is not checked; if creation fails,
			// opening the file below throws FileNotFoundException, which is only logged.
			appDir.mkdir();
		}

		String fileName = System.currentTimeMillis() + ".jpg";
		File file = new File(appDir, fileName);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		Map<String, Object> map = new HashMap<String, Object>();
		jsonBuilder.toJson(map);

		return bitmap;
	}
	
}
