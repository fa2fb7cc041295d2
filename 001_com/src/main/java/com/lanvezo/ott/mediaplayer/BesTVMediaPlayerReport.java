/*
 * Gathers per-session playback statistics into a single LogReport. Callers write the public
 * timestamp fields directly, and they report download and play rates, which are stored only when
 * the value differs from the previous one. They also add error codes and a URL, from which a task
 * ID and a host part are parsed. produceLog() fills in the begin and end times, computes means and
 * integer standard deviations of the rate samples, and joins the errors. It returns the same
 * LogReport instance each time, and reset() clears everything so the object can be reused.
 */
package com.lanvezo.ott.mediaplayer;

import android.util.Log;

import java.util.ArrayList;

public class BesTVMediaPlayerReport 
{
	private static final String TAG = "BesTVMediaPlayerReport";
	
	//统计值对外开放，外部实现直接访问
    public long mDStart;				//开始播放毫秒时间
    public long mDPause;   				//暂停播放
    public long mDStop;   				//停止播放
    public long mDBuffering;   			//开始缓冲
    public long mDBuffered;   			//缓冲结束
    public long mDSeek;   				//跳播
    public long mDSeekComplete;   		//跳播结束
    
    /**
     * This is the last value passed to setDownloadSpeed and is used only to skip repeats; it
     * starts at 0.
     */
    int mDownloadSpeed;           		//记录上一次的的下载速率
    int mPlayBitrate;					//记录上一次的播放速率
    
    ArrayList<Integer> mListDownloadSpeed;	//记录的下载速率集合
    ArrayList<Integer> mListPlayRate;		//记录的播放速率集合
    ArrayList<String> mListError;    		//记录错误码    

    public LogReport mLogReport;
    
    /**
     * The lists and the LogReport must exist before reset(), because reset() calls clear() and
     * reset() on them.
     */
    public BesTVMediaPlayerReport()
    {
    	mDStart = 0;
		mDPause = 0;
		mDStop = 0;
		mDBuffering = 0;
		mDBuffered = 0;
		mDSeek = 0;
		mDSeekComplete = 0;
		mDownloadSpeed = 0;
		mPlayBitrate = 0;
		mListDownloadSpeed = new ArrayList<Integer>();
		mListPlayRate = new ArrayList<Integer>();
		mListError = new ArrayList<String>();
		mLogReport = new LogReport();
		reset();	
    }
    
    /**
     * For download samples 100, 200 and 300 the sum is 600, so the average is 200; the squared
     * deviations sum to 20000, 20000/3 = 6666, and sqrt gives 81. Each loop leaves n equal to the
     * list size, so an empty list leaves the LogReport fields as they were.
     */
    private void CalcAvSpeed()
    {
        int nSum = 0;
        int n = 0; 
        int nTotal = 0;
       

        for(n = 0; n< mListDownloadSpeed.size(); n++)
        {
            nSum += mListDownloadSpeed.get(n);
        }
        if(n > 0)		//注意n有可能为0，此情况下不需要处理
        {
        	mLogReport.downAvgRate = nSum / n ;
        }
        for(n = 0; n< mListDownloadSpeed.size(); n++)
        {
            nTotal += (int)StrictMath.pow(mListDownloadSpeed.get(n) - mLogReport.downAvgRate, 2);
        }
        if(n > 0)		//注意n有可能为0，此情况下不需要处理
        {
        	mLogReport.downRateShake = (int)StrictMath.sqrt(nTotal / n);
        }
        
        
        nSum = 0;
        nTotal = 0;

        for(n = 0; n< mListPlayRate.size(); n++)
        {
            nSum += mListPlayRate.get(n);
        }
        if(n > 0)
        {
        	mLogReport.playAvgRate = nSum / n ;
        }
        for(n = 0; n< mListPlayRate.size(); n++)
        {
            nTotal += (int)StrictMath.pow(mListPlayRate.get(n) - mLogReport.playAvgRate, 2);
        }
        if(n > 0)
        {
        	mLogReport.playRateShake = (int)StrictMath.sqrt(nTotal / n);
        }
     
       
    }
    
	public void reset()
	{
		mDStart = 0;
		mDPause = 0;
		mDStop = 0;
		mDBuffering = 0;
		mDBuffered = 0;
		mDSeek = 0;
		mDSeekComplete = 0;
		mDownloadSpeed = 0;
		mPlayBitrate = 0;
		mListDownloadSpeed.clear();
		mListPlayRate.clear();
		mListError.clear();
		mLogReport.reset();	
	}
  
    public void setDownloadSpeed(int nSpeed)
    {
    	// From the initial 0, the sequence 0, 500, 300, 0 ignores the first 0, then sets max and
    	// min to 500 and min to 300; the last 0 is added to the list but does not lower the min,
    	// because only positive values can.
    	if(nSpeed != mDownloadSpeed)
        {
            mListDownloadSpeed.add( nSpeed);    //历史记录
            
            if(mLogReport.downMaxRate < nSpeed)
            {
            	mLogReport.downMaxRate = nSpeed;
            }
            if (mLogReport.downMinRate == 0)
            {
            	mLogReport.downMinRate = nSpeed;
            }
            if(mLogReport.downMinRate> nSpeed && nSpeed > 0)
            {
            	mLogReport.downMinRate = nSpeed;
            }
            
            mDownloadSpeed = nSpeed;  //这个码率改变才会抛调这个上报日志函数

        }
    }

    public void setPlayBitrate(int nPlayBitrate)
    {
        if(mPlayBitrate != nPlayBitrate)     // 和上一次的码率不同则抛调上报
        {
        	mListPlayRate.add(nPlayBitrate);
        	// A change away from a previous value of 0 is not counted, so 800, 0, 600 counts one
        	// change; a min of 0 is treated as unset, so the same sequence ends with a min of 600.
        	if (mPlayBitrate != 0)
        	{
        		mLogReport.playRateShakeCount++;	
        	}

        	if (mLogReport.playMaxRate < nPlayBitrate)
        	{
        			mLogReport.playMaxRate = nPlayBitrate;
        	}
        	
        	if (mLogReport.playMinRate == 0)
        	{
        		mLogReport.playMinRate = nPlayBitrate;
        	}
        	
        	if(mLogReport.playMinRate > nPlayBitrate)
        	{
        		
        		mLogReport.playMinRate = nPlayBitrate;
        	}
        	
        	mPlayBitrate = nPlayBitrate; //记录这次的码率
        }
   	
    }
    
    public void setErrorCode(String strErrorCode)
    {
    	mListError.add(strErrorCode);
    	
    }  
    
    
    public void setUrl(String url)
    {
    	if(url == null)
    		return;
    	
    	// Both patterns need a preceding '&' and are 8 and 10 characters long; the value runs to
    	// the next '&' or to the end. A URL whose text after :// is h1:8080/p?a=1&taskID=42&b=2
    	// gives taskID 42 and cdnSource h1:8080.
    	int n = url.indexOf("&taskID=");
    	if(n != -1)    //猜测CDN，分析可能的taskID
    	{
    		int end = url.indexOf('&', n + 8);
    		mLogReport.taskID = (end != -1) ? url.substring(n + 8, end) : url.substring(n + 8);
    	}
    	else if((n = url.indexOf("&taskInfo=")) != -1)     
    	{
    		int end = url.indexOf('&', n + 10);
    		mLogReport.taskID = (end != -1) ? url.substring(n + 10, end) : url.substring(n + 10);
    	}
    	
    	
    	n = url.indexOf("://");
    	
    	if(n > 0)
    	{
    		int m = url.indexOf('/', n + 3);
    		if(m > 0)
    		{
    			mLogReport.cdnSource = url.substring(n + 3, m);
    		}
    		else
    		{
    			mLogReport.cdnSource = url.substring(n + 3);
    		}
    		
    	}

 
    }
    
    public LogReport produceLog()
    {
    	Log.d(TAG, "enter LogReport produceLog.");
    	
    	// A zero timestamp leaves any earlier begin or end time in place; non-zero values are
    	// stored as decimal strings.
    	if( 0 != mDStart )
    	{
    		mLogReport.beginTime = ""+mDStart;
    	}
    	if( 0 != mDStop )
    	{
    		mLogReport.endTime = ""+mDStop;
    	}        
        
        CalcAvSpeed();
    
        // 组装错误码 
        StringBuffer sb = new StringBuffer();
        // Each code is followed by ';', so E1 and E2 become "E1;E2;" and an empty list gives "".
        for(int i = 0; i < mListError.size(); i++)
        {
            sb.append(mListError.get(i));
            sb.append(";");
        }
        
      	mLogReport.errorCode = sb.toString();
      	Log.d(TAG, "leave LogReport produceLog");
    	return mLogReport;
    }
}
