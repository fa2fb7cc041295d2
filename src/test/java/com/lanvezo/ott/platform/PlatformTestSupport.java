/*
 * Base class for the platform tests. It resets the singletons before each test, writes platform
 * settings to a temporary properties file named by the "ott.platform.settings" system property,
 * and removes both after the test. Tests call platformSettings before initAdapters so the proxies
 * start with those values. resetPlatform can also be called mid-test to start again from the same
 * settings.
 */
package com.lanvezo.ott.platform;

import android.app.Application;
import android.os.Looper;

import com.lanvezo.ott.intf.AdapterManager;
import com.lanvezo.ott.proxy.app.AppProxy;
import com.lanvezo.ott.proxy.appforward.AppForwardUtils;
import com.lanvezo.ott.proxy.authen.AuthenProxy;
import com.lanvezo.ott.proxy.config.ConfigProxy;
import com.lanvezo.ott.proxy.config.SysPropertiesProxy;
import com.lanvezo.ott.proxy.data.BookmarkDao;
import com.lanvezo.ott.proxy.data.DataProxy;
import com.lanvezo.ott.proxy.data.FavoriteDao;
import com.lanvezo.ott.proxy.data.MessageDao;
import com.lanvezo.ott.proxy.err.ErrCodeProxy;
import com.lanvezo.ott.proxy.forward.ForwardProxy;
import com.lanvezo.ott.proxy.loader.LoaderProxy;
import com.lanvezo.ott.proxy.res.ResProxy;
import com.lanvezo.ott.proxy.upgrade.UpgradeProxy;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Properties;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the 002_ott tests: each test starts with fresh 002 singletons (they outlive a
 * Robolectric test otherwise) and may name a platform settings file for the stand-ins.
 */
public abstract class PlatformTestSupport {
    protected Application app;
    private File settingsFile;

    /**
     * Only the classes listed here have their self-typed static fields cleared; a class left out
     * keeps its instance across tests.
     */
    private static final Class<?>[] SINGLETONS = { AdapterManager.class, ConfigProxy.class, LoaderProxy.class,
            AuthenProxy.class, DataProxy.class, ResProxy.class, AppProxy.class, ForwardProxy.class,
            UpgradeProxy.class, SysPropertiesProxy.class, ErrCodeProxy.class, BookmarkDao.class,
            FavoriteDao.class, MessageDao.class, AppForwardUtils.class };

    @Before
    public void resetPlatform() throws Exception {
        app = RuntimeEnvironment.getApplication();
        for (Class<?> c : SINGLETONS) {
            for (Field f : c.getDeclaredFields()) {
                // Only static fields whose type is exactly the class are cleared, so static fields
                // of any other type keep their values.
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    @After
    public void dropSettings() {
        // Clearing the property means a later test that writes no settings finds no path.
        System.clearProperty("ott.platform.settings");
        if (null != settingsFile) {
            settingsFile.delete();
        }
    }

    /** Writes the platform settings file that the stand-ins read, and names it. */
    protected void platformSettings(Map<String, String> values) throws Exception {
        Properties props = new Properties();
        // Properties.store through a UTF-8 writer keeps non-ASCII values, such as the city names,
        // as characters.
        props.putAll(values);
        // Each call makes a new temp file, so calling it twice points the property at the newer
        // file.
        settingsFile = File.createTempFile("platform", ".properties");
        Writer w = new OutputStreamWriter(new FileOutputStream(settingsFile), "UTF-8");
        props.store(w, null);
        w.close();
        System.setProperty("ott.platform.settings", settingsFile.getAbsolutePath());
    }

    protected AdapterManager initAdapters() {
        AdapterManager mgr = AdapterManager.getInstance();
        // init runs on the shared AdapterManager, which resetPlatform has just nulled, so each
        // test gets fresh proxies.
        mgr.init(app);
        return mgr;
    }

    protected static void idleMain() {
        // Runs every task already queued on the Robolectric main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
