package com.belraren.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belraren.net.http.utils.DESUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class SignUtilTest {

    /** The rule: MD5, upper case, of the non-empty values URL-encoded in key order ('+' as %20), then the salt, then the interface name. */
    private static String expectedSign(Map<String, String> params, String iface) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!"sign".equalsIgnoreCase(e.getKey()) && e.getValue() != null && !e.getValue().isEmpty()) {
                sb.append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        }
        sb.append("SIGN_SALT_PLACEHOLDER").append(iface);
        byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().replaceAll("\\+", "%20").getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, md5));
    }

    /** Rule: commonParam adds the common params and signs over them and the caller's params. */
    @Test
    public void commonParamAddsCommonParamsAndSign() throws Exception {
        UserInfoUtil.saveUserInfo(UserInfoUtil.USER_ID, "10042");
        UserInfoUtil.saveUserInfo(UserInfoUtil.SESSION_ID, "s-1");
        Map<String, String> params = new HashMap<>();
        params.put("nickName", "小 鹿+1");
        params.put("empty", "");

        Map<String, String> signed = SignUtil.commonParam(params, "core/user/modifyUserInfo");

        assertEquals("10042", signed.get("userId"));
        assertEquals("s-1", signed.get("sessionId"));
        assertEquals("android", signed.get("s_platform"));
        assertEquals("1.4.0", signed.get("s_version"));
        assertFalse(signed.get("t").isEmpty());
        assertEquals(expectedSign(signed, StringUtil.getInterfaceName("core/user/modifyUserInfo")), signed.get("sign"));
    }

    /** Rule: without a stored user (before the guest login) no userId/sessionId is sent, and the rest is still signed. */
    @Test
    public void withoutUserNoIdentityIsSent() throws Exception {
        Map<String, String> signed = SignUtil.commonParam(new HashMap<>(Collections.singletonMap("taskIds", "one_new_user")),
                "core/task/queryMoreTask");
        assertFalse(signed.containsKey("userId"));
        assertFalse(signed.containsKey("sessionId"));
        assertEquals(expectedSign(signed, "queryMoreTask"), signed.get("sign"));
    }

    /** Rule: an interface on the encrypted list (added from the version answer's desRouts) sends one DES requestData holding the signed params. */
    @Test
    public void encryptedInterfaceSendsRequestDataOnly() {
        SignUtil.addEncodeInterface(Collections.singletonList("core/finance/applyCashout"));
        Map<String, String> params = new HashMap<>(Collections.singletonMap("money", "30"));

        Map<String, String> sent = SignUtil.commonParam(params, "core/finance/applyCashout");

        assertEquals(Collections.singleton("requestData"), sent.keySet());
        String plain = DESUtil.getInstance().desDecode(sent.get("requestData"));
        assertTrue(plain, plain.contains("money=30"));
        assertTrue(plain, plain.contains("sign="));
    }
}
