/*
 * Holds one cashier order record: amounts, customer, member and payment details, plus an optional
 * nested refund record. It derives display labels and payment-category checks from the integer
 * codes payType, favorType, correctStatus and isMember. Amounts are kept as strings and are never
 * parsed here. The payment checks compare payType against fixed code lists. isTicket, isFreeTicket
 * and showTicketTag also require payType 1 or 2 before they look at favorType. Fields are public,
 * and Order$$Parcelable reads and writes them directly in its own fixed order.
 */
package com.bravenex.cashier.data.model;

import java.util.Arrays;
import java.util.List;

public class Order {

    public String usedStoredAmount;
    public String reductionFee;
    public String arrivalAmount;
    public String tradeNo;
    public String eraseAmount;
    public String promotionSaleFee;
    public String mobile;
    public String incomeFee;
    public String profitShopAmount;
    public int id;
    public String levelName;
    public String rechargeAmount; //充值金额
    public String shortLevelName;
    public boolean canStoredRefundFlag;
    /**
     * Optional nested refund record. getRefundStatus checks it for null before reading
     * refundStatus.
     */
    public ShopTradeRefundVo shopTradeRefundVo;
    /**
     * A value of 2 makes getRefundStatus report an abnormal trade, unless the refund record
     * already shows a full refund.
     */
    public int correctStatus;
    public boolean invitationOrderFlag;
    public String payTypeName;
    public int tradeDiscount;
    public int levelIndex;
    public String tradeTime;
    public String tradeTypeName;
    public String benefitDesc;
    public String nickname;
    public String headimgurl;// 头像
    /**
     * Boxed so it can be null; the parcel wrapper encodes null as a -1 marker.
     */
    public Long commissionRate;
    public String orderFee;   //订单金额
    public String billFee;  //订单金额
    public String payFee;
    public String totalConsume;
    public String promotionChargeFee;  // 推广费
    public String shopReductionFee;   //商家优惠金额
    public String platformReductionFee;    //平台优惠
    /**
     * Payment channel code read by the payment checks: 1 and 2 match isWXPay and isWeixin, 4
     * matches isAliPay, 5 matches isYunPay, 6 and 7 match isCardPay, and 5 to 7 match
     * isYunPayCardPay.
     */
    public int payType;
    public String notFavorFee;
    public int tradeType;
    /**
     * Boxed code that may be null. isTicket, isFreeTicket and showTicketTag tolerate null through
     * List.contains. getTicketName and youhuiway unbox it, so they need a non-null value.
     */
    public Integer favorType;
    public String statusName;
    public String serviceCharge;
    public int memberTag;//会员标签
    public boolean storedOrderFlag;
    /**
     * Only the value 1 makes getMemerName return the member-order label.
     */
    public int isMember;
    public String posFrozenAmountYuan;
    /**
     * Starts at 0, the same as the int default.
     */
    public int posFrozenStatus = 0;
    public int status;//订单状态
    public boolean showRefundFlag; //是否显示退款标志

    public String getArrivalAmount() {
        return arrivalAmount;
    }

    public String getBenefitDesc() {
        return benefitDesc;
    }

    public String getBillFee() {
        return billFee;
    }

    public Long getCommissionRate() {
        return commissionRate;
    }

    public int getCorrectStatus() {
        return correctStatus;
    }

    public String getEraseAmount() {
        return eraseAmount;
    }

    public Integer getFavorType() {
        return favorType;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getId() {
        return id;
    }

    public String getIncomeFee() {
        return incomeFee;
    }

    public int getIsMember() {
        return isMember;
    }

    public int getLevelIndex() {
        return levelIndex;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getMemberTag() {
        return memberTag;
    }

    /**
     * Returns the member-order label only when isMember is exactly 1, and an empty string
     * otherwise, so callers can append the result without a check.
     */
    public String getMemerName() {
        return isMember == 1 ? " 会员订单 " : "";
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNotFavorFee() {
        return notFavorFee;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public String getPayFee() {
        return payFee;
    }

    public int getPayType() {
        return payType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public String getPlatformReductionFee() {
        return platformReductionFee;
    }

    public String getPosFrozenAmountYuan() {
        return posFrozenAmountYuan;
    }

    public int getPosFrozenStatus() {
        return posFrozenStatus;
    }

    public String getProfitShopAmount() {
        return profitShopAmount;
    }

    public String getPromotionChargeFee() {
        return promotionChargeFee;
    }

    public String getPromotionSaleFee() {
        return promotionSaleFee;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public String getReductionFee() {
        return reductionFee;
    }

    /**
     * Picks one status text by priority. A refund record with refundStatus 1 wins, then
     * correctStatus 2, and otherwise the statusName field is returned, which may itself be null.
     * For example, refundStatus 1 together with correctStatus 2 still yields the full-refund
     * label.
     */
    public String getRefundStatus() {
        if (shopTradeRefundVo != null && shopTradeRefundVo.getRefundStatus() == 1) {
            return "已全额退款";
        } else if (getCorrectStatus() == 2) {
            return "交易异常";
        } else {
            return getStatusName();
        }
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public String getShopReductionFee() {
        return shopReductionFee;
    }

    public ShopTradeRefundVo getShopTradeRefundVo() {
        return shopTradeRefundVo;
    }

    public String getShortLevelName() {
        return shortLevelName;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    /**
     * Maps favorType to a coupon label: 1, 4, 5 and 6 each have their own label, 7 and 8 share
     * one, and any other code gives an empty string. Every comparison unboxes favorType, so it
     * must be non-null here. Unlike isTicket, this method does not look at payType.
     */
    public String getTicketName() {
        if (getFavorType() == 1) {
            return " 返现优惠 ";
        } else if (getFavorType() == 4) {
            return " 爆品券 ";
        } else if (getFavorType() == 5) {
            return " 代金券 ";
        } else if (getFavorType() == 6) {
            return " 套餐券 ";
        } else if (getFavorType() == 7 || getFavorType() == 8) {
            return " 免费券 ";
        } else {
            return "";
        }
    }

    public String getTotalConsume() {
        return totalConsume;
    }

    public int getTradeDiscount() {
        return tradeDiscount;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public int getTradeType() {
        return tradeType;
    }

    public String getTradeTypeName() {
        return tradeTypeName;
    }

    public String getUsedStoredAmount() {
        return usedStoredAmount;
    }

    /**
     * Cuts benefitDesc to its first 10 chars plus "..." when it is longer than 10. A 12-char text
     * becomes 10 chars and three dots, 13 in all, while a text of exactly 10 is returned
     * unchanged. benefitDesc must be non-null.
     */
    public String getbenefitDescStrict() {
        if (getBenefitDesc().length() > 10) {
            return getBenefitDesc().substring(0, 10) + "...";
        } else {
            return getBenefitDesc();
        }
    }

    /**
     * 是否是支付宝支付
     */
    public Boolean isAliPay() {
        // payType is boxed for contains, which compares with equals, so only code 4 matches.
        List<Integer> aliPayType = Arrays.asList(4);
        if (aliPayType.contains(payType)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isCanStoredRefundFlag() {
        return canStoredRefundFlag;
    }

    /**
     * 是否是银行卡支付
     */
    public Boolean isCardPay() {
        // Codes 6 and 7; both also fall inside isYunPayCardPay's list.
        List<Integer> cardPayType = Arrays.asList(6, 7);
        if (cardPayType.contains(payType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only for payType 1 or 2 combined with favorType 7 or 8. A null favorType simply fails
     * contains instead of throwing.
     */
    public Boolean isFreeTicket() {
        if (isWeixin()) {
            List<Integer> favorTypeList = Arrays.asList(7, 8);
            return favorTypeList.contains(getFavorType());
        }
        return false;
    }

    public boolean isInvitationOrderFlag() {
        return invitationOrderFlag;
    }

    public boolean isShowRefundFlag() {
        return showRefundFlag;
    }

    public boolean isStoredOrderFlag() {
        return storedOrderFlag;
    }

    /**
     * 微信交易是否使用了优惠券：爆品券（4） 代金券（5） 套餐券（6）  免费券（7，8）
     */
    public Boolean isTicket() {
        // For any other payType the result is false, whatever favorType holds.
        if (isWeixin()) {
            List<Integer> ticketFavorType = Arrays.asList(4, 5, 6, 7, 8);
            return ticketFavorType.contains(getFavorType());
        }
        return false;
    }

    /**
     * 是否是微信支付
     */
    public Boolean isWXPay() {
        // Covers the same codes as isWeixin but returns a boxed Boolean instead of a primitive.
        List<Integer> wxPayType = Arrays.asList(1, 2);
        if (wxPayType.contains(payType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The primitive test that isFreeTicket, isTicket and showTicketTag use as their guard.
     */
    public boolean isWeixin() {
        return payType == 1 || payType == 2;
    }

    /**
     * 是否是云收款交易
     */
    public Boolean isYunPay() {
        // Only code 5 matches.
        List<Integer> yunPayType = Arrays.asList(5);
        if (yunPayType.contains(payType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否是银联刷卡或者银联云收款
     */
    public Boolean isYunPayCardPay() {
        // The union of isYunPay's and isCardPay's codes: 5, 6 and 7.
        List<Integer> yunPayType = Arrays.asList(5, 6, 7);
        if (yunPayType.contains(payType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Setters store the value as given, with no validation and no change to any other field.
     * Derived results depend only on the fields they read at call time.
     */
    public void setArrivalAmount(String arrivalAmount) {
        this.arrivalAmount = arrivalAmount;
    }

    public void setBenefitDesc(String benefitDesc) {
        this.benefitDesc = benefitDesc;
    }

    public void setBillFee(String billFee) {
        this.billFee = billFee;
    }

    public void setCanStoredRefundFlag(boolean canStoredRefundFlag) {
        this.canStoredRefundFlag = canStoredRefundFlag;
    }

    public void setCommissionRate(Long commissionRate) {
        this.commissionRate = commissionRate;
    }

    public void setCorrectStatus(int correctStatus) {
        this.correctStatus = correctStatus;
    }

    public void setEraseAmount(String eraseAmount) {
        this.eraseAmount = eraseAmount;
    }

    public void setFavorType(Integer favorType) {
        this.favorType = favorType;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIncomeFee(String incomeFee) {
        this.incomeFee = incomeFee;
    }

    public void setInvitationOrderFlag(boolean invitationOrderFlag) {
        this.invitationOrderFlag = invitationOrderFlag;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public void setLevelIndex(int levelIndex) {
        this.levelIndex = levelIndex;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setMemberTag(int memberTag) {
        this.memberTag = memberTag;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNotFavorFee(String notFavorFee) {
        this.notFavorFee = notFavorFee;
    }

    public void setOrderFee(String orderFee) {
        this.orderFee = orderFee;
    }

    public void setPayFee(String payFee) {
        this.payFee = payFee;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public void setPlatformReductionFee(String platformReductionFee) {
        this.platformReductionFee = platformReductionFee;
    }

    public void setPosFrozenAmountYuan(String posFrozenAmountYuan) {
        this.posFrozenAmountYuan = posFrozenAmountYuan;
    }

    public void setPosFrozenStatus(int posFrozenStatus) {
        this.posFrozenStatus = posFrozenStatus;
    }

    public void setProfitShopAmount(String profitShopAmount) {
        this.profitShopAmount = profitShopAmount;
    }

    public void setPromotionChargeFee(String promotionChargeFee) {
        this.promotionChargeFee = promotionChargeFee;
    }

    public void setPromotionSaleFee(String promotionSaleFee) {
        this.promotionSaleFee = promotionSaleFee;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public void setReductionFee(String reductionFee) {
        this.reductionFee = reductionFee;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setShopReductionFee(String shopReductionFee) {
        this.shopReductionFee = shopReductionFee;
    }

    public void setShopTradeRefundVo(ShopTradeRefundVo shopTradeRefundVo) {
        this.shopTradeRefundVo = shopTradeRefundVo;
    }

    public void setShortLevelName(String shortLevelName) {
        this.shortLevelName = shortLevelName;
    }

    public void setShowRefundFlag(boolean showRefundFlag) {
        this.showRefundFlag = showRefundFlag;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setStoredOrderFlag(boolean storedOrderFlag) {
        this.storedOrderFlag = storedOrderFlag;
    }

    public void setTotalConsume(String totalConsume) {
        this.totalConsume = totalConsume;
    }

    public void setTradeDiscount(int tradeDiscount) {
        this.tradeDiscount = tradeDiscount;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public void setTradeTypeName(String tradeTypeName) {
        this.tradeTypeName = tradeTypeName;
    }

    public void setUsedStoredAmount(String usedStoredAmount) {
        this.usedStoredAmount = usedStoredAmount;
    }

    /**
     * Same test as isTicket but also accepts favorType 1, so the accepted set is 1 and 4 to 8. A
     * payType-1 order with favorType 1 shows the tag even though isTicket returns false for it.
     */
    public Boolean showTicketTag() {
        if (isWeixin()) {
            List<Integer> ticketFavorType = Arrays.asList(1, 4, 5, 6, 7, 8);
            return ticketFavorType.contains(getFavorType());
        }
        return false;
    }

    /**
     * Maps favorType 1 and 2 to their own labels and every other code, such as 4, to the generic
     * label. favorType must be non-null, because each comparison unboxes it.
     */
    public String youhuiway() {
        if (getFavorType() == 1) {
            return "会员返现";
        } else if (getFavorType() == 2) {
            return "储值";
        } else {
            return "其他优惠";
        }
    }

    /**
     * Refund details nested in Order. getRefundStatus treats refundStatus 1 as a full refund. Its
     * parcel wrapper keeps the field order refundStatus, applyTime, operatorName, refundSn.
     */
    public static class ShopTradeRefundVo {
        public int refundStatus;
        public String applyTime;

        public String operatorName;
        public String refundSn;

        public String getApplyTime() {
            return applyTime;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getRefundSn() {
            return refundSn;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setRefundSn(String refundSn) {
            this.refundSn = refundSn;
        }

        public void setRefundStatus(int refundStatus) {
            this.refundStatus = refundStatus;
        }
    }
}
