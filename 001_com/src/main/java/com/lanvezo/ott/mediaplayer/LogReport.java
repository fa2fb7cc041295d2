/*
 * Collects one playback session's statistics in public fields and renders them as one
 * pipe-separated line of 20 fields, in the order the fields are declared. reset returns every
 * field to empty or zero between sessions. clone gives an independent copy. The two renderings
 * differ only in the units of three durations.
 */
package com.lanvezo.ott.mediaplayer;

public class LogReport implements Cloneable {
	private static final String TAG = "LogReport";
	
	public String beginTime = new String();	///<起播时间
	public String endTime = new String();		///<结束时间
	public int	pauseSumTime;			///<播放暂停总时长
	public int	pauseCount;				///<播放暂停次数
	public int	firstLoadintTime;		///<首次缓冲时长 
	public int	loadingTime;			///<缓冲总时长(除首次缓冲)
	public int	loadingCount;			///<缓冲总次数(除首次缓冲)
	public int	downAvgRate;			///<平均下载速率
	public int	downMaxRate;			///<最大下载速率
	public int	downMinRate;			///<下载最小速率
	public int	downRateShake;			///<下载速率抖动
	public String errorCode = new String();		///<错误代码
	public String taskID = new String();				///<任务ID
	public int 	playAvgRate;			///<平均播放速率		
	public int	playMaxRate;			///<最大播放速率
	public int	playMinRate;			///<最小播放速率
	public int	playRateShake;		///<播放速率波动值
	public int playRateShakeCount;///<播放速率波动次数
	public int	loadingType;			///<0:正常流程,1:全P2P
	public String cdnSource = new String();	///<cdn来源

	public void reset(){
		beginTime ="";
		endTime = "";		
		pauseSumTime = 0;	
		pauseCount = 0;			
		firstLoadintTime = 0;
		loadingTime = 0;	
		loadingCount = 0;			
		downAvgRate = 0;			
		downMaxRate = 0;			
		downMinRate = 0;			
		downRateShake = 0;		
		errorCode = "";		
		taskID = "";				
		playAvgRate = 0;			
		playMaxRate = 0;
		playMinRate = 0;			
		playRateShake = 0;
		playRateShakeCount = 0;
		loadingType = 0;			
		cdnSource = "";	
	}
	
	/**
	 * Integer-divides pauseSumTime, firstLoadintTime and loadingTime by 1000, so 2500 becomes 2
	 * and 999 becomes 0; all other fields are unchanged. Empty strings leave empty slots, which
	 * keeps every field in its position.
	 */
	public String toStringBySecond(){
		String strLog = beginTime +"|"+endTime +"|"+
		pauseSumTime/1000 +"|"+pauseCount +"|"+
		firstLoadintTime/1000 +"|"+loadingTime/1000 +"|"+loadingCount +"|"+
		downAvgRate +"|"+downMaxRate +"|"+downMinRate +"|"+downRateShake +"|"+
		errorCode +"|"+
		taskID +"|"+
		playAvgRate +"|"+playMaxRate +"|"+playMinRate +"|"+
		playRateShake +"|"+playRateShakeCount+"|"+
		loadingType +"|"+
		cdnSource;
		utils.LOGD(TAG,"toStringBySecond:"+strLog);		
		return strLog;
	}
	public String print() {
		return toStringBySecond();
	}
	
	/**
	 * Prints raw millisecond values. Zeroing loadingTime changes the object itself, so a later
	 * toStringBySecond also shows 0.
	 */
	public String toStringByFloatMS(){
		if(0 == loadingCount){
			loadingTime = 0; //if loadingCount == 0; loadingTime must be 0;
		}
		String strLog = beginTime +"|"+endTime +"|"+
		pauseSumTime +"|"+pauseCount +"|"+
		firstLoadintTime +"|"+loadingTime +"|"+loadingCount +"|"+
		downAvgRate +"|"+downMaxRate +"|"+downMinRate +"|"+downRateShake +"|"+
		errorCode +"|"+
		taskID +"|"+
		playAvgRate +"|"+playMaxRate +"|"+playMinRate +"|"+
		playRateShake +"|"+playRateShakeCount +"|"+
		loadingType +"|"+
		cdnSource;		
		utils.LOGD(TAG,"toStringByFloatMS: "+strLog);
		return strLog;	
	}
	
	/**
	 * super.clone copies the int fields, and each String field is rebuilt so the copy shares none
	 * of them with the original.
	 */
	public LogReport clone() throws CloneNotSupportedException { 
		try {
			LogReport lr = null;
			lr = (LogReport)super.clone();
			lr.beginTime = new String(beginTime);
			lr.endTime = new String(endTime);
			lr.errorCode = new String(errorCode);
			lr.taskID = new String(taskID);
			lr.cdnSource = new String(cdnSource);
			return lr;
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
	}
}
