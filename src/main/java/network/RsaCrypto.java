/*
 * RSA-encrypts short data with the server public key kept as a Base64 string resource, and also
 * serves as an RxJava consumer that logs errors.
 */
package network;

import android.util.Log;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.R;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import io.reactivex.functions.Consumer;

public final class RsaCrypto implements Consumer {
    public static byte[] encryptWithRsa(byte[] data) {
        try {
            // 使用 Base64 解码公钥内容
            byte[] decodedKey = Base64.decode(BaseApplication.appContext.getString(R.string.rsa_server_public_key));

            // 构造公钥
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decodedKey);
            // The decoded resource must be an X.509 public-key encoding, the form
            // X509EncodedKeySpec expects.
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(keySpec);

            // 使用公钥加密数据
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 v1.5 padding caps the input at the key length in bytes minus 11, for example
            // 245 bytes for a 2048-bit key; longer input fails.
            return cipher.doFinal(data);

        } catch (Exception e) {
            e.printStackTrace();
            // Failures are printed and give null, not an exception.
            return null;
        }
    }

    @Override
    public void accept(Object o) throws Exception {
        Throwable throwable = (Throwable) o;//打印错误日志
        Log.e("NetWorkManager", new StringBuilder("").append(throwable.getMessage()).toString());
    }
}
