/*
 * Stand-in for the cashier server (the app-api-boss REST API). This is NOT the real server: it is a
 * small in-memory replacement written for the tests and the start command.
 *
 * The records it keeps. Public fields are written to the wire with Gson under their own names, as
 * the app reads them; fields marked @Internal are read from the seed but never sent; transient fields
 * are worked out at run time and are neither read nor sent.
 */
package server;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public final class Model {

    private Model() {
    }

    /** Read from the seed, kept by the server, never sent to the app. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Internal {
    }

    /** A shop; all shops with the same groupId form one account group. */
    public static class Shop {
        public int id;
        public String name;
        public int groupId;
        /** null or "" while no refund password is set. */
        public String refundPassword;
        public int refundPasswordId;
        /** Payment rounding 0..4. */
        public int eraseType;
        public boolean campaign;
        public boolean alarmShop;
        /** A day is settled once it is this many days old. */
        public int settleDelayDays = 1;
        public boolean showMonthReduction;
        public boolean showPosReduction;
        public int reductionType;
        public int posStatus;
        public List<FeeRate> feeRates = new ArrayList<>();
    }

    /** Settlement rate of one pay channel (1 WeChat, 2 Alipay, 3 UnionPay QR, 4 card); payRate is in percent. */
    public static class FeeRate {
        public int payChannel;
        public Float payRate;
        public int capping;
    }

    public static class Account {
        public int id;
        public int shopId;
        public String loginName;
        public String accountName;
        public String mobile;
        public String password;
        /** 1 super admin, 2 sub-account with a role, 4 sub-account without a role. */
        public int accountType;
        public int roleId;
    }

    public static class Role {
        public int id;
        public int shopId;
        public String roleName;
        /** Names of the menus this role does not see. */
        public List<String> hiddenMenus = new ArrayList<>();
    }

    /** One entry of the menu dictionary (getMenuMapping). */
    public static class Menu {
        public String name;
        public List<Integer> ids = new ArrayList<>();
    }

    /** A device kind an order can come from (listAppCodeSubType). */
    public static class CodeSubType {
        public int val;
        public String desc;
    }

    /** An order; the public fields are the app's Order fields. */
    public static class Order {
        public int id;
        public String tradeNo;
        public String tradeTime;
        public int payType;
        public String payTypeName;
        public String orderFee;
        public String billFee;
        public String payFee;
        public String shopReductionFee;
        public String platformReductionFee;
        public String reductionFee;
        public String serviceCharge;
        public String incomeFee;
        public String arrivalAmount;
        public String profitShopAmount;
        public String notFavorFee;
        public String eraseAmount;
        public String promotionSaleFee;
        public String promotionChargeFee;
        public String usedStoredAmount;
        public String rechargeAmount;
        public String totalConsume;
        public Integer favorType;
        public String benefitDesc;
        public Long commissionRate;
        public int isMember;
        public int memberTag;
        public String levelName;
        public String shortLevelName;
        public int levelIndex;
        public String nickname;
        public String headimgurl;
        public String mobile;
        public int tradeType;
        public String tradeTypeName;
        public int status;
        public String statusName;
        public int correctStatus;
        public int posFrozenStatus;
        public String posFrozenAmountYuan;
        public boolean showRefundFlag;
        public boolean canStoredRefundFlag;
        public boolean storedOrderFlag;
        public boolean invitationOrderFlag;
        public int tradeDiscount;
        public RefundVo shopTradeRefundVo;

        @Internal
        public int shopId;
        /** The device kind the order came from (CodeSubType.val). */
        @Internal
        public int codeSubType;
        /** A risk (alarm) order. */
        @Internal
        public boolean alarm;
        /** Seed only: day offset from today (0 today, -1 yesterday) and time of day "HH:mm:ss". */
        @Internal
        public int day;
        @Internal
        public String time;

        public transient LocalDateTime at;

        public boolean refunded() {
            return status == 7;
        }
    }

    public static class RefundVo {
        public int refundStatus;
        public String applyTime;
        public String operatorName;
        public String refundSn;
    }

    /** A coupon order (爆单) waiting for the shop to confirm (2) or refuse (3). */
    public static class ExplosiveOrder {
        public String explosiveKey;
        public String couponName;
        public String totalFee;
        public String voucherReductionFee;
        public String incomeFee;
        public String orderFee;
        public String serial;
        public String type;
        @Internal
        public int shopId;
        /** null while pending, then the explosiveOrderStatus sent. */
        @Internal
        public Integer status;
    }

    /** A package coupon held by a customer, looked up by its serial. */
    public static class PackageCoupon {
        public String couponSerial;
        public int couponId;
        public String couponName;
        public String customerName;
        public String customerMobile;
        public String price;
        public String availDateStr;
        /** 0 not yet verified, 1 verified. */
        public int status;
        @Internal
        public int shopId;
        /** Valid from/to, as day offsets from today. */
        @Internal
        public int startDay;
        @Internal
        public int endDay;

        public transient LocalDateTime verifiedAt;
        public transient int verifiedShopId;
    }

    /** A monthly subsidy row: reductionType 6 platform subsidy, 7 hardware subsidy. */
    public static class Subsidy {
        public String reductionMonth;
        public int reductionType;
        public String alarmFeeYuan;
        public String totalFeeYuan;
        public String reductionAmountYuan;
        public String reductionRate;
        public String ratePlanStr;
        public String reductionSn;
        public String reductionTimeStr;
        /** 0 not yet, 1 pending, 2 returned (paid out). */
        public int status;
        public String statusStr;
        @Internal
        public int shopId;
        /** Seed only: how many months before this month. */
        @Internal
        public int monthOffset;
    }

    /** A payment QR code; shopId 0 while unbound. */
    public static class QrCode {
        public String id;
        public String name;
        public String bindTime;
        @Internal
        public String shopSerial;
        @Internal
        public int shopId;
        /** Seed only, for codes bound at start: day offset and time of binding. */
        @Internal
        public int day;
        @Internal
        public String time;
    }

    /** A speaker; shopId 0 while unbound. createTime is [y,M,d,H,m,s] of the binding. */
    public static class Device {
        public String deviceId;
        public int[] createTime;
        public int deviceType;
        public String deviceTypeName;
        @Internal
        public int shopId;
        @Internal
        public int day;
        @Internal
        public String time;
    }

    /** A phone that gets the shop's receipt notices by SMS. */
    public static class NoticePhone {
        public String name;
        public String mobile;
        @Internal
        public int shopId;
    }

    public static class AppVersion {
        public int versionNumber;
        public String versionCode;
        public String fileSize;
        public String occurUpdateTime;
        public String updateDesc;
        public int forceUpdate;
        public String url;
        public String type;
        @Internal
        public String apkName;
        @Internal
        public int apkBytes;
    }

    /** A payment code made by generatePaymentCode. */
    public static class PaymentCode {
        public int paymentCodeId;
        public String paymentCodeUrl;
        public int shopId;
        public String loginName;
        public String orderFee;
        public String notFavorFee;
        public String createTime;
        /** Set once the code is paid: the order it made. */
        public Integer orderId;
    }

    /** One paid-order voice item (findOrderVoiceList). */
    public static class VoiceItem {
        public String orderSn;
        public int orderVoiceType;
        public int orderFee;
        public String orderFeeStr;
    }

    /** A file taken by boss/common/file/upload. */
    public static class UploadedFile {
        public String fileId;
        public String fileName;
        public String contentType;
        public byte[] bytes;
    }

    /** One request as the server saw it. */
    public static class RequestRecord {
        public final String method;
        public final String path;
        public final String body;

        public RequestRecord(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (body == null || body.isEmpty() ? "" : " " + body);
        }
    }
}
