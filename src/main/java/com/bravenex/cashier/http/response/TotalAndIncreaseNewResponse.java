/*
 * Holds member statistics for a response. entry points to a TotalAndIncreaseNew with member
 * counts, a lost-member total, a growth rate and two lists of chart items. Every value is stored
 * as given and returned as is, and nothing here computes the rate or totals from the counts.
 * TotalAndIncreaseNew is a non-static inner class, so it needs an enclosing response instance.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.bean.MemberInscreaseDataItem;
import com.bravenex.cashier.http.bean.MemberTotalDataItem;

import java.util.ArrayList;

public class TotalAndIncreaseNewResponse extends ResponseBase{
    public TotalAndIncreaseNew entry;

    public class TotalAndIncreaseNew {
        /**
         * The counts are ints that read 0 when never set, which can't be told apart from a real
         * zero.
         */
        public int currentMemberIncrease;      //	 本月新增会员数量
        public int currentMemberTotal;     //	本月会员总量
        public int flowMemberTotal;        //	流失会员总量
        public int lastMemberIncrease;      //	上月新增会员数量
        /**
         * Kept as a String and not computed from the increase counts. For example, increases of 12
         * and 10 would imply 20%, but this field holds whatever text was set, in whatever format.
         */
        public String lastMemberIncreaseRate;      //	上个月会员增长率
        /**
         * Both lists may be null when unset. The getters return the held lists themselves, so a
         * caller that changes one changes this object.
         */
        public ArrayList<MemberInscreaseDataItem> memberInscreaseData;     //会员数量增长数据
        public ArrayList<MemberTotalDataItem> memberTotalData;     //会员结构
        public int shopAdMemberTotal;      //	本商家会员总量

        public int getCurrentMemberIncrease() {
            return currentMemberIncrease;
        }

        public int getCurrentMemberTotal() {
            return currentMemberTotal;
        }

        public int getFlowMemberTotal() {
            return flowMemberTotal;
        }

        public int getLastMemberIncrease() {
            return lastMemberIncrease;
        }

        public String getLastMemberIncreaseRate() {
            return lastMemberIncreaseRate;
        }

        public ArrayList<MemberInscreaseDataItem> getMemberInscreaseData() {
            return memberInscreaseData;
        }

        public ArrayList<MemberTotalDataItem> getMemberTotalData() {
            return memberTotalData;
        }

        public int getShopAdMemberTotal() {
            return shopAdMemberTotal;
        }

        public void setCurrentMemberIncrease(int currentMemberIncrease) {
            this.currentMemberIncrease = currentMemberIncrease;
        }

        public void setCurrentMemberTotal(int currentMemberTotal) {
            this.currentMemberTotal = currentMemberTotal;
        }

        public void setFlowMemberTotal(int flowMemberTotal) {
            this.flowMemberTotal = flowMemberTotal;
        }

        public void setLastMemberIncrease(int lastMemberIncrease) {
            this.lastMemberIncrease = lastMemberIncrease;
        }

        public void setLastMemberIncreaseRate(String lastMemberIncreaseRate) {
            this.lastMemberIncreaseRate = lastMemberIncreaseRate;
        }

        public void setMemberInscreaseData(ArrayList<MemberInscreaseDataItem> memberInscreaseData) {
            this.memberInscreaseData = memberInscreaseData;
        }

        public void setMemberTotalData(ArrayList<MemberTotalDataItem> memberTotalData) {
            this.memberTotalData = memberTotalData;
        }

        public void setShopAdMemberTotal(int shopAdMemberTotal) {
            this.shopAdMemberTotal = shopAdMemberTotal;
        }
    }

    public TotalAndIncreaseNew getEntry() {
        return entry;
    }

    public void setEntry(TotalAndIncreaseNew entry) {
        this.entry = entry;
    }
}
