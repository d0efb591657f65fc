/*
 * Captures BaseResponse<String> as a Gson type despite erasure.
 */
package network;

import com.wellenex.hotfist.bean.BaseResponse;
import com.google.gson.reflect.TypeToken;

class StringResponseTypeToken extends TypeToken<BaseResponse<String>> {
    public StringResponseTypeToken() {}
}
