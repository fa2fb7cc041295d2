/*
 * Tests AuthenProxy against the platform's stored settings, through helpers from
 * PlatformTestSupport. Settings keyed "user.<name>" give login flags and profile fields, and
 * "module.<code>" gives a module's service address. The second test opens and logs in through the
 * proxy, counts listener calls, and shows flags are read again from the "platform.user"
 * preferences. The third checks play and auth answers while unpaid, then after the test marks
 * billing as paid through AuthProviderStub.
 */
package com.lanvezo.ott.platform;

import android.content.Context;

import com.lanvezo.ott.beans.BesTVResult;
import com.lanvezo.ott.defines.ServiceCodeDef;
import com.lanvezo.ott.intf.IAuth;
import com.lanvezo.ott.proxy.authen.AuthParam;
import com.lanvezo.ott.proxy.authen.AuthResult;
import com.lanvezo.ott.proxy.authen.AuthenProxy;
import com.lanvezo.ott.proxy.authen.IAuthenListener;
import com.lanvezo.ott.proxy.authen.UserProfile;
import com.lanvezo.ott.stub.platform.AuthProviderStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AuthenProxyTest extends PlatformTestSupport {

    @Test
    public void loginStateProfileAndModuleServiceFromThePlatform() throws Exception {
        Map<String, String> s = new HashMap<String, String>();
        s.put("user.IsOpened", "1");
        s.put("user.IsLogined", "1");
        s.put("user.IsFirstRun", "1");
        s.put("user.UserID", "U100");
        s.put("user.EpgSrvAddress", "http://127.0.0.1/epg");
        s.put("user.BindStatus", "1");
        s.put("module." + ServiceCodeDef.SERVICE_WEATHER, "http://127.0.0.1/weather");
        // The settings are stored before initAdapters, so the auth adapter built there reads these
        // values.
        platformSettings(s);

        IAuth auth = initAdapters().getAuth();
        AuthenProxy authen = (AuthenProxy) auth;
        assertTrue(authen.isOssOpened());
        assertTrue(authen.isOssLogined());
        // No setting in the map marks an operator login, so this flag stays false while the OSS
        // flags are true.
        assertFalse(authen.isOperLogined());
        assertTrue(auth.isFirstRun());

        UserProfile profile = auth.getUserProfile();
        assertEquals("U100", profile.getUserID());
        assertEquals("http://127.0.0.1/epg", profile.getEpgSrvAddress());
        // A BindStatus of "1" makes the profile require binding the user.
        assertTrue(profile.isNeedBindUser());
        // The module's address is looked up by its service code, under the key "module." plus that
        // code.
        assertEquals("http://127.0.0.1/weather", auth.getModuleService(ServiceCodeDef.SERVICE_WEATHER));
    }

    @Test
    public void ossLoginReachesTheListener() {
        initAdapters();
        // A one-element array, so the anonymous listener can increment a value the test then
        // reads.
        final int[] logined = { 0 };
        AuthenProxy authen = AuthenProxy.getInstance();
        authen.init(app, new IAuthenListener() {
            public void onOssLogined() {
                logined[0]++;
            }
        });
        // Freshly initialised with no login settings, the OSS login flag starts false.
        assertFalse(authen.isOssLogined());

        assertTrue(authen.ossOpen(null, 5000).isSuccessed());
        BesTVResult login = authen.ossLogin(null, 5000);
        // The listener count is checked only after idleMain, so a callback delivered through the
        // main looper is counted.
        idleMain();

        assertTrue(login.isSuccessed());
        assertEquals(0, login.getHttpResult().getResultCode());
        // Exactly one onOssLogined call for the one login.
        assertEquals(1, logined[0]);
        assertTrue(authen.isOssOpened());
        assertTrue(authen.isOssLogined());

        // after the OSS login, each call still re-reads the flags that the platform stores
        assertTrue(authen.operOpen(null, 5000).isSuccessed());
        assertTrue(authen.operLogin(null, 5000).isSuccessed());
        assertTrue(authen.isOperOpened());
        assertTrue(authen.isOperLogined());
        // commit writes synchronously, so the next check sees "0" at once, showing the flag is
        // read from preferences on each call rather than kept.
        app.getSharedPreferences("platform.user", Context.MODE_PRIVATE).edit().putString("IsLogined", "0").commit();
        assertFalse(authen.isOssLogined());
    }

    @Test
    public void playAndAuthAnswerUnpaid() {
        IAuth auth = initAdapters().getAuth();
        AuthParam param = new AuthParam();
        param.setItemCode("ITEM-1");
        param.setInputPlayUrl("http://127.0.0.1/item1.m3u8");

        AuthResult play = auth.play(param, 5000);
        // Unpaid play gives NOT_ORDERED, an empty play URL and an empty order list, not null.
        assertEquals(AuthResult.AUTH_RESULT_NOT_ORDERED, play.getReturnCode());
        assertEquals("", play.getPlayURL());
        assertTrue(play.getOrderList().isEmpty());
        assertEquals(AuthResult.AUTH_RESULT_NOT_ORDERED, auth.auth(param, 5000).getReturnCode());
        // playEx returns just the URL string, which is empty when unpaid.
        assertEquals("", AuthenProxy.getInstance().playEx(param, 5000));

        // only the test's own call makes billing answer paid
        Robolectric.setupContentProvider(AuthProviderStub.class, "com.lanvezo.ott.provider.auth").setPaid(true);
        AuthResult paid = auth.play(param, 5000);
        assertEquals(AuthResult.AUTH_RESULT_AUTH_SUCCESS, paid.getReturnCode());
        // When paid, the play URL returned is the input URL from the request.
        assertEquals("http://127.0.0.1/item1.m3u8", paid.getPlayURL());
    }
}
