/*
 * Declares the app's Retrofit HTTP endpoints, each returning an RxJava Observable of a BasicBean
 * wrapper around the typed payload, often left as Object when nothing is read back. GET methods
 * pass their arguments as query parameters, and POST methods send a prebuilt OkHttp RequestBody or
 * a parameter object serialized by the configured converter. Endpoints are grouped by the codes in
 * their comments: sign-in and account, devices and their commands, fault reports and repairs,
 * messages, alert zones, image upload, update checks, and knowledge and product pages. Three
 * methods share the device action path and differ only in which query parameters they send.
 * APIObservable in this package consumes the same BasicBean wrapper.
 */
package com.brinovel.chuangying.api;

import com.brinovel.chuangying.base.BasicBean;
import com.brinovel.chuangying.model.ApkUpateInfo;
import com.brinovel.chuangying.model.CheckInfoCardBean;
import com.brinovel.chuangying.model.CyclopediaDetailBean;
import com.brinovel.chuangying.model.CyclopediaListBean;
import com.brinovel.chuangying.model.DeviceInfoBean;
import com.brinovel.chuangying.model.DeviceUpdateBean;
import com.brinovel.chuangying.model.EmployRecordListBean;
import com.brinovel.chuangying.model.GetUserListBean;
import com.brinovel.chuangying.model.HomeFinishRequestBean;
import com.brinovel.chuangying.model.KnowledgeBannerListBean;
import com.brinovel.chuangying.model.KnowledgeItemDetailsBean;
import com.brinovel.chuangying.model.KnowledgeItemListBean;
import com.brinovel.chuangying.model.KnowledgeTabListBean;
import com.brinovel.chuangying.model.MryUserInfoBean;
import com.brinovel.chuangying.model.MyBannerListBean;
import com.brinovel.chuangying.model.MyMessageListBean;
import com.brinovel.chuangying.model.MyRepairsDetailBean;
import com.brinovel.chuangying.model.MyRepairsPageListBean;
import com.brinovel.chuangying.model.MyReportDetailBean;
import com.brinovel.chuangying.model.MyReportFirstUploadBean;
import com.brinovel.chuangying.model.MyReportListBean;
import com.brinovel.chuangying.model.MyReportMicronBean;
import com.brinovel.chuangying.model.MySetWarnGetListBean;
import com.brinovel.chuangying.model.NewsBean;
import com.brinovel.chuangying.model.PopularActivityDetailBean;
import com.brinovel.chuangying.model.PopularActivityListBean;
import com.brinovel.chuangying.model.ProductBannerListBean;
import com.brinovel.chuangying.model.RawImageUploadBean;
import com.brinovel.chuangying.model.RecordUploadingListBean;
import com.brinovel.chuangying.model.RepairsSelectBean;
import com.brinovel.chuangying.model.UpdateVersionBean;
import com.brinovel.chuangying.model.UserInfoBean;
import com.brinovel.chuangying.presenter.AmendNameParameter;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface API {
    /**
     * Retrofit resolves a path without a leading slash against the base URL's path, and a path
     * with one against the host root. With a base ending at the host root, as this one does, both
     * forms reach the same address: rnmapi/app/v1/auth/sms/send and /rnmapi/app/v1/auth/sms/send
     * both resolve to /rnmapi/app/v1/auth/sms/send on that host.
     */
    String BasicUrl = "https://api.example/";

    //1.1获取验证码
    @GET("rnmapi/app/v1/auth/sms/send")
    Observable<BasicBean<Object>> getCode(@Query("phone") String phone);

    //H01 1.2注册
    @GET("rnmapi/app/v1/auth/register/phone")
    Observable<BasicBean<Object>> register(@Query("code") String code, @Query("name") String name);

    //上传用户信息
    @POST("rnmapi/app/v1/rnm/user/extra/info1/add")
    Observable<BasicBean<Object>> addInfoCard(@Body RequestBody requestBody);

    //7.2.3查询扩展用户信息
    //用户信息是否存在
    @GET("rnmapi/app/v1/rnm/user/extra/info/select")
    Observable<BasicBean<CheckInfoCardBean>> checkInfoCard();

    //7.2.2更新扩展用户信息
    //更改用户信息
    @POST("rnmapi/app/v1/rnm/user/extra/info1/update")
    Observable<BasicBean<Object>> AmendInfoCard(@Body RequestBody requestBody);

    //G01 5.1上传用户产生的故障记录
    @POST("rnmapi/app/v1/rnm/user/record/upload")
    Observable<BasicBean<Object>> upLoadFeedback(@Body RequestBody requestBody);

    //G0201 5.2用户查看记录列表
    //问题记录列表
    @GET("rnmapi/app/v1/rnm/user/record/list")
    Observable<BasicBean<List<RecordUploadingListBean>>> uploadingRecordList();

    //5.4用户回复
    //回复
    @POST("rnmapi/app/v1/rnm/user/record/reply")
    Observable<BasicBean<Object>> recordReply(@Body RequestBody requestBody);

    //O01 微信登录（公众号）
    @GET("rnmapi/app/v1/auth/login/wx")
    Observable<BasicBean<String>> weChatLogin(@Query("code") String code);

    //O02 手机号登录
    @GET("rnmapi/app/v1/auth/login/phone")
    Observable<BasicBean<Object>> login(@Query("code") String code);

    //P01获取用户信息
    @GET("rnmapi/app/v1/rnm/user/info")
    Observable<BasicBean<UserInfoBean>> userInfo();

    //P02 小程序/app授权成功补充信息
    @GET("rnmapi/app/v1/rnm/user/phone/bind")
    Observable<BasicBean<Object>> phoneBind(@Query("code") String smsCode, @Query("phone") String phone, @Query("name") String wxGzhUserName, @Query("isEdit") Integer isEdit);

    //P03 获取设备列表
    @GET("rnmapi/app/v1/rnm/user/device/list")
    Observable<BasicBean<List<GetUserListBean>>> getUserList();

    //P04 用户绑定设备
    @GET("rnmapi/app/v1/rnm/user/user/device/update")
    Observable<BasicBean<DeviceUpdateBean>> update(@Query("mac") String mac);

    //P05 解绑设备
    @GET("rnmapi/app/v1/rnm/user/user/device/delete")
    Observable<BasicBean<Object>> delete(@Query("deviceId") String deviceId);

    //P06 修改设备名称
    @POST("rnmapi/app/v1/rnm/user/device/name/update")
    Observable<BasicBean<Object>> amendDeviceName(@Body AmendNameParameter parameter);

    //P07 设备信息
    @GET("rnmapi/app/v1/rnm/user/device/info")
    Observable<BasicBean<DeviceInfoBean>> deviceInfo(@Query("deviceId") int deviceId);

    //P08通用设备接口命令过滤
    @GET("rnmapi/app/v1/rnm/user/device/action")
    Observable<BasicBean<HomeFinishRequestBean>> action(@Query("deviceId") int deviceId, @Query("action") int action, @Query("time") long time, @Query("left") int left, @Query("cmdOnly") int cmdOnly);

    //P08.1只设置指令
    @GET("rnmapi/app/v1/rnm/user/device/action")
    Observable<BasicBean<HomeFinishRequestBean>> startAction(@Query("deviceId") int deviceId, @Query("action") int action, @Query("time") long time, @Query("cmdOnly") int cmdOnly);

    //P08.2只结束指令
    @GET("rnmapi/app/v1/rnm/user/device/action")
    Observable<BasicBean<HomeFinishRequestBean>> cmdStop(@Query("deviceId") int deviceId, @Query("action") int action, @Query("time") long time, @Query("left") int left, @Query("cmdOnly") int cmdOnly, @Query("sourceOverride") int sourceOverride);

    //P09 运行状态
    @GET("rnmapi/app/v1/rnm/user/device/runstatus")
    Observable<BasicBean<Integer>> runstatus(@Query("deviceId") int deviceId);

    //P10 删除图片
    @GET("rnmapi/app/v1/rnm/user/delete/img/status")
    Observable<BasicBean<Object>> deletePicture(@Query("img_id") String imgId);

    //设备使用记录列表
    @GET("rnmapi/app/v1/rnm/user/user/device/record/list")
    Observable<BasicBean<List<EmployRecordListBean>>> employRecordList(@Query("lastMonth") String lastMonth);

    //Q02 登陆信息Token
    @GET("rnmapi/app/v1/auth/session/start")
    Observable<BasicBean<String>> getToken();

    //Q03 邀请专属二维码接口 +  //Z04 创意分享拼合
    @GET("rnmapi/app/v1/rnm/user/poster/get")
    Observable<BasicBean<String>> getShare(@Query("deviceId") int deviceId, @Query("dtype") int dtype);

    //Q04 信息卡会员等级
    @GET("rnmapi/app/v1/rnm/user/member/level")
    Observable<BasicBean<Integer>> level();

    //E01 我的反馈
    //微创故障
    @GET("rnmapi/app/v1/rnm/user/micron/report/info")
    Observable<BasicBean<MyReportMicronBean>> reportMicron();

    //上传微创故障数据
    @POST("rnmapi/app/v1/rnm/user/report/add")
    Observable<BasicBean<Object>> addRepairs(@Body RequestBody requestBody);

    //E0101 三天内上报列表
    @GET("rnmapi/app/v1/rnm/user/micron/report/list")
    Observable<BasicBean<List<MyReportListBean>>> reportList();

    //E0102 三天内上报微创故障详情
    @GET("rnmapi/app/v1/rnm/user/micron/report/detail/select")
    Observable<BasicBean<MyReportDetailBean>> reportDetail(@Query("mrId") Integer mrId);

    //E0102 首次绑定后微创故障接口
    @GET("rnmapi/app/v1/rnm/user/first/upload/record")
    Observable<BasicBean<List<MyReportFirstUploadBean>>> firstUpload();

    //E02 我的报修
    //E0201 获取报修类型列表
    @GET("rnmapi/app/v1/rnm/user/report/device/type")
    Observable<BasicBean<List<RepairsSelectBean>>> repairsSelect();

    //E0202报修条件查询
    @GET("rnmapi/app/v1/rnm/user/report/by/page")
    Observable<BasicBean<List<MyRepairsPageListBean>>> repairsPageList(@Query("id") Integer id, @Query("loc") String loc);

    //E0203报修信息修改
    @GET("rnmapi/app/v1/rnm/user/report/detail/update")
    Observable<BasicBean<Object>> repairsAmend(@Query("urId") Integer urId, @Query("userName") String userName, @Query("phone") String phone, @Query("report") String report, @Query("replyDate") String replyDate);

    //E0203报修信息详情
    @GET("rnmapi/app/v1/rnm/user/report/detail")
    Observable<BasicBean<MyRepairsDetailBean>> repairsDetail(@Query("urId") int urId);

    //E0204报修作废
    @GET("rnmapi/app/v1/rnm/user/user/report/status/update")
    Observable<BasicBean<Object>> repairsAbolish(@Query("urId") int urId);

    //E03 我的消息
    //E0301 消息数量
    @GET("rnmapi/app/v1/rnm/user/message/unRead/count")
    Observable<BasicBean<UserCountBean>> userCount();

    //E0302 消息列表
    @GET("rnmapi/app/v1/rnm/user/message/list")
    Observable<BasicBean<MyMessageListBean>> messageList();

    //E04 地理围栏
    //围栏列表
    @GET("rnmapi/app/v1/rnm/user/alert/list")
    Observable<BasicBean<List<MySetWarnGetListBean>>> setWarnGetList();

    //同步围栏信息
    @POST("rnmapi/app/v1/rnm/user/alert/sync")
    Observable<BasicBean<Object>> addSetWarn(@Body RequestBody requestBody);

    //E05 上传图片
    @POST("rnmapi/app/v1/rnm/user/rawimage/upload")
    Observable<BasicBean<List<RawImageUploadBean>>> rawImageUpload(@Body RequestBody requestBody);

    //N01 登录
    //绑定手机号
    @POST("/rnmapi/app/v1/rnm/user/info/update")
    Observable<BasicBean<Object>> bindInfo(@Body RequestBody requestBody);

    //更新用户信息
    @POST("/rnmapi/app/v1/rnm/user/info/update/ById")
    Observable<BasicBean<Object>> updateInfo(@Body RequestBody requestBody);

    //N02 检查微信登录后账号是否绑定手机号码
    //一键登录
    @GET("rnmapi/app/v1/auth/login/oneclick")
    Observable<BasicBean<Object>> oneclick(@Query("code") String token);

    //N03 注销账号
    @GET("/rnmapi/app/v1/auth/login/cancel")
    Observable<BasicBean<Object>> cancelAccount();

    // Z01 版本更新
    @GET("rnmapi/app/v1/beauty/apk/update/info")
    Observable<BasicBean<ApkUpateInfo>> getApkUpdateInfo();

    // Z02 获取婴儿推和零百分
    //设备绑定
    @GET("/rnmapi/app/v1/beauty/bind/device/user/get")
    Observable<BasicBean<DeviceUpdateBean>> MryBind(@Query("mac") String mac, @Query("dtype") Integer dtype);

    //查询婴儿推和零百分的基本信息
    @GET("/rnmapi/app/v1/beauty/looks/info/get")
    Observable<BasicBean<MryUserInfoBean>> MryGetInfo();

    //修改MRY设备昵称
    @GET("/rnmapi/app/v1/beauty/device/name/update")
    Observable<BasicBean<DeviceUpdateBean>> MryNewName(@Query("deviceName") String deviceName, @Query("dtype") Integer dtype);

    //同步运行记录
    @GET("/rnmapi/app/v1/beauty/run/record/add")
    Observable<BasicBean<Object>> bleAddRun(@Query("dtype") Integer dtype, @Query("deviceId") Integer deviceId, @Query("startTime") Integer startTime);

    // Z03 获取运行记录信息
    //获取运行记录数量（条）
    @GET("/rnmapi/app/v1/beauty/run/record/get")
    Observable<BasicBean<Integer>> MryRecordCount(@Query("deviceId") int deviceId);

    // Z04 创意分享拼合
    @GET("/rnmapi/app/v1/beauty/poster/get")
    Observable<BasicBean<String>> MrygetShare(@Query("deviceId") int deviceId, @Query("dtype") int productType);

    // Z05 设备信息MRY
    //添加用户主页MRY
    @POST("/rnmapi/app/v1/beauty/looks/info1/add")
    Observable<BasicBean<Object>> MryAddInfo(@Body RequestBody requestBody);

    //修改婴儿推和零百分的基本信息
    @POST("/rnmapi/app/v1/beauty/looks/info1/update")
    Observable<BasicBean<Object>> MryModifyInfo(@Body RequestBody requestBody);

    // Z06 头发护理信息
    //查询
    @GET("/rnmapi/app/v1/beauty/hair/info/get")
    Observable<BasicBean<MryUserInfoBean>> BHairGetInfo();

    //添加修改
    @POST("/rnmapi/app/v1/beauty/hair/info/add")
    Observable<BasicBean<Object>> BHairAddInfo(@Body RequestBody requestBody);

    // Z07 颈部护理信息
    //查询
    @GET("/rnmapi/app/v1/beauty/neck/info/get")
    Observable<BasicBean<MryUserInfoBean>> BNeckGetInfo();

    //添加修改
    @POST("/rnmapi/app/v1/beauty/neck/info/add")
    Observable<BasicBean<Object>> BNeckAddInfo(@Body RequestBody requestBody);

    // Z08 暖洗护理信息
    //查询
    @GET("/rnmapi/app/v1/beauty/warm/info/get")
    Observable<BasicBean<MryUserInfoBean>> BWarmGetInfo();

    // Z09 获取固件升级信息
    @GET("/rnmapi/app/v1/rnm/user/firmware/info")
    Observable<BasicBean<UpdateVersionBean>> updateVersion(@Query("dtype")int dtype);


    /**
     * Pages news items; page and pageSize are boxed and dropped from the URL when null. Example:
     * page 2, size 10 and locale en give
     * /rnmapi/app/v1/rnm/kl/news/list?page=2&pageSize=10&locale=en.
     */
    @GET("/rnmapi/app/v1/rnm/kl/news/list")
    Observable<BasicBean<List<NewsBean>>> getNewsList(@Query("page")Integer page, @Query("pageSize")Integer size,@Query("locale")String locale);

    /**
     * Returns the same NewsBean type as the list entries, fetched singly by id; a null id omits
     * the parameter rather than sending an empty one.
     */
    @GET("/rnmapi/app/v1/rnm/kl/news/detail/get")
    Observable<BasicBean<NewsBean>> getNewsDetail(@Query("id")Integer id,@Query("locale")String locale);

    /**
     * Relative path with no leading slash; returns banner entries for the given locale.
     */
    @GET("rnmapi/app/v1/rnm/kl/scroll/list")
    Observable<BasicBean<List<KnowledgeBannerListBean>>> knowledgeBannerListBean(@Query("locale") String locale);

    /**
     * Fetches categories for a locale and sends no paging parameters.
     */
    @GET("rnmapi/app/v1/rnm/kl/category/list")
    Observable<BasicBean<List<KnowledgeTabListBean>>> knowledgeTabList(@Query("locale") String locale);

    /**
     * catId is a primitive int and is always sent, while offset and pageSize are boxed and omitted
     * when null; paging here uses an offset, unlike the page number of getNewsList. Example: catId
     * 3, offset 20, locale zh and pageSize 10 give ?catId=3&offset=20&locale=zh&pageSize=10, in
     * declaration order.
     */
    @GET("rnmapi/app/v1/rnm/kl/item/list")
    Observable<BasicBean<List<KnowledgeItemListBean>>> knowledgeItemList(@Query("catId") int catId, @Query("offset")Integer offset, @Query("locale") String locale,@Query("pageSize") Integer pageSize);


    /**
     * Fetches a single item by a primitive id, which is always sent, and returns
     * KnowledgeItemDetailsBean, a type separate from the list entries.
     */
    @GET("rnmapi/app/v1/rnm/kl/item/get")
    Observable<BasicBean<KnowledgeItemDetailsBean>> knowledgeItemDetails(@Query("id") int id,@Query("locale") String locale);


    /**
     * Served under rnmphpapi/app/v2 rather than rnmapi/app/v1, with no query parameters.
     */
    @GET("rnmphpapi/app/v2/rnm/product/cyclopedia/list")
    Observable<BasicBean<List<CyclopediaListBean>>> getCyclopediaList();

    /**
     * pci_id is boxed, so a null argument sends the request with no id at all.
     */
    @GET("rnmphpapi/app/v2/rnm/product/cyclopedia/detail")
    Observable<BasicBean<CyclopediaDetailBean>> getCyclopediaDetail(@Query("pci_id") Integer pciId);


    /**
     * The leading slash resolves from the host root, unlike the neighbouring relative rnmphpapi
     * paths; with the root base URL above, both reach the same prefix.
     */
    @GET("/rnmphpapi/app/v2/rnm/product/banner/list")
    Observable<BasicBean<List<ProductBannerListBean>>> myProductBanner();

    @GET("rnmphpapi/app/v2/rnm/popular_activity/list")
    Observable<BasicBean<List<PopularActivityListBean>>> getPopularList();

    /**
     * pa_id follows the same rule as pci_id: it is omitted from the URL when null.
     */
    @GET("rnmphpapi/app/v2/rnm/popular_activity/detail")
    Observable<BasicBean<PopularActivityDetailBean>> getPopularDetail(@Query("pa_id") Integer paId);


    /**
     * Also a leading-slash path, and it takes no parameters.
     */
    @GET("/rnmphpapi/app/v2/rnm/mine/banner/list")
    Observable<BasicBean<List<MyBannerListBean>>> myGetBanner();

}
