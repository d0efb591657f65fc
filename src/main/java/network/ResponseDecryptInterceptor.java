/*
 * Decrypts successful responses before the rest of the app sees them. A body laid out as resp=<AES
 * data>&sec=<RSA-encrypted key> is unwrapped by RSA-decrypting the key, taking its last 16
 * characters as the AES key and decrypting the data; other bodies keep their text. Either way the
 * body is replaced by a new one holding the resulting text.
 */
package network;

import java.io.IOException;
import java.net.URLDecoder;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ResponseDecryptInterceptor implements Interceptor {
    public static final MediaType formMediaType = 
        MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");

    @Override
    public final Response intercept(Chain chain) throws IOException {
        // 1. 发送请求并获取响应
        Request request = chain.request().newBuilder().build();
        Response response = chain.proceed(request);
        
        // 2. 检查响应是否成功
        if (response.isSuccessful()) {
            // 3. 解密响应体
            ResponseBody responseBody = response.body();
            String decryptedContent = "";
            try {
                // string() reads and closes the original body, which is why a new body must be
                // built below instead of returning the response as it is.
                String content = responseBody.string();
                // A body that is not in the envelope is passed on as it came.
                decryptedContent = content;
                if (content.contains("resp=")) {
                    // substring(5) skips "resp=" and indexOf("&") + 5 skips "&sec=", so the body
                    // must start with resp= and follow this layout; for "resp=AB&sec=CD" the parts
                    // are AB and CD.
                    String respp = content.substring(5, content.indexOf("&"));
                    String sec = content.substring(content.indexOf("&") + 5, content.length());
                    String seed = URLDecoder.decode(respp, "UTF-8");
                    String seed1 = URLDecoder.decode(sec, "UTF-8");
                    byte[] encryptedSeed = Base64.decode(seed1);
                    byte[] decrypt1 = ResponseDecryptor.decryptRsa(encryptedSeed);
                    // Only the last 16 characters of the RSA-decrypted text serve as the AES key.
                    decryptedContent = ResponseDecryptor.decryptAes(seed, new String(decrypt1).substring(new String(decrypt1).length() - 16));
                }
            } catch (Exception e) {
                // The call fails rather than answering with an empty body.
                throw new IOException(e);
            }
            
            // 4. 创建新的响应体
            ResponseBody newBody = ResponseBody.create(formMediaType, decryptedContent);
            
            // 5. 返回新的响应
            return response.newBuilder()
                .body(newBody)
                .build();
        }
        
        // Unsuccessful responses are returned with their body unread.
        return response;
    }
}
