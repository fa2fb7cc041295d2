/*
 * Keeps a single BesTVMediaPlayer for the process. makeMediaPlayer creates it lazily with the
 * application context and returns the same instance until releaseMediaPlayer or onTerminate
 * destroys it and clears the field. onCreate builds it early and installs a crash handler.
 */
package com.test.bestvmediaplayer;

import android.app.Application;

import com.lanvezo.ott.mediaplayer.BesTVMediaPlayer;
import com.fun.crash.HandlerCrash;

public class PlayerApplication extends Application
{
	BesTVMediaPlayer mPlayer = null;
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		
		makeMediaPlayer();
		HandlerCrash crashHandler = HandlerCrash.getInstance();
		crashHandler.init(getApplicationContext());
	}
	
	@Override
	public void onTerminate()
	{
		if (mPlayer != null)
		{
			mPlayer.destroy();
			mPlayer = null;
		}
		
		super.onTerminate();
	}
	
	public BesTVMediaPlayer makeMediaPlayer()
	{
		if (mPlayer == null)
		{
			mPlayer = new BesTVMediaPlayer();
			mPlayer.setContext(this);
		}
		
		return mPlayer;
	}
	
	public void releaseMediaPlayer()
	{
		if (mPlayer != null)
		{
			mPlayer.destroy();
			mPlayer = null;
		}
	}

}
