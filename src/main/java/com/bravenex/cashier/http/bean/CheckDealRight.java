/*
 * Holds one set of deal-right figures: amounts kept as Strings whose names end in Yuan, two int
 * codes and four boolean show flags. Every field is public and has accessors that read or write it
 * unchanged. CheckDealRight$$Parcelable copies all thirteen fields into an Android Parcel and back
 * in one fixed order. It writes each boolean as 1 or 0 and builds the object through the
 * no-argument constructor, so that constructor must stay. A new field crosses a parcel only if it
 * is added to both write and read at the same position.
 */
package com.bravenex.cashier.http.bean;

public class CheckDealRight {

    /**
     * frozenAmountYuan : String
     * posStatus : 0
     * reductionType : 0
     * showMonthReduction : true
     * showPosReduction : true
     * showReduction : true
     * showStoredReduction : true
     * subsidyAmountYuan : String
     * totalAlarmFeeYuan : 0
     * totalMonthAmountYuan : 0
     * totalPosSubsidyAmountYuan : 0
     * totalPosZeroAmountYuan : 0
     * waitMonthAmountYuan : 0
     */

    public String frozenAmountYuan;
    /**
     * Int codes default to 0 and boolean flags to false until set, so an object that was never
     * filled reads as status 0 with every flag off.
     */
    public int posStatus;
    public int reductionType;
    /**
     * Inside a parcel the flags are stored as ints, and any value read back other than 1 becomes
     * false.
     */
    public boolean showMonthReduction;
    public boolean showPosReduction;
    public boolean showReduction;
    public boolean showStoredReduction;
    public String subsidyAmountYuan;
    /**
     * This field and the totals below are Strings even though the sample above shows 0, so a
     * numeric value must be turned into text before it is set.
     */
    public String totalAlarmFeeYuan;
    public String totalMonthAmountYuan;
    public String totalPosSubsidyAmountYuan;
    public String totalPosZeroAmountYuan;
    public String waitMonthAmountYuan;

    public String getFrozenAmountYuan() {
        return frozenAmountYuan;
    }

    public int getPosStatus() {
        return posStatus;
    }

    public int getReductionType() {
        return reductionType;
    }

    public String getSubsidyAmountYuan() {
        return subsidyAmountYuan;
    }

    public String getTotalAlarmFeeYuan() {
        return totalAlarmFeeYuan;
    }

    public String getTotalMonthAmountYuan() {
        return totalMonthAmountYuan;
    }

    public String getTotalPosSubsidyAmountYuan() {
        return totalPosSubsidyAmountYuan;
    }

    public String getTotalPosZeroAmountYuan() {
        return totalPosZeroAmountYuan;
    }

    public String getWaitMonthAmountYuan() {
        return waitMonthAmountYuan;
    }

    public boolean isShowMonthReduction() {
        return showMonthReduction;
    }

    public boolean isShowPosReduction() {
        return showPosReduction;
    }

    public boolean isShowReduction() {
        return showReduction;
    }

    public boolean isShowStoredReduction() {
        return showStoredReduction;
    }

    public void setFrozenAmountYuan(String frozenAmountYuan) {
        this.frozenAmountYuan = frozenAmountYuan;
    }

    public void setPosStatus(int posStatus) {
        this.posStatus = posStatus;
    }

    public void setReductionType(int reductionType) {
        this.reductionType = reductionType;
    }

    public void setShowMonthReduction(boolean showMonthReduction) {
        this.showMonthReduction = showMonthReduction;
    }

    public void setShowPosReduction(boolean showPosReduction) {
        this.showPosReduction = showPosReduction;
    }

    public void setShowReduction(boolean showReduction) {
        this.showReduction = showReduction;
    }

    public void setShowStoredReduction(boolean showStoredReduction) {
        this.showStoredReduction = showStoredReduction;
    }

    public void setSubsidyAmountYuan(String subsidyAmountYuan) {
        this.subsidyAmountYuan = subsidyAmountYuan;
    }

    public void setTotalAlarmFeeYuan(String totalAlarmFeeYuan) {
        this.totalAlarmFeeYuan = totalAlarmFeeYuan;
    }

    public void setTotalMonthAmountYuan(String totalMonthAmountYuan) {
        this.totalMonthAmountYuan = totalMonthAmountYuan;
    }

    public void setTotalPosSubsidyAmountYuan(String totalPosSubsidyAmountYuan) {
        this.totalPosSubsidyAmountYuan = totalPosSubsidyAmountYuan;
    }

    public void setTotalPosZeroAmountYuan(String totalPosZeroAmountYuan) {
        this.totalPosZeroAmountYuan = totalPosZeroAmountYuan;
    }

    public void setWaitMonthAmountYuan(String waitMonthAmountYuan) {
        this.waitMonthAmountYuan = waitMonthAmountYuan;
    }
}
