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

import o3.a_2;
import o3.d_2;
import o3.e_2;
import o3.f_2;
import o3.o_2;
import o3.w_2;
import o3.y_2;

import t1.h_2;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface ApiService {

    // 更新设备信息
    @e_2
    @o_2("/v2base/common/updatedeviceinfo")
    h_2<BaseResponse<DeviceInfoResponse>> updateDeviceInfo(@d_2 Map<String, Object> map);

    // 修改用户信息
    @e_2
    @o_2("/v2base/user/updateuserinfo")
    h_2<BaseResponse<Object>> updateUserInfo(@d_2 Map<String, Object> map);

    // 用户登录
    @e_2
    @o_2("/v2base/user/userlogin")
    h_2<BaseResponse<LoginWechatResponse>> userLogin(@d_2 Map<String, Object> map);


    // 上传图片
    @o_2("/v2base/common/uploadimg")
    h_2<ResponseBody> uploadImage(@a_2 RequestBody requestBody);

    // 获取短信验证码
    @e_2
    @o_2("/v2base/common/getsmscode")
    h_2<BaseResponse<Object>> getSmsCode(@d_2 Map<String, Object> map);


    // 查询用户余额
    @e_2
    @o_2("/v2base/user/qryuserrich")
    h_2<BaseResponse<LoginWechatResponse.UserrichBean>> queryUserRich(@d_2 Map<String, Object> map);

    // 升级信息查询
    @e_2
    @o_2("/v2base/busupgrade/getbusupgradeinfo")
    h_2<BaseResponse<UpdateInfoResponse>> getBusUpgradeInfo(@d_2 Map<String, Object> map);


    // 开机日志
    @e_2
    @o_2("/v2base/common/bootup")
    h_2<BaseResponse<AppBootUpResponse>> bootUp(@d_2 Map<String, Object> map);


    // 注销用户
    @e_2
    @o_2("/v2base/user/deluser")
    h_2<BaseResponse<Object>> deleteUser(@d_2 Map<String, Object> map);


    /**
     * 按完整地址流式下载
     */
    @f_2
    @w_2
    h_2<ResponseBody> fetchUrl(@y_2 String url);

    // 查询用户精彩会员
    @e_2
    @o_2("/v2base/business/qryuserjbviplist")
    h_2<BaseResponse<QryUserJbVipListResponse.ModelBean>> queryUserJbVipList(@d_2 Map<String, Object> map);

    // 开通会员下单
    @e_2
    @o_2("/v2base/business/openvip")
    h_2<BaseResponse<CashOrderResponse2>> openVip(@d_2 Map<String, Object> map);

    // 查询配音主播
    @e_2
    @o_2("")
    h_2<BaseResponse<QryTtsZhuboResponse>> queryTtsZhubo(@d_2 Map<String, Object> map);


    // 获取作品数据
    @e_2
    @o_2("/v2app/peiyin/work/qryworklist")
    h_2<BaseResponse<WorkListResponse>> queryWorkList(@d_2 Map<String, Object> map);

    // 微信登录
    @e_2
    @o_2("")
    h_2<BaseResponse<LoginWechatResponse>> loginWechat(@d_2 Map<String, Object> map);

    // 客服信息查询
    @e_2
    @o_2("/v2app/peiyin/customerservice")
    h_2<BaseResponse<List<ServiceMessageBean>>> getCustomerService(@d_2 Map<String, Object> map);

    // 获取图形验证码
    @e_2
    @o_2("/v2base/common/getimgcode")
    h_2<ResponseBody> getImgCode(@d_2 Map<String, Object> map);

    // 同步配音
    @e_2
    @o_2("/v2app/peiyin/synctts")
    h_2<BaseResponse<SyncTtsResponse>> syncTts(@d_2 Map<String, Object> map);

    // 用户信息查询
    @e_2
    @o_2("/v2base/user/qryuserallinfo")
    h_2<BaseResponse<LoginWechatResponse>> queryUserAllInfo(@d_2 Map<String, Object> map);

    // 更新作品数据
    @e_2
    @o_2("/v2app/peiyin/work/uptwork")
    h_2<BaseResponse<Object>> updateWork(@d_2 Map<String, Object> map);

    // 查询订单信息
    @e_2
    @o_2("/v2base/business/qryorderinfo")
    h_2<BaseResponse<BaseQueryOrderResponse2>> queryOrderInfo(@d_2 Map<String, Object> map);

    // 创建举报
    @o_2("/v2app/coil/crtreport")
    h_2<ResponseBody> createReport(@a_2 RequestBody request);
    // 查询标签列表
    @o_2("/v2app/coil/qrytaglist")
    h_2<ResponseBody> queryTagList(@a_2 RequestBody request);
}
