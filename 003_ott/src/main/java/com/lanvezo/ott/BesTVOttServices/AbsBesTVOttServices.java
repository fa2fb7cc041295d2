/*
 * Gives service facades the remote AIDL interface and Context of a BesTVOttMng set through
 * setBesTVOttMng; both getters return null when no manager is set.
 */
package com.lanvezo.ott.BesTVOttServices;

import android.content.Context;

import com.lanvezo.ott.aidl.IAidlOttCService;
import com.lanvezo.ott.util.OttLog;

/** 调用com.bestv.ott.aidl.IAidlOttCService.Stub类中各接口的类 */
public class AbsBesTVOttServices {
    private BesTVOttMng mng;

    protected IAidlOttCService cs() {
        IAidlOttCService result = null;
        if (this.mng != null) {
            result = this.mng.cs();
        } else {
            OttLog.e("BesTVOttMng is null");
        }
        // Also logs when a manager is set but not bound yet or already disconnected, because its
        // cs() is then null.
        if (result == null) {
            OttLog.e("BesTVOttMng.cs() is null");
        }
        return result;
    }
    protected Context getContext() {
        if (this.mng != null) {
            return this.mng.getContext();
        }
        return null;
    }

    public void setBesTVOttMng(BesTVOttMng mng) {
        this.mng = mng;
    }
}
