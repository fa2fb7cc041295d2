/*
 * Plain holder for an app's display name, package name, tag and control mode, filled by
 * constructors and setters.
 */
package com.lanvezo.ott.util.bean;

public class App {
	private String appname;// app名字
	private String packagename;// 包名
	private String apptag;// 应用标签
	private String controlmode;// 控制方式

	/**
	 * All four fields start null.
	 */
	public App() {
	}

	/**
	 * Leaves apptag and controlmode null.
	 */
	public App(String appname, String packagename) {
		super();
		this.appname = appname;
		this.packagename = packagename;
	}

	/**
	 * The tag comes first, ahead of name and package, unlike the field order; controlmode stays
	 * null.
	 */
	public App(String apptag, String appname, String packagename) {
		super();
		this.apptag = apptag;
		this.appname = appname;
		this.packagename = packagename;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public String getPackagename() {
		return packagename;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	public String getApptag() {
		return apptag;
	}

	public void setApptag(String apptag) {
		this.apptag = apptag;
	}

	public String getControlmode() {
		return controlmode;
	}

	public void setControlmode(String controlmode) {
		this.controlmode = controlmode;
	}

}
