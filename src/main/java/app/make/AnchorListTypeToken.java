/*
 * Gives Gson the full List-of-speaker-bean type for decoding AnchorListFragment's "JSON" argument.
 */
package app.make;

import com.wellenex.hotfist.bean.QryTtsZhuboResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AnchorListTypeToken extends TypeToken<List<QryTtsZhuboResponse.TtsZhuboAllListBean.ZhuboListBean>> {
    public AnchorListTypeToken() {
    }
}
