/*
 * Static registry that creates BesTVOttMng connection managers and decides which manager each
 * service facade uses. createOttConManage loads constants from the Context and pushes a new
 * manager onto a shared stack. It returns that manager for the caller to connect.
 * destoryOttConManage removes a manager, marks it unavailable and unbinds it. Each
 * createXxxService call fetches a singleton facade and injects the manager that gm() picks.
 */
package com.lanvezo.ott.BesTVOttServices;

import android.content.Context;

import com.lanvezo.ott.BesTVOttServices.ApkManageService.IApkManageService;
import com.lanvezo.ott.BesTVOttServices.ApkManageService.impl.ApkManageServiceImpl;
import com.lanvezo.ott.BesTVOttServices.ContentService.IContentService;
import com.lanvezo.ott.BesTVOttServices.ContentService.impl.ContentServiceImpl;
import com.lanvezo.ott.BesTVOttServices.MessageService.IMessageService;
import com.lanvezo.ott.BesTVOttServices.MessageService.impl.MessageServiceImpl;
import com.lanvezo.ott.BesTVOttServices.NativeService.INativeService;
import com.lanvezo.ott.BesTVOttServices.NativeService.impl.NativeServiceImpl;
import com.lanvezo.ott.BesTVOttServices.PositionService.IPositionService;
import com.lanvezo.ott.BesTVOttServices.PositionService.impl.PositionServiceImpl;
import com.lanvezo.ott.BesTVOttServices.UserService.IUserService;
import com.lanvezo.ott.BesTVOttServices.UserService.impl.UserServiceImpl;
import com.lanvezo.ott.BesTVOttServices.WeatherService.IWeatherService;
import com.lanvezo.ott.BesTVOttServices.WeatherService.impl.WeatherServiceImpl;
import com.lanvezo.ott.BesTVOttServices.terminal.ITerminalService;
import com.lanvezo.ott.BesTVOttServices.terminal.impl.TerminalServiceImpl;
import com.lanvezo.ott.util.OttLog;
import com.lanvezo.ott.util.OttServiceConstants;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class BesTVOttServices {
	/**
	 * Caller's Context from the latest createOttConManage call; in this class it only supplies the
	 * package name for a log line on removal.
	 */
	private static Context context = null;

	public static BesTVOttMng createOttConManage(Context context) {
		BesTVOttMng mngTemp = null;
		try {
			// Constants load before the manager is built; if this step or getApplicationContext
			// throws, nothing is pushed and null is returned.
			initProperties(context);
			// The manager binds with the application context, not the caller's context.
			mngTemp = new BesTVOttMng(context.getApplicationContext());
			BesTVOttServices.context = context;
			mngStack.push(mngTemp);
			OttLog.d("add BesTVOttMng to stack, stack size is : " + mngStack.size());
		} catch (Exception e) {
			OttLog.e("create ott con fail", e);
		}
		return mngTemp;
	}

	private static void initProperties(Context context) {
		OttServiceConstants.init(context);
	}

	static Map<Long, BesTVOttMng> mngMap = new HashMap<Long, BesTVOttMng>();
	/**
	 * Managers in creation order with the newest on top; gm() scans from the top, and
	 * destoryOttConManage removes from any position.
	 */
	static Stack<BesTVOttMng> mngStack = new Stack<BesTVOttMng>();

	public static void destoryOttConManage(BesTVOttMng mng) {
		// Removes the first equal entry wherever it is, so managers need not be destroyed in
		// reverse order; an unknown manager leaves the stack unchanged.
		mngStack.remove(mng);
		OttLog.d("Current:packageName="+(context == null ? "" : context.getPackageName())+"remove BesTVOttMng from stack, stack size is : " + mngStack.size());
		if (mng == null)
			OttLog.d("destoryOttConManage BesTVOttMng is null");
		if (mng != null) {
			OttLog.d("Give up disconnect");
			mng.setAvailable(false);
			// Unbinding does not clear the manager's cs reference, because disconnect() never
			// resets it.
			mng.disconnect();
			mng = null;
		}
	}

	/**
	 * Returns the newest manager with a live service. Unbound ones (still binding, or disconnected)
	 * stay on the stack and are passed over; when none is bound it returns the newest one, and
	 * null on an empty stack.
	 */
	private static BesTVOttMng gm() {
		BesTVOttMng mng = mngStack.isEmpty() ? null : mngStack.peek();
		// Walks from newest to oldest: [A bound, B binding] gives A, while [A binding, B binding]
		// falls back to B, the top taken by the peek above.
		for (int i = mngStack.size() - 1; i >= 0; i--) {
			if (mngStack.get(i) != null && mngStack.get(i).cs() != null) {
				mng = mngStack.get(i);
				break;
			}
		}

		if (mng == null) {
			OttLog.e("BesTVOttMng is null!");
		}
		return mng;
	}

	public static IContentService createContentService() {
		ContentServiceImpl service = ContentServiceImpl.getInstance();
		// Injection happens on each create call into a shared singleton, so the latest call sets
		// the manager for every holder of this facade; a null from gm() makes its remote calls
		// fail.
		service.setBesTVOttMng(gm());
		return service;
	}

	public static IWeatherService createWeatherService() {
		WeatherServiceImpl service = WeatherServiceImpl.getInstance();
		service.setBesTVOttMng(gm());
		return service;
	}

	public static IPositionService createPositionService() {
		PositionServiceImpl service = PositionServiceImpl.getInstance();
		service.setBesTVOttMng(gm());
		return service;
	}

	public static IMessageService createMessageService() {
		MessageServiceImpl service = MessageServiceImpl.getInstance();
		service.setBesTVOttMng(gm());
		return service;
	}

	public static IApkManageService createApkManageService() {
		ApkManageServiceImpl service = ApkManageServiceImpl.getInstance();
		service.setBesTVOttMng(gm());
		return service;
	}

	public static IApkManageService createApkManageService(Context context) {
		ApkManageServiceImpl service = ApkManageServiceImpl.getInstance();
		service.setBesTVOttMng(gm());
		return service;
	}

	public static IUserService createUserService() {
		UserServiceImpl service = UserServiceImpl.getInstance();
		service.setBesTVOttMng(gm());
		return service;
	}

	public static ITerminalService createTerminalService() {
		TerminalServiceImpl service = TerminalServiceImpl.getInstance();
		service.setBesTVOttMng(gm());
		return service;
	}

	public static INativeService createNativeService() {
		// This facade gets no manager injected.
		return NativeServiceImpl.getInstance();
	}

}
