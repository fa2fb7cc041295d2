/*
 * Stores an error-code mapping document under the configured config path and looks up single codes
 * in it. writeToErrMappingFile saves new content. getErrMappingContent reads it back and falls
 * back to a default file when none was written. getErrMappingInfo reads and parses that text on
 * every call and returns the entry for one code. Every step catches its own errors, so a failure
 * shows up only as an empty string or null.
 */
package com.lanvezo.ott.proxy.err;

import com.lanvezo.ott.proxy.config.ConfigProxy;
import com.lanvezo.ott.utils.FileUtils;
import com.lanvezo.ott.utils.JsonUtils;
import com.lanvezo.ott.utils.LogUtils;
import com.lanvezo.ott.utils.StringUtils;

import org.json.JSONObject;

public class ErrCodeProxy {

	private static final String TAG = "ErrCodeProxy";
	private static final String DEF_ERR_MAPPING_FILE = "DefErrorCodeMapping.json";
	private static final String ERR_MAPPING_FILE = "ErrorCodeMapping.json";
	private static ErrCodeProxy mInstance = null;
    
    public static ErrCodeProxy getInstance() {
        if (null == mInstance) {
            mInstance = new ErrCodeProxy();
        }
        return mInstance;
    }
    
    private ErrCodeProxy() {
    }
    
    public void writeToErrMappingFile(String content) {
		String fileName = "";
		try {
			fileName = ConfigProxy.getInstance().getSysConfig().getConfigPath() + 
					"/" + ERR_MAPPING_FILE;
			LogUtils.debug(TAG, "writeToErrMappingFile : " + fileName + ", size = " + content.length());
			if (StringUtils.isNotNull(content)) {
				FileUtils.writeFile(content, fileName, false);
				// Permissions are widened only outside inside-lite mode; in that mode the file
				// keeps the mode the write gave it.
				if (!ConfigProxy.getInstance().isInsideLiteMode()) {
					FileUtils.chmod777(fileName, null);
				}
			}
		} catch(Throwable e) {
			e.printStackTrace();
		}
	}
    
    protected String getErrMappingContent() {
		String ret = "";
		String fileName = "";
		try {
			fileName = ConfigProxy.getInstance().getSysConfig().getConfigPath() + 
					"/" + ERR_MAPPING_FILE;
			// The written file takes precedence; the default file is read only when the written
			// one does not exist.
			if (!FileUtils.fileExisted(fileName, true)) {
				fileName = ConfigProxy.getInstance().getSysConfig().getConfigPath() + 
						"/" + DEF_ERR_MAPPING_FILE;
			}
			LogUtils.debug(TAG, "getErrMappingContent from " + fileName);
			ret = FileUtils.readFile(fileName);
			LogUtils.debug(TAG, "getErrMappingContent return length " + ret.length());
		} catch(Throwable e) {
			e.printStackTrace();
		}
		return ret;
	}
    
    public ErrMappingInfo getErrMappingInfo(String errCode) {
		ErrMappingInfo ret = null;
		String mapping = getErrMappingContent();
		if (StringUtils.isNotNull(mapping)) {
			try {
				// The expected shape is {"Response":{"Body":{code:{...}}}}; for errCode "E1", the
				// value under E1 is read as text and mapped to ErrMappingInfo. A missing Response
				// throws and is caught here, and any other failure leaves the result null.
				JSONObject jsonObject = new JSONObject(mapping);
				JSONObject responseObj = jsonObject.getJSONObject("Response");
				JSONObject bodyObj = JsonUtils.getJSONObjectSafty(responseObj, "Body");
				String result = JsonUtils.getJsonString(bodyObj, errCode, null);
				ret = JsonUtils.ObjFromJson(result, ErrMappingInfo.class);
			} catch(Throwable e) {
				e.printStackTrace();
			}
		}
		if (null != ret) {
			LogUtils.debug(TAG, "getErrMappingInfo(" + errCode + ") return " + ret.MappingCode);
		}
		else {
			LogUtils.debug(TAG, "getErrMappingInfo(" + errCode + ") return null.");
		}
		return ret;
	}
}
