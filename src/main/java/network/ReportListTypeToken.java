/*
 * Captures the generic type BaseResponse<List<ReportResponse>> so Gson can parse a list of reports
 * despite erasure.
 */
package network;

import com.wellenex.hotfist.bean.BaseResponse;
import com.wellenex.hotfist.bean.ReportResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ReportListTypeToken extends TypeToken<BaseResponse<List<ReportResponse>>> {
    public ReportListTypeToken() {}
}
