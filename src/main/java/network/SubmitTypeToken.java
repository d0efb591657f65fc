/*
 * Captures the raw BaseResponse type, so Gson parses its generic parts with no declared type
 * argument.
 */
package network;

import com.wellenex.hotfist.bean.BaseResponse;
import com.google.gson.reflect.TypeToken;

class SubmitTypeToken extends TypeToken<BaseResponse> {
    public SubmitTypeToken() {}
}
