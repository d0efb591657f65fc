/*
 * Rewrites each POST request into an encrypted form body before it is sent. It gathers common
 * fields from preferences and the current time, merges the caller's form fields, turns them into a
 * JSON object, AES-encrypts that JSON with a random key and RSA-encrypts the key. The result goes
 * out as req and sec form fields followed by sign and versioncode; requests with other methods go
 * through unchanged.
 */
package network;

import android.util.Log;

import com.wellenex.hotfist.BaseApplication;
import com.google.gson.Gson;

import app.common.CommonUtils;
import app.common.PrefUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class CommonParamsInterceptor implements Interceptor {
    public static final MediaType formMediaType =
            MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if ("POST".equals(request.method())) {
            RequestBody originalBody = request.body();
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("", CommonUtils.formatTime(System.currentTimeMillis()));
            builder.add("", PrefUtils.getString2(BaseApplication.appContext, "", ""));
            builder.add("bimei", PrefUtils.getString2(BaseApplication.appContext, "bimei", ""));
            builder.add("simei", PrefUtils.getString2(BaseApplication.appContext, "simei", ""));
            builder.add("did", PrefUtils.getString2(BaseApplication.appContext, "did", ""));
            builder.add("uid", PrefUtils.getString2(BaseApplication.appContext, "userId", ""));
            builder.add("", PrefUtils.getString2(BaseApplication.appContext, "appVersionCode", ""));
            // Only a FormBody's fields are carried over; a POST with any other body type is sent
            // with just the common fields.
            if ((originalBody instanceof FormBody)) {
                FormBody formBody = (FormBody) originalBody;
                for (int i = 0; i < formBody.size(); i++) {
                    String name = formBody.encodedName(i);
                    // 这几个字段只读取值，不放进新的请求体
                    if ("make_works_request".equals(name)) {
                        formBody.value(i);
                    } else if ("live_works_request".equals(name)) {
                        formBody.value(i);
                    } else if ("invoice_list".equals(name)) {
                        formBody.value(i);
                    } else {
                        // addEncoded keeps the value's existing percent-encoding, so it is not
                        // encoded a second time.
                        builder.addEncoded(name, formBody.encodedValue(i));
                    }
                }
            }
            FormBody fullBody = builder.build();
            // A HashMap keeps one value per name, so a repeated field ends up with the value added
            // last, and a caller field overrides a common field of the same name; JSON key order
            // does not follow form order.
            HashMap<String, String> params = new HashMap<>();
            if (fullBody != null) {
                try {
                    for (int i = 0; i < fullBody.size(); i++) {
                        // name() and value() return decoded text, so the JSON holds plain strings
                        // rather than percent-encoded ones.
                        params.put(fullBody.name(i), fullBody.value(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String json = new Gson().toJson(params);
            Log.d("CommonParamsInterceptor", "" + json);
            String sign = PrefUtils.getString2(BaseApplication.appContext, "", "");
            String versioncode = PrefUtils.getString2(BaseApplication.appContext, "appVersionCode", "");
            String content = "";
            try {
                // The random string is the AES key; the server receives it only in RSA-encrypted,
                // Base64 form in the sec field.
                String reqInfo = ResponseDecryptor.randomString();
                String requestEncryptInfo = ResponseDecryptor.encryptAes(json, reqInfo);
                Log.e("aaaaaaaaaaaa", requestEncryptInfo);
                byte[] encryptedSeed = RsaCrypto.encryptWithRsa(reqInfo.getBytes());
                String rsaReqInfo = Base64.encode(encryptedSeed);
                // req and sec are URL-encoded because Base64 text can contain +, / and =; sign and
                // versioncode are appended as they are.
                content = "req=" + URLEncoder.encode(requestEncryptInfo, "UTF-8") + "&sec=" + URLEncoder.encode(rsaReqInfo, "UTF-8") + "&sign=" + sign + "&versioncode=" + versioncode;
            } catch (Exception e) {
                // The call fails rather than sending an empty body.
                throw new IOException(e);
            }

            Log.d("CommonParamsInterceptor", "" + content);
            if (content != null) {
                // The method stays POST while the body and its content type are replaced; the form
                // media type matches the key=value string built above.
                RequestBody newBody = RequestBody.create(formMediaType, content);
                request = request.newBuilder().post(newBody).build();
                Log.e("sssssssss", content);
            }
        }
        // Every request, rewritten or not, continues down the chain here.
        return chain.proceed(request);
    }
}
