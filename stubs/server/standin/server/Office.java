package standin.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvetro.wfb.util.common.ValidateUtil;
import com.norvetro.wfb.util.crypto.CryptoUtil;
import com.norvetro.wfb.util.hash.CryptoUtil2;
import com.norvetro.wfb.util.posUtil.HexUtil;

import standin.Card;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The backend stand-in's state and its answer to every action the app sends (see Backend), not
 * product code. It keeps users and passwords, the SMS codes it sends (printed to its log, handed
 * to the phone by takeSms), shops with their real-name and auth levels, balances and settlement cards, the terminals in
 * stock and their working keys, orders, trades (receipts, withdrawals, transfers, repayments,
 * recharges), the balances of the bank cards it has seen, feedback and images. Reference data
 * (version, org and posters, limits, fee rates, terminal models and stock, banks and card bins,
 * branches, regions) comes from backend.json beside this class.
 *
 * Working keys (signInTrans) are 3DES keys encrypted under the reader master key
 * (standin.Card.masterKey()), each followed by its 8-digit check value: ENCRYPTKEY and PINKEY
 * double length (40 digits), MACKEY single length (24 digits). A PIN comes as an ISO 9564 format 0
 * block under the PIN key, or for the Spos reader (POSTYPE_B 2) as the plain PIN under the app
 * cipher; the PAN comes from CRDNO, or from the track, plain or under the data key (the BBPOS
 * readers' track and PIN block under the master key, their own). The
 * card's PIN, expiry and number are checked against standin.Card.load(); MACs are not checked.
 */
public final class Office {
    private static final Pattern TRACK2 = Pattern.compile("(\\d{13,19})[=D]");
    private static final String[] AUTHORISED = {"05", "08", "11"};

    /** A refusal: the reply carries this RSPCOD and RSPMSG. */
    static final class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Shop {
        String id, no, phone, email, name = "", realName = "", certNo = "", status = "00", head = "";
        long balance;
        Map<String, String> card;
        Terminal terminal;
        final List<String[]> certs = new ArrayList<>();
    }

    static final class User {
        String password;
        Shop shop;
    }

    static final class Terminal {
        String no, model;
        Shop shop;
        byte[] dataKey, pinKey, macKey;
    }

    static final class Order {
        String no;
        Shop shop;
        long cents;
        Date created, expires;
        boolean paid;
    }

    static final class Trade {
        String no, type, status, card;
        Shop shop;
        long cents, fee;
        Date time;
    }

    static final class Code {
        String code, type;
        long at;
        boolean checked;
    }

    /** A reply: RSPCOD and RSPMSG first, then the fields, then the records. */
    static final class Reply {
        String message = "交易成功";
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<Object[]> records = new ArrayList<>();

        Reply put(String key, Object value) {
            fields.put(key, value == null ? "" : String.valueOf(value));
            return this;
        }

        Reply record(String tag, String... keysAndValues) {
            records.add(new Object[] {tag, keysAndValues});
            return this;
        }

        String xml(String code) {
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><EPOSPROTOCOL>");
            element(sb, "RSPCOD", code);
            element(sb, "RSPMSG", message);
            fields.forEach((k, v) -> element(sb, k, v));
            for (Object[] record : records) {
                String[] kv = (String[]) record[1];
                sb.append('<').append(record[0]).append('>');
                for (int i = 0; i < kv.length; i += 2) {
                    element(sb, kv[i], kv[i + 1]);
                }
                sb.append("</").append(record[0]).append('>');
            }
            return sb.append("</EPOSPROTOCOL>").toString();
        }

        private static void element(StringBuilder sb, String key, String value) {
            String text = value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            sb.append('<').append(key).append('>').append(text).append("</").append(key).append('>');
        }
    }

    private final JsonObject data;
    private final String base;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Shop> shops = new HashMap<>();
    private final Map<String, Terminal> terminals = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Trade> trades = new ArrayList<>();
    private final Map<String, Long> cards = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final List<String[]> outbox = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<String[]> feedback = new ArrayList<>();
    private int serial;

    Office(String base) {
        this.base = base;
        data = JsonParser.parseReader(new InputStreamReader(Office.class.getResourceAsStream("backend.json"), UTF_8)).getAsJsonObject();
        for (JsonElement t : array("terminals")) {
            addTerminal(text(t, "no"), text(t, "model"));
        }
        for (JsonElement org : array("orgs")) {
            for (JsonElement p : org.getAsJsonObject().getAsJsonArray("posters")) {
                images.put(text(p, "path"), png(text(p, "color")));
            }
        }
        JsonArray models = array("models");
        for (int i = 0; i < models.size(); i++) {
            images.put("model/" + i + ".png", png(text(models.get(i), "color")));
        }
        for (JsonElement b : array("banks")) {
            images.put("bankicon/" + text(b, "code") + ".png", png(text(b, "color")));
        }
        // the setting -Dstandin.release=NEWEST,LEAST,DETAIL publishes a release, as release does
        String published = System.getProperty("standin.release");
        if (published != null) {
            String[] r = published.split(",", 3);
            release(r[0], r[1], r[2]);
        }
    }

    /** The code last sent by SMS to this phone, or null. */
    public synchronized String smsCode(String phone) {
        Code c = codes.get(phone);
        return c == null ? null : c.code;
    }

    /** The SMS sent since the last call, each {phone, text}, for the phone to receive. */
    public synchronized List<String[]> takeSms() {
        List<String[]> sent = new ArrayList<>(outbox);
        outbox.clear();
        return sent;
    }

    /** What the bank card of this number holds now, in yuan (a card not seen yet holds cardBalance). */
    public synchronized String cardBalance(String pan) {
        return yuan(balance(pan));
    }

    /** Puts a reader into stock under its device number (the number the app reads from it). */
    public synchronized void addTerminal(String no, String model) {
        Terminal t = new Terminal();
        t.no = no;
        t.model = model;
        terminals.put(no, t);
    }

    /** Publishes a release: the newest version, the least one that may still run without updating, what is new. */
    public synchronized void release(String current, String least, String detail) {
        JsonObject v = data.getAsJsonObject("version");
        v.addProperty("current", current);
        v.addProperty("least", least);
        v.addProperty("detail", detail);
    }

    /** The feedback received (199014): the phone, the text and the time of each. */
    public synchronized List<String[]> feedback() {
        return new ArrayList<>(feedback);
    }

    /**
     * Binds a terminal in stock to the merchant's shop and passes the shop's real-name check, as
     * terminalBinding and rnInformationVerify leave them; for a test that starts past those screens.
     */
    public synchronized void bindAndVerify(String phone, String terminal, String realName, String certNo, String shopName) {
        Shop s = user(phone).shop;
        Terminal t = terminals.get(terminal);
        t.shop = s;
        s.terminal = t;
        s.realName = realName;
        s.certNo = certNo;
        s.name = shopName;
        review(s, "0", "02");
    }

    /**
     * A file it serves: an image it holds, or at the version's apk path the release archive, the
     * app's package as the build makes it (the one Robolectric installs, android_resource_apk of
     * test_config.properties).
     */
    synchronized byte[] image(String path) {
        if (!path.equals(text(data.getAsJsonObject("version"), "apk"))) {
            return images.get(path);
        }
        Properties build = new Properties();
        try (InputStream in = Office.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            build.load(in);
            byte[] archive = Files.readAllBytes(Paths.get(build.getProperty("android_resource_apk")));
            System.out.println("[backend] " + path + " -> " + archive.length + " bytes");
            return archive;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized String refusal(String action, String code, String message) {
        System.out.println("[backend] " + action + " -> " + code + " " + message);
        Reply r = new Reply();
        r.message = message;
        return r.xml(code);
    }

    synchronized String answer(String action, Map<String, String> in) {
        Reply r = new Reply();
        String code = "00";
        try {
            answer(action, in, r);
        } catch (Refusal e) {
            r = new Reply();
            r.message = e.getMessage();
            code = e.code;
        }
        String who = in.getOrDefault("PHONENUMBER", in.getOrDefault("SELLTEL_B", in.getOrDefault("SHOPID", "")));
        System.out.println("[backend] " + action + " " + who + " -> " + code + " " + r.message);
        return r.xml(code);
    }

    private void answer(String action, Map<String, String> in, Reply r) {
        String phone = in.get("PHONENUMBER");
        Shop shop;
        switch (action) {
        case "199015": {
            JsonObject v = data.getAsJsonObject("version");
            String have = in.getOrDefault("VERSIONCODE", "");
            String state = compare(have, text(v, "current")) >= 0 ? "2" : compare(have, text(v, "least")) < 0 ? "1" : "0";
            r.put("VERSIONNAME", text(v, "current")).put("DOWNLOADURL", base + "/" + text(v, "apk"))
                    .put("VERSIONDETAIL", text(v, "detail")).put("STATE", state);
            return;
        }
        case "checkPhone":
            if (users.containsKey(phone)) {
                throw new Refusal("99", "该手机号已注册");
            }
            return;
        case "199018": {
            String to = in.getOrDefault("TOPHONENUMBER", phone), type = in.get("TYPE");
            if (to == null || !to.matches("1\\d{10}")) {
                throw new Refusal("99", "手机号码有误");
            }
            if ("100001".equals(type) && users.containsKey(to)) {
                throw new Refusal("99", "该手机号已注册");
            }
            if (!"100001".equals(type)) {
                user(to);
            }
            Code c = new Code();
            c.code = String.format("%06d", random.nextInt(1000000));
            c.type = type;
            c.at = System.currentTimeMillis();
            codes.put(to, c);
            outbox.add(new String[] {to, "您的验证码是" + c.code});
            System.out.println("[backend] SMS to " + to + ": " + outbox.get(outbox.size() - 1)[1]);
            return;
        }
        case "checkVerification":
            code(phone, in.get("MSGCODE"), "100002").checked = true;
            return;
        case "appUserRegister": {
            if (users.containsKey(phone)) {
                throw new Refusal("99", "该手机号已注册");
            }
            code(phone, in.get("MSGCODE"), "100001");
            String password = in.get("PASSWORD");
            if (password == null || password.isEmpty() || !password.equals(in.get("CPASSWORD"))) {
                throw new Refusal("99", "两次密码输入不一致");
            }
            codes.remove(phone);
            User u = new User();
            u.password = password;
            u.shop = new Shop();
            u.shop.id = String.valueOf(100000 + ++serial);
            u.shop.no = String.format("898310058%06d", serial);
            u.shop.phone = phone;
            u.shop.email = in.getOrDefault("EMAIL", "");
            users.put(phone, u);
            shops.put(u.shop.id, u.shop);
            return;
        }
        case "appLogin": {
            User u = user(phone);
            if (!u.password.equals(in.get("PASSWORD"))) {
                throw new Refusal("100002", "用户密码错误");
            }
            Shop s = u.shop;
            Terminal t = s.terminal;
            r.put("PHONENUMBER", s.phone).put("TERMTYPE", t == null ? "" : t.model).put("TERMNO", t == null ? "" : t.no)
                    .put("STATUS", t == null ? "" : "1").put("SHOPID", s.id).put("SHOPNAME", s.name).put("SHOPNO", s.no)
                    .put("BANKCARDSTATUS", s.card == null ? "0" : "1");
            for (JsonElement l : array("limits")) {
                JsonArray p = l.getAsJsonArray();
                r.record("SYSPARAMETER", "PARAMETERTYPE", p.get(0).getAsString(), "PARAMETERVALUE", p.get(1).getAsString(),
                        "PARAMETEEXPLAIN", p.get(2).getAsString());
            }
            return;
        }
        case "forgetPassword": {
            Code c = codes.get(phone);
            if (c == null || !c.checked || expired(c)) {
                throw new Refusal("200002", "请先校验短信验证码");
            }
            user(phone).password = required(in, "NEWPASSWORD");
            codes.remove(phone);
            return;
        }
        case "modfiyPassword": {
            User u = user(phone);
            if (!u.password.equals(in.get("PASSWORD"))) {
                throw new Refusal("100002", "原密码错误");
            }
            u.password = required(in, "NEWPASSWORD");
            return;
        }
        case "queryShopInfo": {
            Shop s = shop(in.get("SHOPID"));
            Map<String, String> card = s.card == null ? new HashMap<>() : s.card;
            r.put("SHOPID", s.id).put("SHOPNO", s.no).put("SHOPNAME", s.name).put("USERNAME", s.realName).put("CERTNO", s.certNo)
                    .put("SHOPMARK", "").put("EMAIL", s.email).put("PHONENO", s.phone).put("ACCOUNTTYPE", s.card == null ? "" : "0")
                    .put("ACCOUNTNAME", s.card == null ? s.realName : card.get("ACCOUNTNAME")).put("BANKNAME", card.get("BANKNAME"))
                    .put("CARDNO", card.get("BANKCARDNO")).put("CARDTYPE", card.get("CARDTYPE")).put("BANKNO", card.get("BANKNO"))
                    .put("BANKADDRESS", card.get("BANKADDRESS")).put("BANKBRANCH", card.get("BANKBRANCH"));
            for (String[] c : s.certs) {
                r.record("CERTIFICDETAL", "CERTIFICTYPE", c[0], "CERTIFICSTATUS", c[1]);
            }
            return;
        }
        case "queryAccountBalance":
            shop = shop(in.get("SHOPID"));
            r.put("CASHACBAL", yuan(shop.balance)).put("ACSTATUS", "0").put("SUPTERSTATUS", shop.status);
            return;
        case "quotaAmount":
            shop = shop(in.get("SHOPID"));
            r.put("TRADEAMOUNT", yuan(Math.max(0, limit("app_shop_dayMaxAmount") - today(shop, "01"))))
                    .put("TXAMOUNT", yuan(Math.max(0, limit("app_tx0_singleMaxAmount") - today(shop, "02"))));
            return;
        case "queryHeadImage":
            r.put("PICURL", shop(in.get("SHOPID")).head);
            return;
        case "addHeadImage":
            shop = shop(in.get("SHOPID"));
            shop.head = store("head/" + shop.id + "-" + ++serial + ".jpg", in.get("PHOTOS"));
            r.put("PICURL", shop.head);
            return;
        case "addRnImage":
            user(phone);
            r.put("PICURL", store("rn/" + phone + "/" + in.get("FILETYPE") + "-" + ++serial + ".jpg", in.get("PHOTOS")));
            return;
        case "rnInformationVerify": {
            Shop s = user(phone).shop;
            if (!s.status.matches("0[013]")) {
                throw new Refusal("99", "已通过实名认证");
            }
            for (String pic : new String[] {"MYPIC", "IDPIC", "IDPIC2"}) {
                String path = in.get(pic);
                if (path == null || !path.startsWith("rn/" + phone + "/") || !images.containsKey(path)) {
                    throw new Refusal("99", "请先上传证件照片");
                }
            }
            String id = in.get("IDNUMBER");
            if (id == null || ValidateUtil.validateIdCard(id) != 0) {
                throw new Refusal("99", "身份证号码有误");
            }
            s.realName = required(in, "USERNAME");
            s.name = required(in, "MERNAME");
            s.certNo = id;
            review(s, "0", "02");
            return;
        }
        case "queryOdConfig":
            r.put("ORGID", text(org("name", in.get("ODNAME")), "id"));
            return;
        case "orgPosterImages":
            for (JsonElement p : org("id", in.get("ORGID")).getAsJsonObject().getAsJsonArray("posters")) {
                r.record("ORGPOSTERIMAGE", "IMAGETYPE", text(p, "type"), "SAVEPATH", text(p, "path"), "REMARK", text(p, "remark"));
            }
            return;
        case "Bill":
            bill(in, r);
            return;
        case "generateOrder": {
            Shop s = user(phone).shop;
            long cents = cents12(in.get("TRADEAMOUNT"));
            range(cents, "app_pay_singleMinAmount", "app_cardholder_singleAmount");
            Order o = new Order();
            o.no = stamp(new Date()) + String.format("%04d", ++serial % 10000);
            o.shop = s;
            o.cents = cents;
            o.created = new Date();
            o.expires = new Date(o.created.getTime() + data.get("orderMinutes").getAsLong() * 60000);
            orders.put(o.no, o);
            r.put("TRADENO", o.no).put("CREATETIME", shown(o.created)).put("EXPIREDTIME", shown(o.expires));
            return;
        }
        case "queryShopFeeInfo":
            shop(in.get("SHOPID"));
            for (JsonElement c : array("channels")) {
                r.record("TRANDETAIL", "IDFCHANNEL", text(c, "name"), "IDFID", text(c, "id"));
            }
            return;
        case "signInTrans": {
            Terminal t = terminals.get(in.get("TERMINALNUMBER"));
            if (t == null || t.shop != user(phone).shop) {
                throw new Refusal("000003", "无效终端");
            }
            t.dataKey = key(16);
            t.pinKey = key(16);
            t.macKey = key(8);
            byte[] master = HexUtil.hexToBytes(Card.masterKey());
            r.put("ENCRYPTKEY", hex(des(Cipher.ENCRYPT_MODE, master, t.dataKey)) + checkValue(t.dataKey))
                    .put("PINKEY", hex(des(Cipher.ENCRYPT_MODE, master, t.pinKey)) + checkValue(t.pinKey))
                    .put("MACKEY", hex(des(Cipher.ENCRYPT_MODE, master, t.macKey)) + checkValue(t.macKey));
            return;
        }
        case "acceptConsumeTransWithOrder":
            consume(in, r);
            return;
        case "realNameConsumption":
            authConsume(in);
            return;
        case "queryBankBalance": {
            Terminal t = terminal(user(phone).shop, in.get("TERMINALNUMBER"), spos(in));
            r.put("BALINF", String.valueOf(balance(payer(t, in.get("CRDNO"), in.get("TRACK"), in.get("TPINBLK"), spos(in)))));
            return;
        }
        case "convenienceTrade":
            convenience(in, r);
            return;
        case "getConvenienceTradeFee":
            r.put("FEE", yuan(convenienceFee(in.get("TRANCODE"), cents(in.get("TXNAMT_B")))));
            return;
        case "txPayFee":
            shop(in.get("SHOPID"));
            r.put("TXFEE", yuan(withdrawFee(cents(in.get("TXAMOUNT")))));
            return;
        case "withdrawApply":
            withdraw(in, r);
            return;
        case "getBankName": {
            String[] bank = bank(in.get("BANKCARDNO"));
            r.record("TRANDETAIL", "BANKNO", bank[0], "BANKCODE", bank[1], "PARENTBANKNO", bank[0], "BANKNAME", bank[2], "CARDTYPE", bank[3]);
            return;
        }
        case "getProvince":
            regions(array("regions"), "0", in.get("PARENTCODE"), r);
            return;
        case "getBankBranchName": {
            String city = city(in.get("CITYNAME"));
            for (JsonElement b : array("branches")) {
                if (text(b, "bank").equals(in.get("PARENTBANKNO")) && city(text(b, "city")).equals(city)) {
                    r.record("TRANDETAIL", "BANKNO", text(b, "no"), "BANKNAME", text(b, "name"));
                }
            }
            return;
        }
        case "checkBank":
            settlementCard(shop(in.get("SHOPID")), in.get("BANKACCOUNTNAME"), in.get("BANKCARDNO"));
            return;
        case "bankBinding": {
            Shop s = shop(in.get("SHOPID"));
            String[] bank = settlementCard(s, in.get("BANKACCOUNTNAME"), in.get("BANKCARDNO"));
            Map<String, String> card = new LinkedHashMap<>();
            card.put("CARDID", String.valueOf(++serial));
            card.put("ACCOUNTNAME", in.get("BANKACCOUNTNAME"));
            card.put("BANKBRANCH", in.get("BANKBRANCH"));
            card.put("BANKADDRESS", in.get("BANKADDRESS"));
            card.put("BANKNO", bank[0]);
            card.put("CARDTYPE", bank[3]);
            card.put("BANKCARDNO", in.get("BANKCARDNO"));
            card.put("BANKNAME", bank[2]);
            card.put("BANKPICTURE", "bankicon/" + bank[1] + ".png");
            card.put("BANKCODE", in.get("BANKCODE"));
            s.card = card;
            return;
        }
        case "myBankInfo":
            shop = shop(in.get("SHOPID"));
            if (shop.card != null) {
                List<String> kv = new ArrayList<>();
                shop.card.forEach((k, v) -> {
                    kv.add(k);
                    kv.add(v);
                });
                r.record("TRANDETAIL", kv.toArray(new String[0]));
            }
            return;
        case "myTerminal": {
            Terminal t = user(phone).shop.terminal;
            if (t != null) {
                r.record("TRANDETAIL", "DEVICENO", t.no, "DEVICETYPE", t.model, "PICTURE", modelPicture(t.model));
            }
            return;
        }
        case "terminalBinding": {
            Shop s = user(phone).shop;
            Terminal t = terminals.get(in.get("DEVICENO"));
            if (t == null) {
                throw new Refusal("000003", "无效终端");
            }
            if (t.shop != null && t.shop != s) {
                throw new Refusal("99", "该终端已被其他商户绑定");
            }
            if (s.terminal != null && s.terminal != t) {
                throw new Refusal("99", "暂不支持绑定多台终端");
            }
            t.shop = s;
            s.terminal = t;
            r.put("SHOPID", s.id).put("SHOPNO", s.no);
            return;
        }
        case "300143":
            for (JsonElement m : array("models")) {
                r.record("TRANDETAIL", "PICTURE", modelPicture(text(m, "model")), "TRMMODNO", text(m, "model"), "TXNCD", text(m, "name"));
            }
            return;
        case "199014":
            feedback.add(new String[] {phone, required(in, "REFINFO"), shown(new Date())});
            r.message = "提交成功";
            return;
        default:
            throw new Refusal("99", "不支持的交易");
        }
    }

    /** The uenproxy JSON service: OFBK01 is the bank list. */
    synchronized String proxy(String request) {
        JsonObject in = JsonParser.parseString(request).getAsJsonObject(), out = new JsonObject();
        for (String k : new String[] {"tranCode", "phoneNo", "oem", "version", "clientType", "clientVersion", "transDate", "transTime", "logNo"}) {
            if (in.has(k)) {
                out.add(k, in.get(k));
            }
        }
        boolean known = in.has("tranCode") && "OFBK01".equals(in.get("tranCode").getAsString());
        out.addProperty("rspCod", known ? "00" : "99");
        out.addProperty("rspMsg", known ? "成功" : "不支持的交易");
        if (known) {
            JsonArray list = new JsonArray();
            for (JsonElement b : array("banks")) {
                JsonObject bank = new JsonObject();
                bank.addProperty("bankId", text(b, "code"));
                bank.addProperty("bankName", text(b, "name"));
                list.add(bank);
            }
            JsonObject payload = new JsonObject();
            payload.add("bankInfoList", list);
            out.add("data", payload);
        }
        System.out.println("[backend] uenproxy " + (known ? "OFBK01 -> 00" : "-> 99"));
        return out.toString();
    }

    private void consume(Map<String, String> in, Reply r) {
        Shop s = user(in.get("PHONENUMBER")).shop;
        Order o = orders.get(in.get("TRADENO"));
        if (o == null || o.shop != s) {
            throw new Refusal("25", "订单不存在");
        }
        if (o.paid) {
            throw new Refusal("94", "订单已支付");
        }
        if (o.expires.before(new Date())) {
            throw new Refusal("99", "订单已过期");
        }
        if (cents12(in.get("CTXNAT")) != o.cents) {
            throw new Refusal("13", "交易金额与订单金额不符");
        }
        JsonObject channel = null;
        for (JsonElement c : array("channels")) {
            channel = text(c, "id").equals(in.get("IDFID")) ? c.getAsJsonObject() : channel;
        }
        if (channel == null) {
            throw new Refusal("99", "无效的收款通道");
        }
        if (today(s, "01") + o.cents > limit("app_shop_dayMaxAmount")) {
            throw new Refusal("61", explain("app_shop_dayMaxAmount"));
        }
        Terminal t = terminal(s, in.get("TERMINALNUMBER"), spos(in));
        long fee = new BigDecimal(o.cents).multiply(new BigDecimal(text(channel, "rate"))).setScale(0, RoundingMode.HALF_UP).longValue();
        String pan = pay(s, "01", o.no, o.cents, o.cents, fee, t, in.get("CRDNO"), in.get("TRACK"), in.get("TPINBLK"), spos(in));
        s.balance += o.cents - fee;
        o.paid = true;
        String signature = in.get("ELESIGNA");
        if (signature != null && !signature.isEmpty()) {
            store("sign/" + o.no + ".png", signature);
        }
        r.put("TRADENO", o.no).put("CRDNO", maskedPan(pan));
    }

    /** A consumption that raises the shop's auth level (1, 2, 3) once the card photo is on file. */
    private void authConsume(Map<String, String> in) {
        Shop s = user(in.get("PHONENUMBER")).shop;
        int level = s.status.matches("0[246]") ? 1 : s.status.matches("0[579]") ? 2 : s.status.matches("08|1[02]") ? 3 : 0;
        if (level == 0) {
            throw new Refusal("99", "11".equals(s.status) ? "已完成全部认证" : "请先通过实名认证");
        }
        String picture = in.get("CARDPIC");
        if (picture == null || !images.containsKey(picture)) {
            throw new Refusal("99", "请先上传信用卡照片");
        }
        long cents = cents12(in.get("CTXNAT"));
        if (cents <= 0 || cents > limit("app_certification_amount")) {
            throw new Refusal("13", explain("app_certification_amount"));
        }
        Terminal t = terminal(s, in.get("TERMINALNUMBER"), spos(in));
        pay(s, "01", number(), cents, cents, 0, t, in.get("CRDNO"), in.get("TRACK"), in.get("TPINBLK"), spos(in));
        s.balance += cents;
        review(s, String.valueOf(level), AUTHORISED[level - 1]);
    }

    private void convenience(Map<String, String> in, Reply r) {
        Shop s = user(in.get("SELLTEL_B")).shop;
        Terminal t = terminal(s, in.get("TERMINALNUMBER_B"), spos(in));
        String code = in.get("TRANCODE"), payee = in.get("PayeeBankCardNo");
        // TXNAMT_B is what the card pays: the amount and the FEE the app showed on top of it
        long total = cents12(in.get("TXNAMT_B")), fee = in.get("FEE") == null ? 0 : cents(in.get("FEE")), cents = total - fee;
        String type;
        if ("708101".equals(code) || "708102".equals(code)) {
            boolean transfer = "708101".equals(code);
            range(cents, transfer ? "app_kkzz_singleMinAmount" : "app_creditCard_singleMinAmount",
                    transfer ? "app_kkzz_singleMaxAmount" : "app_creditCard_singleMaxAmount");
            if (payee == null || !payee.matches("\\d{12,19}")) {
                throw new Refusal("99", "收款卡号有误");
            }
            required(in, "PayeeName");
            required(in, "PayeeMobileNo");
            type = transfer ? "0301" : "0303";
        } else if ("708103".equals(code)) {
            if (cents <= 0 || in.get("phoneNumber_B") == null || !in.get("phoneNumber_B").matches("1\\d{10}")) {
                throw new Refusal("99", "充值号码或金额有误");
            }
            type = "0306";
        } else {
            throw new Refusal("99", "不支持的交易");
        }
        if (fee != convenienceFee(code, cents)) {
            throw new Refusal("99", "手续费有误");
        }
        String no = number();
        pay(s, type, no, total, cents, fee, t, null, in.get("Track2_B"), in.get("CARDNOJLN_B"), spos(in));
        if (!"0306".equals(type)) {
            cards.put(payee, balance(payee) + cents);
        }
        r.put("TRADENO", no);
    }

    private void withdraw(Map<String, String> in, Reply r) {
        User u = user(in.get("PHONENUMBER"));
        if (!u.password.equals(in.get("PASSWORD"))) {
            throw new Refusal("100002", "用户密码错误");
        }
        Shop s = u.shop;
        if (s.card == null) {
            throw new Refusal("99", "请先绑定结算银行卡");
        }
        boolean fast = "1".equals(in.get("PAYTYPE"));
        long cents = cents(in.get("PAYAMT"));
        range(cents, fast ? "withdraw_minAmount" : "app_tx1_singleMinAmount", "app_tx0_singleMaxAmount");
        if (today(s, "02") + cents > limit("app_tx0_singleMaxAmount")) {
            throw new Refusal("61", explain("app_tx0_singleMaxAmount"));
        }
        long fee = fast ? withdrawFee(cents) : 0;
        if (s.balance < cents + fee) {
            throw new Refusal("51", "账户余额不足");
        }
        s.balance -= cents + fee;
        trade(s, fast ? "0202" : "0201", number(), cents, fee, fast ? "成功" : "处理中", s.card.get("BANKCARDNO"));
        r.message = fast ? "提现成功，资金即将到账" : "提现申请已受理，下一工作日到账";
    }

    private void bill(Map<String, String> in, Reply r) {
        Shop s = null;
        for (Shop each : shops.values()) {
            s = each.no.equals(in.get("SHOPNO")) ? each : s;
        }
        if (s == null) {
            throw new Refusal("99", "商户不存在");
        }
        List<String[]> rows = new ArrayList<>();
        Date now = new Date();
        if ("2".equals(in.get("TYPE"))) {
            for (Order o : orders.values()) {
                if (o.shop == s && !o.paid && o.expires.after(now)) {
                    rows.add(0, new String[] {"TRADEDATE", stamp(o.created), "TRADEAMOUNT", yuan(o.cents), "TRADETYPE", "01",
                            "TRADESTATUS", "待支付", "TRADENO", o.no, "SXQ", stamp(o.expires)});
                }
            }
        } else {
            String kind = in.getOrDefault("CLASSIFY", "00"), status = in.getOrDefault("STATUSOPTION", "1");
            String wanted = "2".equals(status) ? "成功" : "3".equals(status) ? "失败" : "4".equals(status) ? "处理中" : null;
            for (Trade t : trades) {
                if (t.shop == s && ("00".equals(kind) || "".equals(kind) || t.type.startsWith(kind)) && (wanted == null || wanted.equals(status(t)))) {
                    rows.add(0, new String[] {"TRADEDATE", stamp(t.time), "TRADEAMOUNT", yuan(t.cents), "TRADETYPE", t.type,
                            "TRADESTATUS", status(t), "TRADENO", t.no});
                }
            }
        }
        int page = Math.max(1, number(in.get("PAGE"), 1)), size = Math.max(1, number(in.get("ROWS"), 10));
        r.put("TOTAL", rows.size());
        for (String[] row : rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))) {
            r.record("TRANDETAIL", row);
        }
    }

    /**
     * Checks the card and its PIN, takes the charge from the card and books the trade (amount and
     * fee); a refused card books a failed one.
     */
    private String pay(Shop s, String type, String no, long charge, long amount, long fee, Terminal t, String crdno, String track,
            String pinBlock, boolean spos) {
        String pan = null;
        try {
            pan = payer(t, crdno, track, pinBlock, spos);
            long left = balance(pan);
            if (left < charge) {
                throw new Refusal("51", "卡内余额不足");
            }
            cards.put(pan, left - charge);
            trade(s, type, no, amount, fee, "成功", pan);
            return pan;
        } catch (Refusal e) {
            trade(s, type, no, amount, fee, "失败", pan);
            throw e;
        }
    }

    /** The Spos reader (POSTYPE_B 2) sends the PIN under the app cipher and does not sign in. */
    private static boolean spos(Map<String, String> in) {
        return "2".equals(in.get("POSTYPE_B"));
    }

    /** The PAN of the card presented, once its number, expiry and PIN agree with the card on file. */
    private String payer(Terminal t, String crdno, String track, String pinBlock, boolean spos) {
        Card card = Card.load();
        // The BBPOS readers get no working keys (their SDKs' commands to the older readers carry
        // none): they encrypt the track and the PIN block under their own key, the master key.
        byte[] own = t.model.matches("BBPOS-EMV|M368|M188") ? HexUtil.hexToBytes(Card.masterKey()) : null;
        String pan = crdno != null && crdno.matches("\\d{13,19}") ? crdno : pan(track, own != null ? own : t.dataKey);
        if (pan == null) {
            // The track is not one this side can read: the card is the one the readers present.
            pan = card.pan;
        }
        if (!pan.equals(card.pan)) {
            throw new Refusal("14", "无效卡号");
        }
        if (card.expiry.compareTo(new SimpleDateFormat("yyMM").format(new Date())) < 0) {
            throw new Refusal("100004", "过期的卡");
        }
        String pin = spos ? plainPin(pinBlock) : pin(pinBlock, pan, own != null ? own : t.pinKey);
        if (!card.pin.equals(pin)) {
            throw new Refusal("55", "密码错误");
        }
        return pan;
    }

    private static String plainPin(String cipher) {
        try {
            return cipher == null ? null : CryptoUtil.decrypt(cipher, Backend.KEY);
        } catch (LinkageError e) {
            return null;
        }
    }

    private static String pan(String track, byte[] dataKey) {
        if (track == null) {
            return null;
        }
        if (dataKey != null && track.matches("([0-9A-Fa-f]{16})+")) {
            Matcher m = TRACK2.matcher(hex(des(Cipher.DECRYPT_MODE, dataKey, HexUtil.hexToBytes(track))));
            if (m.find()) {
                return m.group(1);
            }
        }
        Matcher m = TRACK2.matcher(track);
        return m.find() ? m.group(1) : null;
    }

    /** The PIN in an ISO 9564 format 0 block under the PIN key. */
    private static String pin(String block, String pan, byte[] pinKey) {
        if (block == null || pinKey == null || !block.matches("[0-9A-Fa-f]{16}")) {
            return null;
        }
        byte[] clear = des(Cipher.DECRYPT_MODE, pinKey, HexUtil.hexToBytes(block));
        byte[] account = HexUtil.hexToBytes("0000" + pan.substring(pan.length() - 13, pan.length() - 1));
        for (int i = 0; i < 8; i++) {
            clear[i] ^= account[i];
        }
        String field = hex(clear);
        int length = Character.digit(field.charAt(1), 16);
        return field.charAt(0) == '0' && length >= 4 && length <= 12 ? field.substring(2, 2 + length) : null;
    }

    private Terminal terminal(Shop s, String no, boolean spos) {
        Terminal t = terminals.get(no);
        if (t == null || t.shop != s) {
            throw new Refusal("000003", "无效终端");
        }
        if (!spos && t.pinKey == null) {
            throw new Refusal("99", "终端未签到");
        }
        return t;
    }

    private String[] settlementCard(Shop s, String name, String number) {
        if (s.status.matches("0[013]")) {
            throw new Refusal("99", "请先通过实名认证");
        }
        if (name == null || !name.equals(s.realName)) {
            throw new Refusal("99", "开户名须与实名认证姓名一致");
        }
        if (number == null || !number.matches("\\d{12,19}") || !ValidateUtil.isBankCardValid(number)) {
            throw new Refusal("000004", "请核对卡信息后重新输入");
        }
        String[] bank = bank(number);
        if ("1".equals(bank[3])) {
            throw new Refusal("99", "不支持绑定信用卡");
        }
        if (s.card != null) {
            throw new Refusal("99", "暂不支持绑定多张银行卡");
        }
        return bank;
    }

    /** Bank number, code, name and card type ("0" debit, "1" credit) by the card's bin. */
    private String[] bank(String number) {
        for (JsonElement b : array("banks")) {
            for (String kind : new String[] {"debit", "credit"}) {
                for (JsonElement bin : b.getAsJsonObject().getAsJsonArray(kind)) {
                    if (number != null && number.startsWith(bin.getAsString())) {
                        return new String[] {text(b, "no"), text(b, "code"), text(b, "name"), "debit".equals(kind) ? "0" : "1"};
                    }
                }
            }
        }
        throw new Refusal("14", "无法识别的银行卡");
    }

    private static boolean regions(JsonArray level, String parent, String wanted, Reply r) {
        for (JsonElement e : level) {
            if (parent.equals(wanted)) {
                r.record("TRANDETAIL", "PARENTCODE", parent, "PROVINCENAME", text(e, "name"), "CODE", text(e, "code"));
            } else if (e.getAsJsonObject().has("children") && regions(e.getAsJsonObject().getAsJsonArray("children"), text(e, "code"), wanted, r)) {
                return true;
            }
        }
        return parent.equals(wanted);
    }

    private void review(Shop s, String type, String status) {
        s.status = status;
        s.certs.add(new String[] {type, status});
    }

    private Code code(String phone, String given, String type) {
        Code c = codes.get(phone);
        if (c == null || !c.code.equals(given) || !type.equals(c.type) || expired(c)) {
            throw new Refusal("200002", "验证码错误");
        }
        return c;
    }

    private boolean expired(Code c) {
        return System.currentTimeMillis() - c.at > data.get("smsMinutes").getAsLong() * 60000;
    }

    private User user(String phone) {
        User u = users.get(phone);
        if (u == null) {
            throw new Refusal("000002", "用户不存在");
        }
        return u;
    }

    private Shop shop(String id) {
        Shop s = id == null ? null : shops.get(id);
        if (s == null) {
            throw new Refusal("99", "商户不存在");
        }
        return s;
    }

    private JsonElement org(String key, String value) {
        for (JsonElement o : array("orgs")) {
            if (text(o, key).equals(value)) {
                return o;
            }
        }
        throw new Refusal("99", "机构不存在");
    }

    private void trade(Shop s, String type, String no, long cents, long fee, String status, String card) {
        Trade t = new Trade();
        t.shop = s;
        t.type = type;
        t.no = no;
        t.cents = cents;
        t.fee = fee;
        t.status = status;
        t.card = card;
        t.time = new Date();
        trades.add(t);
    }

    /** A normal withdrawal is paid out on the next day. */
    private static String status(Trade t) {
        return "0201".equals(t.type) && "处理中".equals(t.status) && !stamp(t.time).startsWith(stamp(new Date()).substring(0, 8)) ? "成功" : t.status;
    }

    /** Today's receipts ("01") or withdrawals ("02") of the shop that did not fail. */
    private long today(Shop s, String kind) {
        String day = stamp(new Date()).substring(0, 8);
        long sum = 0;
        for (Trade t : trades) {
            sum += t.shop == s && t.type.startsWith(kind) && !"失败".equals(t.status) && stamp(t.time).startsWith(day) ? t.cents : 0;
        }
        return sum;
    }

    private long balance(String pan) {
        return cards.computeIfAbsent(pan, k -> cents(data.get("cardBalance").getAsString()));
    }

    private long convenienceFee(String code, long cents) {
        if ("708101".equals(code)) {
            JsonObject f = data.getAsJsonObject("fees").getAsJsonObject("transfer");
            long fee = new BigDecimal(cents).multiply(new BigDecimal(text(f, "rate"))).setScale(0, RoundingMode.HALF_UP).longValue();
            return Math.min(cents(text(f, "max")), Math.max(cents(text(f, "min")), fee));
        }
        return "708102".equals(code) ? limit("app_creditCard_singlePoundage") : 0;
    }

    private long withdrawFee(long cents) {
        JsonObject f = data.getAsJsonObject("fees").getAsJsonObject("withdrawFast");
        long fee = new BigDecimal(cents).multiply(new BigDecimal(text(f, "rate"))).setScale(0, RoundingMode.HALF_UP).longValue();
        return Math.max(cents(text(f, "min")), fee);
    }

    private void range(long cents, String min, String max) {
        if (cents < limit(min)) {
            throw new Refusal("13", explain(min));
        }
        if (cents > limit(max)) {
            throw new Refusal("13", explain(max));
        }
    }

    private long limit(String type) {
        return cents(parameter(type).get(1).getAsString());
    }

    private String explain(String type) {
        return parameter(type).get(2).getAsString();
    }

    private JsonArray parameter(String type) {
        for (JsonElement l : array("limits")) {
            if (l.getAsJsonArray().get(0).getAsString().equals(type)) {
                return l.getAsJsonArray();
            }
        }
        throw new IllegalStateException(type);
    }

    private String store(String path, String base64) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64 == null ? "" : base64);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            throw new Refusal("99", "照片上传失败");
        }
        images.put(path, bytes);
        return path;
    }

    private String modelPicture(String model) {
        JsonArray models = array("models");
        for (int i = 0; i < models.size(); i++) {
            if (text(models.get(i), "model").equals(model)) {
                return base + "/image/model/" + i + ".png";
            }
        }
        return "";
    }

    private String number() {
        return stamp(new Date()) + String.format("%04d", ++serial % 10000);
    }

    private static String maskedPan(String pan) {
        return pan.substring(0, 6) + "******" + pan.substring(pan.length() - 4);
    }

    private static String city(String name) {
        return name == null ? "" : name.replaceFirst("[市县]$", "");
    }

    private byte[] key(int length) {
        byte[] key = new byte[length];
        random.nextBytes(key);
        return key;
    }

    /** DES under an 8-byte key, 3DES (K1 K2 K1) under a 16-byte key, ECB, no padding. */
    private static byte[] des(int mode, byte[] key, byte[] data) {
        try {
            boolean single = key.length == 8;
            byte[] k = single ? key : new byte[24];
            if (!single) {
                System.arraycopy(key, 0, k, 0, 16);
                System.arraycopy(key, 0, k, 16, 8);
            }
            Cipher cipher = Cipher.getInstance(single ? "DES/ECB/NoPadding" : "DESede/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(k, single ? "DES" : "DESede"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String checkValue(byte[] key) {
        return hex(des(Cipher.ENCRYPT_MODE, key, new byte[8])).substring(0, 8);
    }

    private static String hex(byte[] bytes) {
        return CryptoUtil2.bytesToHex(bytes);
    }

    private static String required(Map<String, String> in, String key) {
        String value = in.get(key);
        if (value == null || value.isEmpty()) {
            throw new Refusal("99", "请将信息填写完整");
        }
        return value;
    }

    private static long cents(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
        } catch (RuntimeException e) {
            throw new Refusal("13", "金额有误");
        }
    }

    /** An amount in cents, as twelve digits. */
    private static long cents12(String digits) {
        if (digits == null || !digits.matches("\\d{1,12}")) {
            throw new Refusal("13", "金额有误");
        }
        return Long.parseLong(digits);
    }

    private static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? number(x[i], 0) : 0, i < y.length ? number(y[i], 0) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static String stamp(Date date) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(date);
    }

    private static String shown(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    private JsonArray array(String key) {
        return data.getAsJsonArray(key);
    }

    private static String text(JsonElement e, String key) {
        return e.getAsJsonObject().get(key).getAsString();
    }

    /** Placeholder art: one solid colour. */
    private static byte[] png(String color) {
        BufferedImage image = new BufferedImage(240, 120, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 240; x++) {
                image.setRGB(x, y, Color.decode(color).getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
