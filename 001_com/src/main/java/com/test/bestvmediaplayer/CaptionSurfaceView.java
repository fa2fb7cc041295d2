/*
 * Draws ten horizontally scrolling text rows and a bitmap on a transparent surface placed above
 * the window. A background drawing loop runs while the surface is valid, redrawing about every 30
 * ms, and every 300 frames it downloads a list of text lines over HTTP on that same thread. The
 * lines are dealt out in turn to the caption rows that init sets up, each with its own color,
 * typeface, size, baseline and speed. Each row's text and x offset are shared state that the
 * drawing thread updates as it goes.
 */
package com.test.bestvmediaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

public class CaptionSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback {
		 static final String TAG = "CaptionSurfaceView";
	private SurfaceHolder mHolder;
	private PaintThread paintThread;
	/**
	 * Written by the surface callbacks and read by the drawing loop on another thread, so volatile
	 * makes the change visible; the loop exits once this is false.
	 */
	private volatile boolean isSurfaceValid = false;
	private Bitmap mQRBitmap;
	private final static String strQRURL = "http://captions.example/1.php";
	ArrayList<CaptionParam> mListCP;

	/**
	 * Drawing state for one caption row; size is in sp and is converted to pixels at draw time,
	 * and baseLineY is in surface pixels.
	 */
	class CaptionParam {
		public String text;
		public Typeface typeface = Typeface.DEFAULT;
		public float size;
		public int baseLineY;// 字幕文本的基线Y坐标值
		public int line;// 字幕文本所占行数
		public int color;
		public int xOffset = 0;// 字幕文本当前的x坐标
		public int speed;// 字幕滚动的速度
	}

	public CaptionSurfaceView(Context context) {
		super(context);
		init();
	}

	public CaptionSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public CaptionSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void init() {
		// Together with the TRANSPARENT format, this keeps the surface above other content, so
		// cleared pixels show what lies beneath.
		setZOrderOnTop(true);
		mHolder = getHolder();
		mHolder.addCallback(this);
		// Not started here; surfaceCreated sees it is not alive and starts a fresh thread.
		paintThread = new PaintThread(mHolder);
		// 设置透明
		mHolder.setFormat(PixelFormat.TRANSPARENT);
		mQRBitmap = CreateQRImage.createQRImage(strQRURL);
		mListCP = new ArrayList<CaptionParam>();
		// Every row starts with empty text, which MsgToArray fills once messages arrive.
		CaptionParam cp1 = new CaptionParam();
		cp1.text = "";
		cp1.color = Color.WHITE;
		cp1.size = 50;
		cp1.baseLineY = 40;
		cp1.speed = 10;
		CaptionParam cp2 = new CaptionParam();
		cp2.text = "";
		cp2.color = Color.RED;
		cp2.typeface = Typeface.DEFAULT_BOLD;
		cp2.size = 40;
		cp2.baseLineY = 100;
		cp2.speed = 6;
		CaptionParam cp3 = new CaptionParam();
		cp3.text = "";
		cp3.color = Color.BLUE;
		cp3.typeface = Typeface.SERIF;
		cp3.size = 40;
		cp3.baseLineY = 160;
		cp3.speed = 8;
		CaptionParam cp4 = new CaptionParam();
		cp4.text = "";
		cp4.color = Color.YELLOW;
		cp4.typeface = Typeface.MONOSPACE;
		cp4.size = 40;
		cp4.baseLineY = 220;
		cp4.speed = 12;

		CaptionParam cp5 = new CaptionParam();
		cp5.text = "";
		cp5.color = Color.DKGRAY;
		cp5.typeface = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD_ITALIC);
		cp5.size = 30;
		cp5.baseLineY = 300;
		cp5.speed = 16;
		CaptionParam cp6 = new CaptionParam();
		cp6.text = "";
		cp6.color = Color.GREEN;
		cp6.typeface = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL);
		cp6.size = 35;
		cp6.baseLineY = 360;
		cp6.speed = 8;
		CaptionParam cp7 = new CaptionParam();
		cp7.text = "";
		cp7.color = Color.LTGRAY;
		cp7.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
		cp7.size = 45;
		cp7.baseLineY = 400;
		cp7.speed = 20;
		CaptionParam cp8 = new CaptionParam();
		cp8.text = "";
		cp8.color = Color.MAGENTA;
		cp8.typeface = Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC);
		cp8.size = 55;
		cp8.baseLineY = 470;
		cp8.speed = 15;
		CaptionParam cp9 = new CaptionParam();
		cp9.text = "";
		cp9.color = Color.GRAY;
		cp9.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
		cp9.size = 50;
		cp9.baseLineY = 520;
		cp9.speed = 20;
		CaptionParam cp10 = new CaptionParam();
		cp10.text = "";
		cp10.color = Color.MAGENTA;
		cp10.typeface = Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC);
		cp10.size = 45;
		cp10.baseLineY = 600;
		cp10.speed = 40;
		mListCP.add(cp1);
		mListCP.add(cp2);
		mListCP.add(cp3);
		mListCP.add(cp4);
		mListCP.add(cp5);
		mListCP.add(cp6);
		mListCP.add(cp7);
		mListCP.add(cp8);
		mListCP.add(cp9);
		mListCP.add(cp10);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.i(TAG, "surfaceChanged");
		holder.setFixedSize(width, height);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		Log.i(TAG, "surfaceCreated");
		// Must be set before the thread starts, because the run loop exits at once while this is
		// false.
		isSurfaceValid = true;
		// 表面重建时旧线程已结束，需新建线程
		if (!paintThread.isAlive()) {
			paintThread = new PaintThread(mHolder);
			paintThread.start();
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.i(TAG, "surfaceDestroyed");
		// The drawing loop ends at its next check of this flag.
		isSurfaceValid = false;
	}

	/**
	 * Clears every row, then appends each message plus eight spaces to the rows in order, wrapping
	 * back to the first row. With 12 messages and 10 rows, rows one and two each get two messages
	 * and the rest get one. A null list leaves every row empty, and x offsets are left unchanged.
	 */
	public void MsgToArray(ArrayList<String> al) {
		Iterator<CaptionParam> itC = mListCP.iterator();
		         for (Iterator<CaptionParam> iterator = itC; itC.hasNext();)
		             iterator.next().text = "";

		         itC = mListCP.iterator();
		         if (al == null)
		             return;
		         java.util.Iterator<String> it = al.iterator();

				// 消息按顺序分配到各行字幕，行数不足时从第一行重新开始
				while (it.hasNext()) {
					// Once the rows run out, the iterator restarts and the next message goes to
					// the first row.
					if (false == itC.hasNext()) {
						itC = mListCP.iterator();
						itC.next().text += (it.next() + "        ");
						continue;
					}
					CaptionParam caption = itC.next();
					caption.text += (it.next() + "        ");
				}


	}

	class PaintThread extends Thread {
		private SurfaceHolder holder;
		public boolean canRun = true;

		public PaintThread(SurfaceHolder holder) {
			this.holder = holder;

		}

		@Override
		public void run() {
			int frameCount = 0;
			FetchMsg fetcher = new FetchMsg();
			ArrayList<String> messages = null;
			Canvas c = null;
			while (canRun && isSurfaceValid) {
				// Fetches on the first frame and then every 300 frames; the network call blocks
				// drawing until it returns.
				if (frameCount % 300 == 0) {
					messages = fetcher.Fetch();
					MsgToArray(messages);
				}
				try {
					// lockCanvas can return null, in which case the draw returns early and nothing
					// is posted.
					c = holder.lockCanvas();
					HandlerDrawInternal(c, mListCP);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (c != null) {
						holder.unlockCanvasAndPost(c);// 进行解锁和SurfaceView的刷新
					}
				}
				try {
					frameCount++;
					Thread.sleep(30);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Does nothing until the surface exists, and starts a new thread only if the previous one has
	 * ended.
	 */
	public void startScroll() {
		if (!isSurfaceValid) {
			return;
		}
		paintThread.canRun = true;
		if (!paintThread.isAlive()) {
			paintThread = new PaintThread(mHolder);
			paintThread.start(); // 实时刷新字幕
		}
	}

	private void HandlerDrawInternal(Canvas canvas,
			ArrayList<CaptionParam> listCP) {
		if (canvas == null || listCP == null || listCP.size() <= 0) {
			return;
		}
		// CLEAR mode wipes the previous frame to fully transparent before the rows are redrawn.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		// A fresh Paint is made each frame and reused by every row in list order.
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG); // 抗锯齿

		Iterator<CaptionParam> it = listCP.iterator();
		while (it.hasNext()) {
			CaptionParam captionParam = it.next();
			DrawCaptionParam(canvas, paint, captionParam);
		}
		DrawQRBitmap(canvas, mQRBitmap);
	}

	private void DrawCaptionParam(Canvas canvas, Paint paint,
			CaptionParam captionParam) {
		// For example, 50 sp at a scaledDensity of 2.0 gives a 100 px text size.
		paint.setTextSize(spToPixel(getContext(), captionParam.size));
		// Only non-default typefaces are set, so row one, the only row left at Typeface.DEFAULT
		// and the first one drawn, gets the new paint's default typeface.
		if (captionParam.typeface != Typeface.DEFAULT) {
			paint.setTypeface(captionParam.typeface);
		}
		paint.setColor(captionParam.color);

		int width = mHolder.getSurfaceFrame().width();// 字幕滚动幕布宽度
		Rect textBound = new Rect();// 每次刷新都需要重新计算文本所占的长度，因为我们这里的字幕是动态读取的
		paint.getTextBounds(captionParam.text.toCharArray(), 0,
				captionParam.text.length(), textBound);
		int textWidth = textBound.width();// 字幕文本所占长度

		canvas.drawText(captionParam.text, captionParam.xOffset,
				captionParam.baseLineY, paint);
		// The text is drawn first, then the offset moves. For example, with width 1280, text width
		// 500 and speed 10, the offset runs 0, -10, … -520; -520 is below -510, so after that
		// frame it jumps to 1290 and the text enters again from the right.
		if (captionParam.xOffset < -textWidth - 10) {
			captionParam.xOffset = width + 10;
		} else {
			captionParam.xOffset -= captionParam.speed;
		}
	}

	private void DrawQRBitmap(Canvas canvas, Bitmap bitmap) {
		if (canvas == null || bitmap == null) {
			return;
		}
		canvas.drawBitmap(bitmap, 0, 0, null);
	}

	private static float spToPixel(Context context, Float sp) {
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		return sp * scaledDensity;
	}

	/**
	 * Can be used in two ways: called directly through Fetch, as the drawing loop does, or run as
	 * a thread that polls every 5 s into mMsgList, which getMsgList copies under the list's lock.
	 */
	public class FetchMsg extends Thread {
		private static final String TAG = "FetchMsg";
		private HttpURLConnection mHttpURLConnection = null;
		private BufferedReader mBufReader = null;
		ArrayList<String> mMsgList;
		boolean isRunning = true;
		private static final String strMsgURL = "http://captions.example/a.txt";

		public FetchMsg() {
			mMsgList = new ArrayList<String>();
		}

		/**
		 * Returns the trimmed non-blank lines, or null if the URL is malformed, the request fails,
		 * or the body has no lines. The connection is always disconnected in finally.
		 */
		private ArrayList<String> Fetch() {
			try {
				URL url = new URL(strMsgURL);
				mHttpURLConnection = (HttpURLConnection) url.openConnection();
				// 使用IO流读取数据
				mHttpURLConnection.connect();
				InputStream in = new BufferedInputStream(
						mHttpURLConnection.getInputStream());

				// InputStreamReader without a charset decodes using the platform default.
				mBufReader = new BufferedReader(new InputStreamReader(in));
				ArrayList<String> r = getLineArray(mBufReader);
				in.close();
				return r;
			} catch (MalformedURLException muex) {
				muex.printStackTrace();
				return null;
			} catch (IOException ioex) {
				ioex.printStackTrace();
				return null;
			} finally {
				if (mHttpURLConnection != null) {
					mHttpURLConnection.disconnect();
					mHttpURLConnection = null;

				}
			}
		}

		/**
		 * A fresh builder holds each non-blank line, so every entry is one trimmed line. For
		 * example, the input "  hi ", "", "yo" gives ["hi", "yo"], and the blank line only logs a
		 * warning. A read error discards everything read so far and returns null.
		 */
		private ArrayList<String> getLineArray(BufferedReader br) {
			ArrayList<String> lines = null;
			StringBuilder line = null;
			try {
				String tmpline;
				while ((tmpline = br.readLine()) != null) {

					if (lines == null) {
						lines = new ArrayList<String>();
					}
					if (line == null) {
						line = new StringBuilder();
					}
					int l = tmpline.length();
					if (l <= 0) {

						Log.w(TAG, "blank line");
					} else {

						line.append(tmpline);
						lines.add(line.toString().trim());
						Log.d(TAG, "aaaaaa: "+line.toString().trim());
						line = null;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
				lines = null;
			}
			return lines;
		}

		@Override
		public void run() {
			while (isRunning) {
				try {
					ArrayList<String> al = Fetch();
					// A failed fetch keeps the previous list rather than clearing it.
					if (al != null) {
						// Clearing and refilling under the same lock as getMsgList means readers
						// see either the old list or the new one, never a partial one.
						synchronized (mMsgList) {
							mMsgList.clear();
							mMsgList.addAll(al);
						}
					}
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}

		/**
		 * Returns a copy, empty if nothing has been fetched yet and never null, so callers can
		 * iterate it without holding the lock.
		 */
		public ArrayList<String> getMsgList() {
			ArrayList<String> r = new ArrayList<String>();
			synchronized (mMsgList) {
				if (mMsgList != null) {
					r.addAll(mMsgList);
				}
			}
			return r;
		}

	}
}
