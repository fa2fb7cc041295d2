/*
 * Collects connection durations in milliseconds and counts attempts, then formats them as one
 * report line. The line gives a connection rate, the sorted times, their average, the longest and
 * the shortest. Callers add one LongTime per measured connection with addLongTime and raise the
 * attempt counter with setTotalNum. toString reads both values.
 */
package com.lanvezo.ott.beans;

import com.lanvezo.ott.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class ConnectTimes {
	public class LongTime {
		private long usedTime = 0;
		public LongTime(long usedTime) {
			this.usedTime = usedTime;
		}
		public void setUsedTime(long usedTime) {
		LogUtils.debug("Long_Timer", " setUsedTime is "
			+ usedTime);
		this.usedTime = usedTime;
		}
		public long getUsedTime() {
			return usedTime;
		}
	}

	private int total_num = 0;
	ArrayList<LongTime>  _timeList = new ArrayList<LongTime>();


	public ConnectTimes() {
		total_num = 0;
		_timeList.ensureCapacity(10);
	}
	public boolean addLongTime(long usedTime){
		return _timeList.add(new LongTime(usedTime));

	}

	public  void setTotalNum(){
		total_num++;
		LogUtils.debug("ConnectTimes", " setTotalNum is "
			+ total_num);
	}

	 @Override
	public  String toString() { 
		System.out.println("在执行toString!!");
		long average_time = 0;
		int max_len;		
		long every_time[] ;
		int count=0;
		_timeList.trimToSize();
		max_len = _timeList.size();
		every_time = new long[max_len];
		if(0!=_timeList.size()){
			long total_time=0;
			System.out.println("max_len: ------------->"
					+ max_len);
			for (LongTime _longTime : _timeList) {
				total_time+=_longTime.getUsedTime();
				every_time[count] = _longTime.getUsedTime();
				count++;
			}
			// Integer division truncates the average, so timings of 10, 10 and 11 ms give 31/3 =
			// 10.
			average_time = total_time/_timeList.size();		
		}

		//保存连接时间用来排序
		long sorted_times[] = {-1,-1,-1};
		// Only counts of 1 or 3 are reported with times. Any other count, including 2, reaches the
		// last return branch and yields the not-connected text.
		if(max_len==1){
			for(int a=0;a<3;a++){
				sorted_times[a]=every_time[0];
			}
		}
		else if (max_len==3){
			// This aliases the array, so sorting sorted_times also sorts every_time.
			sorted_times=every_time;
		}
		else {
			for(int a=0;a<3;a++){
				sorted_times[a]=-1;
			}
		}
		Arrays.sort(sorted_times);

		// The rate is timings × 100 / total_num in whole percent, so 3 timings over 4 attempts
		// give 300/4 = 75%.
		if(max_len==3)
			return	  "\t"+" 连接率"+String.valueOf(_timeList.size()*100/total_num)+"%  "
			+ "\t"+" 第一次测试时间 "+sorted_times[0]+"毫秒 "+" "
			+ "\t"+" 第二次测试时间 "+sorted_times[1]+"毫秒 "+"\t"+"第3次测试时间 "+sorted_times[2]+"毫秒"+"   "
			+"\t"+"平均时长："+String.valueOf(average_time)+"毫秒"
			+"\t"+"最长时间： "+sorted_times[2]+"毫秒"
			+"\t"+" 最短时间: "+sorted_times[0]+"毫秒";
		else if((max_len==1)) 
			return "\t"+" 连接率"+String.valueOf(_timeList.size()*100/total_num)+"%  "
			+ "\t"+" 连接时间："+sorted_times[0]+"毫秒";         
		else 
			return "未连接";


	}
}
