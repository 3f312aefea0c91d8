/*
 * Reversible string encryption keyed by a caller-supplied mark, with a fixed phrase used when the
 * mark is empty. encrypt derives a per-call key from the mark and a 4-character time key, puts a
 * 16-character check in front of the text, runs an RC4-style stream over it with a 128-entry
 * table, then Base64-encodes the result behind the time key. decrypt reads the time key back,
 * rebuilds the same key, reverses the stream, and returns the text only when the check matches.
 */
package com.rennonix.data;

import android.text.TextUtils;
import android.util.Base64;

import com.rennonix.net.HashUtil;

/**
 * 可逆算法加密类
 *
 */
public final class StringCipher {

    private final String defaultKey = "The Shawshank Redemption";
    private final int timeKeyLength = 4;

    public static String encrypt(String content, String mark) {
        String try_insecureMark = mark;
        String try_firstMark = "The Shawshank Redemption";
        int try_markOffset;
        if (TextUtils.isEmpty(try_insecureMark)) {
            try_firstMark = HashUtil.hash(try_firstMark);
        } else {

            try_firstMark = HashUtil.hash(try_insecureMark);

        }
        // The hashed mark is split in two: its first 16 characters feed the cipher key and the
        // next 16 salt the check, so the hash output must be at least 32 characters long.
        String try_mark_16first = HashUtil.hash(try_firstMark.substring(0, 16));
        String try_mark_16last = HashUtil.hash(try_firstMark.substring(16, 32));
        try_firstMark = HashUtil.hash(System.currentTimeMillis() + "");
        try_markOffset = try_firstMark.length();
        // 取时间哈希的末4位作为本次的密钥前缀
        String try_timeKey = try_firstMark.substring(try_markOffset - 4, try_markOffset);
        // Key = first part + hash(first part + time key), so the same mark gives a different
        // stream for each time key; decrypt rebuilds the key from the 4 characters stored at the
        // front of the output.
        try_firstMark = try_mark_16first + HashUtil.hash(try_mark_16first + try_timeKey);
        int try_markLen = try_firstMark.length();
        // The check is the first 16 characters of hash(plaintext + salt); decrypt recomputes it to
        // detect a wrong mark or altered data.
        String try_sitdown = HashUtil.hash(content + try_mark_16last).substring(0, 16);

        String content16 = try_sitdown + content;

        content = String.format("", 0);
        content = content + content16;
        int try_contentLen = content.length();
        int try_boxArr[] = new int['\200'];
        int i;
        for (i = 0; i < try_boxArr.length; i++) {
            try_boxArr[i] = i;
        }
        int j;
        int temp;
        int try_keyArr[] = new int['\200'];
        // The key is repeated to fill all 128 slots; for example, a 64-character key is used twice
        // over.
        for (i = 0; i <= 127; i++) {
            try_keyArr[i] = try_firstMark.charAt(i % try_markLen);
        }

        j = 0;
        for (i = 0; i < 128; i++) {
            // Shuffles the identity table by the key: at i = 0 with key char 'a' (97), j becomes
            // (0 + 0 + 97) % 128 = 97, and slots 0 and 97 swap.
            j = (j + try_boxArr[i] + try_keyArr[i]) % 128;
            temp = try_boxArr[i];
            try_boxArr[i] = try_boxArr[j];
            try_boxArr[j] = temp;
        }
        int a;
        int b;
        String temp_1;
        String result = "";
        a = 0;
        b = 0;
        int k;
        int m = 0;
        for (k = 0; k < try_contentLen; k++) {
            a = (a + 1) % 128;
            b = (b + try_boxArr[a]) % 128;
            temp = try_boxArr[a];
            try_boxArr[a] = try_boxArr[b];
            try_boxArr[b] = temp;
            // Each character is XORed with a keystream value from 0 to 127, so only its low seven
            // bits change; decrypt's identical stream undoes it.
            temp_1 = String.valueOf((char) (content.charAt(m++) ^ try_boxArr[(try_boxArr[a] + try_boxArr[b]) % 128]));
            result = result + temp_1;
        }
        result = new String(Base64.encode(result.getBytes(), Base64.DEFAULT));
        result = result.replace("=", "");
        // The 4-character time key goes in clear at the front so decrypt can rebuild the key.
        result = try_timeKey + result;
        return result;
    }

    /**
     * 根据给定密钥解密字符串.
     */
    public static String decrypt(String content, String mark) {

        String try_firstMark = mark;
        String try_plainText = "The Shawshank Redemption";
        String try_last16 = "";
        int try_markOffset = 0;
        if (TextUtils.isEmpty(try_firstMark)) {
            try_plainText = HashUtil.hash(try_plainText);
        } else {
            try_plainText = HashUtil.hash(try_firstMark);
        }
        try_firstMark = HashUtil.hash(try_plainText.substring(0, 16));

        try_plainText = HashUtil.hash(try_plainText.substring(16, try_plainText.length()));
        try_last16 = content.substring(0, 4);
        try_firstMark = try_firstMark + HashUtil.hash(try_firstMark + try_last16);
        int try_markLen = try_firstMark.length();

        byte decodedData[] = Base64.decode((content.substring(4, content.length())), Base64.DEFAULT);
        // A body that decodes to nothing yields null rather than an empty string.
        if (decodedData == null || decodedData.length == 0) {
            return null;
        }
        content = new String(decodedData);

        int try_contentLen = content.length();
        int try_boxArr[] = new int['\200'];
        int i;
        for (i = 0; i < 128; i++) {
            try_boxArr[i] = i;
        }
        int try_keyArr[] = new int['\200'];
        int m = 0;
        for (i = 0; i < 128; i++) {
            try_keyArr[i] = try_firstMark.charAt(m++ % try_markLen);
        }

        int j;
        int temp;
        j = 0;
        for (i = 0; i < 128; i++) {
            j = (j + try_boxArr[i] + try_keyArr[i]) % 128;
            temp = try_boxArr[i];
            try_boxArr[i] = try_boxArr[j];
            try_boxArr[j] = temp;
        }
        String result = "";
        int a = 0;
        int b = 0;
        int k;
        String result_temp;
        for (k = 0; k < try_contentLen; k++) {
            a = (a + 1) % 128;
            b = (b + try_boxArr[a]) % 128;
            temp = try_boxArr[a];
            try_boxArr[a] = try_boxArr[b];
            try_boxArr[b] = temp;
            result_temp = String.valueOf((char) (content.charAt(try_markOffset++) ^ try_boxArr[(try_boxArr[a] + try_boxArr[b]) % 128]));
            result = result + result_temp;
        }

        // encrypt 在明文前写了 String.format("", 0) 与 16 位校验
        int try_prefixLen = String.format("", 0).length() + 16;
        // Text too short to hold the check cannot be valid, so it yields an empty string.
        if (result.length() < try_prefixLen) {
            return "";
        }


        String try_first16 = result.substring(0, 10);
        String try_last_16 = result.substring(10, result.length());
        String try_check = result.substring(try_prefixLen - 16, try_prefixLen);
        result = result.substring(try_prefixLen, result.length());
        // 校验位与明文不符(密文被改过或密钥不对)时返回空串
        if (result == null || !try_check.equals(HashUtil.hash(result + try_plainText).substring(0, 16))) {
            return "";
        }
        return result;
    }

}
