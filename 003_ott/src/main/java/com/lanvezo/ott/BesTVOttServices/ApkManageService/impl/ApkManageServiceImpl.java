/*
 * Implements app management as one shared singleton. uriForward starts an activity locally from an
 * "action:param:activityId" string. The tag, app and delete calls go to the remote AIDL service
 * through cs() and copy the OttResult payload into local bean types. They catch every exception
 * and return an empty list or empty string instead. The manager behind cs() is whichever one
 * BesTVOttServices last set on the shared instance.
 */
package com.lanvezo.ott.BesTVOttServices.ApkManageService.impl;

import android.content.Context;
import android.content.Intent;

import com.lanvezo.ott.BesTVOttServices.AbsBesTVOttServices;
import com.lanvezo.ott.BesTVOttServices.ApkManageService.IApkManageService;
import com.lanvezo.ott.aidl.OttResult;
import com.lanvezo.ott.util.OttBeanUtil;
import com.lanvezo.ott.util.OttLog;
import com.lanvezo.ott.util.bean.App;
import com.lanvezo.ott.util.bean.Tag;

import java.util.ArrayList;
import java.util.List;

public class ApkManageServiceImpl extends AbsBesTVOttServices implements IApkManageService {
	private static final String TARGET = "ApkManageService:";
	
    /**
     * Created eagerly, and every caller shares it, so every caller also shares the manager that
     * was injected last.
     */
    private static ApkManageServiceImpl apkManageServiceImpl = new ApkManageServiceImpl();

    private ApkManageServiceImpl() {}

    public static ApkManageServiceImpl getInstance() {
        return apkManageServiceImpl;
    }
	
	

	public int uriForward(Context context, String uri){
		OttLog.d("uri:" + uri);
		int FORWARD_ERROR_CODE =  -1;
		int FORWARD_SUCCESS_CODE = 1;
		String actionName = null;
		String param = null;
		String activityId = null;
		if(uri == null || "".equals(uri)){
			OttLog.w("the uri is null or empty");
			return FORWARD_ERROR_CODE;
		}else{
			// Splits at every colon, so "com.x.ACTION:42:7" gives actionName "com.x.ACTION", param
			// "42" and activityId "7"; parts after the third are dropped, and a missing part
			// leaves its extra null.
			String[] ss = uri.split(":");
			// True for input made only of colons, such as "::", which split turns into an empty
			// array.
			if(ss.length < 1){
				OttLog.w("the uri is null or empty");
				return FORWARD_ERROR_CODE;
			}
			activityId = (ss.length > 2 ? ss[2] : activityId);
			param = (ss.length > 1 ? ss[1] : param);
			actionName = (ss.length > 0 ? ss[0] : actionName);
			
			// A leading colon, as in ":42", leaves an empty action name.
			if(actionName == null || "".equals(actionName)){
				OttLog.w("the uri actionName is null or empty");
				return FORWARD_ERROR_CODE;
			}
			
			try {
				OttLog.d("the uri detail is: actionName="+actionName+",param="+param+",activityId="+activityId);
				Intent intent = new Intent();
				intent.setAction(actionName);
				intent.putExtra("param", param);
				intent.putExtra("activityId", activityId);
				// Sends an implicit intent that has only an action; any exception from a null
				// context or from a failed start is caught below and returns -1.
				context.startActivity(intent);
				return FORWARD_SUCCESS_CODE; // 1 成功.
			} catch (Exception e) {
				OttLog.w("start activity fail , actionName is ="+actionName);
				return FORWARD_ERROR_CODE; // -1  错误
			}
		}
	}

	public List<Tag> getAllTags() {
		OttLog.serviceIn(TARGET + "getAllTags" + "  --new");
		List<Tag> result = new ArrayList<Tag>();
		try {
			// A null cs() throws NullPointerException here; it is caught below, so the caller gets
			// the empty list.
			OttResult ottResult = cs().getAllTags();
			if(ottResult != null){
				List<com.lanvezo.ott.aidl.Tag> cresult = (List<com.lanvezo.ott.aidl.Tag>)ottResult.getObj();
				// The payload is cast unchecked to the AIDL Tag list and copied into local Tag
				// beans appended to result.
				OttBeanUtil.copyList(cresult, result, Tag.class, null);
			}
			OttLog.serviceOut(TARGET + "getAllTags" + "  --new");
		}catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
		return result;
	}
	
	public List<App> getApps(String tag) {
		OttLog.serviceIn(TARGET + "getApps" + "  --new");
		List<App> result = new ArrayList<App>();
		try {
			OttResult ottResult = cs().getApps(tag);
			if(ottResult != null){
				List<com.lanvezo.ott.aidl.App> cresult = (List<com.lanvezo.ott.aidl.App>)ottResult.getObj();
				OttBeanUtil.copyList(cresult, result, App.class, null);
			}
			OttLog.serviceOut(TARGET + "getApps" + "  --new");
		}catch(Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
		return result;
	}
	
	public String addAppInfo(App app) {
		OttLog.serviceIn(TARGET + "addAppInfo" + " --new");
		if(app == null) {
			OttLog.e("param error. value is null");
			return "-1";
		}
		// An empty string is returned when no OttResult arrives or the call throws; otherwise the
		// payload is returned as it came.
		String result = new String();
		try {
			com.lanvezo.ott.aidl.App capp = new com.lanvezo.ott.aidl.App();
			boolean copyFailed = false;
			try {
				OttBeanUtil.copyBean(app, capp, null);
			} catch (Exception e) {
				OttLog.e("copy bean error",e);
				copyFailed = true;
			}
			// copy the main fields by hand when the generic bean copy failed
			if(copyFailed) {
				OttLog.d("*****************************");
				capp.setAppname(app.getAppname());
				capp.setApptag(app.getApptag());
				capp.setPackagename(app.getPackagename());
				capp.setControlmode(app.getControlmode());
				OttLog.d("*****************************");
			}
			// Sends the AIDL copy, not the caller's bean; a null cs() throws here and is caught
			// below.
			OttResult ottResult = cs().addAppInfo(capp);
			if(ottResult != null) {
				result = (String)ottResult.getObj();
			} else {
				OttLog.e("OttResult is null");
			}
			OttLog.serviceOut(TARGET + "addAppInfo" + " --new");
		}catch(Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
		return result;
	}

	public String deleteAppInfo(String packagename) {
		OttLog.serviceIn(TARGET + "deleteAppInfo" + "  --new");
		String result = new String();
		try {
			// The package name goes to the service as given, null included; any failure leaves the
			// empty string.
			OttResult ottResult = cs().deleteAppInfo(packagename);
			if(ottResult != null) {
				result = (String)ottResult.getObj();
			}
			OttLog.serviceOut(TARGET + "deleteAppInfo" + "  --new");
		} catch(Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
		return result;
	}
	
}
