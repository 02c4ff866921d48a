/*
 * Builds the app's JSON requests and sends them through one lazily created Retrofit ApiService.
 * Each public method wraps its arguments in a body, adds a header from header(mobile) that picks
 * the credential, and enqueues the call. Some pass the caller's Retrofit Callback straight
 * through. Others go through enqueue, which echoes an int id and turns non-2xx responses into
 * onFailure. api() reads the api.base.url system property on every call and rebuilds the service
 * when it changes, so the target server can switch between requests. The cached service and the
 * base it was built for are shared state, guarded by the class lock.
 */
package com.elvelin.mall.phone.act.api;

import android.text.TextUtils;
import android.util.Base64;

import com.elvelin.mall.phone.act.bean.AddAddressResultBean;
import com.elvelin.mall.phone.act.bean.AddressesResultBean;
import com.elvelin.mall.phone.act.bean.AreaResultBean;
import com.elvelin.mall.phone.act.bean.ChargeItemNew;
import com.elvelin.mall.phone.act.bean.ChargeListResultBean;
import com.elvelin.mall.phone.act.bean.DataFloweOrderBean;
import com.elvelin.mall.phone.act.bean.DataInstance;
import com.elvelin.mall.phone.act.bean.DataPackageBeanNew;
import com.elvelin.mall.phone.act.bean.GetPageUrlBean;
import com.elvelin.mall.phone.act.bean.GiveInHistoryBean;
import com.elvelin.mall.phone.act.bean.HomeBean;
import com.elvelin.mall.phone.act.bean.HttpResultBeanBase;
import com.elvelin.mall.phone.act.bean.HttpResultWrapper;
import com.elvelin.mall.phone.act.bean.JingDongPayBen;
import com.elvelin.mall.phone.act.bean.LoginResultBean;
import com.elvelin.mall.phone.act.bean.MessageResultBean;
import com.elvelin.mall.phone.act.bean.ModifyCurrentBean;
import com.elvelin.mall.phone.act.bean.MyBillResultBean;
import com.elvelin.mall.phone.act.bean.MyBusinessOverviewResultBean;
import com.elvelin.mall.phone.act.bean.OrderBean;
import com.elvelin.mall.phone.act.bean.PaymentHistoryBean;
import com.elvelin.mall.phone.act.bean.PaymentSubmitApiBean;
import com.elvelin.mall.phone.act.bean.RingBean;
import com.elvelin.mall.phone.act.bean.StopOpenBean;
import com.elvelin.mall.phone.act.bean.TaoCanZiFeiBean;
import com.elvelin.mall.phone.act.bean.UpdateResultBean;
import com.elvelin.mall.phone.act.bean.WeiXinPaymentBen;
import com.elvelin.mall.phone.act.bean.YouNiGuoBean;
import com.elvelin.mall.phone.act.bean.YunZhiXunResultBean;
import com.elvelin.mall.phone.act.bean.dto.AddressDTO;
import com.elvelin.mall.phone.act.bean.dto.BaseDTO;
import com.elvelin.mall.phone.act.bean.dto.BaseHeaderDTO;
import com.elvelin.mall.phone.act.bean.dto.CallDisplayDTO;
import com.elvelin.mall.phone.act.bean.dto.ChongZhiKaDTO;
import com.elvelin.mall.phone.act.bean.dto.EncryptDTO;
import com.elvelin.mall.phone.act.bean.dto.GetAlipayInfoDTO;
import com.elvelin.mall.phone.act.bean.dto.GetAreaDTO;
import com.elvelin.mall.phone.act.bean.dto.GetChargeListDTO;
import com.elvelin.mall.phone.act.bean.dto.GetJDpayInfoDTO;
import com.elvelin.mall.phone.act.bean.dto.GetWXpayInfoDTO;
import com.elvelin.mall.phone.act.bean.dto.GiveinSendDTO;
import com.elvelin.mall.phone.act.bean.dto.InvitationDTO;
import com.elvelin.mall.phone.act.bean.dto.ModifyRequestDTO;
import com.elvelin.mall.phone.act.bean.dto.MyBillDTO;
import com.elvelin.mall.phone.act.bean.dto.OrderFlowe;
import com.elvelin.mall.phone.act.bean.dto.OrderListDTO;
import com.elvelin.mall.phone.act.bean.dto.PageInfoDTO;
import com.elvelin.mall.phone.act.bean.dto.PasswordInfoDTO;
import com.elvelin.mall.phone.act.bean.dto.QueryDTO;
import com.elvelin.mall.phone.act.bean.dto.RegisterDTO;
import com.elvelin.mall.phone.act.bean.dto.StopOpenDTO;
import com.elvelin.mall.phone.act.bean.dto.TaoCanZiFeiDTO;
import com.elvelin.mall.phone.act.bean.dto.UpDataDTO;
import com.elvelin.mall.phone.act.bean.dto.WangJiMiMaDTO;
import com.elvelin.mall.phone.act.bean.dto.YouNiGouDTO;
import com.elvelin.mall.phone.act.ui.fragment.CallDisplayBean;
import com.elvelin.mall.phone.act.utils.ScreenUtils;
import com.elvelin.mall.phone.act.utils.VersionUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求. 请求体统一为 {"header":{"client_type":"android","credential":"..","screen_height":1920,
 * "screen_width":1080,"version":"1.0"},"body":{..}}; 例外: queryMessage只有header, modifyCombo为
 * ApiService给定的ModifyRequestDTO本身, WeiXin加密时为 {"header":{..},"data":"body的JSON的Base64"}.
 * 服务器地址: 系统属性api.base.url(以"/"结尾的根地址), 未设置时为LURLInterface.URL_BASE;
 * 设置时ApiService中的绝对地址也发往该处. 回调在主线程.
 */
public class NetWorkApi {

    /** 营业厅概况请求的ID */
    public static final int URL_GET_MYBUSSINESS_OVERVIEW_URL = 0x00032000;

    /**
     * This media type is used for every RequestBody built by json(), so the JSON string is sent
     * encoded as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One Gson instance serves json() and the Base64 path in WeiXin. Gson is thread-safe, so
     * sharing it across threads is fine.
     */
    private static final Gson gson = new Gson();
    /**
     * The service stays null until the first api() call, and it is replaced whenever the base URL
     * property changes.
     */
    private static ApiService service;
    /**
     * The base the cached service was built with. Null means it was built for
     * LURLInterface.URL_BASE.
     */
    private static String serviceBase;

    /**
     * id is whatever the caller passed to the request method and is handed back unchanged, so one
     * listener can tell several requests apart. resultCode is the HTTP status.
     */
    public interface OnHttpResultListener<T> {
        void onSuccess(int id, int resultCode, T result);

        void onFailure(int id, Throwable t);
    }

    /**
     * synchronized so two threads cannot both see a stale service and build two clients, or leave
     * service and serviceBase from different builds. TextUtils.equals treats two nulls as equal.
     * For example, the property unset on two calls keeps the cache, while unset then set to a
     * server root rebuilds it once.
     */
    private static synchronized ApiService api() {
        final String base = System.getProperty("api.base.url");
        if (service == null || !TextUtils.equals(base, serviceBase)) {
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            if (base != null) {
                // 把绝对地址的请求也改到设置的服务器
                final HttpUrl to = HttpUrl.parse(base);
                client.addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request r = chain.request();
                        // Only scheme, host and port are replaced, and the path and query are
                        // kept. An absolute endpoint URL declared in ApiService therefore reaches
                        // the same path on the configured server, and so does a relative one.
                        HttpUrl url = r.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
                        return chain.proceed(r.newBuilder().url(url).build());
                    }
                });
            }
            // GsonConverterFactory serializes the typed DTO arguments of ApiService and parses
            // responses into the bean types ApiService declares. The RequestBody arguments built
            // by json() pass through as is.
            service = new Retrofit.Builder()
                    .baseUrl(base != null ? base : LURLInterface.URL_BASE)
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(ApiService.class);
            // Set only after a successful build, so the next api() call compares the property
            // against what the service really uses.
            serviceBase = base;
        }
        return service;
    }

    /** mobile: 营业厅业务用手机证书, 否则用ASD账户证书 */
    private static BaseHeaderDTO.HeaderEntity header(boolean mobile) {
        // DataInstance and the screen and version values are read on each request. After login or
        // logout, the next request carries the new credential without rebuilding the service.
        DataInstance data = DataInstance.getInstance();
        BaseHeaderDTO.HeaderEntity header = new BaseHeaderDTO.HeaderEntity();
        header.setClient_type("android");
        header.setCredential(mobile ? data.getMobileCredential() : data.getMyAsdCredential());
        header.setScreen_width(ScreenUtils.getScreenWidth());
        header.setScreen_height(ScreenUtils.getScreenHeight());
        header.setVersion(VersionUtils.getVersionName());
        return header;
    }

    /**
     * Used for ApiService methods that take a raw RequestBody. The typed BaseDTO calls further
     * down produce the same header and body shape but are encoded by the Retrofit converter.
     */
    private static RequestBody json(boolean mobile, Object body) {
        return RequestBody.create(JSON, gson.toJson(new BaseDTO<Object>(header(mobile), body)));
    }

    /** 键值对组成的body */
    private static Map<String, String> body(String... keyValues) {
        // LinkedHashMap keeps keys in argument order, so the JSON fields come out in the order
        // given.
        Map<String, String> map = new LinkedHashMap<String, String>();
        // Arguments are read as key, value pairs. body("a","1","b","2") gives {"a":"1","b":"2"}.
        // An odd count throws ArrayIndexOutOfBoundsException on the last key, a repeated key keeps
        // its later value, and body() with no arguments gives an empty map.
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * Moves a Retrofit result onto OnHttpResultListener, with the caller's id attached to both
     * outcomes.
     */
    private static <T> void enqueue(Call<T> call, final int id, final OnHttpResultListener<? super T> listener) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // isSuccessful means status 200 to 299. The parsed body can still be null, for
                // example on 204, so onSuccess callers must allow a null result.
                if (response.isSuccessful()) {
                    listener.onSuccess(id, response.code(), response.body());
                } else {
                    // A non-2xx status is not passed to onSuccess. It arrives as an HttpException
                    // that carries the whole Response, so code and error body stay reachable.
                    listener.onFailure(id, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network errors, cancellation and Gson parse failures all land here unchanged.
                listener.onFailure(id, t);
            }
        });
    }

    // ---------------- 账户 ----------------

    /**
     * loginType: LoginFragment.PWDLogin/SMSLogin/IDLogin; 短信登录时验证码在smsCode, 证件登录时证件号在certNumber
     */
    public static void login(String loginType, String loginName, String password, String smsCode, String certNumber,
                             String phoneCode, CredentialTypeEnum credentialType, Callback<LoginResultBean> callback) {
        // Every key is sent whatever the login type, so a password login still carries sms_code
        // and cert_number with whatever the caller passed. credentialType must be non-null because
        // value() is called on it.
        api().login(json(false, body("login_type", loginType, "login_name", loginName, "password", password,
                "sms_code", smsCode, "cert_number", certNumber, "phone_code", phoneCode,
                "credential_type", credentialType.value()))).enqueue(callback);
    }

    public static void register(String loginName, String password, Callback<LoginResultBean> callback) {
        // Uses the ASD credential like the other account calls, since header(false) is passed.
        api().register(new BaseDTO<RegisterDTO>(header(false), new RegisterDTO(loginName, password))).enqueue(callback);
    }

    /** 发送登录短信验证码 */
    public static void getMsm(String mobileNo, Callback<HttpResultBeanBase> callback) {
        // The body is just {"mobile_no": mobileNo}, wrapped in the standard header.
        api().getMsm(json(false, body("mobile_no", mobileNo))).enqueue(callback);
    }

    /** 忘记密码: 号码加证件号重置 */
    public static void getWangJiMiMa(int id, String mobileNo, String idCard, OnHttpResultListener<? super HttpResultBeanBase> listener) {
        // Goes through enqueue, so the result reaches the listener with the given id and non-2xx
        // statuses become onFailure.
        enqueue(api().getWangJiMiMaInfo(json(false, new WangJiMiMaDTO(mobileNo, idCard))), id, listener);
    }

    /** 新旧密码已由调用者XOR编码 */
    public static void changePWD(int id, String oldPwd, String newPwd, OnHttpResultListener<? super HttpResultBeanBase> listener) {
        // Unlike the other account calls, this one uses the mobile credential. PasswordInfoDTO
        // nests both passwords in an Info object inside the body.
        enqueue(api().changePWD(json(true, new PasswordInfoDTO(new PasswordInfoDTO.Info(oldPwd, newPwd)))), id, listener);
    }

    public static void checkUpdate(int vercode, Callback<UpdateResultBean> callback) {
        // The app's int version code goes in the body, and the server's reply decides whether an
        // update is offered.
        api().checkUpdate(new BaseDTO<UpDataDTO>(header(false), new UpDataDTO(vercode))).enqueue(callback);
    }

    // ---------------- 首页 ----------------

    public static void queryLastestHomeItems(int id, Callback<HomeBean> callback) {
        // The body is an empty map, serialized as {}, so the request carries only the header.
        api().queryLastestHomeItems2(json(false, body())).enqueue(callback);
    }

    public static void getYouNiGouInfo(String loginName, Callback<YouNiGuoBean> callback) {
        // The login name is sent in YouNiGouDTO with the ASD credential.
        api().getYouNiGuo(json(false, new YouNiGouDTO(loginName))).enqueue(callback);
    }

    /** 云之讯账号, 用登录的号码查询 */
    public static void getYunZhiXun(Callback<YunZhiXunResultBean> callback) {
        // mobile_no is taken from DataInstance's display name at call time, not from a parameter,
        // so whatever display name is set when this runs is what gets queried.
        api().getYunZhiXun(json(true, body("mobile_no", DataInstance.getInstance().getDisplay_name()))).enqueue(callback);
    }

    // ---------------- 营业厅 ----------------

    public static void queryMyBusinessOverview(int id, Callback<MyBusinessOverviewResultBean> callback) {
        // An empty body with the mobile credential. The header alone identifies the subscriber.
        api().queryMyBusinessOverview(json(true, body())).enqueue(callback);
    }

    /** reqDate: yyyyMM */
    public static void queryMyBill(String reqDate, Callback<HttpResultWrapper<MyBillResultBean>> callback) {
        // reqDate is passed through MyBillDTO untouched, so its format must match what the server
        // expects.
        api().queryMyBill(json(true, new MyBillDTO(reqDate))).enqueue(callback);
    }

    public static void queryPaymentHistory(int pageSize, int currentPage, String reqDate,
                                           Callback<HttpResultWrapper<PaymentHistoryBean>> callback) {
        // Paging is driven by the caller. pageSize and currentPage go into PageInfoDTO together
        // with the month.
        api().queryPaymentHistory(json(true, new PageInfoDTO(pageSize, currentPage, reqDate))).enqueue(callback);
    }

    /** 赠送记录, qryType: 2 全部, 0 转入, 1 转出; qryDate: yyyy-M */
    public static void queryPresent(int id, String qryType, String qryDate,
                                    OnHttpResultListener<? super HttpResultWrapper<GiveInHistoryBean>> listener) {
        // qryType and qryDate are sent as strings exactly as given.
        enqueue(api().queryPresent(json(true, new QueryDTO(qryType, qryDate))), id, listener);
    }

    public static void getTaoCanZiFeiInfo(Callback<TaoCanZiFeiBean> callback) {
        // Like getYunZhiXun, this reads the display name at call time instead of taking a number.
        api().getTaoCanZiFeiInfo(json(true, new TaoCanZiFeiDTO(DataInstance.getInstance().getDisplay_name()))).enqueue(callback);
    }

    public static void queryServiceState(int id, OnHttpResultListener<? super HttpResultWrapper<StopOpenBean>> listener) {
        // A typed BaseDTO with an empty map gives the same JSON as json(true, body()), but it is
        // encoded by the Retrofit converter.
        enqueue(api().queryServiceState(new BaseDTO<Object>(header(true), body())), id, listener);
    }

    public static void requestStopOpenService(int id, String stopType, String state, OnHttpResultListener<? super HttpResultBeanBase> listener) {
        // stopType and state are passed through StopOpenDTO as given.
        enqueue(api().requestStopOpenService(new BaseDTO<StopOpenDTO>(header(true), new StopOpenDTO(stopType, state))), id, listener);
    }

    public static void queryCurrentCombo(int id, OnHttpResultListener<? super HttpResultWrapper<ModifyCurrentBean>> listener) {
        enqueue(api().queryCurrentCombo(new BaseDTO<Object>(header(true), body())), id, listener);
    }

    public static void modifyCombo(int id, ModifyRequestDTO dto, OnHttpResultListener<? super HttpResultBeanBase> listener) {
        // The DTO is sent as is. header() is not called here, so the header the caller put in
        // ModifyRequestDTO is the only one the server sees.
        enqueue(api().modifyCombo(dto), id, listener);
    }

    public static void queryGiveInInfo(int id, OnHttpResultListener<? super MyBusinessOverviewResultBean> listener) {
        // The result type is the business overview bean, the same one queryMyBusinessOverview
        // returns.
        enqueue(api().queryGiveInInfo(new BaseDTO<Object>(header(true), body())), id, listener);
    }

    public static void giveIn(int id, GiveinSendDTO dto, OnHttpResultListener<? super HttpResultBeanBase> listener) {
        // The caller builds GiveinSendDTO, and only the mobile header is added around it.
        enqueue(api().giveIn(new BaseDTO<GiveinSendDTO>(header(true), dto)), id, listener);
    }

    // ---------------- 充值 ----------------

    public static void queryChargeList(Callback<ChargeListResultBean> callback) {
        // Unlike getChargeList, this passes the caller's Callback straight through, so non-2xx
        // statuses reach onResponse rather than a failure callback.
        api().queryChargeList(json(true, body())).enqueue(callback);
    }

    public static void getChargeList(int id, String payCode, String mobileNo, String isPay,
                                     OnHttpResultListener<? super ChargeItemNew> listener) {
        // isPay is a string flag passed through GetChargeListDTO unchanged.
        enqueue(api().getChargeList(json(true, new GetChargeListDTO(payCode, mobileNo, isPay))), id, listener);
    }

    public static void getAlipayInfo(int id, GetAlipayInfoDTO dto,
                                     OnHttpResultListener<? super HttpResultWrapper<PaymentSubmitApiBean>> listener) {
        // The caller's DTO becomes the body of a json(true, ...) request.
        enqueue(api().getAlipayInfo(json(true, dto)), id, listener);
    }

    /** encrypt: 以EncryptDTO发送 */
    public static void WeiXin(int id, GetWXpayInfoDTO dto, boolean encrypt, OnHttpResultListener<? super WeiXinPaymentBen> listener) {
        Call<WeiXinPaymentBen> call;
        if (encrypt) {
            // The DTO's JSON is encoded to UTF-8 bytes and then to Base64. NO_WRAP keeps line
            // breaks out of the string that sits inside the JSON data field.
            String data = Base64.encodeToString(gson.toJson(dto).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            call = api().WeiXinEncrypt(new EncryptDTO(header(true), data));
        } else {
            // The plain path sends the same DTO as a normal body with the mobile header.
            call = api().WeiXin(new BaseDTO<GetWXpayInfoDTO>(header(true), dto));
        }
        enqueue(call, id, listener);
    }

    public static void getJD(int id, GetJDpayInfoDTO dto, OnHttpResultListener<? super JingDongPayBen> listener) {
        // A typed BaseDTO with the mobile header, encoded by the Retrofit converter.
        enqueue(api().getJD(new BaseDTO<GetJDpayInfoDTO>(header(true), dto)), id, listener);
    }

    public static void chongZhiKa(int id, ChongZhiKaDTO dto, OnHttpResultListener<? super HttpResultBeanBase> listener) {
        // The recharge card DTO goes through json(true, ...) like the Alipay request.
        enqueue(api().chongZhiKa(json(true, dto)), id, listener);
    }

    // ---------------- 业务办理 ----------------

    public static void queryDataPackage(int id, String mobileNo, Callback<DataPackageBeanNew> callback) {
        // The key here is mobileno, not mobile_no as in getMsm. Keys are sent verbatim, so each
        // must match what its endpoint reads.
        api().queryDataPackage(json(true, body("mobileno", mobileNo))).enqueue(callback);
    }

    /** type: 1 订购, 3 退订 */
    public static void orderFlowe(String productId, String type, String mobileNo, Callback<DataFloweOrderBean> callback) {
        // The same OrderFlowe DTO shape serves data package orders and callDisplayOrder. Only the
        // endpoint differs.
        api().getOrderFloweInfo(json(true, new OrderFlowe(productId, type, mobileNo))).enqueue(callback);
    }

    public static void queryDisplay(String mobileNo, Callback<CallDisplayBean> callback) {
        // The number is wrapped in CallDisplayDTO, not a key-value map.
        api().getDisplayInfo(json(true, new CallDisplayDTO(mobileNo))).enqueue(callback);
    }

    /** type: 1 订购, 3 退订 */
    public static void callDisplayOrder(String productId, String type, String mobileNo, Callback<HttpResultBeanBase> callback) {
        // type uses the same codes as orderFlowe: 1 orders and 3 cancels.
        api().getDisplayOrderInfo(json(true, new OrderFlowe(productId, type, mobileNo))).enqueue(callback);
    }

    public static void queryRing(String mobileNo, Callback<RingBean> callback) {
        // Uses the mobileno key, as queryDataPackage does.
        api().getRingInfo(json(true, body("mobileno", mobileNo))).enqueue(callback);
    }

    /** status: 1 关闭, 2 开通 */
    public static void orderRing(String mobileNo, String status, Callback<HttpResultBeanBase> callback) {
        // Both values are sent as strings in the order mobileno, then status.
        api().getOrderRingInfo(json(true, body("mobileno", mobileNo, "status", status))).enqueue(callback);
    }

    /** 未接来电标为已读 */
    public static void readRing(String id, Callback<RingBean> callback) {
        // id here is the record's string id sent in the body. It is not a listener request id.
        api().getRead(json(true, body("id", id))).enqueue(callback);
    }

    // ---------------- 我的 ----------------

    public static void getAddresses(String id, Callback<HttpResultWrapper<AddressesResultBean>> callback) {
        // Address calls use the ASD credential through header(false), not the mobile one.
        api().getAddresses(new BaseDTO<AddressDTO>(header(false), new AddressDTO(id))).enqueue(callback);
    }

    public static void addAddress(AddressesResultBean.AddressData address, Callback<HttpResultWrapper<AddAddressResultBean>> callback) {
        // The whole AddressData is sent as the body, with every field it holds.
        api().addAddress(new BaseDTO<AddressesResultBean.AddressData>(header(false), address)).enqueue(callback);
    }

    public static void editAddress(AddressesResultBean.AddressData address, Callback<HttpResultBeanBase> callback) {
        // The same body shape as addAddress. The address's own id says which record to change.
        api().editAddress(new BaseDTO<AddressesResultBean.AddressData>(header(false), address)).enqueue(callback);
    }

    public static void deleteAddress(String id, Callback<HttpResultBeanBase> callback) {
        // Only the id is sent, wrapped in AddressDTO.
        api().deleteAddress(new BaseDTO<AddressDTO>(header(false), new AddressDTO(id))).enqueue(callback);
    }

    public static void getArea(int id, GetAreaDTO dto, OnHttpResultListener<? super HttpResultWrapper<AreaResultBean>> listener) {
        // The caller supplies GetAreaDTO, and the result reaches the listener with the given id.
        enqueue(api().getArea(new BaseDTO<GetAreaDTO>(header(false), dto)), id, listener);
    }

    public static void getOrderList(OrderBean.TypeEnum type, int pageSize, int currentPage,
                                    Callback<HttpResultWrapper<OrderBean>> callback) {
        // Paging goes inside OrderBean.Page_info, nested in the DTO next to the order type.
        OrderListDTO dto = new OrderListDTO(type, new OrderBean.Page_info(pageSize, currentPage));
        api().getOrderList(new BaseDTO<OrderListDTO>(header(false), dto)).enqueue(callback);
    }

    public static void queryMessage(Callback<HttpResultWrapper<MessageResultBean>> callback) {
        // BaseHeaderDTO carries a header only, so this request has no body key at all.
        BaseHeaderDTO dto = new BaseHeaderDTO();
        dto.setHeader(header(false));
        api().queryMessage(dto).enqueue(callback);
    }

    /** 消息标为已处理 */
    public static void handleJpush(String pushId, Callback<HttpResultBeanBase> callback) {
        // The body is {"push_id": pushId}, typed as a map for the converter.
        api().handleJpush(new BaseDTO<Map<String, String>>(header(false), body("push_id", pushId))).enqueue(callback);
    }

    public static void getPageUrl(Callback<HttpResultWrapper<GetPageUrlBean>> callback) {
        // An empty map body with the ASD header.
        api().getPageUrl(new BaseDTO<Object>(header(false), body())).enqueue(callback);
    }

    /** 邀请有礼: 打开的页面地址和邀请码("0"为没有) */
    public static void sendInvitation(String url, String invitationCode, Callback<HttpResultBeanBase> callback) {
        // Both strings go into InvitationDTO as given. Per the note above, "0" marks no invitation
        // code.
        api().sendInvitation(new BaseDTO<InvitationDTO>(header(false), new InvitationDTO(url, invitationCode))).enqueue(callback);
    }
}
