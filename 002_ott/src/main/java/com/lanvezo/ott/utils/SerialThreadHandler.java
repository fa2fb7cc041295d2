/*
 * Runs a background thread with its own Looper and Handler, so that runnables posted to it run one
 * at a time on that thread. Runnables posted before run() has created the Handler are kept in a
 * list. run() posts them in their original order once the looper is prepared, and then starts the
 * loop. Callers start the thread, post work with postRunnable, and end it with stopThread, which
 * quits the looper so run() returns.
 */
package com.lanvezo.ott.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class SerialThreadHandler extends Thread
{
	private static final String TAG = "SerialThreadHandler";
	
	Handler		mHandler	=   null;
	
	Looper      mLooper     =   null;
	
	/**
	 * Holds runnables posted before mHandler exists, and is also the lock that orders
	 * postRunnable's cache additions against run() draining the cache.
	 */
	List<Runnable>  mCache   =  null;
	
	public SerialThreadHandler()
	{
		mCache  =   new ArrayList<Runnable>();
	}
	
	@Override
	public void run()
	{
		LogUtils.debug(TAG, "enter run, size of cache = " + mCache.size() );
		// Must come before new Handler(), which binds to the current thread's looper and throws if
		// there is none.
		Looper.prepare();
		this.mLooper    =  Looper.myLooper();
		
		
		this.mHandler   =   new Handler();
		if( null != this.mCache )
		{
			synchronized( this.mCache )
			{
				LogUtils.debug(TAG, "mCache.size:" + mCache.size());
				for( int i=0; i<this.mCache.size(); i++ )
				{
				    mHandler.post( this.mCache.get(i) );
				}
				
				this.mCache.clear();
			}
		}
		
		// Blocks until stopThread quits the looper, so "leave run." is logged only after that.
		Looper.loop();
		LogUtils.debug(TAG,  "leave run." );
	}
	
	public boolean postRunnable( Runnable r )
	{
		return postRunnable( r, 0 );
	}
	
	/**
	 * A delay of zero or less posts at once. Before the handler exists, r is cached without its
	 * delay, so it runs undelayed once the loop starts.
	 */
	public boolean postRunnable( Runnable r, long delay )
	{
		boolean ret = false;
		LogUtils.debug(TAG,  "enter postRunnable : Handler = " + this.mHandler + ", Runnable = " + r + ", Delay = " + delay );
		
		if( null != this.mHandler &&
			null != r )
		{
			if( delay > 0 )
			{
				ret = this.mHandler.postDelayed( r, delay);
			}
			else
			{
				ret = this.mHandler.post( r );
			}
		}
		else if( null == this.mHandler && null != this.mCache )
		{
			synchronized( this.mCache )
			{
				// run() may have set mHandler and drained the cache since the check above.
				ret = ( null != this.mHandler ) ? postRunnable( r, delay ) : this.mCache.add(  r );
			}
		}
		
		LogUtils.debug(TAG,  "leave postRunnable : ret = " + ret );
		
		return ret;
	}
	
	public void stopThread()
	{
		LogUtils.debug(TAG, "enter stopThread." );
		// Before run() has stored the looper, this does nothing and the thread keeps running.
		if( null != this.mLooper )
		{
			this.mLooper.quit();
		}
		LogUtils.debug(TAG,  "leave stopThread." );
	}

}
