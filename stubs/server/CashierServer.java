/*
 * Stand-in for the cashier server (the app-api-boss REST API). This is NOT the real server: it is a
 * small in-memory replacement written for the tests and the start command, answering the paths the
 * app calls with the envelope {"code":0,"message":"...","entry":...}.
 *
 * It binds to 127.0.0.1 only. Its state is seeded from stubs/server/seed.json (or the file named by
 * -Dcashier.server.seed) and kept in memory; every answer is worked out from the request and that
 * state. SMS codes are made at random and kept here (the SMS gateway is a device stand-in): tests
 * read them with lastSmsCode(mobile).
 */
package server;

import com.google.gson.FieldAttributes;
import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.Wire.ApiException;
import server.Wire.Call;

import static server.Wire.dec;
import static server.Wire.fail;
import static server.Wire.map;
import static server.Wire.yuan;

public final class CashierServer {

    public static final String API_CONTEXT = "app-api-boss";
    public static final String H5_CONTEXT = "app-admin-frontend";
    public static final String PORT_PROPERTY = "cashier.server.port";

    public static final int CODE_TOKEN_EXPIRED = 610003;
    public static final String MSG_TOKEN_EXPIRED = "登录信息已过期，请重新登录";
    public static final int CODE_WRONG_PASSWORD = 4000;
    public static final int CODE_REFUSED = 4002;
    public static final int CODE_FORBIDDEN = 4003;
    public static final int CODE_BAD_REQUEST = 4001;
    public static final int CODE_WRONG_SMS = 10010;

    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");
    static final DateTimeFormatter MD = DateTimeFormatter.ofPattern("MM-dd");
    static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    static final DateTimeFormatter DOTS = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    /** How long an SMS or password check lets login/chooseAccount pick that mobile's accounts. */
    static final long GRANT_MILLIS = 10 * 60 * 1000L;
    static final int LOG_CAP = 5000;

    private final Gson wire;
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private ExecutorService pool;
    private int port;

    // ---- state (guarded by this) ----
    private final List<Model.Menu> menus = new ArrayList<>();
    private final Map<Integer, Model.Shop> shops = new LinkedHashMap<>();
    private final Map<Integer, Model.Account> accounts = new LinkedHashMap<>();
    private final Map<Integer, Model.Role> roles = new LinkedHashMap<>();
    private final List<Model.CodeSubType> codeSubTypes = new ArrayList<>();
    private final Map<Integer, Model.Order> orders = new LinkedHashMap<>();
    private final Map<String, Model.ExplosiveOrder> explosiveOrders = new LinkedHashMap<>();
    private final Map<String, Model.PackageCoupon> coupons = new LinkedHashMap<>();
    private final List<Model.Subsidy> subsidies = new ArrayList<>();
    private final Map<String, Model.QrCode> qrCodes = new LinkedHashMap<>();
    private final Map<String, Model.Device> devices = new LinkedHashMap<>();
    private final Map<String, LocalDateTime> deviceBoundAt = new HashMap<>();
    private final List<Model.NoticePhone> noticePhones = new ArrayList<>();
    private final List<Model.AppVersion> versions = new ArrayList<>();
    private final Map<String, byte[]> apks = new HashMap<>();
    private String newAccountPassword;

    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsIssued = new HashMap<>();
    private final Map<String, String> smsValid = new HashMap<>();
    private final Map<Integer, String> refundSms = new HashMap<>();
    private final Map<String, Long> grants = new HashMap<>();
    private final Map<Integer, Model.PaymentCode> paymentCodes = new LinkedHashMap<>();
    private final Map<String, Deque<Model.VoiceItem>> voiceQueues = new LinkedHashMap<>();
    private final Map<String, Integer> pushQueues = new LinkedHashMap<>();
    private final Map<String, Model.UploadedFile> files = new LinkedHashMap<>();
    private final List<String> uploadedLogs = new ArrayList<>();
    private final List<Integer> onlineReports = new ArrayList<>();
    private long onlineSeconds;
    private boolean openLog;
    private boolean tokenRequired = true;
    private boolean smsEcho;
    private final List<Model.RequestRecord> requestLog = new ArrayList<>();

    private int nextOrderId;
    private int nextAccountId;
    private int nextRoleId;
    private int nextPaymentCodeId = 70001;
    private int nextFileId = 1;
    private int nextRefundPasswordId = 1;

    private final Map<String, Function<Call, Object>> routes = new HashMap<>();

    private CashierServer(Seed seed) {
        wire = new GsonBuilder()
                .disableHtmlEscaping()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return f.getAnnotation(Model.Internal.class) != null;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .create();
        load(seed);
        registerRoutes();
    }

    // =====================================================================================
    // Public API for the tests and the start command
    // =====================================================================================

    /** Starts a server seeded from Seed.defaultPath() on 127.0.0.1:port (0 = any free port). */
    public static CashierServer start(int port) {
        return start(port, Seed.defaultPath());
    }

    public static CashierServer start(int port, Path seedFile) {
        CashierServer s = new CashierServer(Seed.load(seedFile));
        try {
            s.bind(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        return s;
    }

    /** Starts on the port in args[0], else -Dcashier.server.port, else any free port, and prints the roots. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim())
                : Integer.getInteger(PORT_PROPERTY, 0);
        CashierServer s = start(port);
        s.setSmsEcho(true);
        System.out.println("cashier server stand-in (not the real app-api-boss)");
        System.out.println("API root: " + s.apiRoot());
        System.out.println("H5 root:  " + s.h5Root());
        System.out.flush();
        Thread.currentThread().join();
    }

    public int port() {
        return port;
    }

    public String root() {
        return "http://127.0.0.1:" + port + "/";
    }

    public String apiRoot() {
        return root() + API_CONTEXT + "/";
    }

    public String h5Root() {
        return root() + H5_CONTEXT + "/";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (pool != null) {
            pool.shutdownNow();
            pool = null;
        }
    }

    /** The last SMS code sent to this mobile (null if none), whether or not it has been used. */
    public synchronized String lastSmsCode(String mobile) {
        return smsIssued.get(mobile);
    }

    /** Prints each SMS code on stdout as it is sent (the start command turns this on). */
    public synchronized void setSmsEcho(boolean on) {
        smsEcho = on;
    }

    /** Hands out a token for an account without a login, as chooseAccount would. */
    public synchronized String issueToken(int accountId) {
        if (!accounts.containsKey(accountId)) {
            throw new IllegalArgumentException("no account " + accountId);
        }
        return newToken(accountId);
    }

    /** Forgets every token handed out, so the next call with one gets 610003. */
    public synchronized void expireAllTokens() {
        tokens.clear();
    }

    /** When on, a request without a Token header (outside the login paths) also gets 610003. */
    public synchronized void setTokenRequired(boolean required) {
        tokenRequired = required;
    }

    public synchronized Model.Order order(int id) {
        return orders.get(id);
    }

    /** The shop's orders, newest first. */
    public synchronized List<Model.Order> orders(int shopId) {
        return filterOrders(o -> o.shopId == shopId);
    }

    public synchronized Model.Shop shop(int id) {
        return shops.get(id);
    }

    public synchronized List<Model.Shop> shops() {
        return new ArrayList<>(shops.values());
    }

    public synchronized Model.Account account(int id) {
        return accounts.get(id);
    }

    public synchronized Model.Account accountByLoginName(String loginName) {
        return accounts.values().stream().filter(a -> loginName.equals(a.loginName)).findFirst().orElse(null);
    }

    public synchronized List<Model.Account> accounts(int shopId) {
        return accounts.values().stream().filter(a -> a.shopId == shopId).collect(Collectors.toList());
    }

    public synchronized Model.Role role(int id) {
        return roles.get(id);
    }

    public synchronized List<Model.Role> roles(int shopId) {
        return roles.values().stream().filter(r -> r.shopId == shopId).collect(Collectors.toList());
    }

    public synchronized List<Model.Menu> menus() {
        return new ArrayList<>(menus);
    }

    /** All coupon orders (爆单) of the shop, handled or not. */
    public synchronized List<Model.ExplosiveOrder> explosiveOrders(int shopId) {
        return explosiveOrders.values().stream().filter(e -> e.shopId == shopId).collect(Collectors.toList());
    }

    public synchronized List<Model.ExplosiveOrder> pendingExplosiveOrders(int shopId) {
        return explosiveOrders.values().stream().filter(e -> e.shopId == shopId && e.status == null)
                .collect(Collectors.toList());
    }

    /** Confirms every pending coupon order (status 2), as the shop's staff would. */
    public synchronized void confirmExplosiveOrders() {
        explosiveOrders.values().stream().filter(e -> e.status == null).forEach(e -> e.status = 2);
    }

    /** The explosiveOrderStatus recorded by confirmExplosiveOrder (2 or 3), or null while pending. */
    public synchronized Integer explosiveStatus(String explosiveKey) {
        Model.ExplosiveOrder e = explosiveOrders.get(explosiveKey);
        return e == null ? null : e.status;
    }

    public synchronized Model.PackageCoupon packageCoupon(String serial) {
        return coupons.get(serial);
    }

    public synchronized List<Model.NoticePhone> noticePhones(int shopId) {
        return noticePhones.stream().filter(n -> n.shopId == shopId).collect(Collectors.toList());
    }

    public synchronized Model.QrCode qrCode(String id) {
        return qrCodes.get(id);
    }

    /** QR codes bound to the shop (shopId 0 gives the unbound ones). */
    public synchronized List<Model.QrCode> qrCodes(int shopId) {
        return qrCodes.values().stream().filter(q -> q.shopId == shopId).collect(Collectors.toList());
    }

    /** A new payment code, bound to the shop now (shopId 0 leaves it unbound). */
    public synchronized Model.QrCode addQrCode(int shopId) {
        Model.QrCode q = new Model.QrCode();
        q.id = "Q" + (100001 + qrCodes.size());
        q.shopSerial = "SS" + q.id.substring(1);
        q.shopId = shopId;
        if (shopId != 0) {
            q.name = "收款码" + q.id;
            q.bindTime = LocalDateTime.now(Wire.ZONE).format(TS);
        }
        qrCodes.put(q.id, q);
        return q;
    }

    public synchronized Model.Device device(String deviceId) {
        return devices.get(deviceId);
    }

    /** Speakers bound to the shop (shopId 0 gives the unbound ones). */
    public synchronized List<Model.Device> devices(int shopId) {
        return devices.values().stream().filter(d -> d.shopId == shopId).collect(Collectors.toList());
    }

    public synchronized int eraseType(int shopId) {
        return shops.get(shopId).eraseType;
    }

    /** The contents sent to boss/log/uploadLog, oldest first. */
    public synchronized List<String> uploadedLogs() {
        return new ArrayList<>(uploadedLogs);
    }

    public synchronized Model.UploadedFile uploadedFile(String fileId) {
        return files.get(fileId);
    }

    public synchronized List<Model.UploadedFile> uploadedFiles() {
        return new ArrayList<>(files.values());
    }

    /** Sum of the seconds reported by boss/log/reportingOnlineDuration. */
    public synchronized long onlineSeconds() {
        return onlineSeconds;
    }

    public synchronized List<Integer> onlineReports() {
        return new ArrayList<>(onlineReports);
    }

    /** Publishes a new app version (its APK is served from download/). */
    public synchronized void addVersion(Model.AppVersion version) {
        versions.add(version);
    }

    public synchronized void setOpenLog(boolean on) {
        openLog = on;
    }

    public synchronized boolean openLog() {
        return openLog;
    }

    public synchronized Model.PaymentCode paymentCode(int id) {
        return paymentCodes.get(id);
    }

    /** The items waiting in a voice queue (without taking them). */
    public synchronized List<Model.VoiceItem> voiceQueue(String accountName, int shopId) {
        Deque<Model.VoiceItem> q = voiceQueues.get(voiceKey(accountName, shopId));
        return q == null ? new ArrayList<>() : new ArrayList<>(q);
    }

    /**
     * A customer has just paid the shop orderFeeYuan with payType (1/2 WeChat, 4 Alipay, 5 UnionPay,
     * 6/7 card): adds the order (today, now) and queues its voice item on every voice queue of the shop.
     */
    public synchronized Model.Order addPaidOrder(int shopId, String orderFeeYuan, int payType) {
        if (!shops.containsKey(shopId)) {
            throw new IllegalArgumentException("no shop " + shopId);
        }
        Model.Order o = new Model.Order();
        o.id = nextOrderId++;
        o.shopId = shopId;
        o.payType = payType;
        o.orderFee = yuan(dec(orderFeeYuan));
        o.favorType = 0;
        o.status = 1;
        o.nickname = "顾客";
        o.codeSubType = codeSubTypes.isEmpty() ? 0 : codeSubTypes.get(0).val;
        o.at = LocalDateTime.now(Wire.ZONE).withNano(0);
        derive(o);
        orders.put(o.id, o);
        resendVoice(o.id);
        return o;
    }

    /**
     * Queues the paid order's voice item on every voice queue of its shop; called again, the item
     * goes out a second time, as a server that delivers at least once may do.
     */
    public synchronized void resendVoice(int orderId) {
        Model.Order o = orders.get(orderId);
        Model.VoiceItem v = new Model.VoiceItem();
        v.orderSn = o.tradeNo;
        v.orderVoiceType = 1;
        v.orderFee = dec(o.orderFee).movePointRight(2).setScale(0, RoundingMode.HALF_UP).intValue();
        v.orderFeeStr = o.orderFee;
        String shopSuffix = "|" + o.shopId;
        for (Map.Entry<String, Deque<Model.VoiceItem>> q : voiceQueues.entrySet()) {
            if (q.getKey().endsWith(shopSuffix)) {
                q.getValue().add(v);
            }
        }
    }

    /** The customer pays a code made by generatePaymentCode: the order is added as by addPaidOrder. */
    public synchronized Model.Order payPaymentCode(int paymentCodeId, int payType) {
        Model.PaymentCode pc = paymentCodes.get(paymentCodeId);
        if (pc == null) {
            throw new IllegalArgumentException("no payment code " + paymentCodeId);
        }
        if (pc.orderId != null) {
            throw new IllegalStateException("payment code " + paymentCodeId + " already paid");
        }
        Model.Order o = addPaidOrder(pc.shopId, pc.orderFee, payType);
        pc.orderId = o.id;
        return o;
    }

    /** Every request seen, oldest first: method, path with query, body. */
    public synchronized List<Model.RequestRecord> requestLog() {
        return new ArrayList<>(requestLog);
    }

    /** The requests whose path contains the text. */
    public synchronized List<Model.RequestRecord> requests(String pathPart) {
        return requestLog.stream().filter(r -> r.path.contains(pathPart)).collect(Collectors.toList());
    }

    public synchronized void clearRequestLog() {
        requestLog.clear();
    }

    // =====================================================================================
    // Loading the seed
    // =====================================================================================

    private void load(Seed seed) {
        LocalDate today = LocalDate.now(Wire.ZONE);
        menus.addAll(seed.menus);
        for (Model.Shop s : seed.shops) {
            if (s.refundPassword != null && !s.refundPassword.isEmpty()) {
                s.refundPasswordId = nextRefundPasswordId++;
            }
            shops.put(s.id, s);
        }
        seed.accounts.forEach(a -> accounts.put(a.id, a));
        seed.roles.forEach(r -> roles.put(r.id, r));
        codeSubTypes.addAll(seed.codeSubTypes);
        for (Model.Order o : seed.orders) {
            o.at = LocalDateTime.of(today.plusDays(o.day), LocalTime.parse(o.time == null ? "12:00:00" : o.time));
            derive(o);
            orders.put(o.id, o);
        }
        seed.explosiveOrders.forEach(e -> explosiveOrders.put(e.explosiveKey, e));
        for (Model.PackageCoupon c : seed.packageCoupons) {
            c.availDateStr = today.plusDays(c.startDay).format(DOTS) + "-" + today.plusDays(c.endDay).format(DOTS);
            coupons.put(c.couponSerial, c);
        }
        YearMonth thisMonth = YearMonth.from(today);
        for (Model.Subsidy s : seed.subsidies) {
            YearMonth m = thisMonth.minusMonths(s.monthOffset);
            s.reductionMonth = m.format(MONTH);
            if (s.status == 2 && s.reductionTimeStr == null) {
                s.reductionTimeStr = m.plusMonths(1).atDay(15).format(DAY);
            }
            if (s.reductionSn == null) {
                s.reductionSn = "RD" + m.format(DateTimeFormatter.ofPattern("yyyyMM")) + s.shopId + s.reductionType;
            }
            subsidies.add(s);
        }
        for (Model.QrCode q : seed.qrCodes) {
            if (q.shopId != 0 && q.bindTime == null) {
                q.bindTime = LocalDateTime.of(today.plusDays(q.day), LocalTime.parse(q.time == null ? "09:00:00" : q.time)).format(TS);
            }
            qrCodes.put(q.id, q);
        }
        for (Model.Device d : seed.devices) {
            devices.put(d.deviceId, d);
            if (d.shopId != 0) {
                bindDevice(d, d.shopId, LocalDateTime.of(today.plusDays(d.day), LocalTime.parse(d.time == null ? "09:00:00" : d.time)));
            }
        }
        noticePhones.addAll(seed.noticePhones);
        versions.addAll(seed.versions);
        newAccountPassword = seed.newAccountPassword;
        openLog = seed.openLog;
        nextOrderId = 1 + orders.keySet().stream().mapToInt(i -> i).max().orElse(500000);
        nextAccountId = 1 + accounts.keySet().stream().mapToInt(i -> i).max().orElse(2000);
        nextRoleId = 1 + roles.keySet().stream().mapToInt(i -> i).max().orElse(3000);
    }

    /** Works out the amounts, names and flags of an order from its own fields and its shop's rates. */
    private void derive(Model.Order o) {
        Model.Shop shop = shops.get(o.shopId);
        if (o.status == 0) {
            o.status = 1;
        }
        o.tradeTime = o.at.format(TS);
        if (o.tradeNo == null) {
            o.tradeNo = "T" + o.at.format(COMPACT) + o.id;
        }
        BigDecimal fee = dec(o.orderFee);
        BigDecimal shopCut = dec(o.shopReductionFee);
        BigDecimal platformCut = dec(o.platformReductionFee);
        BigDecimal pay = fee.subtract(shopCut).subtract(platformCut).max(BigDecimal.ZERO);
        BigDecimal rate = BigDecimal.ZERO;
        int capping = 0;
        if (shop != null) {
            for (Model.FeeRate r : shop.feeRates) {
                if (r.payChannel == channel(o.payType) && r.payRate != null) {
                    rate = new BigDecimal(r.payRate.toString());
                    capping = r.capping;
                }
            }
        }
        BigDecimal charge = pay.multiply(rate).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        charge = capping > 0 ? charge.min(BigDecimal.valueOf(capping)) : charge;
        BigDecimal income = pay.subtract(charge);
        o.orderFee = yuan(fee);
        o.billFee = yuan(fee);
        o.payFee = yuan(pay);
        o.shopReductionFee = yuan(shopCut);
        o.platformReductionFee = yuan(platformCut);
        o.reductionFee = yuan(shopCut.add(platformCut));
        o.serviceCharge = yuan(charge);
        o.incomeFee = yuan(income);
        o.arrivalAmount = yuan(income);
        o.profitShopAmount = yuan(income);
        o.notFavorFee = o.notFavorFee == null ? "0.00" : yuan(dec(o.notFavorFee));
        o.eraseAmount = o.eraseAmount == null ? "0.00" : yuan(dec(o.eraseAmount));
        o.promotionSaleFee = o.promotionSaleFee == null ? "0.00" : yuan(dec(o.promotionSaleFee));
        o.promotionChargeFee = o.promotionChargeFee == null ? "0.00" : yuan(dec(o.promotionChargeFee));
        o.usedStoredAmount = o.usedStoredAmount == null ? "0.00" : o.usedStoredAmount;
        o.rechargeAmount = o.rechargeAmount == null ? "0.00" : o.rechargeAmount;
        o.totalConsume = o.totalConsume == null ? yuan(fee) : o.totalConsume;
        if (o.favorType == null) {
            o.favorType = 0;
        }
        if (o.benefitDesc == null) {
            o.benefitDesc = "";
        }
        if (o.nickname == null) {
            o.nickname = "顾客";
        }
        if (o.headimgurl == null) {
            o.headimgurl = "";
        }
        if (o.isMember == 1 && o.levelName == null) {
            o.levelName = "普通会员";
            o.shortLevelName = "普";
        }
        o.payTypeName = payTypeName(o.payType);
        o.tradeType = 1;
        o.tradeTypeName = "消费";
        if (o.posFrozenStatus == 1) {
            o.posFrozenAmountYuan = o.incomeFee;
        } else if (o.posFrozenStatus != 0) {
            o.posFrozenAmountYuan = yuan(income.divide(BigDecimal.valueOf(2), 2, RoundingMode.HALF_UP));
        } else {
            o.posFrozenAmountYuan = "0.00";
        }
        if (o.refunded()) {
            o.statusName = "已全额退款";
            if (o.shopTradeRefundVo == null) {
                o.shopTradeRefundVo = refundVo(o.at.plusMinutes(30), "店长");
            }
        } else {
            o.statusName = o.correctStatus == 2 ? "交易异常" : "交易成功";
        }
        o.showRefundFlag = refundable(o);
    }

    private Model.RefundVo refundVo(LocalDateTime when, String operator) {
        Model.RefundVo vo = new Model.RefundVo();
        vo.refundStatus = 1;
        vo.applyTime = when.format(TS);
        vo.operatorName = operator;
        vo.refundSn = "RF" + when.format(COMPACT) + (100 + random.nextInt(900));
        return vo;
    }

    static int channel(int payType) {
        switch (payType) {
            case 1:
            case 2:
                return 1;
            case 4:
                return 2;
            case 5:
                return 3;
            case 6:
            case 7:
                return 4;
            default:
                return 0;
        }
    }

    static String payTypeName(int payType) {
        switch (payType) {
            case 1:
            case 2:
                return "微信支付";
            case 4:
                return "支付宝";
            case 5:
                return "云闪付";
            case 6:
            case 7:
                return "银行卡";
            default:
                return "其他";
        }
    }

    /** Whether the app may still refund the order here (cards are refunded on the POS). */
    static boolean refundable(Model.Order o) {
        return !o.refunded() && o.payType != 6 && o.payType != 7 && o.posFrozenStatus == 0 && o.correctStatus != 2;
    }

    // =====================================================================================
    // HTTP
    // =====================================================================================

    private void bind(int requestedPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "cashier-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
        port = http.getAddress().getPort();
    }

    private void exchange(HttpExchange ex) {
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            byte[] body = Wire.unGzip(Wire.readAll(ex.getRequestBody()));
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            boolean multipart = contentType != null && contentType.toLowerCase().startsWith("multipart/");
            String bodyText = multipart ? "<multipart " + body.length + " bytes>" : new String(body, StandardCharsets.UTF_8);
            synchronized (this) {
                requestLog.add(new Model.RequestRecord(ex.getRequestMethod(),
                        rawPath + (rawQuery == null ? "" : "?" + rawQuery), bodyText));
                if (requestLog.size() > LOG_CAP) {
                    requestLog.remove(0);
                }
            }
            String path = Wire.decode(rawPath);
            String api = "/" + API_CONTEXT + "/";
            if (path.startsWith(api)) {
                Call c = new Call();
                c.method = ex.getRequestMethod();
                c.path = path.substring(api.length()).replaceAll("^/+", "").replaceAll("/+$", "");
                c.params = Wire.parseQuery(rawQuery);
                c.rawBody = body;
                c.contentType = contentType;
                String token = ex.getRequestHeaders().getFirst("Token");
                if (token == null || token.isEmpty()) {
                    token = c.params.get("token");
                }
                byte[] out = api(c, token, multipart, bodyText);
                send(ex, 200, "application/json; charset=UTF-8", out);
            } else if (path.equals("/" + H5_CONTEXT) || path.startsWith("/" + H5_CONTEXT + "/")) {
                send(ex, 200, "text/html; charset=UTF-8", h5Page(path).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/download/")) {
                byte[] apk;
                synchronized (this) {
                    apk = apks.get(path.substring("/download/".length()));
                }
                if (apk == null) {
                    send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/vnd.android.package-archive", apk);
                }
            } else if (path.startsWith("/files/")) {
                String rest = path.substring("/files/".length());
                Model.UploadedFile f;
                synchronized (this) {
                    f = files.get(rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest);
                }
                if (f == null) {
                    send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, f.contentType == null ? "application/octet-stream" : f.contentType, f.bytes);
                }
            } else if (path.startsWith("/pay/")) {
                send(ex, 200, "text/html; charset=UTF-8", payPage(path.substring("/pay/".length())).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=UTF-8",
                        envelope(404, "接口不存在: " + path, null).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "application/json; charset=UTF-8",
                        envelope(500, "服务器内部错误", null).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client has gone
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private String envelope(int code, String message, Object entry) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("message", message);
        if (entry != null) {
            env.add("entry", wire.toJsonTree(entry));
        }
        return wire.toJson(env);
    }

    /**
     * Paths that need no token: the login paths and the forgotten-login-password SMS paths, and
     * the log-file upload, which goes through OkHttp and so sends no Token header.
     */
    static boolean isOpenPath(String path) {
        return path.startsWith("login/")
                || path.equals("boss/common/file/upload")
                || path.equals("vip/bossAccount/forgetSendSms")
                || path.equals("vip/bossAccount/forgetPassword");
    }

    private synchronized byte[] api(Call c, String token, boolean multipart, String bodyText) {
        String json;
        try {
            if (multipart) {
                c.parts = Wire.parseMultipart(c.rawBody, c.contentType);
            } else {
                c.body = Wire.parseJsonObject(bodyText);
            }
            boolean hasToken = token != null && !token.isEmpty();
            Integer accountId = hasToken ? tokens.get(token) : null;
            c.session = accountId == null ? null : accounts.get(accountId);
            if (!isOpenPath(c.path) && ((hasToken && c.session == null) || (!hasToken && tokenRequired))) {
                throw fail(CODE_TOKEN_EXPIRED, MSG_TOKEN_EXPIRED);
            }
            Function<Call, Object> route = routes.get(c.path);
            if (route == null && c.path.startsWith("login/sendSms/")) {
                route = this::sendLoginSms;
            }
            if (route == null) {
                throw fail(404, "接口不存在: " + c.path);
            }
            json = envelope(0, "操作成功", route.apply(c));
        } catch (ApiException e) {
            json = envelope(e.code, e.getMessage(), null);
        }
        return json.getBytes(StandardCharsets.UTF_8);
    }

    private String h5Page(String path) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>收银台</title></head><body>"
                + "<h3>收银台 H5 页面（服务端替身）</h3>"
                + "<p id=\"route\">" + escape(path) + "</p>"
                + "<script>document.getElementById('route').textContent = location.pathname + location.hash;</script>"
                + "</body></html>";
    }

    private synchronized String payPage(String id) {
        Model.PaymentCode pc = null;
        try {
            pc = paymentCodes.get(Integer.parseInt(id.replaceAll("/.*", "")));
        } catch (NumberFormatException ignored) {
            // not a code number
        }
        String body = pc == null ? "<p>收款码不存在</p>"
                : "<p>" + escape(shops.get(pc.shopId).name) + "</p><p>金额：￥" + pc.orderFee + "</p><p>"
                + (pc.orderId == null ? "待支付" : "已支付") + "</p>";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>付款</title></head><body>" + body + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // =====================================================================================
    // Routes
    // =====================================================================================

    private void registerRoutes() {
        // login
        routes.put("login/verifySms", this::verifySms);
        routes.put("login/weChat/loginName", this::loginByName);
        routes.put("login/chooseAccount", this::chooseAccount);
        routes.put("login/getLoginInfo", this::loginInfo);
        routes.put("login/app/version", this::appVersion);
        // home and orders
        routes.put("bussiness/shop/getAccountGroup", this::accountGroup);
        routes.put("bussiness/shopTrade/list", this::tradeList);
        routes.put("bussiness/shopTrade/detail", this::tradeDetail);
        routes.put("bussiness/shopTrade/listAppCodeSubType", this::codeSubTypeList);
        routes.put("bussiness/shopTrade/selectAlarmByShop", this::alarmOrders);
        routes.put("bussiness/marketing/isJoinCampaign", c -> map("noCampaign", !shopOf(c, "shopId").campaign));
        routes.put("vip/stats/riskAlarm/isAlarmShop", c -> shopOf(c, "shopId").alarmShop);
        // refunds and passwords
        routes.put("vip/wechat/checkRefundTrade", c -> refundable(orderOf(c.text("recordId"))));
        routes.put("vip/wechat/sendRefundTradeSms", this::sendRefundSms);
        routes.put("vip/wechat/shopRefund", this::refund);
        routes.put("vip/wechat/isFirstSet", this::refundPasswordSet);
        routes.put("vip/wechat/refundPassword", this::changeRefundPassword);
        routes.put("vip/wechat/getSuperMobile", c -> map("superMobile", superMobile(shopOf(c, "shopId"))));
        routes.put("vip/shop/refund/sendSms", this::sendRefundForgetSms);
        routes.put("vip/shop/refund/forgetPassword", this::forgetRefundPassword);
        routes.put("vip/bossAccount/modifyPwd", this::changeLoginPassword);
        routes.put("vip/bossAccount/forgetSendSms", this::sendLoginForgetSms);
        routes.put("vip/bossAccount/forgetPassword", this::forgetLoginPassword);
        // accounts and roles
        routes.put("vip/bossAccount/app/getAccountList", this::accountList);
        routes.put("vip/bossAccount/app/addAccount", this::addAccount);
        routes.put("vip/bossAccount/app/deleteAccount", this::deleteAccount);
        routes.put("vip/bossAccount/app/updateAccountRole", this::updateAccountRole);
        routes.put("vip/bossAccount/app/getRoleShopList", this::roleShopList);
        routes.put("vip/bossAccount/app/getRoleAccountList", this::roleAccountList);
        routes.put("vip/bossAccount/app/deleteEmptyRole", this::deleteEmptyRole);
        routes.put("vip/bossAccount/app/getMenuMapping", c -> menuList(new ArrayList<>()));
        routes.put("vip/bossAccount/app/addRole", this::addRole);
        routes.put("vip/bossAccount/app/getRoleMenuList", this::roleMenuList);
        routes.put("vip/bossAccount/app/updateRoleMenu", this::updateRoleMenu);
        // coupons
        routes.put("boss/group/promotion/getExplosiveOrderListByShopId", this::explosiveList);
        routes.put("boss/group/promotion/confirmExplosiveOrder", this::confirmExplosive);
        routes.put("vip/couponCustomer/packageCoupon/preVerifyCouponListBySerial", this::preVerifyCoupon);
        routes.put("vip/couponCustomer/packageCoupon/verify", this::verifyCoupon);
        // reconciliation and subsidies
        routes.put("bossWechat/chargeReduction/reductionSummary", this::reductionSummary);
        routes.put("vip/weChat/reconciliation/list", this::reconciliationList);
        routes.put("vip/weChat/reconciliation/detail", this::reconciliationDetail);
        routes.put("bossWechat/agentShop/settlementRate/selectByShopId", c -> shopOf(c, "shopId").feeRates);
        routes.put("bossWechat/chargeReduction/getPage", this::subsidyPage);
        // receipt settings, QR codes, speakers, notices
        routes.put("vip/ios/shopPaymentConfig/queryByShopId", c -> map("eraseType", shopOf(c, "shopId").eraseType));
        routes.put("vip/ios/shopPaymentConfig/saveOrUpdate", this::saveEraseType);
        routes.put("vip/appCode/getLinkNumber", c -> qrCodesOf(shopOf(c, "shopId").id).size());
        routes.put("vip/appCode/listPage", this::qrCodePage);
        routes.put("vip/appCode/linkShopById", c -> linkQrCode(c, findQrCode(q -> q.id.equals(c.text("qrId")))));
        routes.put("vip/appCode/linkShop", c -> linkQrCode(c, findQrCode(q -> c.text("shopSerial").equals(q.shopSerial))));
        routes.put("voice/device/bind/deviceList", this::deviceList);
        routes.put("voice/device/bind/bindShopAndDevice", this::bindDevice);
        routes.put("vip/shopNotice/getNoticeList", c -> noticePhones(shopOf(c, "shopId").id));
        routes.put("vip/shopNotice/bind", this::bindNotice);
        routes.put("vip/shopNotice/unbind", this::unbindNotice);
        // payment codes, voice queue, logs, files
        routes.put("boss/paymentCode/generatePaymentCode", this::generatePaymentCode);
        routes.put("shop/order/voice/createAccountInfoAndClearVoiceQueue", this::createVoiceQueue);
        routes.put("shop/order/voice/findOrderVoiceList", this::takeVoiceItems);
        routes.put("shop/order/voice/createPushQueue", this::createPushQueue);
        routes.put("shop/order/voice/cancelPushQueue", c -> pushQueues.remove(c.text("registrationId")) != null);
        routes.put("boss/log/openLog", c -> openLog);
        routes.put("boss/log/reportingOnlineDuration", this::reportOnline);
        routes.put("boss/log/uploadLog", this::uploadLog);
        routes.put("boss/common/file/upload", this::uploadFile);
    }

    // ---- shared look-ups --------------------------------------------------------------------

    /**
     * The shop named by a parameter. The app sometimes sends another id there (a user id, a store
     * id): an account id names that account's shop, and anything else falls back to the caller's
     * shop. A shop outside the caller's account group is refused.
     */
    private Model.Shop shopOf(Call c, String field) {
        Integer n = null;
        try {
            n = c.optInt(field);
        } catch (ApiException ignored) {
            // not a number: fall back below
        }
        Model.Shop s = n == null ? null : shops.get(n);
        if (s == null && n != null && accounts.containsKey(n)) {
            s = shops.get(accounts.get(n).shopId);
        }
        if (s == null && c.session != null) {
            s = shops.get(c.session.shopId);
        }
        if (s == null) {
            throw fail(CODE_BAD_REQUEST, "门店不存在");
        }
        if (c.session != null && shops.get(c.session.shopId).groupId != s.groupId) {
            throw fail(CODE_FORBIDDEN, "无权访问该门店");
        }
        return s;
    }

    /** The shop a field names only if it is a real shop id; otherwise null. */
    private Model.Shop knownShop(Call c, String field) {
        try {
            Integer n = c.optInt(field);
            return n == null ? null : shops.get(n);
        } catch (ApiException e) {
            return null;
        }
    }

    /** The app names an order by its id (detail id, checkRefundTrade recordId, shopRefund tradeId). */
    private Model.Order orderOf(String id) {
        Model.Order o = null;
        try {
            o = orders.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException ignored) {
            // not an order id
        }
        if (o == null) {
            throw fail(CODE_BAD_REQUEST, "订单不存在");
        }
        return o;
    }

    private Model.Account accountOf(int id) {
        Model.Account a = accounts.get(id);
        if (a == null) {
            throw fail(CODE_BAD_REQUEST, "账号不存在");
        }
        return a;
    }

    private Model.Role roleOf(int id) {
        Model.Role r = roles.get(id);
        if (r == null) {
            throw fail(CODE_BAD_REQUEST, "角色不存在");
        }
        return r;
    }

    private String superMobile(Model.Shop shop) {
        for (Model.Account a : accounts.values()) {
            if (a.shopId == shop.id && a.accountType == 1) {
                return a.mobile;
            }
        }
        for (Model.Account a : accounts.values()) {
            if (a.accountType == 1 && shops.get(a.shopId).groupId == shop.groupId) {
                return a.mobile;
            }
        }
        return "";
    }

    private String roleName(Model.Account a) {
        if (a.accountType == 1) {
            return "超级管理员";
        }
        Model.Role r = roles.get(a.roleId);
        return r == null ? "未分配角色" : r.roleName;
    }

    private List<Model.Order> filterOrders(Predicate<Model.Order> p) {
        return orders.values().stream().filter(p)
                .sorted(Comparator.comparing((Model.Order o) -> o.at).thenComparingInt(o -> o.id).reversed())
                .collect(Collectors.toList());
    }

    private String newToken(int accountId) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        tokens.put(sb.toString(), accountId);
        return sb.toString();
    }

    // ---- SMS --------------------------------------------------------------------------------

    private String sendSms(String mobile) {
        if (!Wire.isMobile(mobile)) {
            throw fail(CODE_REFUSED, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsIssued.put(mobile, code);
        smsValid.put(mobile, code);
        if (smsEcho) {
            System.out.println("[sms] " + mobile + " <- " + code);
            System.out.flush();
        }
        return code;
    }

    /** Takes a valid code for the mobile (it can be used once), or refuses with the message given. */
    private void useSms(String mobile, String code, String wrongMessage) {
        String want = smsValid.get(mobile);
        if (want == null || code == null || !want.equals(code.trim())) {
            throw fail(CODE_WRONG_SMS, wrongMessage);
        }
        smsValid.remove(mobile);
    }

    /** Refuses a mobile that no account has. */
    private void requireAccount(String mobile) {
        if (accounts.values().stream().noneMatch(a -> mobile.equals(a.mobile))) {
            throw fail(CODE_REFUSED, "该手机号未注册账号");
        }
    }

    /** Sends a code to a well-formed mobile that has an account. */
    private Object sendAccountSms(String mobile) {
        if (!Wire.isMobile(mobile)) {
            throw fail(CODE_REFUSED, "手机号格式不正确");
        }
        requireAccount(mobile);
        sendSms(mobile);
        return null;
    }

    // ---- login ------------------------------------------------------------------------------

    private Object sendLoginSms(Call c) {
        return sendAccountSms(c.path.substring("login/sendSms/".length()).trim());
    }

    private Object verifySms(Call c) {
        String mobile = c.text("userPhone");
        useSms(mobile, c.text("smsCode"), "验证码错误");
        List<Object> list = new ArrayList<>();
        for (Model.Account a : accounts.values()) {
            if (mobile.equals(a.mobile)) {
                list.add(map("id", a.id, "loginName", a.loginName, "shopName", shops.get(a.shopId).name,
                        "shopId", a.shopId, "accountType", a.accountType));
            }
        }
        if (list.isEmpty()) {
            throw fail(CODE_REFUSED, "该手机号未注册账号");
        }
        grants.put(mobile, System.currentTimeMillis() + GRANT_MILLIS);
        return map("accountList", list);
    }

    private Object loginByName(Call c) {
        String name = c.text("userPhone");
        String password = c.str("password");
        if (name.isEmpty() || password == null || password.isEmpty()) {
            throw fail(CODE_BAD_REQUEST, "请输入账号和密码");
        }
        List<Model.Account> found = accounts.values().stream().filter(a -> name.equals(a.loginName))
                .collect(Collectors.toList());
        if (found.isEmpty()) {
            found = accounts.values().stream().filter(a -> name.equals(a.mobile)).collect(Collectors.toList());
        }
        if (found.isEmpty()) {
            throw fail(CODE_REFUSED, "账号不存在");
        }
        List<Model.Account> match = found.stream().filter(a -> password.equals(a.password)).collect(Collectors.toList());
        if (match.isEmpty()) {
            throw fail(CODE_WRONG_PASSWORD, "密码错误");
        }
        grants.put(match.get(0).mobile, System.currentTimeMillis() + GRANT_MILLIS);
        if (match.size() > 1) {
            throw fail(CODE_REFUSED, "该手机号下有多个账号，请使用登录名登录");
        }
        Model.Account a = match.get(0);
        return loginEntry(a, newToken(a.id));
    }

    /**
     * Switches to an account and hands out its token. The id is an account id, or (from the shop
     * switcher) a shop id, which picks the caller's account in that shop. Allowed for accounts of the
     * caller's mobile, or of a mobile checked by SMS or password in the last minutes.
     */
    private Object chooseAccount(Call c) {
        int id = c.integer("accountId", 0);
        Model.Account target = accounts.get(id);
        if (target == null && shops.containsKey(id) && c.session != null) {
            String mobile = c.session.mobile;
            target = accounts.values().stream().filter(a -> a.shopId == id && mobile.equals(a.mobile))
                    .findFirst().orElse(null);
            if (target == null) {
                throw fail(CODE_FORBIDDEN, "该门店下没有您的账号");
            }
        }
        if (target == null) {
            throw fail(CODE_BAD_REQUEST, "账号不存在");
        }
        boolean sameMobile = c.session != null && target.mobile.equals(c.session.mobile);
        Long grant = grants.get(target.mobile);
        boolean granted = grant != null && grant > System.currentTimeMillis();
        if (!sameMobile && !granted) {
            throw fail(CODE_REFUSED, "请先验证手机号后再选择账号");
        }
        return loginEntry(target, newToken(target.id));
    }

    private Object loginInfo(Call c) {
        if (c.session == null) {
            throw fail(CODE_TOKEN_EXPIRED, MSG_TOKEN_EXPIRED);
        }
        return loginEntry(c.session, null);
    }

    private Map<String, Object> loginEntry(Model.Account a, String token) {
        Model.Shop s = shops.get(a.shopId);
        return map("token", token,
                "accountId", a.id,
                "accountName", a.accountName,
                "loginName", a.loginName,
                "mobile", a.mobile,
                "accountType", a.accountType,
                "roleId", a.roleId,
                "roleName", roleName(a),
                "shopId", s.id,
                "shopName", s.name,
                "superMobile", superMobile(s),
                "isTemporary", 0,
                "industryId", 0,
                "campaignOnlineFlag", s.campaign);
    }

    private Object appVersion(Call c) {
        String type = c.text("type");
        List<Model.AppVersion> pick = versions.stream().filter(v -> v.type != null && v.type.equalsIgnoreCase(type))
                .collect(Collectors.toList());
        if (pick.isEmpty()) {
            pick = versions;
        }
        Model.AppVersion v = pick.stream().max(Comparator.comparingInt(x -> x.versionNumber)).orElse(null);
        if (v == null) {
            throw fail(CODE_BAD_REQUEST, "暂无版本信息");
        }
        byte[] apk = apks.computeIfAbsent(v.apkName, n -> makeApk(v));
        v.url = root() + "download/" + v.apkName;
        v.fileSize = apk.length >= 1024 * 1024
                ? String.format("%.2fM", apk.length / 1048576.0)
                : String.format("%.1fK", apk.length / 1024.0);
        return v;
    }

    /** A small zip standing in for the APK file. */
    private static byte[] makeApk(Model.AppVersion v) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write(("<manifest versionCode=\"" + v.versionNumber + "\" versionName=\"" + v.versionCode
                        + "\"/>").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                zip.putNextEntry(new ZipEntry("classes.dex"));
                byte[] filler = new byte[Math.max(0, v.apkBytes)];
                new Random(v.versionNumber).nextBytes(filler);
                zip.write(filler);
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- home and orders --------------------------------------------------------------------

    private Object accountGroup(Call c) {
        if (c.session == null) {
            throw fail(CODE_TOKEN_EXPIRED, MSG_TOKEN_EXPIRED);
        }
        Model.Account me = c.session;
        int group = shops.get(me.shopId).groupId;
        List<Object> out = new ArrayList<>();
        for (Model.Shop s : shops.values()) {
            boolean mine = me.accountType == 1
                    ? s.groupId == group
                    : accounts.values().stream().anyMatch(a -> a.shopId == s.id && me.mobile.equals(a.mobile));
            if (mine) {
                out.add(map("shopId", s.id, "shopName", s.name));
            }
        }
        return out;
    }

    /** queryPayType of the filter screen: 0 all, 1 WeChat, 2 Alipay, 3 UnionPay QR, 4 bank card. */
    static boolean payTypeMatches(int query, int payType) {
        switch (query) {
            case 0:
                return true;
            case 1:
                return payType == 1 || payType == 2;
            case 2:
                return payType == 4;
            case 3:
                return payType == 5;
            case 4:
                return payType == 6 || payType == 7;
            default:
                return false;
        }
    }

    private Object tradeList(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        LocalDateTime from = Wire.bound(c.str("startTime"), false);
        LocalDateTime to = Wire.bound(c.str("endTime"), true);
        int payQuery = c.integer("queryPayType", 0);
        Integer status = c.optInt("status");
        Integer favor = c.optInt("favorTypeQuery");
        int device = c.integer("codeSubType", -1);
        List<Model.Order> list = filterOrders(o -> o.shopId == shop.id
                && Wire.within(o.at, from, to)
                && payTypeMatches(payQuery, o.payType)
                && (status == null || (status == 2 ? o.refunded() : status != 1 || !o.refunded()))
                && (favor == null || favor.equals(o.favorType))
                && (device <= 0 || o.codeSubType == device));
        BigDecimal gmv = BigDecimal.ZERO;
        BigDecimal refundTotal = BigDecimal.ZERO;
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal shopCut = BigDecimal.ZERO;
        BigDecimal platformCut = BigDecimal.ZERO;
        BigDecimal charges = BigDecimal.ZERO;
        int count = 0;
        int refunds = 0;
        for (Model.Order o : list) {
            if (o.refunded()) {
                refunds++;
                refundTotal = refundTotal.add(dec(o.orderFee));
            } else {
                count++;
                gmv = gmv.add(dec(o.orderFee));
                income = income.add(dec(o.incomeFee));
                shopCut = shopCut.add(dec(o.shopReductionFee));
                platformCut = platformCut.add(dec(o.platformReductionFee));
                charges = charges.add(dec(o.serviceCharge));
            }
        }
        String average = count == 0 ? "0.00" : yuan(gmv.divide(BigDecimal.valueOf(count), 2, RoundingMode.HALF_UP));
        Map<String, Object> total = map(
                "shopId", shop.id,
                "gmv", yuan(gmv),
                "tradeCount", count,
                "averagePrice", average,
                "refundCount", String.valueOf(refunds),
                "refundTotal", yuan(refundTotal),
                "shopIncomeTotal", yuan(income),
                "shopActualIncomeTotal", yuan(income),
                "shopReductionFeeTotal", yuan(shopCut),
                "platformReductionFeeTotal", yuan(platformCut),
                "serviceChargeTotal", yuan(charges),
                "memberDiscountTotalAmount", "0.00",
                "invitationMoneyTotal", "0.00",
                "invitationOrderNum", 0,
                "invitationPersonNum", 0);
        return map("pageResult", Wire.page(list, c.integer("pageNumber", 1), c.integer("pageSize", 15)),
                "totalResp", total,
                "tradeCount", count,
                "tradeFee", yuan(gmv));
    }

    /** The filter screen's device tags: the list replaces its own, so "all" (0) comes first. */
    private Object codeSubTypeList(Call c) {
        Model.CodeSubType all = new Model.CodeSubType();
        all.desc = "全部";
        List<Model.CodeSubType> out = new ArrayList<>();
        out.add(all);
        out.addAll(codeSubTypes);
        return out;
    }

    private Object tradeDetail(Call c) {
        Model.Order o = orderOf(c.text("id"));
        shopOf(withShop(c, o.shopId), "shopId");
        return o;
    }

    /** A copy of the call that names the given shop (to run the group check on it). */
    private static Call withShop(Call c, int shopId) {
        Call copy = new Call();
        copy.session = c.session;
        copy.params.put("shopId", String.valueOf(shopId));
        return copy;
    }

    private Object alarmOrders(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        LocalDateTime from = Wire.bound(c.str("startTime"), false);
        LocalDateTime to = Wire.bound(c.str("endTime"), true);
        List<Model.Order> list = filterOrders(o -> o.shopId == shop.id && o.alarm && Wire.within(o.at, from, to));
        return Wire.page(list, c.integer("pageNumber", 1), c.integer("pageSize", 10));
    }

    // ---- refunds and passwords --------------------------------------------------------------

    private Object sendRefundSms(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        String code = sendSms(c.text("mobile"));
        refundSms.put(shop.id, code);
        return null;
    }

    private Object refund(Call c) {
        Model.Order o = orderOf(c.text("tradeId"));
        Model.Shop shop = shopOf(withShop(c, o.shopId), "shopId");
        if (o.refunded()) {
            throw fail(CODE_FORBIDDEN, "该订单已全额退款");
        }
        if (o.payType == 6 || o.payType == 7) {
            throw fail(CODE_FORBIDDEN, "刷卡交易请在POS机上退款");
        }
        if (!refundable(o)) {
            throw fail(CODE_FORBIDDEN, "该订单当前不能退款");
        }
        String password = c.text("refundPassword");
        String sms = c.text("smsCode");
        if (!password.isEmpty()) {
            if (shop.refundPassword == null || shop.refundPassword.isEmpty()) {
                throw fail(CODE_REFUSED, "请先设置退款密码");
            }
            if (!shop.refundPassword.equals(password)) {
                throw fail(CODE_WRONG_PASSWORD, "退款密码错误");
            }
        } else if (!sms.isEmpty()) {
            String want = refundSms.get(shop.id);
            if (want == null || !want.equals(sms)) {
                throw fail(CODE_WRONG_SMS, "验证码错误");
            }
            refundSms.remove(shop.id);
        } else {
            throw fail(CODE_WRONG_PASSWORD, "请输入退款密码");
        }
        o.status = 7;
        o.statusName = "已全额退款";
        o.showRefundFlag = false;
        o.shopTradeRefundVo = refundVo(LocalDateTime.now(Wire.ZONE), c.session == null ? "店员" : c.session.accountName);
        return true;
    }

    private Object refundPasswordSet(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        boolean set = shop.refundPassword != null && !shop.refundPassword.isEmpty();
        return map("passwordId", set ? String.valueOf(shop.refundPasswordId) : "");
    }

    private static void checkNewPassword(Call c) {
        String p = c.text("newPassword");
        if (p.isEmpty()) {
            throw fail(CODE_BAD_REQUEST, "请输入新密码");
        }
        if (!p.equals(c.text("confirmPassword"))) {
            throw fail(CODE_BAD_REQUEST, "两次输入的密码不一致");
        }
    }

    private void setRefundPassword(Model.Shop shop, String password) {
        if (shop.refundPassword == null || shop.refundPassword.isEmpty()) {
            shop.refundPasswordId = nextRefundPasswordId++;
        }
        shop.refundPassword = password;
    }

    private Object changeRefundPassword(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        boolean set = shop.refundPassword != null && !shop.refundPassword.isEmpty();
        if (set && !shop.refundPassword.equals(c.text("oldPassword"))) {
            throw fail(CODE_WRONG_PASSWORD, "旧密码错误");
        }
        checkNewPassword(c);
        setRefundPassword(shop, c.text("newPassword"));
        return null;
    }

    private Object sendRefundForgetSms(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        String mobile = c.text("mobile");
        if (!mobile.equals(superMobile(shop))) {
            throw fail(CODE_REFUSED, "请使用超级管理员手机号接收验证码");
        }
        sendSms(mobile);
        return null;
    }

    private Object forgetRefundPassword(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        String mobile = c.text("mobile");
        if (!mobile.equals(superMobile(shop))) {
            throw fail(CODE_WRONG_SMS, "短信验证失败，手机号不是超级管理员手机号");
        }
        checkNewPassword(c);
        useSms(mobile, c.text("smsCode"), "短信验证失败，验证码错误");
        setRefundPassword(shop, c.text("newPassword"));
        return null;
    }

    private Object changeLoginPassword(Call c) {
        int id = c.integer("accountId", 0);
        Model.Account a = id > 0 ? accountOf(id) : c.session;
        if (a == null) {
            throw fail(CODE_TOKEN_EXPIRED, MSG_TOKEN_EXPIRED);
        }
        if (a.password == null || !a.password.equals(c.text("oldPassword"))) {
            throw fail(CODE_WRONG_PASSWORD, "旧密码错误");
        }
        checkNewPassword(c);
        a.password = c.text("newPassword");
        return null;
    }

    private Object sendLoginForgetSms(Call c) {
        return sendAccountSms(c.text("mobile"));
    }

    /** Sets the password of the login name's account of that mobile, or of all its accounts. */
    private Object forgetLoginPassword(Call c) {
        String mobile = c.text("mobile");
        requireAccount(mobile);
        checkNewPassword(c);
        useSms(mobile, c.text("smsCode"), "短信验证失败，验证码错误");
        String loginName = c.text("loginName");
        List<Model.Account> mine = accounts.values().stream().filter(a -> mobile.equals(a.mobile))
                .collect(Collectors.toList());
        List<Model.Account> named = mine.stream().filter(a -> loginName.equals(a.loginName)).collect(Collectors.toList());
        for (Model.Account a : named.isEmpty() ? mine : named) {
            a.password = c.text("newPassword");
        }
        return null;
    }

    // ---- accounts and roles -----------------------------------------------------------------

    private boolean canManageAccounts(Model.Account a) {
        if (a.accountType == 1) {
            return true;
        }
        Model.Role r = roles.get(a.roleId);
        return r != null && !r.hiddenMenus.contains("账号权限管理");
    }

    /** The operating account: the id sent if it is an account, else the caller; checked for the right. */
    private void checkOperator(Call c, String field) {
        Integer id = c.optInt(field);
        Model.Account op = id != null && accounts.containsKey(id) ? accounts.get(id) : c.session;
        if (op != null && !canManageAccounts(op)) {
            throw fail(CODE_FORBIDDEN, "没有账号权限管理的权限");
        }
    }

    private Object accountList(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        List<Object> out = new ArrayList<>();
        for (Model.Account a : accounts.values()) {
            if (a.shopId == shop.id) {
                out.add(map("accountId", a.id, "accountName", a.accountName, "accountType", a.accountType,
                        "roleId", a.roleId, "roleName", roleName(a), "loginName", a.loginName, "mobile", a.mobile));
            }
        }
        return out;
    }

    private Object addAccount(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        checkOperator(c, "operationAccountId");
        String name = c.text("accountName");
        String mobile = c.text("mobile");
        if (name.isEmpty()) {
            throw fail(CODE_BAD_REQUEST, "请输入账号名称");
        }
        if (!Wire.isMobile(mobile)) {
            throw fail(CODE_BAD_REQUEST, "手机号格式不正确");
        }
        if (accounts.values().stream().anyMatch(a -> a.shopId == shop.id && mobile.equals(a.mobile))) {
            throw fail(CODE_REFUSED, "该手机号在本门店已有账号");
        }
        int roleId = c.integer("roleId", 0);
        if (roleId > 0 && roleOf(roleId).shopId != shop.id) {
            throw fail(CODE_BAD_REQUEST, "角色不存在");
        }
        Model.Account a = new Model.Account();
        a.id = nextAccountId++;
        a.shopId = shop.id;
        a.accountName = name;
        a.mobile = mobile;
        a.loginName = accountByLoginName(mobile) == null ? mobile : mobile + "_" + shop.id;
        a.password = newAccountPassword;
        a.roleId = Math.max(0, roleId);
        a.accountType = roleId > 0 ? 2 : 4;
        accounts.put(a.id, a);
        return map("accountId", a.id, "loginName", a.loginName);
    }

    private Object deleteAccount(Call c) {
        Model.Account victim = accountOf(c.integer("deleteAccountId", 0));
        shopOf(withShop(c, victim.shopId), "shopId");
        if (victim.accountType == 1) {
            throw fail(CODE_FORBIDDEN, "超级管理员账号不能删除");
        }
        Integer op = c.optInt("operationAccountId");
        if ((op != null && op == victim.id) || (c.session != null && c.session.id == victim.id)) {
            throw fail(CODE_FORBIDDEN, "不能删除当前登录的账号");
        }
        checkOperator(c, "operationAccountId");
        accounts.remove(victim.id);
        tokens.values().removeIf(id -> id == victim.id);
        return true;
    }

    private Object updateAccountRole(Call c) {
        Model.Account a = accountOf(c.integer("accountId", 0));
        shopOf(withShop(c, a.shopId), "shopId");
        checkOperator(c, "operationAccountId");
        if (a.accountType == 1) {
            throw fail(CODE_FORBIDDEN, "超级管理员账号不能修改");
        }
        int roleId = c.integer("roleId", 0);
        if (roleId > 0 && roleOf(roleId).shopId != a.shopId) {
            throw fail(CODE_BAD_REQUEST, "角色不存在");
        }
        String name = c.text("accountName");
        if (!name.isEmpty()) {
            a.accountName = name;
        }
        a.roleId = Math.max(0, roleId);
        a.accountType = roleId > 0 ? 2 : 4;
        return true;
    }

    private Object roleShopList(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        return roles.values().stream().filter(r -> r.shopId == shop.id)
                .map(r -> map("roleId", r.id, "roleName", r.roleName)).collect(Collectors.toList());
    }

    private Object roleAccountList(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        return roles.values().stream().filter(r -> r.shopId == shop.id)
                .map(r -> map("roleId", r.id, "roleName", r.roleName,
                        "accountNumber", (int) accounts.values().stream().filter(a -> a.roleId == r.id).count()))
                .collect(Collectors.toList());
    }

    private Object deleteEmptyRole(Call c) {
        Model.Role r = roleOf(c.integer("roleId", 0));
        shopOf(withShop(c, r.shopId), "shopId");
        checkOperator(c, "currentAccountId");
        long users = accounts.values().stream().filter(a -> a.roleId == r.id).count();
        if (users > 0) {
            throw fail(CODE_FORBIDDEN, "该角色下还有" + users + "个账号，不能删除");
        }
        roles.remove(r.id);
        return true;
    }

    /** The whole menu dictionary with hide set for the names given. */
    private List<Object> menuList(List<String> hidden) {
        List<Object> out = new ArrayList<>();
        for (Model.Menu m : menus) {
            out.add(map("menuName", m.name, "menuIds", m.ids, "hide", hidden.contains(m.name)));
        }
        return out;
    }

    /** The names marked hide=true in a sent menu list (unknown names are left out). */
    private List<String> hiddenNames(JsonArray list) {
        List<String> hidden = new ArrayList<>();
        if (list == null) {
            return hidden;
        }
        for (JsonElement e : list) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject m = e.getAsJsonObject();
            String name = m.has("menuName") && !m.get("menuName").isJsonNull() ? m.get("menuName").getAsString() : null;
            boolean hide = m.has("hide") && !m.get("hide").isJsonNull() && m.get("hide").getAsBoolean();
            if (hide && menus.stream().anyMatch(x -> x.name.equals(name)) && !hidden.contains(name)) {
                hidden.add(name);
            }
        }
        return hidden;
    }

    private Object addRole(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        checkOperator(c, "operationAccountId");
        String name = c.text("roleName");
        if (name.isEmpty()) {
            throw fail(CODE_BAD_REQUEST, "请输入角色名称");
        }
        if (roles.values().stream().anyMatch(r -> r.shopId == shop.id && r.roleName.equals(name))) {
            throw fail(CODE_REFUSED, "角色名称已存在");
        }
        Model.Role r = new Model.Role();
        r.id = nextRoleId++;
        r.shopId = shop.id;
        r.roleName = name;
        r.hiddenMenus = hiddenNames(c.array("menuList"));
        roles.put(r.id, r);
        return map("roleId", r.id);
    }

    /**
     * The menus of a role (?roleId=) or of an account (?accountId=; the app may send a role id there,
     * so a role id is taken too). A super admin sees every menu; an account without a role sees none.
     */
    private Object roleMenuList(Call c) {
        Integer roleId = c.optInt("roleId");
        if (roleId != null) {
            return menuList(roleOf(roleId).hiddenMenus);
        }
        Integer id = c.optInt("accountId");
        Model.Account a = id == null ? null : accounts.get(id);
        if (a == null && id != null && roles.containsKey(id)) {
            return menuList(roles.get(id).hiddenMenus);
        }
        if (a == null) {
            a = c.session;
        }
        if (a == null) {
            throw fail(CODE_BAD_REQUEST, "账号不存在");
        }
        if (a.accountType == 1) {
            return menuList(new ArrayList<>());
        }
        Model.Role r = roles.get(a.roleId);
        return menuList(r == null ? menus.stream().map(m -> m.name).collect(Collectors.toList()) : r.hiddenMenus);
    }

    private Object updateRoleMenu(Call c) {
        Model.Role r = roleOf(c.integer("roleId", 0));
        shopOf(withShop(c, r.shopId), "shopId");
        checkOperator(c, "operationAccountId");
        JsonArray list = c.array("allMenuList");
        if (list == null) {
            throw fail(CODE_BAD_REQUEST, "菜单不能为空");
        }
        r.hiddenMenus = hiddenNames(list);
        return true;
    }

    // ---- coupons ----------------------------------------------------------------------------

    private Object explosiveList(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        return explosiveOrders.values().stream().filter(e -> e.shopId == shop.id && e.status == null)
                .collect(Collectors.toList());
    }

    private Object confirmExplosive(Call c) {
        int status = c.integer("explosiveOrderStatus", 0);
        if (status != 2 && status != 3) {
            throw fail(CODE_BAD_REQUEST, "参数错误: explosiveOrderStatus");
        }
        Model.ExplosiveOrder e = explosiveOrders.get(c.text("explosiveKey"));
        if (e == null) {
            throw fail(CODE_BAD_REQUEST, "爆单不存在");
        }
        shopOf(withShop(c, e.shopId), "shopId");
        if (e.status != null) {
            throw fail(CODE_FORBIDDEN, "该爆单已处理");
        }
        e.status = status;
        return true;
    }

    /** Refuses a coupon that is used, out of date, or for another shop. */
    private Model.PackageCoupon usableCoupon(Call c, String serial) {
        Model.PackageCoupon p = coupons.get(serial);
        if (p == null) {
            throw fail(CODE_BAD_REQUEST, "券码不存在");
        }
        if (p.status == 1) {
            throw fail(CODE_FORBIDDEN, "该券已核销");
        }
        LocalDate today = LocalDate.now(Wire.ZONE);
        if (today.isBefore(today.plusDays(p.startDay)) || today.isAfter(today.plusDays(p.endDay))) {
            throw fail(CODE_FORBIDDEN, p.endDay < 0 ? "该券已过期" : "该券未到使用时间");
        }
        Model.Shop shop = knownShop(c, "shopId");
        if (shop == null && c.session != null) {
            shop = shops.get(c.session.shopId);
        }
        if (shop != null && p.shopId != 0 && p.shopId != shop.id) {
            throw fail(CODE_FORBIDDEN, "该券不能在本门店使用");
        }
        return p;
    }

    /** The scanned coupon and the customer's other unused, valid coupons of the same kind. */
    private Object preVerifyCoupon(Call c) {
        String serial = c.text("couponSerial");
        Model.PackageCoupon p = usableCoupon(c, serial);
        List<Model.PackageCoupon> out = new ArrayList<>();
        out.add(p);
        LocalDate today = LocalDate.now(Wire.ZONE);
        for (Model.PackageCoupon x : coupons.values()) {
            if (x != p && x.status == 0 && x.couponId == p.couponId && x.shopId == p.shopId
                    && x.customerMobile != null && x.customerMobile.equals(p.customerMobile)
                    && !today.isBefore(today.plusDays(x.startDay)) && !today.isAfter(today.plusDays(x.endDay))) {
                out.add(x);
            }
        }
        return out;
    }

    private Object verifyCoupon(Call c) {
        Model.PackageCoupon p = usableCoupon(c, c.text("couponSerial"));
        p.status = 1;
        p.verifiedAt = LocalDateTime.now(Wire.ZONE);
        Model.Shop shop = knownShop(c, "shopId");
        p.verifiedShopId = shop != null ? shop.id : (c.session != null ? c.session.shopId : p.shopId);
        return true;
    }

    // ---- reconciliation and subsidies -------------------------------------------------------

    private Object reductionSummary(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        List<Model.Order> mine = filterOrders(o -> o.shopId == shop.id && !o.refunded());
        List<Model.Subsidy> subs = subsidies.stream().filter(s -> s.shopId == shop.id).collect(Collectors.toList());
        // On the hardware plan the fees returned or subsidised are one figure under either label.
        String posReturned = Wire.sum(subs.stream().filter(s -> s.reductionType == 7 && s.status == 2).map(s -> s.reductionAmountYuan).collect(Collectors.toList()));
        return map(
                "showMonthReduction", shop.showMonthReduction,
                "showPosReduction", shop.showPosReduction,
                "showReduction", shop.showMonthReduction || shop.showPosReduction,
                "showStoredReduction", false,
                "reductionType", shop.reductionType,
                "posStatus", shop.posStatus,
                "totalAlarmFeeYuan", Wire.sum(mine.stream().filter(o -> o.alarm).map(o -> o.orderFee).collect(Collectors.toList())),
                "frozenAmountYuan", Wire.sum(mine.stream().filter(o -> o.posFrozenStatus != 0).map(o -> o.posFrozenAmountYuan).collect(Collectors.toList())),
                "totalMonthAmountYuan", Wire.sum(subs.stream().filter(s -> s.reductionType == 6).map(s -> s.reductionAmountYuan).collect(Collectors.toList())),
                "waitMonthAmountYuan", Wire.sum(subs.stream().filter(s -> s.reductionType == 6 && s.status != 2).map(s -> s.reductionAmountYuan).collect(Collectors.toList())),
                "subsidyAmountYuan", Wire.sum(subs.stream().filter(s -> s.reductionType == 7 && s.status == 2).map(s -> s.totalFeeYuan).collect(Collectors.toList())),
                "totalPosSubsidyAmountYuan", posReturned,
                "totalPosZeroAmountYuan", posReturned);
    }

    /** One reconciliation row over the orders given (non-refunded count and income). */
    private Map<String, Object> checkRow(Model.Shop shop, List<Model.Order> rowOrders, String start, String end,
                                         List<Integer> calcDate, String whichWeek, String whichWeekStr, LocalDate lastDay) {
        List<Model.Order> paid = rowOrders.stream().filter(o -> !o.refunded()).collect(Collectors.toList());
        long frozen = paid.stream().filter(o -> o.posFrozenStatus != 0).count();
        int frozenStatus = frozen == 0 ? 0 : (frozen == paid.size() ? 1 : 2);
        boolean settled = !lastDay.isAfter(LocalDate.now(Wire.ZONE).minusDays(shop.settleDelayDays));
        return map("startTime", start, "endTime", end,
                "orderNumber", String.valueOf(paid.size()),
                "arrivalAmount", Wire.sum(paid.stream().map(o -> o.incomeFee).collect(Collectors.toList())),
                "posFrozenStatus", frozenStatus,
                "posFrozenAmount", Wire.sum(paid.stream().filter(o -> o.posFrozenStatus != 0).map(o -> o.posFrozenAmountYuan).collect(Collectors.toList())),
                "settlementStatus", settled ? 1 : 0,
                "whichWeek", whichWeek, "whichWeekStr", whichWeekStr,
                "calcDate", calcDate);
    }

    /** Day (timeType 1), week (2) or month (3) rows with orders, newest first. */
    private Object reconciliationList(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        LocalDateTime from = Wire.bound(c.str("startTime"), false);
        LocalDateTime to = Wire.bound(c.str("endTime"), true);
        int timeType = c.integer("timeType", 1);
        List<Model.Order> inRange = filterOrders(o -> o.shopId == shop.id && Wire.within(o.at, from, to));
        TreeMap<LocalDate, List<Model.Order>> buckets = new TreeMap<>(Comparator.reverseOrder());
        for (Model.Order o : inRange) {
            LocalDate d = o.at.toLocalDate();
            LocalDate key = timeType == 1 ? d
                    : timeType == 2 ? d.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                    : d.withDayOfMonth(1);
            buckets.computeIfAbsent(key, k -> new ArrayList<>()).add(o);
        }
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<LocalDate, List<Model.Order>> b : buckets.entrySet()) {
            LocalDate k = b.getKey();
            if (timeType == 1) {
                rows.add(checkRow(shop, b.getValue(), k.format(DAY), k.format(DAY),
                        List.of(k.getYear(), k.getMonthValue(), k.getDayOfMonth()), null, null, k));
            } else if (timeType == 2) {
                LocalDate end = k.plusDays(6);
                int week = k.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
                rows.add(checkRow(shop, b.getValue(), k.format(MD), end.format(MD),
                        List.of(k.getYear(), k.getMonthValue(), k.getDayOfMonth()), String.valueOf(week),
                        k.getYear() + "年第" + week + "周", end));
            } else {
                LocalDate end = k.with(TemporalAdjusters.lastDayOfMonth());
                rows.add(checkRow(shop, b.getValue(), k.format(MONTH), k.format(MONTH),
                        List.of(k.getYear(), k.getMonthValue()), null, null, end));
            }
        }
        return Wire.page(rows, c.integer("pageNumber", 1), c.integer("pageSize", 10));
    }

    private Object reconciliationDetail(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        LocalDateTime from = Wire.bound(c.str("startTime"), false);
        LocalDateTime to = Wire.bound(c.str("endTime"), true);
        int payQuery = c.integer("queryPayType", 0);
        List<Model.Order> list = filterOrders(o -> o.shopId == shop.id && Wire.within(o.at, from, to)
                && payTypeMatches(payQuery, o.payType));
        List<Model.Order> paid = list.stream().filter(o -> !o.refunded()).collect(Collectors.toList());
        LocalDate first = from == null ? LocalDate.now(Wire.ZONE) : from.toLocalDate();
        LocalDate last = to == null ? LocalDate.now(Wire.ZONE) : to.toLocalDate();
        String whichWeek = c.text("whichWeek");
        Map<String, Object> row = checkRow(shop, list, first.format(DAY), last.format(DAY),
                List.of(first.getYear(), first.getMonthValue(), first.getDayOfMonth()),
                whichWeek.isEmpty() ? null : whichWeek, whichWeek.isEmpty() ? null : "第" + whichWeek + "周", last);
        row.put("totalOrderAmount", Wire.sum(paid.stream().map(o -> o.orderFee).collect(Collectors.toList())));
        row.put("totalArrivalAmount", row.get("arrivalAmount"));
        row.put("totalServiceCharge", Wire.sum(paid.stream().map(o -> o.serviceCharge).collect(Collectors.toList())));
        row.put("shopReductionFeeTotal", Wire.sum(paid.stream().map(o -> o.shopReductionFee).collect(Collectors.toList())));
        row.put("promotionSaleFee", Wire.sum(paid.stream().map(o -> o.promotionSaleFee).collect(Collectors.toList())));
        row.put("promotionChargeFee", Wire.sum(paid.stream().map(o -> o.promotionChargeFee).collect(Collectors.toList())));
        row.put("billingStatusDesc", Integer.valueOf(1).equals(row.get("settlementStatus")) ? "已结算" : "结算中");
        row.put("shopName", shop.name);
        return row;
    }

    private Object subsidyPage(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        int type = c.integer("reductionType", 0);
        List<Model.Subsidy> list = subsidies.stream()
                .filter(s -> s.shopId == shop.id && (type == 0 || s.reductionType == type))
                .sorted(Comparator.comparing((Model.Subsidy s) -> s.reductionMonth).reversed())
                .collect(Collectors.toList());
        return Wire.page(list, c.integer("pageNumber", 1), c.integer("pageSize", 10));
    }

    // ---- receipt settings, QR codes, speakers, notices --------------------------------------

    private Object saveEraseType(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        Integer type = c.optInt("eraseType");
        if (type == null || type < 0 || type > 4) {
            throw fail(CODE_BAD_REQUEST, "抹零方式不正确");
        }
        shop.eraseType = type;
        return true;
    }

    private List<Model.QrCode> qrCodesOf(int shopId) {
        return qrCodes.values().stream().filter(q -> q.shopId == shopId)
                .sorted(Comparator.comparing((Model.QrCode q) -> q.bindTime).reversed())
                .collect(Collectors.toList());
    }

    private Object qrCodePage(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        return Wire.page(qrCodesOf(shop.id), c.integer("pageNumber", 1), c.integer("pageSize", 10));
    }

    private Model.QrCode findQrCode(Predicate<Model.QrCode> p) {
        return qrCodes.values().stream().filter(p).findFirst().orElse(null);
    }

    private Object linkQrCode(Call c, Model.QrCode q) {
        Model.Shop shop = shopOf(c, "shopId");
        if (q == null) {
            throw fail(CODE_BAD_REQUEST, "二维码不存在");
        }
        if (q.shopId == shop.id) {
            throw fail(CODE_REFUSED, "该二维码已绑定本门店");
        }
        if (q.shopId != 0) {
            throw fail(CODE_REFUSED, "该二维码已被其他门店绑定");
        }
        String name = c.text("name");
        q.shopId = shop.id;
        q.name = name.isEmpty() ? "收款码" + q.id : name;
        q.bindTime = LocalDateTime.now(Wire.ZONE).format(TS);
        return true;
    }

    private void bindDevice(Model.Device d, int shopId, LocalDateTime when) {
        d.shopId = shopId;
        deviceBoundAt.put(d.deviceId, when);
        d.createTime = new int[] {when.getYear(), when.getMonthValue(), when.getDayOfMonth(),
                when.getHour(), when.getMinute(), when.getSecond()};
    }

    private Object deviceList(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        return devices.values().stream().filter(d -> d.shopId == shop.id)
                .sorted(Comparator.comparing((Model.Device d) -> deviceBoundAt.get(d.deviceId)).reversed())
                .collect(Collectors.toList());
    }

    /** deviceId is the raw scan text: the speaker whose SN it is, or contains, is bound. */
    private Object bindDevice(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        String scan = c.text("deviceId");
        if (scan.isEmpty()) {
            throw fail(CODE_BAD_REQUEST, "请扫描音响底部的SN码");
        }
        Model.Device d = devices.get(scan);
        if (d == null) {
            d = devices.values().stream().filter(x -> scan.contains(x.deviceId)).findFirst().orElse(null);
        }
        if (d == null) {
            throw fail(CODE_BAD_REQUEST, "设备不存在，请扫描音响底部的SN码");
        }
        if (d.shopId == shop.id) {
            throw fail(CODE_REFUSED, "该设备已绑定本门店");
        }
        if (d.shopId != 0) {
            throw fail(CODE_REFUSED, "该设备已被其他门店绑定");
        }
        bindDevice(d, shop.id, LocalDateTime.now(Wire.ZONE).withNano(0));
        return true;
    }

    private Object bindNotice(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        String mobile = c.text("mobile");
        String name = c.text("name");
        if (!Wire.isMobile(mobile)) {
            throw fail(CODE_BAD_REQUEST, "手机号格式不正确");
        }
        List<Model.NoticePhone> mine = noticePhones(shop.id);
        if (mine.stream().anyMatch(n -> n.mobile.equals(mobile))) {
            throw fail(CODE_REFUSED, "该手机号已绑定");
        }
        if (mine.size() >= 5) {
            throw fail(CODE_REFUSED, "最多绑定5个手机号");
        }
        Model.NoticePhone n = new Model.NoticePhone();
        n.shopId = shop.id;
        n.mobile = mobile;
        n.name = name;
        noticePhones.add(n);
        return true;
    }

    private Object unbindNotice(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        JsonArray list = c.array("mobileList");
        List<String> mobiles = new ArrayList<>();
        if (list != null) {
            list.forEach(e -> mobiles.add(e.getAsString()));
        }
        boolean removed = noticePhones.removeIf(n -> n.shopId == shop.id && mobiles.contains(n.mobile));
        if (!removed) {
            throw fail(CODE_BAD_REQUEST, "该手机号未绑定");
        }
        return true;
    }

    // ---- payment codes, voice queue, logs, files --------------------------------------------

    private Object generatePaymentCode(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        BigDecimal fee = dec(c.text("orderFee"));
        BigDecimal notFavor = dec(c.text("notFavorFee"));
        if (fee.signum() <= 0 || fee.compareTo(BigDecimal.valueOf(100000)) > 0) {
            throw fail(CODE_BAD_REQUEST, "请输入正确的金额");
        }
        if (notFavor.signum() < 0 || notFavor.compareTo(fee) > 0) {
            throw fail(CODE_BAD_REQUEST, "不参与优惠金额不能大于收款金额");
        }
        Model.PaymentCode pc = new Model.PaymentCode();
        pc.paymentCodeId = nextPaymentCodeId++;
        pc.paymentCodeUrl = root() + "pay/" + pc.paymentCodeId;
        pc.shopId = shop.id;
        pc.loginName = c.text("loginName");
        pc.orderFee = yuan(fee);
        pc.notFavorFee = yuan(notFavor);
        pc.createTime = LocalDateTime.now(Wire.ZONE).format(TS);
        paymentCodes.put(pc.paymentCodeId, pc);
        return map("paymentCodeId", pc.paymentCodeId, "paymentCodeUrl", pc.paymentCodeUrl);
    }

    private static String voiceKey(String accountName, int shopId) {
        return accountName + "|" + shopId;
    }

    private Object createVoiceQueue(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        voiceQueues.put(voiceKey(c.text("accountName"), shop.id), new ArrayDeque<>());
        return true;
    }

    /** Hands out the queued voice items once and drops them (a queue is made on first use). */
    private Object takeVoiceItems(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        Deque<Model.VoiceItem> q = voiceQueues.computeIfAbsent(voiceKey(c.text("accountName"), shop.id),
                k -> new ArrayDeque<>());
        List<Model.VoiceItem> out = new ArrayList<>(q);
        q.clear();
        return out;
    }

    private Object createPushQueue(Call c) {
        Model.Shop shop = shopOf(c, "shopId");
        JsonArray regs = c.array("registrations");
        int n = 0;
        if (regs != null) {
            for (JsonElement e : regs) {
                if (e.isJsonObject() && e.getAsJsonObject().has("registrationId")) {
                    pushQueues.put(e.getAsJsonObject().get("registrationId").getAsString(), shop.id);
                    n++;
                }
            }
        }
        return n > 0;
    }

    private Object reportOnline(Call c) {
        Integer seconds = c.optInt("time");
        if (seconds == null || seconds < 0) {
            throw fail(CODE_BAD_REQUEST, "参数错误: time");
        }
        onlineSeconds += seconds;
        onlineReports.add(seconds);
        return null;
    }

    private Object uploadLog(Call c) {
        String content = c.text("content");
        if (content.isEmpty()) {
            throw fail(CODE_BAD_REQUEST, "日志内容不能为空");
        }
        uploadedLogs.add(content);
        return true;
    }

    private Object uploadFile(Call c) {
        Wire.Part p = c.part("file");
        if (p == null || p.bytes == null) {
            throw fail(CODE_BAD_REQUEST, "请选择要上传的文件");
        }
        Model.UploadedFile f = new Model.UploadedFile();
        f.fileId = "F" + (nextFileId++);
        f.fileName = p.fileName == null || p.fileName.isEmpty() ? "upload.bin" : p.fileName.replaceAll("[\\\\/]", "_");
        f.contentType = p.contentType;
        f.bytes = p.bytes;
        files.put(f.fileId, f);
        return map("imgPrefix", root() + "files/", "imgPath", f.fileId + "/" + f.fileName, "fileId", f.fileId);
    }
}
