/*
 * Runs as a single JUnit test under Robolectric and prints each step's result without asserting
 * anything. The settings file is loaded first, and its absolute path is written back into
 * ott.platform.settings before AdapterManager.init runs. The remaining steps share the one
 * AdapterManager instance: the auth proxy logs in if needed, the data center stores a bookmark and
 * reads it back, the resource interface gives a forecast, and the loader is started and waited on
 * through a latch.
 */
package com.test.host;

import android.app.Application;
import android.os.Looper;

import com.lanvezo.ott.intf.AdapterManager;
import com.lanvezo.ott.intf.IAuth;
import com.lanvezo.ott.intf.IDataCenter;
import com.lanvezo.ott.intf.ILoader;
import com.lanvezo.ott.intf.IRes;
import com.lanvezo.ott.proxy.authen.AuthenProxy;
import com.lanvezo.ott.proxy.authen.IAuthenListener;
import com.lanvezo.ott.proxy.authen.UserProfile;
import com.lanvezo.ott.proxy.data.Bookmark;
import com.lanvezo.ott.util.bean.Weather;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Example of the 002_ott library, doing what a caller does: AdapterManager.init, then the login
 * state and profile, a login, a bookmark stored and read back, the weather of the default city and
 * the loader. Its input is the settings file named by -Dott.platform.settings (default
 * host/example002.properties): the platform stand-ins' state and the "example.bookmark.*" to store.
 * Run: mvn test -Dtest=Example002 [-Dott.platform.settings=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class Example002 {

    @Test
    public void run() throws Exception {
        String file = System.getProperty("ott.platform.settings", "host/example002.properties");
        System.setProperty("ott.platform.settings", new File(file).getAbsolutePath());
        Properties input = new Properties();
        // The file is read as UTF-8 explicitly, because Properties.load on an InputStream assumes
        // ISO-8859-1 and would garble non-Latin titles.
        Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
        input.load(reader);
        reader.close();
        System.out.println("== Example002, input " + file);

        Application app = RuntimeEnvironment.getApplication();
        AdapterManager mgr = AdapterManager.getInstance();
        mgr.init(app);
        System.out.println("config: SN=" + mgr.getConfig().getSN() + " OEM=" + mgr.getConfig().getTargetOEM()
                + " OTT mode=" + mgr.getConfig().getOTTMode());

        IAuth auth = mgr.getAuth();
        // isOssOpened, isOssLogined, init and ossLogin are called through the AuthenProxy type, so
        // this cast throws ClassCastException if getAuth returns some other IAuth.
        AuthenProxy authen = (AuthenProxy) auth;
        System.out.println("login state: opened=" + authen.isOssOpened() + " logined=" + authen.isOssLogined());
        if (!authen.isOssLogined()) {
            authen.init(app, new IAuthenListener() {
                public void onOssLogined() {
                    System.out.println("listener: onOssLogined");
                }
            });
            // Only the return code is printed, and the example goes on whatever that code is.
            System.out.println("ossLogin: retCode=" + authen.ossLogin(null, 5000).getRetCode());
            // Runs the main looper's queued tasks, so that work posted to the main thread during
            // login, possibly including onOssLogined, finishes before the profile is read.
            // Robolectric's paused main looper does not run queued tasks on its own.
            shadowOf(Looper.getMainLooper()).idle();
        }
        UserProfile profile = auth.getUserProfile();
        System.out.println("profile: logined=" + authen.isOssLogined() + " UserID=" + profile.getUserID()
                + " EpgSrvAddress=" + profile.getEpgSrvAddress());

        IDataCenter data = mgr.getDataCenter();
        Bookmark mark = new Bookmark();
        mark.setItemCode(input.getProperty("example.bookmark.ItemCode"));
        mark.setItemTitle(input.getProperty("example.bookmark.ItemTitle"));
        // Type defaults to "1" and PlayTime to "0" when absent, and a non-numeric value throws
        // NumberFormatException and ends the test. ItemCode and ItemTitle have no default and stay
        // null if missing.
        mark.setType(Integer.parseInt(input.getProperty("example.bookmark.Type", "1")));
        mark.setPlayTime(Integer.parseInt(input.getProperty("example.bookmark.PlayTime", "0")));
        data.insertBookmark(mark);
        // The bookmark is looked up by the same item code and type just stored, so the print shows
        // what the data center kept, including a CreateTime the example never set.
        Bookmark read = data.queryBookmark(mark.getItemCode(), mark.getType());
        System.out.println("bookmark read back: " + read.getItemCode() + " " + read.getItemTitle() + " at "
                + read.getPlayTime() + "s, created " + read.getCreateTime() + " (" + data.getAllBookmarks().size()
                + " stored)");

        IRes res = mgr.getRes();
        String city = res.getDefaultCity();
        System.out.println("weather of the default city " + city + ":");
        List<Weather> forecast = res.getWeather(city);
        // A null result and an empty list both print "no forecast".
        if (null == forecast || forecast.isEmpty()) {
            System.out.println("  no forecast");
        } else {
            for (Weather w : forecast) {
                System.out.println("  " + w.getDate() + " " + w.getWeeks() + " " + w.getWeather() + " " + w.getTemperature());
            }
        }

        ILoader loader = mgr.getLoader();
        // The count is 1 because either onError or onLoaded ends the wait. onInfo only reports
        // progress and never counts down.
        final CountDownLatch done = new CountDownLatch(1);
        loader.startLoader(new ILoader.ILoaderListener() {
            public void onInfo(int upgradeStatus, String msg) {
                System.out.println("loader info: upgrade status " + upgradeStatus + " (" + msg + ")");
            }

            public void onError(int errorCode, String msg) {
                System.out.println("loader error: " + errorCode + " " + msg);
                done.countDown();
            }

            public void onLoaded(Object obj) {
                // The loaded object is cast to UserProfile, so any other type would throw
                // ClassCastException inside this callback.
                System.out.println("loader loaded: " + ((UserProfile) obj).getUserID());
                done.countDown();
            }
        });
        // The wait is capped at 10 seconds and its boolean result is ignored, so isLoaded is still
        // printed even if the loader never calls back.
        done.await(10, TimeUnit.SECONDS);
        System.out.println("loader isLoaded=" + loader.isLoaded());
    }
}
