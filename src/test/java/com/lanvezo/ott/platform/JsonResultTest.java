/*
 * Checks how JsonUtils.checkJsonValid splits a response into header and body, and how
 * BesTVResult.convert turns an HTTP result into its own codes. The JSON holds a "Response" object
 * with an optional "Header" of RC and RM and an optional "Body". Valid means the text parsed;
 * completed means a header was found.
 */
package com.lanvezo.ott.platform;

import com.lanvezo.ott.beans.BesTVHttpResult;
import com.lanvezo.ott.beans.BesTVResult;
import com.lanvezo.ott.beans.JsonResult;
import com.lanvezo.ott.proxy.authen.AuthParam;
import com.lanvezo.ott.utils.JsonUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JsonResultTest {

    @Test
    public void checkJsonValidReadsHeaderAndBody() throws Exception {
        JsonResult ok = JsonUtils.checkJsonValid(
                "{\"Response\":{\"Header\":{\"RC\":0,\"RM\":\"OK\"},\"Body\":{\"ItemCode\":\"I1\"}}}");
        assertTrue(ok.isValid());
        assertTrue(ok.isCompleted());
        assertTrue(ok.isRetOK());
        assertEquals("OK", ok.getRetMsg());
        assertEquals("I1", ((JSONObject) ok.getObj()).getString("ItemCode"));

        // RC -5 still counts as completed but not OK, and with no Body the object is null.
        JsonResult refused = JsonUtils.checkJsonValid("{\"Response\":{\"Header\":{\"RC\":-5,\"RM\":\"denied\"}}}");
        assertTrue(refused.isCompleted());
        assertFalse(refused.isRetOK());
        assertEquals(-5, refused.getRetCode());
        assertNull(refused.getObj());

        JsonResult noHeader = JsonUtils.checkJsonValid("{\"Response\":{}}");
        assertTrue(noHeader.isValid());
        assertFalse(noHeader.isCompleted());
        // Without a header, the return code stays at -1.
        assertEquals(-1, noHeader.getRetCode());

        assertFalse(JsonUtils.checkJsonValid("not json").isValid());
    }

    @Test
    public void besTVResultTakesTheJsonCodeAndCopiesTheBody() {
        BesTVHttpResult http = new BesTVHttpResult();
        http.setResultCode(0);
        http.setResultMsg("HTTP OK");
        http.setJsonResult(JsonUtils.checkJsonValid(
                "{\"Response\":{\"Header\":{\"RC\":3,\"RM\":\"partly\"},\"Body\":{\"ItemCode\":\"I9\",\"Bitrate\":1500}}}"));
        AuthParam data = new AuthParam();

        BesTVResult result = new BesTVResult();
        // convert takes the code and message from the JSON header (3, "partly") rather than the
        // HTTP ones (0, "HTTP OK"). It also copies the Body's ItemCode and Bitrate into the given
        // AuthParam.
        result.convert(http, data);

        assertTrue(result.isSuccessed());
        assertEquals(3, result.getResultCode());
        assertEquals("partly", result.getResultMsg());
        assertEquals("I9", data.getItemCode());
        assertEquals(1500, data.getBitrate());
        assertEquals(http, result.getHttpResult());

        BesTVResult failed = new BesTVResult();
        // A null HTTP result gives a failed result with return code -1.
        failed.convert(null, data);
        assertFalse(failed.isSuccessed());
        assertEquals(-1, failed.getRetCode());
    }
}
