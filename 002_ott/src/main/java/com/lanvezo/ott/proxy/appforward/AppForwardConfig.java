/*
 * Root object holding the forward entries that AppForwardUtils loads from JSON.
 */
package com.lanvezo.ott.proxy.appforward;

import java.util.ArrayList;
import java.util.List;

public class AppForwardConfig {
    public List<AppForwardInfo> ForwardConfigList=new ArrayList<AppForwardInfo>();
}
