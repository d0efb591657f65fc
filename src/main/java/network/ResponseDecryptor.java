/*
 * Static cipher helpers plus an RxJava Function that turns a server reply into a BaseResponse. The
 * AES helpers use ECB mode with PKCS5 padding and a UTF-8 key, with Base64 text on the ciphertext
 * side. decryptRsa decodes a PKCS#8 private key from a string resource and decrypts in fixed-size
 * blocks. randomString yields 16 SecureRandom characters, a length encryptAes accepts. apply reads
 * the body as text and parses it with Gson into the type from StringResponseTypeToken.
 */
package network;

import android.util.Log;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.bean.BaseResponse;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

public final class ResponseDecryptor implements Function {


    /**
     * A null content or key returns null; a key whose UTF-8 bytes are not 16, 24 or 32 long makes
     * cipher.init throw.
     */
    public static String decryptAes(String content, String key) throws Exception {
        if (content == null || key == null) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes("utf-8"), "AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        byte[] result = cipher.doFinal(Base64.decode(content));
        return new String(result, "utf-8");
    }

    public static byte[] decryptRsa(byte[] data) throws Exception {
        byte[] keyBytes = Base64.decode(BaseApplication.appContext.getString(R.string.rsa_app_private_key));
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec);
        Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        int inputLen = data.length;
        // Input is cut at 256-byte offsets, and each slice is decrypted and appended; for example,
        // 512 bytes decrypt as two slices of 256.
        int MAX_DECRYPT_BLOCK = 256;// 每段最大解密长度
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;

        // 对数据分段解密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                cache = cipher.doFinal(data, offSet, MAX_DECRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // The offset comes from the slice count, not cache.length, because a decrypted slice
            // can be shorter than its input.
            offSet = i * MAX_DECRYPT_BLOCK;
        }
        byte[] decryptedData = out.toByteArray();
        out.close();

        return decryptedData;
    }

    public static String encryptAes(String content, String key) throws Exception {
        int i = key.length();
        // A key whose char count is not 16, 24 or 32 returns null before any cipher is built.
        if (i != 16 && i != 24 && i != 32) {
            System.out.println("");
            return null;
        } else {
            byte[] keyBytes = key.getBytes("utf-8");
            SecretKeySpec aesKey = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey);
            return Base64.encode(cipher.doFinal(content.getBytes("utf-8")));
        }
    }


    public static String randomString() {
        Random random = new SecureRandom();
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < 16; index++) {
            char c = str.charAt(random.nextInt(str.length()));
            sb.append(c);
        }
        return sb.toString();

    }

    @Override
    public Object apply(Object responseBody) throws Exception {
        // string() consumes the body, so each ResponseBody can pass through apply only once.
        String response = ((ResponseBody) responseBody).string();
        Log.d("NetWorkManager", "====== 上传图片 解码后的返回值：======" + response);
        BaseResponse result;
        boolean contains = response.contains("");
        if (!contains) {
            result = new BaseResponse();
        } else {
            Gson gson = new Gson();
            // The token carries the full generic type, which a plain class literal cannot, so Gson
            // knows what to fill into BaseResponse.
            Type type = new StringResponseTypeToken().getType();
            BaseResponse baseResponse = gson.fromJson(response, type);
            result = baseResponse;
        }
        return result;
    }
}
