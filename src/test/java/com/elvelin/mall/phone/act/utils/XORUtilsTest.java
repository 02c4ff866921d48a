/*
 * Checks XORUtils.stringXOREncode against the decoder in this file. The encoder XORs each UTF-8
 * byte of the data with the key's bytes, repeating the key, and writes each result as two hex
 * digits. A round trip must give back the original text, including multi-byte characters.
 */
package com.elvelin.mall.phone.act.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.nio.charset.Charset;

/** 服务端按约定(十六进制, 与号码循环异或)还原修改密码时上传的密码 */
public class XORUtilsTest {

    private static String decode(String hex, String key) {
        byte[] k = key.getBytes(Charset.forName("UTF-8"));
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // i % k.length repeats the key. With the 2-byte key "17", data bytes 0, 2, 4 and so on
            // use '1', and the odd bytes use '7'.
            out[i] = (byte) (Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16) ^ k[i % k.length]);
        }
        return new String(out, Charset.forName("UTF-8"));
    }

    @Test
    public void encodedPasswordDecodesWithTheNumber() {
        String encoded = XORUtils.stringXOREncode("123456", "17012345678");
        // Worked example: '1'^'1' = 0x31^0x31 = 00, '2'^'7' = 0x32^0x37 = 05, '3'^'0' = 03,
        // '4'^'1' = 05, '5'^'2' = 07, '6'^'3' = 05.
        assertEquals("000503050705", encoded);
        assertEquals("123456", decode(encoded, "17012345678"));
    }

    @Test
    public void keyShorterThanDataIsRepeated() {
        String encoded = XORUtils.stringXOREncode("密码abc123", "17");
        assertNotEquals("密码abc123", encoded);
        assertEquals("密码abc123", decode(encoded, "17"));
    }
}
