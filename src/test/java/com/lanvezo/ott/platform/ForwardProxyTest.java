/*
 * Checks which activity the forward proxy starts for a screen and how JSON files in a config
 * directory change that. A fresh temporary folder holds the files. useConfigDir points the
 * "config.ConfigPath" setting at the folder and runs before initAdapters, so the proxies start
 * with that path. Started intents are read back from the Robolectric application shadow in the
 * order they were started.
 */
package com.lanvezo.ott.platform;

import android.content.Intent;

import com.lanvezo.ott.defines.ActionDefine;
import com.lanvezo.ott.intf.IForward;
import com.lanvezo.ott.proxy.err.ErrCodeProxy;
import com.lanvezo.ott.proxy.err.ErrMappingInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the forward proxy starts, and the JSON files of the config directory. */
@RunWith(RobolectricTestRunner.class)
public class ForwardProxyTest extends PlatformTestSupport {
    /**
     * The rule gives each test a new empty folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder configDir = new TemporaryFolder();

    /**
     * Writes the given JSON as UTF-8 under the given file name in the folder.
     */
    private void configFile(String name, String json) throws Exception {
        FileOutputStream out = new FileOutputStream(new File(configDir.getRoot(), name));
        out.write(json.getBytes("UTF-8"));
        out.close();
    }

    private void useConfigDir() throws Exception {
        Map<String, String> s = new HashMap<String, String>();
        s.put("config.ConfigPath", configDir.getRoot().getAbsolutePath());
        platformSettings(s);
    }

    @Test
    public void startWeatherStartsItsScreenWithTheCallersExtras() {
        IForward forward = initAdapters().getForward();
        Intent data = new Intent();
        data.putExtra("type", "week");

        // The caller's intent supplies the extras: the started intent has the weather action and
        // still carries "type" = "week".
        assertTrue(forward.startWeather(app, data));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ActionDefine.OTT_ACTION_WEATHER, started.getAction());
        assertEquals("week", started.getStringExtra("type"));
    }

    @Test
    public void appForwardConfigEntryOverridesTheTarget() throws Exception {
        // The entry whose AppName is "appforwardsyssetting" names an explicit package and class.
        // Each ParamList key/value pair is expected as a string extra on the started intent.
        configFile("AppForwardConfig.json", "{\"ForwardConfigList\":[{\"AppName\":\"appforwardsyssetting\","
                + "\"PackageName\":\"com.test.bestvmediaplayer\",\"ClassName\":\"com.test.bestvmediaplayer.PlayerActivity\","
                + "\"ParamList\":[{\"key\":\"from\",\"value\":\"ott\"}]}]}");
        useConfigDir();
        IForward forward = initAdapters().getForward();

        assertTrue(forward.startSysSetting(app, new Intent()));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.test.bestvmediaplayer.PlayerActivity", started.getComponent().getClassName());
        assertEquals("ott", started.getStringExtra("from"));

        // no entry for the about screen: its own action
        assertTrue(forward.startAbout(app, new Intent()));
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(ActionDefine.OTT_ACTION_SETTING_ABOUT, started.getAction());
        // Without an entry, the screen is started by its action alone, so no component is set.
        assertNull(started.getComponent());
    }

    @Test
    public void errorCodeMappingPrefersTheDownloadedFile() throws Exception {
        configFile("DefErrorCodeMapping.json", "{\"Response\":{\"Body\":{\"20100\":{\"MappingCode\":\"E-DEF\"}}}}");
        useConfigDir();
        initAdapters();
        ErrCodeProxy err = ErrCodeProxy.getInstance();

        // Only codes present in the default mapping file resolve; any other code gives null.
        assertEquals("E-DEF", err.getErrMappingInfo("20100").MappingCode);
        assertNull(err.getErrMappingInfo("99999"));

        // After a new mapping is written, the next lookup returns the written value, E-NEW, rather
        // than the default file's E-DEF.
        err.writeToErrMappingFile("{\"Response\":{\"Body\":{\"20100\":{\"MappingCode\":\"E-NEW\"}}}}");
        ErrMappingInfo info = err.getErrMappingInfo("20100");
        assertEquals("E-NEW", info.MappingCode);
    }
}
