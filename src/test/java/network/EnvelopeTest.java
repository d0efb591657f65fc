/*
 * Two Robolectric tests check the app's encrypted HTTP envelope without touching the network: each
 * OkHttp client ends with an interceptor that answers the call itself, so the app's interceptor
 * placed before it is what gets exercised. The first test sends a plain form POST through
 * CommonParamsInterceptor and captures the rewritten request. It then opens `sec` with the
 * server's RSA private key from keys.properties, uses the result as the AES key for `req`, and
 * checks the JSON fields. The second test seals an answer the way the server's envelope does, with
 * a fixed AES key and the app's RSA public key. It checks that ResponseDecryptInterceptor gives
 * back the exact JSON, and that an undecryptable answer fails the call.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellenex.hotfist.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.common.PrefUtils;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/** The request and response envelope, with the server stand-in's key halves. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {
    /**
     * This is the basic decoder, not the MIME one, so the key values in keys.properties must be
     * unbroken base64 with no line breaks.
     */
    private static final java.util.Base64.Decoder B64 = java.util.Base64.getDecoder();

    /**
     * The file is read again on every call, from a path relative to the working directory; an
     * absent name yields null, and decoding that then throws.
     */
    private static String key(String name) throws Exception {
        Properties keys = new Properties();
        keys.load(new FileInputStream("stubs/server/data/keys.properties"));
        return keys.getProperty(name);
    }

    /** Answers every call itself with the given body, keeping the request it saw. */
    private static Response answer(okhttp3.Interceptor.Chain chain, String body, Request[] seen) {
        // Interceptors run in the order they were added, so this one, added last, sees the body as
        // CommonParamsInterceptor rewrote it. It never calls proceed, so nothing is sent to
        // 127.0.0.1.
        seen[0] = chain.request();
        return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("text/plain"), body)).build();
    }

    @Test
    public void requestFieldsArriveEncryptedForTheServer() throws Exception {
        // The stored userId is expected to reappear as "uid" inside the encrypted JSON, so it must
        // be stored before the call is made.
        PrefUtils.putString2(BaseApplication.appContext, "userId", "u7");
        Request[] seen = new Request[1];
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new CommonParamsInterceptor())
                .addInterceptor(chain -> answer(chain, "", seen)).build();
        client.newCall(new Request.Builder().url("http://127.0.0.1/v2base/user/updateuserinfo")
                .post(new FormBody.Builder().add("nickname", "小明 a+b").build()).build()).execute();

        Buffer sent = new Buffer();
        seen[0].body().writeTo(sent);
        Map<String, String> form = new HashMap<>();
        // Each field must contain '='; a pair without one makes indexOf return -1, and substring
        // then throws.
        for (String pair : sent.readUtf8().split("&")) {
            form.put(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        }
        // These steps reverse the request envelope in order: RSA gives back the AES key from
        // `sec`, and only that key can decrypt `req`.
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(B64.decode(key("server.private")))));
        byte[] seed = rsa.doFinal(B64.decode(form.get("sec")));
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(seed, "AES"));
        Map<String, String> json = new Gson().fromJson(new String(aes.doFinal(B64.decode(form.get("req"))), "UTF-8"),
                new TypeToken<Map<String, String>>() {}.getType());
        // The Chinese text, the space and the '+' together check UTF-8 handling and form encoding;
        // a '+' that was not percent-encoded would decode to a space.
        assertEquals("小明 a+b", json.get("nickname"));
        assertEquals("u7", json.get("uid"));
        // versioncode is expected as a plain form field outside the encrypted JSON, equal to the
        // stored appVersionCode.
        assertEquals(PrefUtils.getString2(BaseApplication.appContext, "appVersionCode", ""), form.get("versioncode"));
    }

    @Test
    public void serverAnswerIsDecryptedForTheApp() throws Exception {
        String model = "{\"rc\":0,\"rd\":\"好\",\"model\":{\"did\":\"d1\"}}";
        // Sixteen ASCII characters give 16 key bytes, which makes this AES-128.
        String seed = "0123456789abcdef";
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(seed.getBytes("UTF-8"), "AES"));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(B64.decode(key("app.public")))));
        java.util.Base64.Encoder b64 = java.util.Base64.getEncoder();
        // Both values are percent-encoded because base64 output can contain '+', '/' and '=',
        // which form decoding would otherwise alter.
        String body = "resp=" + URLEncoder.encode(b64.encodeToString(aes.doFinal(model.getBytes("UTF-8"))), "UTF-8")
                + "&sec=" + URLEncoder.encode(b64.encodeToString(rsa.doFinal(seed.getBytes("UTF-8"))), "UTF-8");

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ResponseDecryptInterceptor())
                .addInterceptor(chain -> answer(chain, body, new Request[1])).build();
        Response response = client.newCall(new Request.Builder().url("http://127.0.0.1/v2base/common/bootup").build()).execute();
        assertEquals(model, response.body().string());

        // These values cannot be RSA-decrypted into a key, so the decrypting interceptor has to
        // fail.
        OkHttpClient broken = new OkHttpClient.Builder().addInterceptor(new ResponseDecryptInterceptor())
                .addInterceptor(chain -> answer(chain, "resp=AB&sec=CD", new Request[1])).build();
        // Only an IOException is accepted here; any other exception escapes and fails the test
        // instead of passing it.
        try {
            broken.newCall(new Request.Builder().url("http://127.0.0.1/v2base/common/bootup").build()).execute();
            fail("an answer that cannot be decrypted must fail the call");
        } catch (java.io.IOException expected) {
        }
    }
}
