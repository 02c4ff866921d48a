/*
 * Encodes a string by XOR-ing its UTF-8 bytes with the key's UTF-8 bytes, repeating the key, and
 * writing each result byte as two lowercase hex digits.
 */
package com.elvelin.mall.phone.act.utils;

import java.nio.charset.Charset;

/**
 * 与服务端约定的XOR编码
 */
public class XORUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** 格式: data的UTF-8字节依次与key的UTF-8字节(循环使用)异或, 结果写成小写十六进制 */
    public static String stringXOREncode(String data, String key) {
        byte[] d = data.getBytes(UTF8);
        byte[] k = key.getBytes(UTF8);
        StringBuilder sb = new StringBuilder(d.length * 2);
        for (int i = 0; i < d.length; i++) {
            // & 0xff turns negative bytes into 00–ff, so the output is always twice the UTF-8 byte
            // count. For example, 'a' (0x61) with key 'b' (0x62) gives "03".
            sb.append(String.format("%02x", (d[i] ^ k[i % k.length]) & 0xff));
        }
        return sb.toString();
    }
}
