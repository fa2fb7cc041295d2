package com.lanvezo.ott.BesTVOttServices.ApkManageService;

import android.content.Context;

import com.lanvezo.ott.util.bean.App;
import com.lanvezo.ott.util.bean.Tag;

import java.util.List;

/**
 * 应用管理接口类，提供应用管理的一系列服务接口。
 */
public interface IApkManageService {
	/**
	 * 提供应用间uri方式的跳转，跳转到应用某个内容。
	 * 
	 * @param context
	 *            系统应用的上下文
	 * @param uri
	 *            同应用约定好的跳转uri格式字符串
	 * @return 执行结果代码。-1失败;1成功
	 */
	public int uriForward(Context context, String uri);

	/**
	 * 提供应用清单中所有可分类显示的应用的标签信息
	 * 
	 * @return List<Tag>对象；调用失败或无结果时为空列表
	 */
	public List<Tag> getAllTags();

	/**
	 * 根据应用标签获取某标签下所有apk的应用信息
	 * 
	 * @param tag
	 *            应用标签
	 * @return List<App>对象；调用失败或无结果时为空列表
	 */
	public List<App> getApps(String tag);

	/**
	 * 给应用添加标签信息
	 * 
	 * @param app
	 *            应用信息类对象
	 * @return app为null时返回“-1”，否则返回服务端的执行结果，调用失败时返回空字符串
	 */
	public String addAppInfo(App app);

	/**
	 * 删除应用信息
	 * 
	 * @param pkgName
	 *            应用内部标识
	 * @return 服务端的执行结果，调用失败时返回空字符串
	 */
	public String deleteAppInfo(String pkgName);
}
