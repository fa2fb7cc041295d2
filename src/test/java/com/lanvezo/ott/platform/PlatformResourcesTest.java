/*
 * Checks weather, the default city, system properties, the launcher app list and local image
 * loading through the resource, property, app and image helpers. Weather and city come from
 * "weather." settings, with one forecast key per city holding a JSON array. Properties come from
 * "sysprop." settings. The image test decodes a real PNG from a temp file and polls the view,
 * because the image reaches the view later.
 */
package com.lanvezo.ott.platform;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvezo.ott.intf.AdapterManager;
import com.lanvezo.ott.intf.IRes;
import com.lanvezo.ott.proxy.app.AppInfo;
import com.lanvezo.ott.proxy.config.SysPropertiesProxy;
import com.lanvezo.ott.util.bean.Weather;
import com.lanvezo.ott.utils.GlobalContext;
import com.lanvezo.ott.utils.ImageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Weather and default city, system properties and the app list, from their platform providers. */
@RunWith(RobolectricTestRunner.class)
public class PlatformResourcesTest extends PlatformTestSupport {

    @Test
    public void weatherOfTheDefaultCity() throws Exception {
        Map<String, String> s = new HashMap<String, String>();
        s.put("weather.defaultCity", "上海");
        // The forecast has two days for one city and no city field in its JSON, so the test
        // expects each Weather's city to come from the lookup.
        s.put("weather.forecast.上海", "[{\"Weeks\":\"周一\",\"Date\":\"2024-03-04\",\"Weather\":\"晴\",\"Temperature\":\"5~12\"},"
                + "{\"Weeks\":\"周二\",\"Date\":\"2024-03-05\",\"Weather\":\"多云\",\"Temperature\":\"6~13\"}]");
        platformSettings(s);
        IRes res = initAdapters().getRes();

        String city = res.getDefaultCity();
        assertEquals("上海", city);
        List<Weather> weathers = res.getWeather(city);
        assertEquals(2, weathers.size());
        assertEquals("上海", weathers.get(1).getCity());
        assertEquals("多云", weathers.get(1).getWeather());
        assertEquals("6~13", weathers.get(1).getTemperature());

        res.setDefaultCity("北京");
        assertEquals("北京", res.getDefaultCity());
        // A city with no forecast key gives an empty list, not null.
        assertTrue(res.getWeather("北京").isEmpty());
    }

    @Test
    public void systemPropertiesGetAndSet() throws Exception {
        Map<String, String> s = new HashMap<String, String>();
        s.put("sysprop.ro.product.model", "BOX-1");
        platformSettings(s);
        SysPropertiesProxy props = SysPropertiesProxy.getInstance();
        // The property proxy is initialised directly rather than through initAdapters.
        props.init(app);

        assertEquals("BOX-1", props.getProperty("ro.product.model", "none"));
        // An absent property returns the given default.
        assertEquals("none", props.getProperty("persist.ott.volume", "none"));
        assertTrue(props.setProperty("persist.ott.volume", "30"));
        assertEquals("30", props.getProperty("persist.ott.volume", "none"));
    }

    @Test
    public void appListHoldsTheInstalledLauncherApps() throws Exception {
        AdapterManager mgr = initAdapters();
        List<AppInfo> apps = mgr.getAppMgr().getApps();

        AppInfo self = null;
        for (AppInfo a : apps) {
            // Picks the entry for this application's own package; if there were several, the last
            // match is kept.
            if (app.getPackageName().equals(a.getPkgName())) {
                self = a;
            }
        }
        assertNotNull(self);
        assertEquals(app.getString(com.test.bestvmediaplayer.R.string.app_name), self.getAppName());
        // The entry stores its launch intent as a URI in intent scheme, parsed back here to read
        // the component.
        Intent start = Intent.parseUri(self.getUri(), Intent.URI_INTENT_SCHEME);
        assertEquals("com.test.bestvmediaplayer.TestBesTVMediaPlayerActivity", start.getComponent().getClassName());
        assertFalse(mgr.getAppMgr().isHome());
    }

    @Test
    public void localImageIsDecodedAndSizesAWrapContentImageView() throws Exception {
        File png = File.createTempFile("image", ".png");
        FileOutputStream out = new FileOutputStream(png);
        Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        GlobalContext.getInstance().init(app);
        ImageUtils.setBasicPicUrl("file://");
        ImageView view = new ImageView(app);
        // Wrap-content params let the loader set the width and height from the image.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageUtils.loadImageView(png.getPath(), view);
        // Polls up to 100 rounds of 50 ms, about 5 seconds, idling the main looper each time so a
        // posted result reaches the view.
        for (int i = 0; i < 100 && null == view.getDrawable(); i++) {
            Thread.sleep(50);
            idleMain();
        }
        assertNotNull(view.getDrawable());
        // The width is scaled by screen width over 1920. On a 960-pixel-wide screen the multiplier
        // is 0.5, so an intrinsic width of 300 gives a width of 150.
        float multiplier = app.getResources().getDisplayMetrics().widthPixels / 1920f;
        assertEquals((int) (view.getDrawable().getIntrinsicWidth() * multiplier), view.getLayoutParams().width);
        // The PNG is 300 by 150, so the height is half the width, within 1 for rounding.
        assertEquals(view.getLayoutParams().width / 2, view.getLayoutParams().height, 1);
        png.delete();
    }
}
