/*
 * Declares the server endpoints as Retrofit methods. Each returns a cold RxJava Observable that
 * sends the request only when subscribed, through whichever ApiClient client created the service.
 * Most endpoints are form-encoded POSTs: their @FieldMap entries become form fields, and Gson
 * parses the JSON reply into a BaseResponse wrapper that ResponseObserver.onNext splits by
 * isSuccess. Endpoints typed ResponseBody skip Gson entirely; ResponseDecryptor.apply is a
 * Function that can map such a body into a BaseResponse before a ResponseObserver sees it.
 */
package network;

import com.wellenex.hotfist.bean.AppBootUpResponse;
import com.wellenex.hotfist.bean.BaseQueryOrderResponse2;
import com.wellenex.hotfist.bean.BaseResponse;
import com.wellenex.hotfist.bean.CashOrderResponse2;
import com.wellenex.hotfist.bean.DeviceInfoResponse;
import com.wellenex.hotfist.bean.LoginWechatResponse;
import com.wellenex.hotfist.bean.QryTtsZhuboResponse;
import com.wellenex.hotfist.bean.QryUserJbVipListResponse;
import com.wellenex.hotfist.bean.ServiceMessageBean;
import com.wellenex.hotfist.bean.SyncTtsResponse;
import com.wellenex.hotfist.bean.UpdateInfoResponse;
import com.wellenex.hotfist.bean.WorkListResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface ApiService {

    // 更新设备信息
    @FormUrlEncoded
    @POST("/v2base/common/updatedeviceinfo")
    Observable<BaseResponse<DeviceInfoResponse>> updateDeviceInfo(@FieldMap Map<String, Object> map);

    // 修改用户信息
    @FormUrlEncoded
    @POST("/v2base/user/updateuserinfo")
    Observable<BaseResponse<Object>> updateUserInfo(@FieldMap Map<String, Object> map);

    // 用户登录
    @FormUrlEncoded
    @POST("/v2base/user/userlogin")
    Observable<BaseResponse<LoginWechatResponse>> verifySmsCode(@FieldMap Map<String, Object> map);


    // 上传图片
    @POST("/v2base/common/uploadimg")
    Observable<ResponseBody> uploadImage(@Body RequestBody requestBody);

    // 获取短信验证码
    @FormUrlEncoded
    @POST("/v2base/common/getsmscode")
    Observable<BaseResponse<Object>> sendSmsCode(@FieldMap Map<String, Object> map);


    // 查询用户余额
    @FormUrlEncoded
    @POST("/v2base/user/qryuserrich")
    Observable<BaseResponse<LoginWechatResponse.UserrichBean>> getUserRich(@FieldMap Map<String, Object> map);

    // 升级信息查询
    @FormUrlEncoded
    @POST("/v2base/busupgrade/getbusupgradeinfo")
    Observable<BaseResponse<UpdateInfoResponse>> checkUpdate(@FieldMap Map<String, Object> map);


    // 开机日志
    @FormUrlEncoded
    @POST("/v2base/common/bootup")
    Observable<BaseResponse<AppBootUpResponse>> appBootUp(@FieldMap Map<String, Object> map);


    // 注销用户
    @FormUrlEncoded
    @POST("/v2base/user/deluser")
    Observable<BaseResponse<Object>> logout(@FieldMap Map<String, Object> map);


    /**
     * 按完整地址流式下载
     */
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);

    // 查询用户精彩会员
    @FormUrlEncoded
    @POST("/v2base/business/qryuserjbviplist")
    Observable<BaseResponse<QryUserJbVipListResponse.ModelBean>> getVipList(@FieldMap Map<String, Object> map);

    // 开通会员下单
    @FormUrlEncoded
    @POST("/v2base/business/openvip")
    Observable<BaseResponse<CashOrderResponse2>> orderVip1(@FieldMap Map<String, Object> map);

    // 查询配音主播
    @FormUrlEncoded
    @POST("/v2app/peiyin/qryttszhubo")
    Observable<BaseResponse<QryTtsZhuboResponse>> qryTtsZhubo(@FieldMap Map<String, Object> map);


    // 获取作品数据
    @FormUrlEncoded
    @POST("/v2app/peiyin/work/qryworklist")
    Observable<BaseResponse<WorkListResponse>> getWorkList(@FieldMap Map<String, Object> map);

    // 微信登录
    @FormUrlEncoded
    @POST("/v2base/user/loginwechat")
    Observable<BaseResponse<LoginWechatResponse>> weiXinLogin(@FieldMap Map<String, Object> map);

    // 客服信息查询
    @FormUrlEncoded
    @POST("/v2app/peiyin/customerservice")
    Observable<BaseResponse<List<ServiceMessageBean>>> queryServiceMessage(@FieldMap Map<String, Object> map);

    // 获取图形验证码
    @FormUrlEncoded
    @POST("/v2base/common/getimgcode")
    Observable<ResponseBody> getCaptchaImage(@FieldMap Map<String, Object> map);

    // 同步配音
    @FormUrlEncoded
    @POST("/v2app/peiyin/synctts")
    Observable<BaseResponse<SyncTtsResponse>> syncTts(@FieldMap Map<String, Object> map);

    // 用户信息查询
    @FormUrlEncoded
    @POST("/v2base/user/qryuserallinfo")
    Observable<BaseResponse<LoginWechatResponse>> queryUserInfo(@FieldMap Map<String, Object> map);

    // 更新作品数据
    @FormUrlEncoded
    @POST("/v2app/peiyin/work/uptwork")
    Observable<BaseResponse<Object>> updateWork(@FieldMap Map<String, Object> map);

    // 查询订单信息
    @FormUrlEncoded
    @POST("/v2base/business/qryorderinfo")
    Observable<BaseResponse<BaseQueryOrderResponse2>> getVipPrices(@FieldMap Map<String, Object> map);

    // 创建举报
    @POST("/v2app/coil/crtreport")
    Observable<ResponseBody> submitReport(@Body RequestBody request);
    // 查询标签列表
    @POST("/v2app/coil/qrytaglist")
    Observable<ResponseBody> getReportList(@Body RequestBody request);
}
