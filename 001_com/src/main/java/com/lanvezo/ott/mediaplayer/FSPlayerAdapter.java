/*
 * Adapts the IMediaPlayerAdapter calls onto an FSPlayer instance and passes FSPlayer callbacks
 * back to the registered OnEventListenerMP. The setters only store the URL, headers, surface,
 * context and bookmark. Nothing reaches the player until playMP, which creates the player through
 * loadPlayer and then calls play with the stored values. When the player reports onPrepare,
 * afterPrepared seeks to any positive bookmark, clears it and starts playback, and only then is
 * the listener told. Most player calls catch Throwable and just log it, so failures come back as
 * default return values.
 */
package com.lanvezo.ott.mediaplayer;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obrilor.player.FSPlayer;
import com.obrilor.player.FSPlayerCallback;

import java.util.HashMap;
import java.util.Map;

public class FSPlayerAdapter implements IMediaPlayerAdapter, FSPlayerCallback{
	private FSPlayer mFsPlayer;
	private final String TAG = "FSPlayerAdapter";
	
	private OnEventListenerMP mOnEventListenerMP = null;
	private String mUrl = null;
	private Map<String, String> mHeaders = null;
	private Context mContext = null;
	private SurfaceView mSurfaceView = null;
	private Surface mSurface = null;

	private SurfaceHolder mSurfaceHolder = null;
	private Rect mRect = null;
	/**
	 * Start position in milliseconds, with 0 meaning none; it goes to play and is used once more
	 * by afterPrepared.
	 */
	private int mBookMarkMS = 0;
	/**
	 * Last value from onBufferingUpdate, 0 until the first update arrives.
	 */
	private int mCachePercent = 0;

	public FSPlayerAdapter()
	{
		utils.LOGD(TAG,"call FSPlayerAdapter()");
	}
	
	public FSPlayerAdapter(Context context)
	{
		utils.LOGD(TAG,"call FSPlayerAdapter() context="+context);
		mContext = context;
	}	
	
	@Override
	public void setContext(Context context) {
		mContext = context;
	}

	@Override
	public void setPlayUrlMP(String url, HashMap<String, String> headers,
			boolean isLive, boolean isAd) {
		// Assigning before the null check means a null url also clears the stored URL, so the next
		// playMP returns early; the old headers are kept.
		mUrl = url;
		utils.LOGD(TAG,"enter setPlayUrlMP("+ url +"),isLive = " + isLive);
		
		if(null == url)
		{
			return;
		}
		
		mUrl = url;
		mHeaders = headers;
	}

	@Override
	public void setSurfaceViewMP(SurfaceView surfaceView) {
		utils.LOGD(TAG,"enter setSurfaceViewMP(" + surfaceView+")");
		mSurfaceView = surfaceView;
		utils.LOGD(TAG,"leave setSurfaceViewMP.");
	}

	@Override
	public void setSurfaceMP(Surface surface) {
		mSurface = surface;
	}

	@Override
	public void setSurfaceHolderMP(SurfaceHolder surfaceHolder) {
		mSurfaceHolder = surfaceHolder;
	}

	@Override
	public void setOnEventListenerMP(OnEventListenerMP listenerMP) {
		mOnEventListenerMP = listenerMP;
	}

	@Override
	public void setBookMark(int ms) {
		mBookMarkMS = ms;
	}

	@Override
	public void setVolumeMP(float leftVolume, float rightVolume) {
		
	}

	@Override
	public void preLoadMP() {
		utils.LOGD(TAG,"enter preLoadMP()");
		utils.LOGD(TAG,"leave preLoadMP : mPreloadStatus = ");
	}

	@Override
	public void playMP() {
		utils.LOGD(TAG,"enter playMP() : mPreloadStatus=");
		try {
			// With no URL the method returns before any player is created.
			if(null == mUrl)
			{
				utils.LOGD(TAG,"mUrl is null.");
				mUrl = "";
				utils.LOGD(TAG,"leave playMP : Url is null. ");
				return;
			}
			
			// loadPlayer either creates the player or pauses an existing one; if creation fails,
			// mFsPlayer stays null and the next check returns.
			loadPlayer();
			if(null == mFsPlayer)
			{
				utils.LOGD(TAG,"leave playMP : mFsPlayer == null. ");
				return;
			}
			mFsPlayer.play(mUrl, mHeaders, mBookMarkMS);
			
		} catch (Throwable e) {
			handleThrowable(e);
		}
		
		utils.LOGD(TAG,"leave playMP");
	}

	@Override
	public void stopMP() {
		utils.LOGD(TAG,"enter stopMP");
		try {
			if(null == mFsPlayer)
			{
				return;
			}
			// Stopping only pauses, so the same player is reused by the next playMP; only
			// releaseMP destroys it.
			mFsPlayer.pause();
		} catch (IllegalStateException e) {
			utils.LOGD(TAG,"    IllegalStateException happenned : e = " + e);
		} catch (Throwable e) {
			handleThrowable(e);
		}
		utils.LOGD(TAG,"leave stopMP");
	}

	@Override
	public void pauseMP() {
		utils.LOGD(TAG,"enter pauseMP");
		
		try {
      mFsPlayer.pause();
		} catch (Throwable e) {
			handleThrowable(e);
		}
		
		utils.LOGD(TAG,"leave pauseMP");
	}

	@Override
	public void unpauseMP() {
		utils.LOGD(TAG,"enter unpauseMP");
		try {
		  mFsPlayer.start();
		} catch (Throwable e) {
			handleThrowable(e);
		}
		utils.LOGD(TAG,"leave unpauseMP");
	}

	@Override
	public void seekToMP(int ms) {
		utils.LOGD(TAG,"enter seekToMP : ms = " + ms);
		int duration = getTotalTimeMS();
		
		// Seeks at or past the end are skipped only when the duration is over 10 s. For example,
		// duration 60000 with ms 60000 is skipped, but duration 8000 with ms 9000 is forwarded,
		// and so is any seek while getTotalTimeMS returns 0.
		if(10000 < duration && ms>= duration)
		{
			utils.LOGD(TAG,"in seekToMP : ms >= duration");
		}
		else
		{
			try {
	      mFsPlayer.seek(ms);
			} catch (Throwable e) {
				handleThrowable(e);
			}
		}
		utils.LOGD(TAG,"leave seekToMP");
	}

	@Override
	public void releaseMP() {
		
  	if (null != mFsPlayer) {
  	  mFsPlayer.destroy();
  	  // Clearing the field makes the next playMP build a new player in loadPlayer.
  	  mFsPlayer = null;
  	}
	}

	@Override
	public int getCurrentTimeMS() {
		int currentTime = 0;
		try {
  	  currentTime = mFsPlayer.getCurrentPosition();
  	  // 0 or negative positions become 1, so a working player never reports 0. For example, 0
  	  // gives 1 and 3500 stays 3500. The value stays 0 only when the call throws.
  	  currentTime = (0 < currentTime) ? (currentTime) : 1;
		} catch (Throwable e) {
			handleThrowable(e);
		}
		return currentTime;
	}

	@Override
	public int getTotalTimeMS() {
		int totalTime = 0;
		
		try {
		  // Stays 0 if getDuration throws.
		  totalTime = mFsPlayer.getDuration();
		} catch (Throwable e) {
			handleThrowable(e);
		}
		
		return totalTime;
	}

	@Override
	public int getBufferPercent() {
		return mCachePercent;
	}

	@Override
	public boolean isPlayingMP() {
	  if (null == mFsPlayer) {
	    return false;
	  }
	  
		return mFsPlayer.isPlaying();
	}

	@Override
	public void resetView() {
	}	
	
	/**
	 * The seek happens before the start, and the bookmark is reset so that a later prepare does
	 * not seek again.
	 */
	private void afterPrepared() {
		utils.LOGD(TAG,"enter afterPrepared");
		if (0 < mBookMarkMS) {
		  seekToMP(mBookMarkMS);
      setBookMark(0);
		}
		
		// The flag is only logged.
		startMP(false);
		
		utils.LOGD(TAG,"leave afterPrepared");
	}
	
	private void startMP(boolean bPreLoad) {
		utils.LOGD(TAG,"enter startMP : bPreLoad = " + bPreLoad);
		
		try {
      mFsPlayer.start();
		} catch (Throwable e) {
			handleThrowable(e);
		}
		
		utils.LOGD(TAG,"leave startMP");
	}

	/**
	 * Makes the same create-or-pause choice as loadPlayer, but always uses mSurfaceView's holder
	 * and the application context.
	 */
	private void resetPlayer() throws Exception {
	  if (mFsPlayer == null) {
	    mFsPlayer = FSPlayer.create(this, mSurfaceView.getHolder(), mContext.getApplicationContext());
	    Log.i(TAG,"resetPlayer() -->new player");
	  } else {
	    mFsPlayer.pause();
	    Log.i(TAG,"resetPlayer() -->reset player");
	  }
	}
	
	private void loadPlayer() {
	  if (mFsPlayer == null) {
	      utils.LOGD(TAG, "loadPlayer() mFsPlayer is null");
	      
        try {
          // A SurfaceView is preferred; otherwise the raw Surface from setSurfaceMP is used.
          if (null != mSurfaceView) {
            mFsPlayer = FSPlayer.create(this, mSurfaceView.getHolder(), mContext);
          } else {
            mFsPlayer = FSPlayer.create(this, mSurface, mContext);
          }
          
          utils.LOGD(TAG, "loadPlayer() mFsPlayer is "+mFsPlayer + ", "+mSurface);
        } catch (Exception e) {
          // The exception is only logged, and mFsPlayer stays null so that playMP returns without
          // playing.
          utils.LOGD(TAG, "loadPlayer() Exception="+e+mSurfaceView+mContext);
        }
	    
	    return ;
	  }

	  // an existing player is only paused, not recreated
	  mFsPlayer.pause();
	  
	  Log.d(TAG,"loadPlayer() pause mFsPlayer");
	}
	
	/**
	 * Logs and prints the stack trace without rethrowing, so each caller goes on with its default
	 * value.
	 */
	private void handleThrowable(Throwable e) {
		utils.LOGD(TAG,"enter handleThrowable : exception = "+ e);
		
		if(null != e)
		{
			e.printStackTrace();
		}

		
		utils.LOGD(TAG,"leave handleThrowable.");
	}

  @Override
  public void onPrepare() {
    utils.LOGD(TAG,"enter onPrepared()");
    
    // Runs first, so the listener's onPrepared sees a player that has already been started.
    afterPrepared();
    
    if(null != mOnEventListenerMP)
    {
      mOnEventListenerMP.onPrepared(this);
    }
    utils.LOGD(TAG,"leave onPrepared.");
  }

  @Override
  public void onSwitchPlayer(FSPlayer.Type fsType, int what, int arg1)
  {
  }

  @Override
  public void onError(int what, int arg1)
  {
  }

  @Override
  public void onInfo(int what, int arg1)
  {
    utils.LOGD(TAG,"enter OnInfo("+what+", "+arg1+")");
    boolean ret = false;
    if(null != mOnEventListenerMP)
    {
      // The listener's answer is only logged.
      ret = mOnEventListenerMP.onInfo(this, what, arg1);
    }
    
    utils.LOGD(TAG,"leave OnInfo : ret = " + ret);
  }

  @Override
  public void onComplete()
  {
    if(null != mOnEventListenerMP)
    {
      mOnEventListenerMP.onCompletion(this);
    }
  }

  @Override
  public void onBufferingUpdate(int position)
  {
    // Stored so that getBufferPercent can return it without asking the player.
    mCachePercent = position;
    if(null != mOnEventListenerMP)
    {
      mOnEventListenerMP.onBufferingUpdate(this, position);
    }
  }

  @Override
  public void onVideoSizeChanged(int width, int height)
  {
    if(null != mOnEventListenerMP)
    {
      mOnEventListenerMP.onVideoSizeChanged(this, width, height);
    }
  }

  @Override
  public void onSeekComplete()
  {
    // Restarts after every seek, so seeking from a paused state resumes playback.
    mFsPlayer.start();
    
    if(null != mOnEventListenerMP)
    {
      mOnEventListenerMP.onSeekComplete(this);
    }
  }

  @Override
  public void setDisplayRectMP(Rect rect)
  {
    mRect = rect;
    
    if (null == mRect || null == mSurfaceView)
    {
      utils.LOGD(TAG,"(null == mRect) || (null == mSurfaceView)");
      return;
    }
    
    // post queues the layout change on the view's UI thread, and mRect is read when the runnable
    // runs.
    mSurfaceView.post(new Runnable()
    {
      @Override
      public void run()
      {
        Object attr = mSurfaceView.getLayoutParams();
        
        // Only LinearLayout and FrameLayout parameters are changed; any other parent leaves the
        // view as it is.
        if (attr instanceof LinearLayout.LayoutParams)
        {
          LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mSurfaceView
              .getLayoutParams();
          // The rect's left and top become margins and its size becomes width and height. For
          // example, Rect(100,50,740,410) gives margins of 100 and 50 with a size of 640x360.
          param.leftMargin = mRect.left;
          param.topMargin = mRect.top;
          param.width = mRect.width();
          param.height = mRect.height();
          utils.LOGD(TAG, "    call setLayoutParams : " + param + ", rect=" + mRect);
          mSurfaceView.setLayoutParams(param);
        }
        else if (attr instanceof FrameLayout.LayoutParams)
        {
          FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mSurfaceView
              .getLayoutParams();
          param.leftMargin = mRect.left;
          param.topMargin = mRect.top;
          param.width = mRect.width();
          param.height = mRect.height();
          utils.LOGD(TAG, "    call setLayoutParams : " + param + ", rect=" + mRect);
          mSurfaceView.setLayoutParams(param);
        }
      }
    });
  }

  @Override
  public void cacheMP() {
    
  }
}
