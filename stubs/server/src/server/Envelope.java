// Server stand-in for the app's backend (the real one can't be had): the request/response envelope (AES + RSA).
package server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Requests arrive as {@code req=<base64 AES/ECB/PKCS5(json, K)>&sec=<base64 RSA/PKCS1(K, server public)>} (plus
 * other form fields); answers go out as {@code resp=<base64 AES(json, K2)>&sec=<base64 RSA/PKCS1(K2, app public)>},
 * every value percent-encoded, K and K2 being 16 ASCII characters.
 */
final class Envelope {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final PrivateKey serverPrivate;
    private final PublicKey appPublic;

    Envelope(Properties keys) throws GeneralSecurityException {
        KeyFactory factory = KeyFactory.getInstance("RSA");
        serverPrivate = factory.generatePrivate(new PKCS8EncodedKeySpec(
                Base64.getMimeDecoder().decode(keys.getProperty("server.private"))));
        appPublic = factory.generatePublic(new X509EncodedKeySpec(
                Base64.getMimeDecoder().decode(keys.getProperty("app.public"))));
    }

    /** The fields of a form-urlencoded body, decoded. */
    static Map<String, String> form(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            fields.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return fields;
    }

    /** The JSON carried by {@code req}, with the AES key that {@code sec} holds; null when they don't decrypt. */
    String open(String req, String sec) {
        if (req == null || sec == null) {
            return null;
        }
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, serverPrivate);
            byte[] key = rsa.doFinal(Base64.getMimeDecoder().decode(sec));
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(aes.doFinal(Base64.getMimeDecoder().decode(req)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The answer body {@code resp=..&sec=..} for this JSON, under a fresh key. */
    String seal(String json) {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        try {
            byte[] keyBytes = key.toString().getBytes(StandardCharsets.UTF_8);
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, appPublic);
            return "resp=" + encode(Base64.getEncoder().encodeToString(aes.doFinal(json.getBytes(StandardCharsets.UTF_8))))
                    + "&sec=" + encode(Base64.getEncoder().encodeToString(rsa.doFinal(keyBytes)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
