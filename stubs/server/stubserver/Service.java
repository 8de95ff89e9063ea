// Stands in for the product's web service logic: the methods of WebService.asmx on seed data kept in memory.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * One method call: check the Md5Key the client signed (md5 of the method's fields + key), check the
 * session token where the method carries one, then do the work and answer the JSON the app's
 * WSOResponse reads: Error {ErrorCode, ErrorMessage}, Result, ResultStr, TotalNum.
 */
class Service {
    /** WSOBase.MD5_KEY of the app. */
    private static final String KEY = "YOUR_MD5_KEY";
    /** Method → the request fields its Md5Key signs, in order; no entry: token nonce. A token means a session. */
    private static final Map<String, String[]> SIGN = new HashMap<>();
    private static final String[] TOKEN_METHODS = {"GetIndexRotationPicture", "GetAppAdvertisementNew",
            "GetPushTag1", "DeleteEstatePushTag", "GetRemainInfo", "GetNewEquipPadAPKNewNewCommon",
            "GetMyTrialCustomersListByMobile", "GetOneTrialCustomersInfo", "GetOneInvoiceInfoForAndroid",
            "SaveInvoiceInfo", "GetPaiCheCarServicePrice", "PaicheCalculateDate", "PaicheCalculateDate3",
            "GetPayOrderH5ForPaicheNew", "GetUnifiedOrderForPaiche", "GetAlipayInfoForPaiche",
            "UpdateUserPassword", "SendPushToTrial"};
    private static final String[] INVOICE_KEYS = {"invoiceType", "companyName", "invoiceNumber", "registerAddress",
            "registerMobile", "bankName", "bankNumber", "invoiceContent", "expressAddress", "expressPerson",
            "expressMobile"};

    static {
        for (String m : TOKEN_METHODS) {
            SIGN.put(m, new String[]{"token", "nonce"});
        }
        for (String s : ("AllLogin:mobile domain nonce|LoginNewNew:mobile nonce|GetQMobileNoSessionUrl:from nonce"
                + "|GetGongNengJieShao:from nonce|GetProjects:nonce token|GetUserEmailForEstate:mobile nonce"
                + "|SendValidCodeForEstate:mobile nonce|SendValidCodeForEstateNew:mobile nonce|CheckingValidCode:"
                + "|ModifyPwdForEstate:mobile nonce|TryoutUsePaicheNew:mobile nonce").split("\\|")) {
            String[] p = s.split(":", -1);
            SIGN.put(p[0], p[1].isEmpty() ? new String[0] : p[1].split(" "));
        }
    }

    private final String base;
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> sessions = new HashMap<>();   // token → account
    private final Set<String> replaced = new HashSet<>();               // tokens of earlier sign-ins
    private final Map<String, JsonObject> smsChecks = new HashMap<>();  // sms token → mobile, code
    private final Map<String, String> lastCode = new HashMap<>();
    private final Set<String> verified = new HashSet<>();               // mobiles whose code was checked
    private final Map<String, JsonObject> pending = new HashMap<>();    // unpaid orders by tradeNo
    private final Map<String, String> pushTags = new HashMap<>();       // mobile → push tag in use
    private int orderSeq;

    Service(String base, String seedJson) {
        this.base = base;
        seed = JsonParser.parseString(seedJson).getAsJsonObject();
        for (JsonElement d : seed.getAsJsonArray("domains")) {
            for (JsonElement s : d.getAsJsonObject().getAsJsonArray("services")) {
                endDate(s.getAsJsonObject());
            }
        }
        for (JsonElement a : seed.getAsJsonArray("accounts")) {
            endDate(a.getAsJsonObject());
        }
    }

    /** enddays (days from today) becomes a fixed enddate when the seed is loaded. */
    private static void endDate(JsonObject o) {
        if (o.has("enddays")) {
            o.addProperty("enddate", LocalDate.now().plusDays(o.get("enddays").getAsLong()).toString());
        }
    }

    synchronized String lastSmsCode(String mobile) {
        return lastCode.get(mobile);
    }

    String file(String name) {
        JsonElement f = seed.getAsJsonObject("files").get(name);
        return f == null ? null : f.getAsString();
    }

    String page(String name) {
        JsonElement p = seed.getAsJsonObject("pages").get(name);
        return p == null ? null : p.getAsString();
    }

    /** Whether v is md5(mobile + the appid of the domain of mobile's account + nonce), as validlogin.aspx checks. */
    synchronized boolean signed(String mobile, String custid, String nonce, String v) {
        JsonObject a = mobile == null ? null : account(mobile, custid == null ? "" : custid);
        return a != null && v != null && md5(mobile + s(domainOf(a), "appid") + nonce).equalsIgnoreCase(v);
    }

    /** The JSON answer of method m, or null when there is no such method. */
    synchronized String call(String m, String json) {
        String[] sign = SIGN.get(m);
        if (sign == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        JsonArray res = new JsonArray();
        try {
            JsonObject q = json == null || json.trim().isEmpty() ? new JsonObject()
                    : JsonParser.parseString(json).getAsJsonObject();
            StringBuilder signed = new StringBuilder();
            for (String f : sign) {
                signed.append(q.has(f) && !q.get(f).isJsonNull() ? q.get(f).getAsString() : "null");
            }
            if (sign.length > 0 && !md5(signed + KEY).equalsIgnoreCase(s(q, "Md5Key"))) {
                throw new Fail(2, "签名错误");
            }
            JsonObject user = Arrays.asList(sign).contains("token") ? session(s(q, "token")) : null;
            String str = work(m, q, user, res);
            if (str != null) {
                out.addProperty("ResultStr", str);
            }
            out.add("Error", obj("ErrorCode", 0, "ErrorMessage", ""));
        } catch (Fail f) {
            res = new JsonArray();
            out.add("Error", obj("ErrorCode", f.code, "ErrorMessage", f.getMessage()));
        } catch (RuntimeException e) {
            res = new JsonArray();
            out.add("Error", obj("ErrorCode", 2, "ErrorMessage", "请求数据有误：" + e.getMessage()));
        }
        out.add("Result", res);
        out.addProperty("TotalNum", res.size());
        return out.toString();
    }

    /** Fills res with the Result rows of method m; returns ResultStr or null. */
    private String work(String m, JsonObject q, JsonObject user, JsonArray res) {
        JsonObject d;
        JsonObject a;
        switch (m) {
            case "AllLogin":
                d = domain(s(q, "domain"));
                String svc = base + s(d, "service");
                res.add(obj("webservieurl", svc, "webserviename", "WebService.asmx", "qmobileurl", qmobile(),
                        "qmobilelogin", qmobile() + "validlogin.aspx", "app2pcpushUrl", svc,
                        "download_date", LocalDate.now().toString(), "groupurl", base + s(d, "group"), "custid", s(d, "custid")));
                return null;
            case "LoginNewNew":
                a = account(s(q, "mobile"), s(q, "custid"));
                if (a == null || !s(a, "pwd").equals(s(q, "pwd"))) {
                    throw new Fail(2, "登录失败，手机号或密码有误");
                }
                res.add(login(a));
                return null;
            case "GetQMobileNoSessionUrl":
                res.add(dataBase("url_table", obj("url", qmobile())));
                return null;
            case "GetGongNengJieShao":
                res.add(dataBase("advertisement_table", abs(seed.getAsJsonObject("intro"), "img_url")));
                return null;
            case "GetAppAdvertisementNew":
                JsonArray ads = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("adverts")) {
                    if (e.getAsJsonObject().get("displayway").getAsInt() == i(q, "displayway")) {
                        ads.add(abs(e.getAsJsonObject(), "img_url", "pic_clickurl"));
                    }
                }
                res.add(dataBase("advertisement_table", ads));
                return null;
            case "GetProjects":
                for (JsonElement p : user.getAsJsonArray("projects")) {
                    JsonObject prj = project(p.getAsString());
                    res.add(obj("custid", prj.get("custid").getAsInt(), "officeid", 0, "androidId", 0,
                            "projectid", s(prj, "projectid"), "projectname", s(prj, "projectname")));
                }
                return null;
            case "GetUserEmailForEstate":
                a = registered(q);
                res.add(dataBase("reset_table", obj("UserId", s(a, "staff_id"), "user_email", s(a, "email"),
                        "custid", s(domainOf(a), "custid"), "staffid", s(a, "staff_id"))));
                return null;
            case "SendValidCodeForEstate":
                a = registered(q);
                res.add(obj("token", sms(s(a, "mobile")), "custid", s(domainOf(a), "custid")));
                return null;
            case "SendValidCodeForEstateNew":
                res.add(obj("token", sms(s(q, "mobile"))));
                return null;
            case "CheckingValidCode":
                JsonObject c = smsChecks.get(s(q, "token"));
                if (c == null) {
                    throw new Fail(2, "请先获取验证码");
                }
                if (!md5(s(q, "token") + s(q, "nonce") + s(c, "code") + KEY).equalsIgnoreCase(s(q, "Md5Key"))) {
                    throw new Fail(2, "验证码错误，请重新输入");
                }
                smsChecks.remove(s(q, "token"));
                verified.add(s(c, "mobile"));
                return null;
            case "ModifyPwdForEstate":
                a = registered(q);
                if (!verified.remove(s(a, "mobile"))) {
                    throw new Fail(2, "请先完成短信验证");
                }
                a.addProperty("pwd", s(q, "pwd"));
                return null;
            case "UpdateUserPassword":
                if (q.has("oldpwd") && !s(user, "pwd").equals(s(q, "oldpwd"))) {
                    throw new Fail(2, "原密码错误");
                }
                if (s(q, "newpwd").isEmpty()) {
                    throw new Fail(2, "新密码不能为空");
                }
                user.addProperty("pwd", s(q, "newpwd"));
                return null;
            case "TryoutUsePaicheNew":
                res.add(obj("dt", arr(tryout(q))));
                return null;
            case "SendPushToTrial":
                System.out.println("PUSH to 试用管理员: " + s(user, "staff_name") + "（" + s(user, "mobile") + "）申请试用，请及时跟进");
                return null;
            case "GetIndexRotationPicture":
                JsonArray pics = new JsonArray();
                JsonArray rows = seed.getAsJsonObject("rotation").getAsJsonArray(s(q, "projectid"));
                for (JsonElement e : rows == null ? new JsonArray() : rows) {
                    pics.add(abs(e.getAsJsonObject(), "img_url", "pic_clickurl"));
                }
                res.add(dataBase("image_table", pics));
                return null;
            case "GetPushTag1":
                if (!user.getAsJsonArray("projects").contains(q.get("projectid"))) {
                    throw new Fail(2, "无权访问该楼盘");
                }
                String tag = s(user, "domain") + "_" + s(q, "projectid");
                pushTags.put(s(user, "mobile"), tag);
                res.add(obj("push_tag", tag));
                return null;
            case "DeleteEstatePushTag":
                pushTags.remove(s(user, "mobile"));
                return null;
            case "GetRemainInfo":
                res.add(dataBase("table", remain(user)));
                return null;
            case "GetNewEquipPadAPKNewNewCommon":
                res.add(abs(seed.getAsJsonObject("apk"), "url"));
                return null;
            case "GetMyTrialCustomersListByMobile":
                String mobile = q.has("keyTxt") ? s(q, "keyTxt") : s(user, "mobile");
                JsonArray list = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("orders")) {
                    JsonObject o = e.getAsJsonObject();
                    int state = i(q, "state");
                    if (mobile.equals(s(o, "userPhone")) && (state == 0 || state - 1 == o.get("invoiceState").getAsInt())) {
                        list.add(o);
                    }
                }
                res.add(dataBase("info_table", list));
                return null;
            case "GetOneTrialCustomersInfo":
                JsonArray one = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("orders")) {
                    if (e.getAsJsonObject().get("id").getAsInt() == i(q, "id")) {
                        one.add(e);
                    }
                }
                res.add(dataBase("info_table", one));
                return null;
            case "GetOneInvoiceInfoForAndroid":
                JsonObject inv = seed.getAsJsonObject("invoices").getAsJsonObject(q.has("keyTxt") ? s(q, "keyTxt") : s(user, "mobile"));
                res.add(dataBase("invoiceinfo_table", inv == null ? new JsonArray() : arr(inv)));
                return null;
            case "SaveInvoiceInfo":
                saveInvoice(q, user);
                return null;
            case "GetPaiCheCarServicePrice":
                JsonObject price = price(s(q, "keyTxt"));
                res.add(dataBase("table", obj("payContinuePrice", price.get("price").getAsDouble(),
                        "payContinueMemo", s(price, "memo"))));
                return price.get("price").getAsString();
            case "PaicheCalculateDate":
            case "PaicheCalculateDate3":
                LocalDate from = m.endsWith("3") ? date(s(q, "enddate")) : LocalDate.now();
                res.add(obj("datetable", arr(obj("startdate", from.toString(),
                        "enddate", from.plusYears(years(s(q, "buyyear"))).toString()))));
                return null;
            case "GetPayOrderH5ForPaicheNew":
                JsonObject order = order(q, user);
                res.add(dataBase("info_table", order));
                return s(order, "tradeNo");
            case "GetUnifiedOrderForPaiche":
                return wxPay(unpaid(q, user, 1));
            case "GetAlipayInfoForPaiche":
                return aliPay(unpaid(q, user, 2), s(q, "subject"));
            default:
                throw new IllegalStateException(m);
        }
    }

    /** Issues a new token for a sign-in; the account's earlier token is replaced (101 from then on). */
    private JsonObject login(JsonObject a) {
        if (a.has("token")) {
            sessions.remove(s(a, "token"));
            replaced.add(s(a, "token"));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        a.addProperty("token", token);
        sessions.put(token, a);
        JsonObject d = domainOf(a);
        LocalDate end = LocalDate.parse(a.has("enddate") ? s(a, "enddate")
                : s(d.getAsJsonArray("services").get(0).getAsJsonObject(), "enddate"));
        String left = String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), end));
        int fromTryout = d.has("fromtryout") ? d.get("fromtryout").getAsInt() : 0;
        boolean valid = d.has("trialdays") || fromTryout == 1;
        boolean remind = !valid && Long.parseLong(left) <= seed.get("remindDays").getAsLong();
        String svc = base + s(d, "service");
        return obj("mobile", s(a, "mobile"), "token", token, "custid", s(d, "custid"), "WebserviceUrl", svc,
                "QmobileLogin", qmobile() + "validlogin.aspx", "QmobileUrl", qmobile(), "WebserviceName", "WebService.asmx",
                "ValidateDate", end.toString(), "modules", s(a, "modules"), "ValidateDays", valid ? left : "",
                "PayTypes", "alipay,wxpay", "remaind_days", remind ? left : "", "yingjiVideo", "",
                "system_type", s(d, "system_type"), "pwd", s(a, "pwd"), "domain", s(d, "domain"), "appid", s(d, "appid"),
                "organ_id", a.get("organ_id").getAsInt(), "organ_name", s(a, "organ_name"), "staff_id", s(a, "staff_id"),
                "FromTryout", fromTryout, "staff_name", s(a, "staff_name"));
    }

    /** The account of a token: a token never issued is error 1, one replaced by a later sign-in 101. */
    private JsonObject session(String token) {
        JsonObject a = sessions.get(token);
        if (a == null) {
            throw replaced.contains(token) ? new Fail(101, "您的账号已在其他设备登录，如非本人操作请及时修改密码")
                    : new Fail(1, "登录已失效，请重新登录");
        }
        return a;
    }

    /** A fresh 6-digit code for mobile; printed as the SMS gateway would send it. Returns its check token. */
    private String sms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        String token = UUID.randomUUID().toString();
        smsChecks.put(token, obj("mobile", mobile, "code", code));
        lastCode.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return token;
    }

    /** Creates a trial account (and its project) for a mobile whose SMS code was checked. */
    private JsonObject tryout(JsonObject q) {
        String mobile = s(q, "mobile");
        JsonObject d = domain(s(q, "domainname"));
        if (account(mobile, s(d, "custid")) != null) {
            throw new Fail(2, "该手机号已申请过试用，请直接登录");
        }
        if (!verified.remove(mobile)) {
            throw new Fail(2, "请先完成短信验证");
        }
        JsonArray projects = seed.getAsJsonArray("projects");
        JsonArray accounts = seed.getAsJsonArray("accounts");
        String prjId = "T" + (projects.size() + 1);
        projects.add(obj("projectid", prjId, "projectname", s(q, "companyname"), "custid", Integer.parseInt(s(d, "custid"))));
        String pwd = "Sy" + String.format("%04d", random.nextInt(10000));
        String end = LocalDate.now().plusDays(d.get("trialdays").getAsLong()).toString();
        JsonObject a = obj("mobile", mobile, "pwd", pwd, "domain", s(d, "domain"), "staff_id", String.valueOf(900 + accounts.size()),
                "staff_name", s(q, "username"), "organ_id", 0, "organ_name", s(q, "companyname"), "email", "",
                "modules", s(d, "modules"), "enddate", end);
        a.add("projects", arr(prjId));
        accounts.add(a);
        System.out.println("SMS to " + mobile + ": 您的试用帐号已开通，单位ID " + s(d, "domain") + "，初始密码 " + pwd);
        return obj("domainname", s(d, "domain"), "mobile", mobile, "pwd", pwd, "enddate", end);
    }

    private JsonArray remain(JsonObject user) {
        JsonObject d = domainOf(user);
        JsonObject price = price("Pandian");
        JsonArray rows = new JsonArray();
        JsonArray services = user.has("enddate") ? arr(obj("endDateName", "试用服务", "enddate", s(user, "enddate"), "carCount", 0))
                : d.getAsJsonArray("services");
        for (JsonElement e : services) {
            JsonObject sv = e.getAsJsonObject();
            rows.add(obj("custid", Integer.parseInt(s(d, "custid")), "carCount", sv.get("carCount").getAsInt(),
                    "dayCount", ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(s(sv, "enddate"))),
                    "endDate", s(sv, "enddate"), "endDateName", s(sv, "endDateName"), "DisplayName", s(d, "name"),
                    "DomainName", s(d, "domain"), "payContinuePrice", price.get("price").getAsDouble(),
                    "payContinueMemo", s(price, "memo")));
        }
        return rows;
    }

    /** Stores the invoice details of the user and marks the order keyTxt (if given) invoiced. */
    private void saveInvoice(JsonObject q, JsonObject user) {
        JsonArray data = q.has("DataBase") ? q.getAsJsonObject("DataBase").getAsJsonArray("Data") : null;
        if (data == null || data.size() == 0) {
            throw new Fail(2, "发票信息为空");
        }
        JsonObject inv = new JsonObject();
        for (Map.Entry<String, JsonElement> e : data.get(0).getAsJsonObject().entrySet()) {
            for (String k : INVOICE_KEYS) {
                if (k.equalsIgnoreCase(e.getKey())) {
                    inv.add(k, e.getValue());
                }
            }
        }
        String tradeNo = s(q, "keyTxt");
        if (!tradeNo.isEmpty()) {
            JsonObject order = null;
            for (JsonElement e : seed.getAsJsonArray("orders")) {
                if (tradeNo.equals(s(e.getAsJsonObject(), "tradeNo")) && s(user, "mobile").equals(s(e.getAsJsonObject(), "userPhone"))) {
                    order = e.getAsJsonObject();
                }
            }
            if (order == null) {
                throw new Fail(2, "订单不存在");
            }
            order.addProperty("invoiceState", 1);
        }
        seed.getAsJsonObject("invoices").add(s(user, "mobile"), inv);
    }

    /** A new unpaid order: number, and the sum the server works out from the price and the years. */
    private JsonObject order(JsonObject q, JsonObject user) {
        int years = years(String.valueOf(i(q, "payYears")));
        String sum = String.format("%.2f", price("Pandian").get("price").getAsDouble() * years);
        String tradeNo = "PD" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%02d", ++orderSeq % 100);
        String dateStr = q.has("startDate") && q.has("endDate") ? s(q, "startDate") + "至" + s(q, "endDate") : s(q, "dateStr");
        JsonObject o = obj("id", seed.getAsJsonArray("orders").size() + pending.size() + 1, "tradeNo", tradeNo,
                "recordDate", LocalDate.now().toString(), "userName", s(user, "staff_name"), "userPhone", s(user, "mobile"),
                "payYears", years, "dateStr", dateStr, "payCarSumPrice", sum, "payType", i(q, "payType"), "invoiceState", 0);
        pending.put(tradeNo, o);
        return o;
    }

    /** The user's unpaid order named by orderno, whose sum must match totalfee. */
    private JsonObject unpaid(JsonObject q, JsonObject user, int payType) {
        JsonObject o = pending.get(s(q, "orderno"));
        if (o == null || !s(user, "mobile").equals(s(o, "userPhone"))) {
            throw new Fail(2, "订单不存在");
        }
        if (Double.parseDouble(s(o, "payCarSumPrice")) != Double.parseDouble(s(q, "totalfee"))) {
            throw new Fail(2, "订单金额不符");
        }
        o.addProperty("payType", payType);
        return o;
    }

    private String wxPay(JsonObject o) {
        JsonObject wx = seed.getAsJsonObject("wxpay");
        // The prepayid is made here from an MD5 of the trade number and a random long, cut to 28
        // hex digits after "wx", rather than being issued by WeChat Pay's unified order API as
        // real prepay ids are, so WeChat Pay does not know it.
        JsonObject p = obj("appid", s(wx, "appid"), "partnerid", s(wx, "partnerid"),
                "prepayid", "wx" + md5(s(o, "tradeNo") + random.nextLong()).substring(0, 28), "package", "Sign=WXPay",
                "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue().getAsString()).append('&');
        }
        // WeChat Pay's MD5 signature is computed over the parameters sorted by name in ASCII
        // order, but here they are joined in the order they were added (appid, partnerid,
        // prepayid, package, noncestr, timestamp). A client that recomputes the sign the standard
        // way therefore gets a different value.
        p.addProperty("sign", md5(sb + "key=" + KEY).toUpperCase());
        return p.toString();
    }

    private String aliPay(JsonObject o, String subject) {
        String biz = obj("out_trade_no", s(o, "tradeNo"), "total_amount", s(o, "payCarSumPrice"), "subject", subject,
                "product_code", "QUICK_MSECURITY_PAY").toString();
        String params = "app_id=" + s(seed.getAsJsonObject("alipay"), "app_id") + "&biz_content=" + enc(biz)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + enc(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))) + "&version=1.0";
        // Although sign_type says RSA2, for which Alipay expects a Base64 RSA signature with
        // SHA-256 over the sorted parameters, this sign is an MD5 hex of the parameter string plus
        // the shared key. It is also appended without URL encoding, so only a checker that repeats
        // this MD5 accepts it.
        return params + "&sign=" + md5(params + KEY);
    }

    private JsonObject domain(String name) {
        for (JsonElement e : seed.getAsJsonArray("domains")) {
            if (s(e.getAsJsonObject(), "domain").equalsIgnoreCase(name)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(2, "单位ID不存在，请检查后重新输入");
    }

    private JsonObject domainOf(JsonObject account) {
        return domain(s(account, "domain"));
    }

    /** The account of mobile in the domain of custid (any domain when custid is empty or "0"), or null. */
    private JsonObject account(String mobile, String custid) {
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (s(a, "mobile").equals(mobile) && (custid.isEmpty() || "0".equals(custid)
                    || custid.equals(s(domainOf(a), "custid")))) {
                return a;
            }
        }
        return null;
    }

    private JsonObject registered(JsonObject q) {
        JsonObject a = account(s(q, "mobile"), s(q, "custid"));
        if (a == null) {
            throw new Fail(2, "该手机号未注册");
        }
        return a;
    }

    private JsonObject project(String id) {
        for (JsonElement e : seed.getAsJsonArray("projects")) {
            if (id.equals(s(e.getAsJsonObject(), "projectid"))) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no project " + id);
    }

    private JsonObject price(String key) {
        JsonObject p = seed.getAsJsonObject("prices").getAsJsonObject(key);
        if (p == null) {
            throw new Fail(2, "未找到该服务的价格");
        }
        return p;
    }

    private static int years(String n) {
        try {
            int y = Integer.parseInt(n.trim());
            if (y > 0) {
                return y;
            }
        } catch (NumberFormatException e) {
            // falls through to the error below
        }
        throw new Fail(2, "购买年数有误");
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.trim().replace('/', '-').split(" ")[0]);
        } catch (RuntimeException e) {
            throw new Fail(2, "日期格式有误");
        }
    }

    private String qmobile() {
        return base + s(seed, "nosession");
    }

    /** A copy of row whose relative addresses in keys are made absolute on the base address. */
    private JsonObject abs(JsonObject row, String... keys) {
        JsonObject c = row.deepCopy();
        for (String k : keys) {
            String v = s(c, k);
            if (!v.isEmpty() && !v.startsWith("http")) {
                c.addProperty(k, base + v);
            }
        }
        return c;
    }

    private static JsonObject dataBase(String table, Object rows) {
        return obj("DataBase", obj(table, rows instanceof JsonArray ? rows : arr(rows)));
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[k], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[k], (Number) v);
            } else {
                o.addProperty((String) kv[k], (String) v);
            }
        }
        return o;
    }

    private static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) {
            if (i instanceof JsonElement) {
                a.add((JsonElement) i);
            } else {
                a.add((String) i);
            }
        }
        return a;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int i(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : Integer.parseInt(v.trim());
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An answer with an error code and message. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
