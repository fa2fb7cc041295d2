/*
 * Checks the codes UpgradeProxy.checkVersion returns for settings of forced upgrades, and what
 * detectInsideVersion and detectOsVersion report from stored upgrade state. Settings use the
 * "upgrade.os.", "upgrade.beans." and "upgrade.inside." prefixes with UpgradeMode and
 * UpgradeStatus keys. The same proxy is checked repeatedly against new settings files.
 */
package com.lanvezo.ott.platform;

import com.lanvezo.ott.beans.BesTVResult;
import com.lanvezo.ott.proxy.upgrade.UpgradeProxy;
import com.lanvezo.ott.proxy.upgrade.UpgradeResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpgradeProxyTest extends PlatformTestSupport {

    private int checkWith(Map<String, String> state) throws Exception {
        platformSettings(state);
        // Rewrites the settings and asks the same proxy again; the test expects each call to read
        // the current file.
        return UpgradeProxy.getInstance().checkVersion(app, true);
    }

    @Test
    public void checkVersionCodes() throws Exception {
        initAdapters();
        Map<String, String> s = new HashMap<String, String>();
        assertEquals(UpgradeProxy.OS_VERSION_NO_FORCED_UPGRADE, checkWith(s));

        s.put("upgrade.beans.UpgradeMode", "1");
        s.put("upgrade.beans.UpgradeStatus", "5");
        // Only the beans keys are set so far, and mode 1 with status 5 gives the beans code.
        assertEquals(UpgradeProxy.OS_VERSION_NEED_FORCED_UPGRADE_BEANS, checkWith(s));

        s.put("upgrade.os.UpgradeMode", "1");
        s.put("upgrade.os.UpgradeStatus", "1");
        // The map still holds the beans keys, so here a forced OS upgrade outranks a forced beans
        // one.
        assertEquals(UpgradeProxy.OS_VERSION_NEED_FORCED_UPGRADE, checkWith(s));

        // a normal (not forced) upgrade, and a forced one already at the latest version
        s.put("upgrade.os.UpgradeMode", "2");
        s.put("upgrade.beans.UpgradeStatus", "0");
        assertEquals(UpgradeProxy.OS_VERSION_NO_FORCED_UPGRADE, checkWith(s));
    }

    @Test
    public void detectVersionReportsTheStoredUpgrade() throws Exception {
        Map<String, String> s = new HashMap<String, String>();
        s.put("upgrade.inside.UpgradeMode", "2");
        s.put("upgrade.inside.UpgradeStatus", "1");
        s.put("upgrade.inside.InitUpgraded", "1");
        // The size is stored as text and read back as the Integer 20749.
        s.put("upgrade.inside.UpgadeSoftSize", "20749");
        s.put("upgrade.inside.InsideLastedVersion", "2.6.8");
        platformSettings(s);
        initAdapters();

        BesTVResult inside = UpgradeProxy.getInstance().detectInsideVersion(app);
        assertTrue(inside.isSuccessed());
        UpgradeResult r = (UpgradeResult) inside.getResultObj();
        assertEquals(UpgradeResult.UPGRADE_OS_MODE_NORMAL, r.getUpgradeMode());
        assertEquals(UpgradeResult.UPGRADE_OS_STATUS_NEW_VERSION_DETECTED, r.getUpgradeStatus());
        assertTrue(r.isInitUpgraded());
        assertEquals(Integer.valueOf(20749), r.getSoftSize());
        assertEquals("2.6.8", r.getInsideLastedVersion());
        // No beans version key was written, so that version is null.
        assertNull(r.getBeansLastedVersion());

        UpgradeResult os = (UpgradeResult) UpgradeProxy.getInstance().detectOsVersion(app).getResultObj();
        // With no "upgrade.os." keys, the OS is reported as already at the latest version.
        assertEquals(UpgradeResult.UPGRADE_OS_STATUS_IS_LASTED_VERSION, os.getUpgradeStatus());
    }
}
