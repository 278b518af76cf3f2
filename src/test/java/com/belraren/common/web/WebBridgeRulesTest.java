package com.belraren.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.belraren.common.utils.SignUtil;
import com.belraren.common.utils.StringUtil;
import com.belraren.net.http.utils.DESUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Rules the H5 bridge rests on: how a mkyd:// call is split, the DES envelope, the H5 signature. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeRulesTest {

    /** The appScheme of mkyd://jump comes out whole when the page URL-encodes it (the DES text holds '=' and '+'). */
    @Test
    public void encodedAppSchemeSurvivesTheSplit() {
        String secret = DESUtil.getInstance().desEncode("{\"a\":1}");
        String scheme = "{\"SchemeName\":\"DESdecode\",\"responseData\":\"" + secret + "\"}";
        Map<String, String> p = StringUtil.getParameters("mkyd://jump?appScheme=" + Uri.encode(scheme));
        assertEquals(scheme, Uri.decode(p.get("appScheme")));
    }

    /** An unencoded value holding '=' is dropped, and a second '?' drops the whole query. */
    @Test
    public void rawEqualsSignOrSecondQuestionMarkDropsTheCall() {
        assertTrue(StringUtil.getParameters("mkyd://jump?appScheme={\"x\":\"a==\"}").isEmpty());
        assertTrue(StringUtil.getParameters("mkyd://jump?appScheme=a?b").isEmpty());
        assertEquals("", StringUtil.getParameters("mkyd://jump?appScheme=").get("appScheme"));
    }

    /** DES text decodes back to the same UTF-8 JSON; text that is not DES decodes to "". */
    @Test
    public void desRoundTripAndGarbage() {
        String json = "{\"title\":\"阅读红包\",\"coin\":30}";
        String secret = DESUtil.getInstance().desEncode(json);
        assertNotEquals(json, secret);
        assertEquals(json, DESUtil.getInstance().desDecode(secret));
        assertEquals("", DESUtil.getInstance().desDecode("not-des"));
    }

    /** The H5 sign skips "sign" and empty values, keys in order, and takes the request URL's last segment. */
    @Test
    public void h5SignIgnoresSignAndEmptyValuesAndUsesLastSegment() {
        Map<String, String> a = new HashMap<>();
        a.put("b", "2");
        a.put("a", "1");
        Map<String, String> b = new HashMap<>(a);
        b.put("sign", "whatever");
        b.put("c", "");
        String sign = SignUtil.h5Sign(a, "http://h5.example/core/task/taskFinish");
        assertEquals(sign, SignUtil.h5Sign(b, "http://other.example/x/taskFinish"));
        assertTrue(sign.matches("[0-9A-F]{32}"));
        assertNotEquals(sign, SignUtil.h5Sign(a, "http://h5.example/core/task/daySign"));
    }
}
