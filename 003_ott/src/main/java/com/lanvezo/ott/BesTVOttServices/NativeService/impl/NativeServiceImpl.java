/*
 * Decides whether the service is opened from a local properties file rather than a remote call, as
 * a singleton built when the class loads.
 */
package com.lanvezo.ott.BesTVOttServices.NativeService.impl;

import com.lanvezo.ott.BesTVOttServices.NativeService.INativeService;
import com.lanvezo.ott.util.OttFileUtil;
import com.lanvezo.ott.util.OttLog;

import java.io.File;
import java.util.Properties;

public class NativeServiceImpl implements INativeService {
	
	
	/****************************************************************************
	 * 定义
	 * **************************************************************************
	 */
	private static NativeServiceImpl nativeServiceImpl = new NativeServiceImpl();
	private static final String TARGET = "NativeService:";
	
	
	/****************************************************************************
	 * 构造函数
	 * **************************************************************************
	 */
	private NativeServiceImpl() {
		
	}

	public static NativeServiceImpl getInstance() {
		return nativeServiceImpl;
	}

	
	@Override
	public Boolean isOpened() {
		OttLog.serviceIn(TARGET + "isOpened");
		boolean result = false;
		try {			
			// The file is user.properties inside the directory named by the BESTV_CONF_PATH
			// environment variable; if that is unset, getenv gives null and the path starts with
			// the text null.
			String sfName = System.getenv("BESTV_CONF_PATH") + File.separator + "user.properties";
			
			if(new File(sfName).exists()){
				Properties prop = OttFileUtil.getFileProperties(sfName);				
				String resultStr = prop.getProperty("Userid", null);
				prop.clear();
				prop = null;
				// Only a present, non-empty Userid counts as opened; a missing file, missing key
				// or empty value leaves false.
				if ( resultStr!=null && !("").equals(resultStr)) 
				{
					result = true;
				}
			}else{	
				OttLog.d("file is not exist , file is : " + sfName);
			}		
			OttLog.serviceOut(TARGET + "isOpened");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
		return result;
	}	
}
