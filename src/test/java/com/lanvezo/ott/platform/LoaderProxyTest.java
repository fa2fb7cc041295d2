/*
 * Drives the loader through startLoader and startForceLoader and checks the callbacks it makes.
 * Settings under "user." mark the user as opened and logged in, and "upgrade.os." keys state a
 * pending OS upgrade. The Recorder keeps each callback as text, so the whole order can be compared
 * in one assert. Results may arrive on another thread, so every test waits on the recorder's latch
 * before asserting.
 */
package com.lanvezo.ott.platform;

import com.lanvezo.ott.defines.ActionDefine;
import com.lanvezo.ott.defines.ErrCodeDef;
import com.lanvezo.ott.intf.ILoader;
import com.lanvezo.ott.proxy.authen.UserProfile;
import com.lanvezo.ott.proxy.upgrade.UpgradeProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoaderProxyTest extends PlatformTestSupport {

    /** Records what the loader reports; the last call is onError or onLoaded. */
    static class Recorder implements ILoader.ILoaderListener {
        /**
         * Holds the callback names in arrival order, as "info <status>", "error <code>" or
         * "loaded".
         */
        final List<String> calls = new ArrayList<String>();
        Object loaded;
        /**
         * The count is one, so the first onError or onLoaded releases await.
         */
        final CountDownLatch done = new CountDownLatch(1);

        public void onInfo(int upgradeStatus, String msg) {
            calls.add("info " + upgradeStatus);
        }

        public void onError(int errorCode, String msg) {
            calls.add("error " + errorCode);
            done.countDown();
        }

        public void onLoaded(Object obj) {
            loaded = obj;
            calls.add("loaded");
            done.countDown();
        }

        void await() throws InterruptedException {
            // Fails the test if neither final callback arrives within 10 seconds.
            assertTrue("loader finished", done.await(10, TimeUnit.SECONDS));
        }
    }

    /**
     * Returns a new map on each call, so a test can add keys without affecting the others.
     */
    private Map<String, String> logined() {
        Map<String, String> s = new HashMap<String, String>();
        s.put("user.IsOpened", "1");
        s.put("user.IsLogined", "1");
        s.put("user.UserID", "loader-user");
        return s;
    }

    @Test
    public void loaderReportsLoadedWhenLoginedAndNoUpgrade() throws Exception {
        platformSettings(logined());
        ILoader loader = initAdapters().getLoader();
        Recorder r = new Recorder();

        assertTrue(loader.startLoader(r));
        r.await();

        // The expected order is one info call with the no-forced-upgrade status, then loaded. The
        // loaded object is the user profile built from the settings.
        assertEquals("[info " + UpgradeProxy.OS_VERSION_NO_FORCED_UPGRADE + ", loaded]", r.calls.toString());
        assertEquals("loader-user", ((UserProfile) r.loaded).getUserID());
        assertTrue(loader.isLoaded());
    }

    @Test
    public void forceLoaderStartsAForcedUpgradeAndReportsAnError() throws Exception {
        Map<String, String> s = logined();
        s.put("upgrade.os.UpgradeMode", "1");
        s.put("upgrade.os.UpgradeStatus", "1");
        platformSettings(s);
        ILoader loader = initAdapters().getLoader();

        Recorder r = new Recorder();
        assertTrue(loader.startForceLoader(r));
        r.await();
        // Runs pending main-looper work before the broadcast list is read, where the upgrade
        // broadcast is expected first.
        idleMain();

        assertEquals("[info " + UpgradeProxy.OS_VERSION_NEED_FORCED_UPGRADE + ", error "
                + ErrCodeDef.E_UPGRADE_OS_FAIL + "]", r.calls.toString());
        assertFalse(loader.isLoaded());
        assertEquals(ActionDefine.OTT_ACTION_UPGRADE,
                shadowOf(app).getBroadcastIntents().get(0).getAction());

        // without the force the upgrade waits and the load goes on
        Recorder later = new Recorder();
        loader.startLoader(later);
        later.await();
        // Index 1 is checked because the first call is again an info report; the plain loader goes
        // on to load.
        assertEquals("loaded", later.calls.get(1));
    }

    @Test
    public void loaderReportsLoginErrorWhenNotLogined() throws Exception {
        ILoader loader = initAdapters().getLoader();
        Recorder r = new Recorder();

        loader.startLoader(r);
        r.await();

        // Without login settings, the only call is the login error, with no upgrade info before
        // it.
        assertEquals("[error " + ErrCodeDef.E_LOGIN_UNKNOWN + "]", r.calls.toString());
        assertFalse(loader.isLoaded());
    }
}
