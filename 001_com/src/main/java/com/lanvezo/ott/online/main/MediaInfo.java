/*
 * Holds the audio track array from the native player; accessors treat a null array as no tracks
 * and return null for out-of-range indexes.
 */
package com.lanvezo.ott.online.main;

public class MediaInfo { 


	public AudioMediaInfo[] ainfo=null;
	public boolean hasAudioTrack(){    	
    	if(ainfo==null || ainfo.length<=0){
    		return false;
    	}
    	
    	return true;
    }
	
	public int getAudioTrackCount(){
		if(ainfo == null){
			return 0;
		}
		
		return ainfo.length;
		
	}
	
	public AudioMediaInfo[] getAudioTracks(){
		return ainfo;
	}
	
	public AudioMediaInfo getAudioTrack(int idx){
		
		if(ainfo == null){
			return null;
		}
		
		if((idx<0) || (idx>=ainfo.length)){
			return null;
		}
		
		return ainfo[idx];
		
	}
	
	
}
