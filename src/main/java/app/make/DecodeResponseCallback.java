/*
 * Handles the reply to the work-creation request and reduces it to one message on the fragment's
 * handler: 700 when the decrypted JSON has rc "0" and a non-empty model list, and 900 for
 * everything else, including transport errors and decoding exceptions. The reply is form-style
 * text whose resp value holds AES-encrypted JSON and whose second value holds an RSA-encrypted
 * string carrying the AES key. Decoding runs in a fixed order: URL-decode both values,
 * Base64-decode the second, RSA-decrypt it, take the key, then AES-decrypt resp.
 */
package app.make;

import android.util.Log;

import com.wellenex.hotfist.bean.CrtWorkResponse;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.List;

import network.Base64;
import network.HttpClientHolder;
import network.ResponseDecryptor;
import okhttp3.Response;

/**
 * 解码回调
 */
public final class DecodeResponseCallback implements HttpClientHolder.HttpCallback {
    public final MakeFragment host;
    public final Gson gson;

    public DecodeResponseCallback(MakeFragment host, Gson gson) {
        this.host = host;
        this.gson = gson;
    }

    @Override
    public void onSuccess(Response response) throws IOException {
        // oldWorkId is cleared as soon as any reply arrives, before its content is checked.
        host.oldWorkId = "";
        String resultString = response.body().string();
        Log.d("MakeFragment", "成功  接口返回:" + resultString);
        if (!resultString.contains("resp=")) {
            host.handler.sendEmptyMessage(900);
        } else {
            // The slices assume the reply starts with "resp=" and that a five-character "&xyz="
            // style prefix starts the second value. Example: "resp=abc&xyz=def" has its "&" at
            // index 8, which gives resp "abc" and base64Str "def".
            String resp = resultString.substring(5, resultString.indexOf("&"));
            String base64Str = resultString.substring(resultString.indexOf("&") + 5, resultString.length());
            //1、 使用URL将resp和base64Str进行解码
            String resp_url = URLDecoder.decode(resp, "UTF-8");
            String base64Str_url = URLDecoder.decode(base64Str, "UTF-8");
            try {
                // 2、 使用（1）解码后的base64Str进行Base64解码，拿到的就是经过RSA加密的值
                // 3、 进行RSA解密，拿到用来加密resp的AES的密钥（取最后16位）
                byte[] bytes = ResponseDecryptor.decryptRsa(Base64.decode(base64Str_url));
                String backAesKey = new String(bytes);
                // Only the final 16 characters of the RSA result are used as the AES key. For a
                // 40-character result, that is characters 25 to 40.
                String aesKey = backAesKey.substring(backAesKey.length() - 16);
                //4、 再用（3）中拿到的AES的密钥对resp（（1）中解码出来的resp）进行解密
                resultString = ResponseDecryptor.decryptAes(resp_url, aesKey);
                Log.d("MakeFragment", "解码后的返回值：" + resultString);
                // A plain substring test for "rc" comes before Gson parsing, so a decrypted text
                // without it goes straight to 900.
                if (!resultString.contains("rc")) {
                    host.handler.sendEmptyMessage(900);
                } else {
                    CrtWorkResponse obj = gson.fromJson(resultString, CrtWorkResponse.class);
                    String rc = obj.getRc();
                    List<CrtWorkResponse.ModelBean> list = obj.getModel();
                    // A null model list throws here inside the try, so it also ends in the catch
                    // and sends 900.
                    if (!"0".equals(rc) || list.size() <= 0) {
                        host.handler.sendEmptyMessage(900);
                    } else {
                        host.handler.sendEmptyMessage(700);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("MakeFragment" , "====== 报错信息 ======" + e.getMessage());
                // RSA, AES and Gson failures all reach this catch, so none of them reach the
                // caller.
                host.handler.sendEmptyMessage(900);
            }
        }
    }

    @Override
    public void onError(IOException e) {
        Log.e("MakeFragment" , "失败 接口返回:" + e.getMessage());
        host.handler.sendEmptyMessage(900);
    }
}
