/*
 * Checks that the configuration proxy reads its values from platform settings and that auth
 * changes are still there after the singletons restart. Each test writes settings with
 * platformSettings, initialises the adapters and reads through IConfig, ConfigProxy and
 * AuthConfig. Keys prefixed "config." feed the config row and keys prefixed "multiscreen." feed
 * the multiscreen detail. The second test unregisters the config provider instead, so AuthConfig
 * works only from what the running process holds.
 */
package com.lanvezo.ott.platform;

import com.lanvezo.ott.defines.Define;
import com.lanvezo.ott.intf.IConfig;
import com.lanvezo.ott.proxy.config.AuthConfig;
import com.lanvezo.ott.proxy.config.ConfigProxy;
import com.lanvezo.ott.proxy.data.MultiScreenDao;
import com.lanvezo.ott.utils.OemUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigProxyTest extends PlatformTestSupport {

    @Test
    public void configRowIsReadAndAuthConfigChangesAreSaved() throws Exception {
        Map<String, String> s = new HashMap<String, String>();
        s.put("config.SN", "SN-0042");
        s.put("config.TargetOEM", Define.TARGET_OEM_JSYD);
        // The mode is stored as text, so the int constant is concatenated into a string.
        s.put("config.OttMode", "" + Define.OTT_MODE_INSIDE_LITE);
        s.put("config.UserID", "user-7");
        platformSettings(s);

        IConfig config = initAdapters().getConfig();
        assertEquals("SN-0042", config.getSN());
        assertEquals("JSYD", config.getTargetOEM());
        assertTrue(config.isInsideLiteMode());
        assertFalse(ConfigProxy.getInstance().isFullMode());
        // The target OEM written above is expected to make OemUtils report that OEM as well.
        assertTrue(OemUtils.isJsydCP());

        AuthConfig auth = ConfigProxy.getInstance().getAuthConfig();
        assertEquals("user-7", auth.getUserID());
        // Two base addresses and a null third are given. Each saved URL gets "/OttService/Open"
        // appended, and the null slot reads back as "" at index 2.
        auth.setOssOpenAddress("http://127.0.0.1:8080", "http://localhost:8080", null);
        auth.setUserID("user-8");

        // a new process reads what the platform saved
        resetPlatform();
        // resetPlatform nulls the singletons but leaves the settings property set, so this init
        // starts from scratch as a new process would. The cast relies on getConfig returning the
        // ConfigProxy itself.
        AuthConfig saved = ((ConfigProxy) initAdapters().getConfig()).getAuthConfig();
        assertEquals("http://127.0.0.1:8080/OttService/Open", saved.getOssOpenUrl(0));
        assertEquals("http://localhost:8080/OttService/Open", saved.getOssOpenUrl(1));
        assertEquals("", saved.getOssOpenUrl(2));
        assertEquals("user-8", saved.getUserID());
    }

    @Test
    public void bindSnSetToNullWithoutTheConfigProviderReadsEmptyAndCanBeSetAgain() {
        // a box without the platform's config provider: nothing is saved or read back
        ShadowContentResolver.registerProviderInternal(Define.PROVIDER_AUTHORITIES_CONFIG, null);
        // ConfigProxy is initialised on its own, without AdapterManager, after its provider is
        // unregistered.
        ConfigProxy.getInstance().init(app);

        AuthConfig auth = ConfigProxy.getInstance().getAuthConfig();
        auth.setUserBindSN("BIND-0");
        // Null is accepted and reads back as "", and a later non-null value replaces it.
        auth.setUserBindSN(null);
        assertEquals("", auth.getUserBindSN());
        auth.setUserBindSN("BIND-1");
        assertEquals("BIND-1", auth.getUserBindSN());
    }

    @Test
    public void fullModeAndMultiscreenConfigFromTheirProviders() throws Exception {
        Map<String, String> s = new HashMap<String, String>();
        s.put("config.OttMode", "" + Define.OTT_MODE_FULL_SW);
        s.put("multiscreen.XMPPSrvAddress", "127.0.0.1:5222");
        s.put("multiscreen.SupportMultiScreen", "1");
        s.put("multiscreen.HisAndFavSrvAddress", "http://127.0.0.1/hisfav");
        platformSettings(s);

        IConfig config = initAdapters().getConfig();
        assertTrue(ConfigProxy.getInstance().isFullMode());
        assertFalse(config.isInsideLiteMode());

        // The three "multiscreen." keys map to the xmppAddr, supportMulti and url fields of
        // MultiScreenDao, kept as strings.
        MultiScreenDao multi = config.getMultiscreenDetailConfig();
        assertEquals("127.0.0.1:5222", multi.xmppAddr);
        assertEquals("1", multi.supportMulti);
        assertEquals("http://127.0.0.1/hisfav", multi.url);
    }
}
