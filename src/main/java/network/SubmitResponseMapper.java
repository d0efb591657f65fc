/*
 * RxJava mapping step that decrypts a raw ResponseBody through ApiClient2.decryptResponse, logs
 * the text and parses it with Gson as a BaseResponse without a type argument.
 */
package network;

import android.util.Log;

import com.wellenex.hotfist.bean.BaseResponse;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

public final class SubmitResponseMapper implements Function {
    public final ApiClient2 apiClient;
    public final Gson gson;
    
    public SubmitResponseMapper(ApiClient2 apiClient, Gson gson) {
        this.apiClient = apiClient;
        this.gson = gson;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        // The input must be a ResponseBody; decryptResponse consumes it and returns an empty
        // string on any failure.
        String decryptedResponse = ApiClient2.decryptResponse(apiClient, (ResponseBody) o);
        Log.d("NetWorkManager", "====== 举报提交接口 解码后的返回值：======" + decryptedResponse);
        if (!decryptedResponse.contains("")) {
            return new BaseResponse<>();
        } else {
            Type type = new SubmitTypeToken().getType();
            return gson.fromJson(decryptedResponse, type);
        }
    }
}
