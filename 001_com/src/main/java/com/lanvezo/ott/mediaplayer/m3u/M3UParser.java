/*
 * Reads a whole playlist stream into logical lines, then turns it into M3UElement objects, all
 * inside the constructor. Lines ending in a backslash are joined with the next one and empty lines
 * are dropped. The first logical line must start with "#BESTV_TAG". Each later "#BESTV_TAG" line
 * supplies the attributes for the next non-comment line, which is taken as that element's URL.
 */
package com.lanvezo.ott.mediaplayer.m3u;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class M3UParser {
	private static final String TAG = "M3UParser";
	private BufferedReader mBufReader = null;
	private ArrayList<M3UElement> mElementList = null;
	/**
	 * Logical lines after continuations are joined; null if the stream was empty or reading
	 * failed.
	 */
	private ArrayList<String> mLineArray = null;
	private boolean mIsM3U = false;
	private boolean mIsDumpFile = false;
	private FileWriter mFileWriter = null;
	private final String FILE_FETCHED = "/mnt/sdcard/file_fetched.m3u";
	
	public M3UParser(InputStream instream) throws FileNotFoundException {
		mBufReader = new BufferedReader(new InputStreamReader(instream));
		if(mIsDumpFile) {
			try {
				mFileWriter = new FileWriter(FILE_FETCHED);
			} catch (IOException e) {
				e.printStackTrace();
				Log.e(TAG, "open FileWriter failed!");
			}
		}
		// Lines must be fully read before parse runs, since parse walks mLineArray.
		mLineArray = getLineArray(mBufReader);
		parse();
	}

	public void close() {
		if(mIsDumpFile && mFileWriter != null) {
			try {
				mFileWriter.flush();
			} catch (IOException e) {
				e.printStackTrace();
				Log.e(TAG, "FileWriter flush failed!");
			}
			
			try {
				mFileWriter.close();
				mFileWriter = null;
			} catch (IOException e) {
				e.printStackTrace();
				Log.e(TAG, "FileWriter close failed!");
			}
		}
		
		if(mBufReader != null) {
			try {
				mBufReader.close();
				mBufReader = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public boolean isM3U() {
		return mIsM3U;
	}
	
	public ArrayList<M3UElement> getElementList() {
		return mElementList;
	}
	
	/**
	 * Example: "a\" then "b" yields one entry "ab".
	 */
	private ArrayList<String> getLineArray(BufferedReader bufreader) {
		ArrayList<String> arraylist = null;
		String line = null;		
		StringBuilder strbuilder = null;
		
		try {
			while ((line = bufreader.readLine()) != null) {
				if(mIsDumpFile && mFileWriter != null) {
					mFileWriter.write(line);
					mFileWriter.write("\n");
				}
				
				// Created only on the first line read, so an empty stream returns null.
				if(arraylist == null) {
					arraylist = new ArrayList<String>();
				}
				
				if(strbuilder == null) {
					strbuilder = new StringBuilder();
				}
				
				int len = line.length();
				if(len > 0) {
					// a trailing backslash joins the line with the next one
					if(line.charAt(len - 1) != '\\') {
						strbuilder.append(line);
						Log.d(TAG, "mLineArray add one line");
						arraylist.add(strbuilder.toString());
						strbuilder = null;
					} else {
						Log.d(TAG, "change line: " + line);
						strbuilder.append(line.substring(0, len - 1));
					}
				} else {
					Log.w(TAG, "blank line");
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			arraylist = null;
		}
		
		return arraylist;	
	}
	
	private void parse() {
		// With no lines, mElementList stays null and isM3U stays false.
		if(mLineArray == null || mLineArray.isEmpty()) {
			Log.w(TAG, "no data fetched!");
			return;
		}
		
		M3UElement element = null;
		String line = null;
		String commentline = null;
		
		mElementList = new ArrayList<M3UElement>();
		for(int i=0; i<mLineArray.size(); ++i) {
			line = mLineArray.get(i);
			// If the first line is not the tag, the list stays empty and isM3U is false.
			if(i == 0 && !line.startsWith("#BESTV_TAG")) {
				mIsM3U = false;
				return;
			}
			
			// Comment lines other than the tag are ignored; a tag line is held until the next URL
			// line. A second tag before a URL replaces the first.
			if(line.startsWith("#")) {
				if(line.startsWith("#BESTV_TAG")) {
					commentline = line;
					if(!mIsM3U) {
						mIsM3U = true;
					}
				}
				continue;
			}
			
			element = new M3UElement();
			// Each URL consumes the pending tag line. A URL with no tag before it, or a tag that
			// fails to parse, stops parsing and keeps the elements already added.
			if(parseCommentLine(element, commentline)) {
				commentline = null;
			} else {
				return;
			}
			
			element.url = line;
			mElementList.add(element);
			Log.i(TAG, "element" + mElementList.size() + " is added to list" + "\n"
					 + "url:          " + element.url + "\n"
			 		 + "type:         " + element.type + "\n"
			 		 + "code:         " + element.code + "\n"
			 		 + "skip_begin:   " + element.skip_begin + "\n"
			 		 + "skip_end:     " + element.skip_end + "\n"
			 		 + "duration:     " + element.duration + "\n"
			 		 + "relation_url: " + element.relation_url + "\n"
			 		 + "seekable:     " + element.seekable);
		}
	}
	
	/**
	 * Splits the tag on commas and fills the element per attribute. Keys not listed leave the
	 * element's defaults.
	 */
	private boolean parseCommentLine(M3UElement element, String commentline) {
		if(commentline == null || commentline.isEmpty()) {
			Log.w(TAG, "invalid line!");
			return false;
		}
		
		element.comment = commentline;
		String[] attributes = commentline.split(",");
		
		// The else-if chain means each attribute is handled by the first key it contains.
		for(int i=0; i<attributes.length; ++i) {
			try {
				Log.d(TAG, "attribute: " + attributes[i]);
				if(attributes[i].contains("TYPE=")) {
					// Quoted values take the text between the first and last quote. For TYPE="AD",
					// start is 5 and end 8, giving "AD". With only one quote, end is before
					// start+1 and substring throws.
					int start = attributes[i].indexOf("\"");
					int end = attributes[i].lastIndexOf("\"");
					String type = attributes[i].substring(start + 1, end);
					if(type.equals("AD")) {
						element.type = M3UElement.TYPE_AD;
					} else if(type.equals("MV")) {
						element.type = M3UElement.TYPE_MV;
					} else if(type.equals("PREVIEW")) {
						element.type = M3UElement.TYPE_PREVIEW;
					} else {
						element.type = M3UElement.TYPE_UNKNOWN;
					}
				} 
				
				else if(attributes[i].contains("CODE=")) {
					int start = attributes[i].indexOf("\"");
					int end = attributes[i].lastIndexOf("\"");
					String code = attributes[i].substring(start + 1, end);
					element.code = Integer.parseInt(code);
				} 
				
				else if(attributes[i].contains("SKIP_BEGIN=")) {
					int start = attributes[i].indexOf("SKIP_BEGIN=");
					// Unquoted values take everything after the key, so a trailing space makes
					// parseInt throw.
					String skip_begin = attributes[i].substring(start + ("SKIP_BEGIN=").length());
					element.skip_begin = Integer.parseInt(skip_begin);
					// Scaled by 1000: SKIP_BEGIN=5 stores 5000.
					element.skip_begin *= 1000;
				} 
				
				else if(attributes[i].contains("SKIP_END=")) {
					int start = attributes[i].indexOf("SKIP_END=");
					String skip_end = attributes[i].substring(start + ("SKIP_END=").length());
					element.skip_end = Integer.parseInt(skip_end);
					element.skip_end *= 1000;
				} 
				
				else if(attributes[i].contains("DURATION=")) {
					int start = attributes[i].indexOf("DURATION=");
					String duration = attributes[i].substring(start + ("DURATION=").length());
					element.duration = Integer.parseInt(duration);
					element.duration *= 1000;
				} 
				
				else if(attributes[i].contains("RELATION_URL=")) {
					int start = attributes[i].indexOf("\"");
					int end = attributes[i].lastIndexOf("\"");
					String relationurl = attributes[i].substring(start + 1, end);
					element.relation_url = relationurl;
				} 
				
				else if(attributes[i].contains("SEEKABLE=")) {
					int start = attributes[i].indexOf("SEEKABLE=");
					String seekable = attributes[i].substring(start + ("SEEKABLE=").length());
					element.seekable = Integer.parseInt(seekable);
				}
			} catch (Throwable e) {
				Log.e(TAG, "parseCommentLine in " + attributes[i] + " failed!");
				return false;
			}
		}
		return true;
	}
}
