// Stands in for the operator's API server (ApiService's paths on LURLInterface's hosts): every path a
// NetWorkApi method reaches; also the SMS gateway (what it "sends" is in smsCodes), the host of the
// update APK (/apk/NAME) and of the home banner pictures (/pic/N.png). JDK HTTP server and Gson; the
// state is a JSON tree in memory, read afresh from stubs/server/stub/api-data.json on each start.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Checks each request against the in-memory seed tree and answers by changing that tree alone. A
 * top-up order never becomes paid, the update package is a filler byte pattern, and the banner
 * pictures are drawn on demand. Its replies, codes and limits show what the app is fed in tests,
 * not how the operator's real server answers.
 */
public class ApiServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String[] LINE_STATES = {"在用", "临时停机", "非佣金状态", "欠费"};
    private static final String[] ALLOWANCE = {"flow_total", "flow_used", "talktime_total", "talktime_used",
            "sms_total", "sms_used", "wlan_total", "wlan_used"};
    /** 充值卡面值, 下标为cardValue减1 */
    private static final int[] CARD_VALUES = {30, 50, 100};
    private static final String CUSTOM_OFFER = "100028";
    private static final String MERCHANT = "1000000001";

    /** 号码 -> 短信网关最后发给它的验证码(找回密码时为新密码) */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
    /** 登录证书 -> 账户 */
    public final Map<String, JsonObject> credentials = new ConcurrentHashMap<String, JsonObject>();
    /** 种子数据, 随请求改变 */
    public final JsonObject state;

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();

    private ApiServer(int port) throws IOException {
        byte[] seed = Files.readAllBytes(Paths.get("stubs/server/stub/api-data.json"));
        state = new JsonParser().parse(new String(seed, UTF8)).getAsJsonObject();
        for (JsonElement a : state.getAsJsonArray("accounts")) {
            for (JsonElement g : arr(a.getAsJsonObject(), "gifts")) {
                JsonObject gift = g.getAsJsonObject();
                if (gift.has("ago")) { // 种子里的赠送记录按"几个月前"给出
                    Calendar c = now();
                    c.add(Calendar.MONTH, -gift.remove("ago").getAsInt());
                    dated(gift, c);
                }
            }
        }
        // Bound to the loopback address only, unlike a server the app reaches over the network. A
        // phone on another machine cannot connect, and an Android emulator reaches it only through
        // the host's loopback alias or a forwarded port.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
    }

    /** 在空闲的本机端口上启动 */
    public static ApiServer start() {
        return open(0);
    }

    private static ApiServer open(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        ApiServer server = open(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server: " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** 按号码或登录名找账户, 没有时为null */
    public JsonObject account(String name) {
        for (JsonElement e : state.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (!name.isEmpty() && (name.equals(str(a, "mobile")) || name.equals(str(a, "loginName")))) {
                return a;
            }
        }
        return null;
    }

    /** 给账户发一个新的登录证书 */
    public String credential(JsonObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        credentials.put(token, account);
        return token;
    }

    // ---------------- HTTP ----------------

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String type = "application/json; charset=utf-8";
        int status = 200;
        byte[] out;
        try {
            if (path.startsWith("pic/")) {
                out = picture(path.substring(4));
                type = "image/png";
            } else if (path.startsWith("apk/")) {
                out = apk(path.substring(4));
                type = "application/vnd.android.package-archive";
            } else {
                JsonObject answer = answer(path, request(exchange.getRequestBody()));
                out = answer == null ? null : answer.toString().getBytes(UTF8);
            }
        } catch (Fail f) {
            out = reply(f.code, f.getMessage(), null).toString().getBytes(UTF8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(UTF8);
            type = "text/plain; charset=utf-8";
        }
        if (out == null) {
            status = 404;
            out = ("no such path: " + path).getBytes(UTF8);
            type = "text/plain; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private static JsonObject request(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        try {
            return new JsonParser().parse(new String(buf.toByteArray(), UTF8)).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new Fail(300, "请求格式错误");
        }
    }

    /** 请求体为 {"header":{..,"credential":..},"body":{..}}; 路径不认识时为null */
    private JsonObject answer(String path, JsonObject req) {
        JsonObject b = obj(req, "body");
        switch (path) {
            case "index/login": return login(b);
            case "index/register": return register(b);
            case "login/get_sms_code": return sendSmsCode(str(b, "mobile_no"));
            case "selling_area/reset_password": return resetPassword(obj(b, "SmsSecurityCodeRequest"));
            case "client/version_upgrade": return version();
            case "index/query_Picture": return banners();
            case "my/get_page_url": return reply(200, "成功", state.get("pages"));
            case "my/get_area": return area(str(b, "province_code"), str(b, "city_code"));
            case "jpush/qry_push": return reply(200, "成功", wrap("result", state.get("messages")));
            case "jpush/read_push": return readMessage(str(b, "push_id"));
            case "invitation/add_order": return invitation(b);
            case "selling_area/change_offer": return changeOffer(obj(req, "meal_info")); // 不带header, 以prodId认账户
            case "selling_area/get_payment_info": return chargeList(b); // 充值按请求里的号码, 不需登录
            case "in_line/payment_submit_api": return alipay(b);
            case "out_line/wei_xin_payment": return weiXin(req.has("data") ? decrypt(str(req, "data")) : b);
            case "out_line/jing_dong_payment": return jingDong(b);
            case "pay_card/to_pay": return rechargeCard(b);
        }
        JsonObject acc = loggedIn(obj(req, "header"));
        switch (path) {
            case "selling_area/modify_password": return changePassword(acc, obj(b, "pwd_info"));
            case "younigou/register": return youNiGou(acc, str(b, "login_name"));
            case "my/get_addresses": return addresses(acc, str(b, "id"));
            case "my/add_address": return addAddress(acc, b);
            case "my/edit_address": return editAddress(acc, b);
            case "my/del_address": return deleteAddress(acc, str(b, "id"));
            case "my/get_order_list": return orders(acc, b);
        }
        need(!str(acc, "mobile").isEmpty(), 401, "该账号未绑定170号码");
        switch (path) {
            case "query/yunzhixun": return yunZhiXun(acc, str(b, "mobile_no"));
            case "selling_area/overview":
            case "selling_area/qry_send": return overview(acc); // 可转赠的即余量
            case "selling_area/details": return bill(acc, str(b, "reqDate"));
            case "selling_area/payment_history": return paymentHistory(acc, obj(b, "page_info"));
            case "selling_area/qrySend_info": return gifts(acc, obj(b, "qry_info"));
            case "selling_area/send_offer": return give(acc, obj(b, "send_info"));
            case "index/get_menu": return menu(acc, str(b, "login_name"));
            case "selling_area/qryOffer": return currentOffer(acc);
            case "selling_area/user_state": return reply(200, "成功", json("number", str(acc, "mobile"),
                    "state_code", str(acc, "lineState"), "level", str(acc, "level")));
            case "selling_area/stop_prod": return stopOpen(acc, obj(b, "req_info"));
            case "order_flow/query_user_pa": return dataPackages(acc, str(b, "mobileno"));
            case "order_flow/modify_order_package": return orderDataPackage(acc, b);
            case "order_flow/query_display": return callerId(acc, str(b, "mobileno"));
            case "order_flow/dis_play_call": return orderCallerId(acc, b);
            case "order_flow/call_reminder": return reminder(acc, str(b, "mobileno"));
            case "order_flow/switch_reminder": return switchReminder(acc, b);
            case "order_flow/changeRead_status": return readMissedCall(acc, str(b, "id"));
        }
        return null;
    }

    private JsonObject loggedIn(JsonObject header) {
        String token = str(header, "credential");
        need(!token.isEmpty(), 402, "请先登录");
        JsonObject acc = credentials.get(token);
        need(acc != null, 402, "登录已失效，请重新登录");
        return acc;
    }

    // ---------------- 账户 ----------------

    private JsonObject login(JsonObject b) {
        String type = str(b, "login_type");
        JsonObject acc = account(str(b, "login_name"));
        need(acc != null, 400, "账号不存在");
        if ("P".equals(type)) {
            need(str(acc, "password").equals(str(b, "password")), 400, "密码错误");
        } else if ("S".equals(type)) {
            String code = smsCodes.get(str(acc, "mobile"));
            need(code != null && code.equals(str(b, "sms_code")), 400, "验证码错误");
            smsCodes.remove(str(acc, "mobile"));
        } else if ("C".equals(type)) { // IdLoginFragment送6-16位的身份证密码: 身份证号后六位
            String id = str(acc, "idCard");
            need(id.length() >= 6 && id.substring(id.length() - 6).equalsIgnoreCase(str(b, "cert_number")), 400,
                    "身份证后六位错误");
        } else {
            throw new Fail(400, "登录方式错误");
        }
        JsonObject data = accountInfo(acc);
        data.addProperty("credential", credential(acc));
        return reply(200, "登录成功", data);
    }

    private static JsonObject accountInfo(JsonObject acc) {
        JsonObject offer = obj(acc, "offer");
        return json("accountId", str(acc, "accountId"), "userName", str(acc, "userName"),
                "display_name", displayName(acc), "menu", str(offer, "meal_name"), "core", str(acc, "core"),
                "status", LINE_STATES[Integer.parseInt(str(acc, "lineState"))], "type", str(acc, "type"),
                "prod_offer_id", str(offer, "meal_code"));
    }

    /** 手机号码, 没有号码的账户为登录名 */
    private static String displayName(JsonObject acc) {
        return str(acc, "mobile").isEmpty() ? str(acc, "loginName") : str(acc, "mobile");
    }

    private JsonObject register(JsonObject b) {
        String name = str(b, "login_name");
        String password = str(b, "password");
        boolean mobile = name.matches("170\\d{8}");
        need(mobile || name.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}"), 400, "请输入170号码或邮箱");
        need(password.length() >= 6 && password.length() <= 16, 400, "密码长度应为6-16位");
        need(account(name) == null, 500, "该账号已注册");
        JsonObject acc = json("accountId", nextId(), "mobile", mobile ? name : "", "loginName", name,
                "password", password, "userName", name, "prodId", mobile ? "P" + name : "", "lineState", "0");
        acc.addProperty("balance", 0);
        state.getAsJsonArray("accounts").add(acc);
        return reply(200, "注册成功", accountInfo(acc));
    }

    private JsonObject sendSmsCode(String mobile) {
        need(isMobile(mobile) && account(mobile) != null, 600, "手机号码错误");
        smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return reply(200, "验证码已发送", null);
    }

    private JsonObject resetPassword(JsonObject r) {
        JsonObject acc = account(str(r, "mobile_no"));
        need(acc != null && !str(acc, "mobile").isEmpty(), 600, "手机号码错误");
        String cert = str(r, "centerNumber");
        need(!cert.isEmpty() && cert.equalsIgnoreCase(str(acc, "idCard")), 500, "证件号码与登记信息不符");
        String password = String.format("%06d", random.nextInt(1000000));
        acc.addProperty("password", password);
        logout(acc);
        // The reply says the new password was sent by text, but no message leaves this process.
        // The password is only stored under the number, where a test can read it. Every credential
        // of the account has already been dropped, so the old login stops working.
        smsCodes.put(str(acc, "mobile"), password);
        return reply(200, "新密码已短信发送至" + str(acc, "mobile"), null);
    }

    /** 新旧密码由ChangePWDFragment以号码为key作XOR编码 */
    private JsonObject changePassword(JsonObject acc, JsonObject info) {
        String key = displayName(acc);
        need(unxor(str(info, "pwd_oldPwd"), key).equals(str(acc, "password")), 500, "原密码错误");
        String password = unxor(str(info, "pwd_newPwd"), key);
        need(password.length() >= 6 && password.length() <= 16, 400, "新密码长度应为6-16位");
        acc.addProperty("password", password);
        logout(acc);
        return reply(200, "密码修改成功，请重新登录", null);
    }

    /** 还原XORUtils.stringXOREncode: 小写十六进制, 每字节与key的UTF-8字节循环异或 */
    private static String unxor(String hex, String key) {
        need(hex.matches("([0-9a-fA-F]{2})+"), 400, "密码格式错误");
        byte[] k = key.getBytes(UTF8);
        byte[] d = new byte[hex.length() / 2];
        for (int i = 0; i < d.length; i++) {
            d[i] = (byte) (Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16) ^ k[i % k.length]);
        }
        return new String(d, UTF8);
    }

    private void logout(JsonObject acc) {
        while (credentials.values().remove(acc)) {
            // 该账户的证书全部作废
        }
    }

    // ---------------- 首页, 版本, 公共数据 ----------------

    private JsonObject version() {
        JsonObject v = state.getAsJsonObject("version");
        JsonObject d = new JsonObject();
        d.add("vercode", v.get("vercode"));
        d.add("ver", v.get("ver"));
        d.add("is_force", v.get("is_force"));
        d.addProperty("url", baseUrl() + "apk/" + str(v, "apk"));
        return reply(200, "成功", d);
    }

    /** 一个字节序列充当APK, 大到下载能显示进度 */
    private byte[] apk(String name) {
        if (!name.equals(str(state.getAsJsonObject("version"), "apk"))) {
            return null;
        }
        // These bytes are not a valid package archive. A download completes and shows progress,
        // but installing the file fails, unlike a real update.
        byte[] apk = new byte[256 * 1024];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31);
        }
        return apk;
    }

    private JsonObject banners() {
        JsonArray list = new JsonArray();
        int n = 0;
        for (JsonElement e : state.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            list.add(json("colum", "3", "title", str(b, "title"), "url", baseUrl() + "pic/" + (++n) + ".png",
                    "tourl", str(b, "tourl")));
        }
        return reply(200, "成功", list);
    }

    /** 第N张轮播图: 该图颜色的纯色PNG */
    private byte[] picture(String name) throws IOException {
        JsonArray banners = state.getAsJsonArray("banners");
        if (!name.matches("[1-9]\\d{0,2}\\.png") || Integer.parseInt(name.split("\\.")[0]) > banners.size()) {
            return null;
        }
        String color = str(banners.get(Integer.parseInt(name.split("\\.")[0]) - 1).getAsJsonObject(), "color");
        int w = 640;
        int h = 240;
        int[] pixels = new int[w * h];
        Arrays.fill(pixels, Integer.parseInt(color.substring(1), 16));
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, w, h, pixels, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** 都不给取省, 给省取市, 给省和市取区县 */
    private JsonObject area(String province, String city) {
        JsonArray level = state.getAsJsonArray("areas");
        for (String code : new String[] {province, city}) {
            if (!code.isEmpty()) {
                JsonObject parent = find(level, "code", code);
                need(parent != null, 400, "地区编码错误");
                level = arr(parent, "children");
            }
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : level) {
            items.add(json("code", str(e.getAsJsonObject(), "code"), "name", str(e.getAsJsonObject(), "name")));
        }
        return reply(200, "成功", wrap("items", items));
    }

    private JsonObject readMessage(String pushId) {
        JsonObject m = find(state.getAsJsonArray("messages"), "push_id", pushId);
        need(m != null, 400, "消息不存在");
        m.addProperty("is_reader", "1");
        return reply(200, "成功", null);
    }

    /** 邀请有礼: 记下打开的页面和邀请码("0"为没有) */
    private JsonObject invitation(JsonObject b) {
        need(!str(b, "incepter_url").isEmpty(), 400, "页面地址为空");
        arr(state, "invitations").add(json("incepter_url", str(b, "incepter_url"),
                "invitation_code", str(b, "invitation_code")));
        return reply(200, "提交成功", null);
    }

    private JsonObject youNiGou(JsonObject acc, String loginName) {
        need(loginName.equals(displayName(acc)), 400, "账号错误");
        return reply(200, "成功", json("ungurl", str(state, "younigou") + "?login_name=" + loginName));
    }

    private JsonObject yunZhiXun(JsonObject acc, String mobile) {
        ownNumber(acc, mobile);
        JsonObject voip = obj(acc, "voip");
        need(voip.has("clientNumber"), 500, "客服账号不存在");
        return reply(200, "成功", json("clientNumber", str(voip, "clientNumber"),
                "clientPwd", str(voip, "clientPwd"), "phone_type", operator(mobile)));
    }

    // ---------------- 营业厅 ----------------

    private JsonObject overview(JsonObject acc) {
        JsonObject a = obj(acc, "allowance");
        JsonObject d = json("prodId", str(acc, "prodId"), "number", str(acc, "mobile"));
        d.addProperty("balance", num(acc, "balance"));
        JsonArray bills = arr(acc, "bills");
        d.addProperty("spending", bills.size() > 0 ? total(bills.get(0).getAsJsonObject()) : 0);
        for (String k : ALLOWANCE) {
            d.addProperty(k, (int) num(a, k));
        }
        return reply(200, "成功", d);
    }

    /** reqDate为yyyyMM; 种子的bills[i]是i个月前的账单 */
    private JsonObject bill(JsonObject acc, String reqDate) {
        need(reqDate.matches("\\d{6}"), 400, "账单月份错误");
        Calendar c = now();
        int ago = c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH) + 1
                - (Integer.parseInt(reqDate.substring(0, 4)) * 12 + Integer.parseInt(reqDate.substring(4)));
        JsonArray bills = arr(acc, "bills");
        need(ago >= 0 && ago < bills.size(), 500, "暂无该月账单");
        JsonObject bill = bills.get(ago).getAsJsonObject();
        JsonArray items = new JsonArray();
        for (Map.Entry<String, JsonElement> e : bill.entrySet()) {
            JsonObject item = json("name", e.getKey());
            item.add("money", e.getValue());
            items.add(item);
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", total(bill));
        d.add("items", items);
        return reply(200, "成功", d);
    }

    private static double total(JsonObject bill) {
        double sum = 0;
        for (Map.Entry<String, JsonElement> e : bill.entrySet()) {
            sum += e.getValue().getAsDouble();
        }
        return round2(sum);
    }

    private JsonObject paymentHistory(JsonObject acc, JsonObject pageInfo) {
        return reply(200, "成功", wrap("data", page(sorted(arr(acc, "payments"), "time"), pageInfo)));
    }

    /** qry_type: 2 全部, 0 转入, 1 转出; qry_date: yyyy-M */
    private JsonObject gifts(JsonObject acc, JsonObject q) {
        String type = str(q, "qry_type");
        String date = str(q, "qry_date");
        need(type.matches("[012]") && date.matches("\\d{4}-\\d{1,2}"), 400, "查询条件错误");
        String month = String.format("%s-%02d", date.substring(0, 4), Integer.parseInt(date.substring(5)));
        JsonArray list = new JsonArray();
        for (JsonElement e : sorted(arr(acc, "gifts"), "send_date")) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "send_date").startsWith(month) && ("2".equals(type) || type.equals(str(g, "send_type")))) {
                list.add(g);
            }
        }
        return reply(200, "成功", wrap("resourceInfo", list));
    }

    /** 转赠语音/短信/流量: 从自己的总量移到对方(对方是本网账户时)并各记一笔 */
    private JsonObject give(JsonObject acc, JsonObject s) {
        need(str(s, "prodId").equals(str(acc, "prodId")), 400, "产品编号错误");
        String to = str(s, "send_number");
        String from = str(acc, "mobile");
        need(isMobile(to) && !to.equals(from), 400, "被转赠号码错误");
        int call = count(str(s, "send_call"), 6);
        int sms = count(str(s, "send_sms"), 6);
        int data = count(str(s, "send_data"), 6);
        need(call + sms + data > 0, 400, "被转资源不能全为空");
        if (!acc.has("allowance")) {
            acc.add("allowance", new JsonObject());
        }
        JsonObject mine = acc.getAsJsonObject("allowance");
        need(call <= left(mine, "talktime"), 500, "可转赠语音不足");
        need(sms <= left(mine, "sms"), 500, "可转赠短信不足");
        need(data <= left(mine, "flow"), 500, "可转赠流量不足");
        StringBuilder what = new StringBuilder();
        String[] kinds = {"talktime", "sms", "flow"};
        int[] amounts = {call, sms, data};
        String[][] words = {{"语音", "分钟"}, {"短信", "条"}, {"流量", "M"}};
        JsonObject target = account(to);
        for (int i = 0; i < 3; i++) {
            if (amounts[i] > 0) {
                what.append(what.length() > 0 ? " " : "").append(words[i][0]).append(amounts[i]).append(words[i][1]);
                add(mine, kinds[i] + "_total", -amounts[i]);
                if (target != null && target.has("allowance")) {
                    add(target.getAsJsonObject("allowance"), kinds[i] + "_total", amounts[i]);
                }
            }
        }
        arr(acc, "gifts").add(dated(json("send_contain", what.toString(), "send_type", "1", "send_num", to), now()));
        if (target != null) {
            arr(target, "gifts").add(dated(json("send_contain", what.toString(), "send_type", "0", "send_num", from),
                    now()));
        }
        return reply(200, "转赠成功", null);
    }

    private static int left(JsonObject allowance, String kind) {
        return (int) (num(allowance, kind + "_total") - num(allowance, kind + "_used"));
    }

    private static void add(JsonObject o, String key, int n) {
        o.addProperty(key, (int) num(o, key) + n);
    }

    private JsonObject menu(JsonObject acc, String loginName) {
        need(loginName.equals(displayName(acc)), 600, "手机号码错误");
        need(obj(acc, "offer").has("meal_code"), 500, "未查询到套餐信息");
        return reply(200, "成功", acc.get("offer"));
    }

    /** 当前套餐(offer)和下月套餐(nextOffer, 没有时同当前) */
    private JsonObject currentOffer(JsonObject acc) {
        JsonObject offer = obj(acc, "offer");
        need(offer.has("meal_code"), 500, "未查询到套餐信息");
        JsonObject next = acc.has("nextOffer") ? acc.getAsJsonObject("nextOffer") : offer;
        JsonArray items = new JsonArray();
        for (String k : new String[] {"data", "call", "sms"}) {
            items.add(json("name", k, "data", str(offer, "meal_" + k)));
            items.add(json("name", "exp_" + k, "data", str(next, "meal_" + k)));
        }
        Calendar c = now();
        c.add(Calendar.MONTH, 1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        JsonObject d = json("offerId", str(offer, "meal_code"), "offerName", str(offer, "meal_name"),
                "prodId", str(acc, "prodId"), "expDate", format(c, "yyyy-MM-dd"));
        d.add("items", items);
        d.add("offers2change", state.get("offers"));
        return reply(200, "成功", d);
    }

    /** 变更下月套餐; 自由定制(100028)的用量和资费由用户给出 */
    private JsonObject changeOffer(JsonObject m) {
        JsonObject acc = null;
        for (JsonElement e : state.getAsJsonArray("accounts")) {
            if (!str(m, "prodId").isEmpty() && str(m, "prodId").equals(str(e.getAsJsonObject(), "prodId"))) {
                acc = e.getAsJsonObject();
            }
        }
        need(acc != null, 400, "产品编号错误");
        JsonObject offer = obj(acc, "offer");
        need(str(offer, "meal_code").equals(str(m, "offerId")), 400, "当前套餐编号错误");
        JsonObject chosen = find(state.getAsJsonArray("offers"), "meal_code", str(m, "meal_code"));
        need(chosen != null, 400, "套餐不存在");
        JsonObject next = new JsonParser().parse(chosen.toString()).getAsJsonObject();
        if (CUSTOM_OFFER.equals(str(chosen, "meal_code"))) {
            for (String k : new String[] {"meal_call", "meal_data", "meal_sms"}) {
                next.addProperty(k, String.valueOf(count(str(m, k), 4)));
            }
            need(str(m, "meal_cost").matches("\\d+(\\.\\d+)?"), 400, "资费错误");
            next.addProperty("meal_cost", str(m, "meal_cost"));
        }
        JsonObject current = acc.has("nextOffer") ? acc.getAsJsonObject("nextOffer") : offer;
        boolean same = true;
        for (String k : new String[] {"meal_call", "meal_data", "meal_sms"}) {
            same &= str(next, k).equals(str(current, k));
        }
        need(!same, 500, "变更套餐不能是当前套餐");
        acc.add("nextOffer", next);
        return reply(200, "套餐变更成功，下月生效", null);
    }

    /** ADD 停机, DEL 开机; 1700号段类型为120000, 其他停机1开机2 */
    private JsonObject stopOpen(JsonObject acc, JsonObject r) {
        String op = str(r, "pwd_state");
        need(op.equals("ADD") || op.equals("DEL"), 400, "办理类型错误");
        boolean stop = op.equals("ADD");
        String type = str(acc, "mobile").startsWith("1700") ? "120000" : stop ? "1" : "2";
        need(type.equals(str(r, "pwd_stopType")), 400, "停开机类型错误");
        need(str(acc, "lineState").equals(stop ? "0" : "1"), 500,
                stop ? "号码不在用，不能办理停机" : "号码未停机，不能办理开机");
        acc.addProperty("lineState", stop ? "1" : "0");
        return reply(200, stop ? "停机办理成功" : "开机办理成功", null);
    }

    // ---------------- 充值 ----------------

    /** 不给pay_code时为全部金额, 给了时为该金额(充值确认页) */
    private JsonObject chargeList(JsonObject b) {
        JsonArray charges = state.getAsJsonArray("charges");
        if (str(b, "pay_code").isEmpty()) {
            return reply(200, "成功", charges);
        }
        need(isMobile(str(b, "mobile_no")), 600, "充值号码错误");
        JsonObject charge = find(charges, "code", str(b, "pay_code"));
        need(charge != null, 800, "获取支付金额失败");
        JsonArray one = new JsonArray();
        one.add(charge);
        return reply(200, "成功", one);
    }

    /** 记下一笔待支付的充值订单(没有人会付款) */
    private JsonObject payOrder(String channel, JsonObject b) {
        String mobile = str(b, "mobile_no");
        need(isMobile(mobile) && account(mobile) != null, 600, "充值号码错误");
        need(!str(b, "request_id").isEmpty(), 400, "请求编号为空");
        JsonObject charge = find(state.getAsJsonArray("charges"), "code", str(b, "code"));
        need(charge != null, 800, "充值金额有误");
        JsonObject order = json("id", nextId(), "request_id", str(b, "request_id"), "channel", channel,
                "number", mobile, "code", str(b, "code"),
                "amount", String.format("%.2f", num(charge, "value") / 100), "time", format(now(), "yyyy-MM-dd HH:mm:ss"));
        order.addProperty("paid", false);
        arr(state, "payOrders").add(order);
        return order;
    }

    private JsonObject alipay(JsonObject b) {
        JsonObject o = payOrder("支付宝", b);
        // The order string carries no partner, seller or signature fields, so the Alipay SDK
        // cannot complete a payment with it, and the order recorded by payOrder stays unpaid.
        String result = String.format("out_trade_no=\"%s\"&subject=\"话费充值\"&total_fee=\"%s\"&body=\"%s\"",
                str(o, "id"), str(o, "amount"), str(o, "number"));
        return reply(200, "下单成功", json("result", result));
    }

    private JsonObject weiXin(JsonObject b) {
        JsonObject o = payOrder("微信", b);
        // partnerId is the fixed merchant constant, and nonceStr and sign are random tokens rather
        // than a signature over the other fields. The real WeChat app would reject this request.
        // Only the WXAPIFactory stub accepts it, because it checks nothing but that each field is
        // non-empty.
        return reply(200, "下单成功", json("partnerId", MERCHANT, "prepayId", "wx" + str(o, "id"),
                "package", "Sign=WXPay", "nonceStr", token(),
                "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", token()));
    }

    private static JsonObject decrypt(String data) {
        try {
            return new JsonParser().parse(new String(Base64.getDecoder().decode(data), UTF8)).getAsJsonObject();
        } catch (IllegalArgumentException | JsonParseException | IllegalStateException e) {
            throw new Fail(300, "请求格式错误");
        }
    }

    private JsonObject jingDong(JsonObject b) {
        JsonObject o = payOrder("京东", b);
        return reply(200, "下单成功", json("tradeNum", str(o, "id"), "merchantNum", MERCHANT, "currency", "CNY",
                "notifyUrl", str(b, "notify_url"), "tradeTime", format(now(), "yyyyMMddHHmmss"),
                "tradeAmount", String.valueOf(Math.round(Double.parseDouble(str(o, "amount")) * 100)),
                "tradeName", "话费充值"));
    }

    /** 充值卡: 卡号密码对上、未用过、面值与所选一致, 余额增加; 欠费停机的号码缴清后恢复在用 */
    private JsonObject rechargeCard(JsonObject b) {
        JsonObject to = account(str(b, "phoneNum"));
        need(to != null && !str(to, "mobile").isEmpty(), 600, "充值号码错误");
        JsonObject card = null;
        for (JsonElement e : state.getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "cardNo").equals(str(b, "cardNo")) && str(c, "factory").equals(str(b, "cardFactory"))) {
                card = c;
            }
        }
        need(card != null && str(card, "cardPwd").equals(str(b, "cardPwd")), 500, "充值卡卡号或密码错误");
        need(!card.get("used").getAsBoolean(), 500, "该充值卡已使用");
        int value = (int) num(card, "value");
        need(str(b, "cardValue").equals(String.valueOf(Arrays.binarySearch(CARD_VALUES, value) + 1)), 500,
                "充值卡面值与充值金额不符");
        card.addProperty("used", true);
        double balance = round2(num(to, "balance") + value);
        to.addProperty("balance", balance);
        if ("3".equals(str(to, "lineState")) && balance >= 0) {
            to.addProperty("lineState", "0");
        }
        arr(to, "payments").add(json("time", format(now(), "yyyy-MM-dd HH:mm:ss"), "channel", "充值卡",
                "money", String.format("%.2f", (double) value)));
        return reply(200, "充值成功，" + value + "元已到账", null);
    }

    // ---------------- 业务办理 ----------------

    /** 屏幕把optional列为已订购(点选即退订3), ordered(JSON数组的字符串)列为可订购(点选即订购1); 一个都没有时为800 */
    private JsonObject dataPackages(JsonObject acc, String mobile) {
        ownNumber(acc, mobile);
        JsonArray all = arr(acc, "dataPackages");
        need(all.size() > 0, 800, "暂无可订购的流量包");
        JsonArray optional = new JsonArray();
        JsonArray ordered = new JsonArray();
        for (JsonElement e : all) {
            JsonObject p = e.getAsJsonObject();
            (p.get("ordered").getAsBoolean() ? optional : ordered).add(json("product_id", str(p, "product_id"),
                    "product_name", str(p, "product_name")));
        }
        JsonArray types = new JsonArray();
        types.add(json("operator_type", operator(mobile)));
        JsonObject d = new JsonObject();
        d.add("optional", optional);
        d.addProperty("ordered", ordered.toString());
        d.add("ordertype", types);
        return reply(200, "查询成功", d);
    }

    /** type: 1 订购, 3 退订; data为成功页的文字 */
    private JsonObject orderDataPackage(JsonObject acc, JsonObject b) {
        String mobile = str(b, "mobileno");
        ownNumber(acc, mobile);
        JsonObject p = find(arr(acc, "dataPackages"), "product_id", str(b, "product_id"));
        need(p != null, 400, "流量包不存在");
        boolean order = "1".equals(str(b, "type"));
        need(order || "3".equals(str(b, "type")), 400, "办理类型错误");
        need(p.get("ordered").getAsBoolean() != order, 500, order ? "已订购该流量包" : "未订购该流量包");
        p.addProperty("ordered", order);
        String when = !order ? "退订后下月生效"
                : "2".equals(operator(mobile)) ? "立即生效，当月有效" : "立即生效，次月自动续订";
        return reply(200, order ? "订购成功" : "退订成功", new JsonPrimitive(str(p, "product_name") + "：" + when));
    }

    /** property 1 已开通; subscr 1 已退订(下月生效) */
    private JsonObject callerId(JsonObject acc, String mobile) {
        ownNumber(acc, mobile);
        need(acc.has("callerId"), 500, "暂不支持来电显示业务");
        return reply(200, "成功", acc.get("callerId"));
    }

    private JsonObject orderCallerId(JsonObject acc, JsonObject b) {
        ownNumber(acc, str(b, "mobileno"));
        JsonObject cid = obj(acc, "callerId");
        need(find(arr(cid, "condition"), "product_id", str(b, "product_id")) != null, 400, "产品编号错误");
        boolean open = "1".equals(str(cid, "property")) && "0".equals(str(cid, "subscr"));
        if ("1".equals(str(b, "type"))) {
            need(!open, 500, "已开通来电显示");
            cid.addProperty("property", "1");
            cid.addProperty("subscr", "0");
            return reply(200, "订购成功，立即生效", null);
        }
        need("3".equals(str(b, "type")), 400, "办理类型错误");
        need(open, 500, "未开通来电显示");
        cid.addProperty("subscr", "1");
        return reply(200, "退订成功，下月生效", null);
    }

    /** 来电提醒只有联通号码(911), 且号码在用(400); status 1 未开通, 2 已开通 */
    private static JsonObject reminderOf(JsonObject acc, String mobile) {
        ownNumber(acc, mobile);
        need("1".equals(operator(mobile)), 911, "来电提醒暂不支持移动和电信号码");
        need("0".equals(str(acc, "lineState")), 400, "该手机号码处于非在用状态");
        if (!acc.has("reminder")) {
            acc.add("reminder", json("status", "1"));
        }
        arr(acc.getAsJsonObject("reminder"), "leak");
        return acc.getAsJsonObject("reminder");
    }

    private JsonObject reminder(JsonObject acc, String mobile) {
        JsonObject r = reminderOf(acc, mobile);
        return reply(200, "2".equals(str(r, "status")) ? "来电提醒已开通" : "来电提醒未开通", r);
    }

    private JsonObject switchReminder(JsonObject acc, JsonObject b) {
        JsonObject r = reminderOf(acc, str(b, "mobileno"));
        String status = str(b, "status");
        need(status.equals("1") || status.equals("2"), 400, "办理类型错误");
        r.addProperty("status", status);
        return reply(200, status.equals("2") ? "来电提醒开通成功" : "来电提醒已关闭", null);
    }

    private JsonObject readMissedCall(JsonObject acc, String id) {
        JsonObject leak = find(arr(obj(acc, "reminder"), "leak"), "id", id);
        need(leak != null, 400, "记录不存在");
        leak.addProperty("status", "0");
        return reply(200, "成功", acc.get("reminder"));
    }

    // ---------------- 我的 ----------------

    /** id为空时取全部 */
    private JsonObject addresses(JsonObject acc, String id) {
        JsonArray list = arr(acc, "addresses");
        if (!id.isEmpty()) {
            JsonObject a = find(list, "id", id);
            need(a != null, 400, "地址不存在");
            list = new JsonArray();
            list.add(a);
        }
        return reply(200, "成功", wrap("addresses", list));
    }

    private JsonObject addAddress(JsonObject acc, JsonObject b) {
        JsonArray list = arr(acc, "addresses");
        need(list.size() < 5, 500, "收货地址数已达上限，请删除后添加");
        JsonObject a = address(b);
        String id = "A" + nextId();
        a.addProperty("id", id);
        list.add(a);
        return reply(200, "添加成功", json("id", id));
    }

    private JsonObject editAddress(JsonObject acc, JsonObject b) {
        JsonArray list = arr(acc, "addresses");
        for (int i = 0; i < list.size(); i++) {
            if (str(list.get(i).getAsJsonObject(), "id").equals(str(b, "id"))) {
                JsonObject a = address(b);
                a.addProperty("id", str(b, "id"));
                list.set(i, a);
                return reply(200, "修改成功", null);
            }
        }
        throw new Fail(400, "地址不存在");
    }

    private JsonObject deleteAddress(JsonObject acc, String id) {
        JsonArray list = arr(acc, "addresses");
        for (int i = 0; i < list.size(); i++) {
            if (str(list.get(i).getAsJsonObject(), "id").equals(id)) {
                list.remove(i);
                return reply(200, "删除成功", null);
            }
        }
        throw new Fail(400, "地址不存在");
    }

    /** 校验过的地址, 省市区名称取自地区表 */
    private JsonObject address(JsonObject b) {
        need(!str(b, "realname").isEmpty(), 400, "请填写收货人");
        need(isMobile(str(b, "mobile_no")), 400, "手机号码错误");
        need(!str(b, "address").isEmpty(), 400, "请填写详细地址");
        JsonObject p = find(state.getAsJsonArray("areas"), "code", str(b, "province_code"));
        JsonObject c = p == null ? null : find(arr(p, "children"), "code", str(b, "city_code"));
        JsonObject a = c == null ? null : find(arr(c, "children"), "code", str(b, "area_code"));
        need(a != null, 400, "请选择省市区");
        return json("realname", str(b, "realname"), "mobile_no", str(b, "mobile_no"),
                "province_code", str(p, "code"), "province_name", str(p, "name"), "city_code", str(c, "code"),
                "city_name", str(c, "name"), "area_code", str(a, "code"), "area_name", str(a, "name"),
                "address", str(b, "address"), "post_code", str(b, "post_code"));
    }

    private JsonObject orders(JsonObject acc, JsonObject b) {
        need("EnAll".equals(str(b, "type")), 400, "订单类型错误");
        JsonObject pageInfo = obj(b, "page_info");
        List<JsonElement> all = sorted(arr(acc, "orders"), "create_time");
        JsonObject info = new JsonObject();
        info.addProperty("page_size", (int) num(pageInfo, "page_size"));
        info.addProperty("current_page", (int) num(pageInfo, "current_page"));
        info.addProperty("total_count", all.size());
        JsonObject d = new JsonObject();
        d.add("page_info", info);
        d.add("orders", page(all, pageInfo));
        return reply(200, "成功", d);
    }

    // ---------------- 工具 ----------------

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** 不满足时以IResultCode的码和给屏幕看的文字作答 */
    private static void need(boolean ok, int code, String message) {
        if (!ok) {
            throw new Fail(code, message);
        }
    }

    private static JsonObject reply(int code, String message, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        if (data != null) {
            r.add("data", data);
        }
        return r;
    }

    private static JsonObject json(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** 没有时建一个空数组 */
    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString().trim() : "";
    }

    private static double num(JsonObject o, String key) {
        try {
            return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsDouble() : 0;
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误");
        }
    }

    /** 至多digits位的非负整数 */
    private static int count(String s, int digits) {
        need(s.matches("\\d{1," + digits + "}"), 400, "数量错误");
        return Integer.parseInt(s);
    }

    private static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** 按key(时间)从新到旧, 同时间的后加的在前 */
    private static List<JsonElement> sorted(JsonArray list, final String key) {
        List<JsonElement> out = new ArrayList<JsonElement>();
        for (JsonElement e : list) {
            out.add(0, e);
        }
        Collections.sort(out, new Comparator<JsonElement>() {
            @Override
            public int compare(JsonElement a, JsonElement b) {
                return str(b.getAsJsonObject(), key).compareTo(str(a.getAsJsonObject(), key));
            }
        });
        return out;
    }

    /** 按page_size和current_page(从1起)切出一页 */
    private static JsonArray page(List<JsonElement> all, JsonObject pageInfo) {
        int size = (int) num(pageInfo, "page_size");
        int page = (int) num(pageInfo, "current_page");
        need(size > 0 && page > 0, 400, "分页参数错误");
        JsonArray out = new JsonArray();
        for (long i = (long) (page - 1) * size; i < Math.min(all.size(), (long) page * size); i++) {
            out.add(all.get((int) i));
        }
        return out;
    }

    private static void ownNumber(JsonObject acc, String mobile) {
        need(mobile.equals(str(acc, "mobile")), 600, "手机号码错误");
    }

    private static boolean isMobile(String s) {
        return s.matches("1[3-9]\\d{9}");
    }

    /** 1 联通, 2 移动, 3 电信 (DataInstance.getPhoneType的号段) */
    private static String operator(String mobile) {
        String p = mobile.length() >= 4 ? mobile.substring(0, 4) : "";
        return p.matches("170[789]") ? "1" : p.matches("170[356]") ? "2" : p.matches("170[012]") ? "3" : "";
    }

    private String nextId() {
        int n = state.get("nextId").getAsInt();
        state.addProperty("nextId", n + 1);
        return String.valueOf(n);
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    /** 与屏幕一样取System.currentTimeMillis() */
    private static Calendar now() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        return c;
    }

    private static String format(Calendar c, String pattern) {
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    /** 赠送日期为c那天, 有效期到当月底 */
    private static JsonObject dated(JsonObject gift, Calendar c) {
        gift.addProperty("send_date", format(c, "yyyy-MM-dd"));
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        gift.addProperty("over_date", format(c, "yyyy-MM-dd"));
        return gift;
    }
}
