/*
 * One forward entry: action, package, class, the lookup name AppName, and key-value parameters.
 */
package com.lanvezo.ott.proxy.appforward;

import java.util.List;

public class AppForwardInfo {
    public String ActionName = null;
    public String PackageName = null;
    public String ClassName = null;
    public String AppName;
    public List<AppForwardParam> ParamList;

}
