package com.belraren.net.http.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 接口参数 DES 加解密（DES/ECB/PKCS5Padding，结果 Base64）
 */
public class DESUtil {

    private static final String KEY = "bel#rare";

    private static DESUtil sInstance;

    public static synchronized DESUtil getInstance() {
        if (sInstance == null) {
            sInstance = new DESUtil();
        }
        return sInstance;
    }

    public String desEncode(String data) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.e("desEncode", e.getMessage());
            return "";
        }
    }

    public String desDecode(String data) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.e("desDecode", e.getMessage());
            return "";
        }
    }

    private Cipher cipher(int mode) throws Exception {
        DESKeySpec spec = new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(spec));
        return cipher;
    }
}
