/*
 * Declares the server endpoints as a Retrofit interface. Each method maps to one HTTP call whose
 * response body is converted into the named bean, and callers enqueue the returned Call. Most
 * calls are form-encoded POSTs whose @Field values, ints included, travel as text in the body.
 * wxLogin and check_update put their parameters in the URL query instead, and upload sends
 * multipart parts. The order actions acceptOrder, freedOrder, quhuoOrder, songdaOrder, moveOrder,
 * adminAssignOrder and cancelOrder all return AcceptOrder, which the handlers judge by its code.
 * checkCard carries a full URL, so Retrofit sends it to that host rather than the base URL.
 */
package cn.calvono.kuaisong.api;

import cn.calvono.kuaisong.data.bean.BankCheck;
import cn.calvono.kuaisong.data.bean.ResponseResult;
import cn.calvono.kuaisong.data.bean.response.AcceptOrder;
import cn.calvono.kuaisong.data.bean.response.AdminOrder;
import cn.calvono.kuaisong.data.bean.response.AppUpdate;
import cn.calvono.kuaisong.data.bean.response.Bank;
import cn.calvono.kuaisong.data.bean.response.BaseResponseBean;
import cn.calvono.kuaisong.data.bean.response.DeliveryBean;
import cn.calvono.kuaisong.data.bean.response.DeliveryList;
import cn.calvono.kuaisong.data.bean.response.IncomeDate;
import cn.calvono.kuaisong.data.bean.response.IncomeDetail;
import cn.calvono.kuaisong.data.bean.response.LoginBean;
import cn.calvono.kuaisong.data.bean.response.OrderDetail;
import cn.calvono.kuaisong.data.bean.response.OrderList;
import cn.calvono.kuaisong.data.bean.response.Register;
import cn.calvono.kuaisong.data.bean.response.UploadImage;
import cn.calvono.kuaisong.data.bean.response.UserInfo;
import cn.calvono.kuaisong.data.bean.response.WithdrawalRecord;
import cn.calvono.kuaisong.data.bean.response.WxLoginResponse;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 服务端接口定义
 */
public interface RequestApiInterface {

    String HOSE_USER = "/wxapi/Euser/";                 // 用户模块
    /**
     * Used only by orderTongji, whose reply is parsed as a list of IncomeDate inside
     * ResponseResult. Like most calls here, it sends the token and wxapp_id as form fields.
     */
    String HOSE_WITHDRAW = "/wxapi/EdeliveryWithdraw/"; // 金额模块
    /**
     * Used only by getBankList, which posts just the token and wxapp_id.
     */
    String HOSE_CONFIG = "/wxapi/Econfig/";             // 配置模块
    /**
     * Serves withdraw, withdraw_list, build_device_token, update_city, upload_location, register,
     * login and delivery_list. login sends only mobile and password, and buildDeviceToken and
     * deliveryList carry no token field. By contrast, the withdraw, city and location calls post
     * token and wxapp_id. Money, coordinates and ids go out as strings exactly as the caller
     * formats them, while page numbers are declared int and converted to text by Retrofit.
     */
    String HOSE_EDELIVERY = "/wxapi/Edelivery/";        // 骑手api

    /**
     * 获取银行列表
     */
    @FormUrlEncoded
    @POST(HOSE_CONFIG + "bank_list")
    Call<ResponseResult<Bank>> getBankList(@Field("token") String token,
                                           @Field("wxapp_id") String wxappId);

    /**
     * 获取个人信息
     */
    @FormUrlEncoded
    @POST(HOSE_USER + "detail")
    Call<ResponseResult<UserInfo>> getUserInfo(@Field("token") String token,
                                               @Field("wxapp_id") String wxappId);

    /**
     * 设置用户银行卡
     */
    @FormUrlEncoded
    @POST(HOSE_USER + "bank_info_save")
    Call<ResponseResult> bankInfoSave(@Field("token") String token,
                                      @Field("wxapp_id") String wxappId,
                                      @Field("bank_name") String bankName,
                                      @Field("bank_sn") String bankCard,
                                      @Field("bank_realname") String name,
                                      @Field("bank_branch") String branchBank);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST(HOSE_EDELIVERY + "withdraw")
    Call<ResponseResult> withdraw(@Field("token") String token,
                                  @Field("wxapp_id") String wxappId,
                                  @Field("money") String money);

    /**
     * 提现记录
     */
    @FormUrlEncoded
    @POST(HOSE_EDELIVERY + "withdraw_list")
    Call<ResponseResult<WithdrawalRecord>> withdrawList(@Field("token") String token,
                                                        @Field("wxapp_id") String wxappId,
                                                        @Field("page") int page);

    /**
     * 上线操作
     */
    @FormUrlEncoded
    @POST(HOSE_USER + "setOnline")
    Call<ResponseResult> setOnline(@Field("token") String token,
                                   @Field("lat") String lat,
                                   @Field("lng") String lng);

    /**
     * 下线操作
     */
    @FormUrlEncoded
    @POST(HOSE_USER + "setOffline")
    Call<ResponseResult> setOffline(@Field("token") String token,
                                    @Field("lat") String lat,
                                    @Field("lng") String lng);

    /**
     * 银行卡验证
     */
    @GET("https://ccdcapi.alipay.com/validateAndCacheCardInfo.json?_input_charset=utf-8&cardBinCheck=true")
    Call<BankCheck> checkCard(@Query("cardNo") String cardNumber);

    /**
     * 绑定 device_token
     */
    @FormUrlEncoded
    @POST(HOSE_EDELIVERY + "build_device_token")
    Call<ResponseResult> buildDeviceToken(@Field("device_token") String device_token,
                                          @Field("device_type") String device_type);

    /**
     * 获取提现金额
     */
    @FormUrlEncoded
    @POST(HOSE_WITHDRAW + "orderTongji")
    Call<ResponseResult<List<IncomeDate>>> orderTongji(@Field("token") String token,
                                                       @Field("wxapp_id") String wxappId);

    /**
     * 更新城市
     */
    @FormUrlEncoded
    @POST(HOSE_EDELIVERY + "update_city")
    Call<ResponseResult> updateCity(@Field("token") String token,
                                    @Field("wxapp_id") String wxappId,
                                    @Field("province") String province,
                                    @Field("city") String city,
                                    @Field("area") String area);

    /**
     * 上传坐标
     */
    @FormUrlEncoded
    @POST(HOSE_EDELIVERY + "upload_location")
    Call<ResponseResult> uploadLocation(@Field("token") String token,
                                        @Field("wxapp_id") String wxappId,
                                        @Field("lat") String lat,
                                        @Field("lng") String lng);

    /**
     * 退出系统
     */
    @FormUrlEncoded
    @POST(HOSE_USER + "logout")
    Call<BaseResponseBean> wxLogout(@Field("empty") String empty);

    /**
     * 收入明细
     */
    @FormUrlEncoded
    @POST(HOSE_USER + "commission_list")
    Call<ResponseResult<IncomeDetail>> commissionList(@Field("token") String token,
                                                      @Field("wxapp_id") String wxappId,
                                                      @Field("date_unix") String date_unix,
                                                      @Field("page") int page);


    /*******************************************************************
     *                     微信相关
     ******************************************************************/
    /**
     * 微信登录
     */
    @POST("/wxapi/user/login")
    Call<WxLoginResponse> wxLogin(@Query("wxapp_id") String wxappId,
                                  @Query("code") String code);


    /*******************************************************************
     *                     注册接口相关
     ******************************************************************/

    /**
     * 注册接口
     */
    @FormUrlEncoded
    @POST(HOSE_EDELIVERY + "register")
    Call<Register> register(@Field("token") String token,
                            @Field("password") String password,
                            @Field("name") String name,
                            @Field("mobile") String mobile,
                            @Field("id_card_num") String cardNum,
                            @Field("id_card_a") String cardA,
                            @Field("id_card_b") String cardB,
                            @Field("province") String province,
                            @Field("city") String city,
                            @Field("area") String area);

    /*******************************************************************
     *                     登陆接口相关
     ******************************************************************/

    /**
     * 登陆账号密码
     */
    @FormUrlEncoded
    @POST(HOSE_EDELIVERY + "login")
    Call<LoginBean> login(@Field("mobile") String mobile,
                          @Field("password") String password);

    /*******************************************************************
     *                     订单列表和操作
     ******************************************************************/

    /**
     * 我的个人信息
     */
    @FormUrlEncoded
    @POST(HOSE_USER + "detail")
    Call<DeliveryBean> myInfo(@Field("token") String token);
    /**
     * 获取订单列表1:抢单，2：接单，3：发货中，4：送达，99：用户自提
     */
    @FormUrlEncoded
    @POST("wxapi/Eorder/order_list")
    Call<OrderList> orderList(@Field("express_status") int express_status,
                              @Field("page") int page);

    /**
     * 管理员订单列表，自行转发
     */
    @FormUrlEncoded
    @POST("/wxapi/Eorder/admin_order_list")
    Call<AdminOrder> adminOrderList(@Field("express_status") int express_status,
                                    @Field("page") int page);

    /**
     * 抢单
     */
    @FormUrlEncoded
    @POST("/wxapi/Eorder/accept_order")
    Call<AcceptOrder> acceptOrder(@Field("order_id") String order_id);

    /**
     * 放弃接单
     */
    @FormUrlEncoded
    @POST("/wxapi/Eorder/freed_order")
    Call<AcceptOrder> freedOrder(@Field("order_id") String order_id);

    /**
     * 取货
     */
    @FormUrlEncoded
    @POST("/wxapi/Eorder/quhuo_order")
    Call<AcceptOrder> quhuoOrder(@Field("order_id") String order_id);

    /**
     * 送达
     */
    @FormUrlEncoded
    @POST("/wxapi/Eorder/songda_order")
    Call<AcceptOrder> songdaOrder(@Field("order_id") String order_id);

    /**
     * 转单
     */
    @FormUrlEncoded
    @POST("/wxapi/Eorder/move_order")
    Call<AcceptOrder> moveOrder(@Field("order_id") String order_id,
                                @Field("move_delivery_id") String delivery_id);

    /**
     * 管理员派单
     */
    @FormUrlEncoded
    @POST("/wxapi/Eorder/assign_order")
    Call<AcceptOrder> adminAssignOrder(@Field("order_id") String orderId,
                                       @Field("delivery_id") String deliveryId);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("/wxapi/Eorder/cancel_order")
    Call<AcceptOrder> cancelOrder(@Field("order_id") String order_id,
                                  @Field("note") String note);

    /*******************************************************************
     *                     订单详情相关
     ******************************************************************/

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("/wxapi/Eorder/order_detail")
    Call<OrderDetail> orderDetail(@Field("order_id") String order_id);


    /*******************************************************************
     *                     骑手列表
     ******************************************************************/

    /**
     * 获取骑手信息
     */
    @FormUrlEncoded
    @POST(HOSE_EDELIVERY + "delivery_list")
    Call<DeliveryList> deliveryList(@Field("page") int page);


    /*******************************************************************
     *                     System
     ******************************************************************/
    /**
     * 检查版本更新
     */
    @POST("/wxapi/Eversion/check_update")
    Call<AppUpdate> check_update(@Query("wxapp_id") String wxappId,
                                 @Query("version") String version);

    /*******************************************************************
     *                     图片上传
     ******************************************************************/
    /**
     * 图片上传
     */
    @Multipart
    @POST("/wxapi/Upload/image")
    Call<UploadImage> upload(@Part("wxapp_id") String wxappId, @Part MultipartBody.Part file);

}
