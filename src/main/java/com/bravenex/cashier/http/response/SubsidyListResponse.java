/*
 * Holds one page of subsidy or fee-reduction records for a response. entry is a SubsidyResult with
 * the record list, two emptiness flags and a minimal page object that has only hasNextPage. Each
 * SubsidyModel is one record, with amounts, dates and rates kept as Strings and type and status
 * kept as ints. All accessors read or write the public fields directly, with no checks or
 * conversion. The classes are non-static inner classes, so each needs an enclosing instance.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;

import java.util.ArrayList;

public class SubsidyListResponse extends ResponseBase {

    public SubsidyResult entry;

    /**
     * One reduction record. Amounts and rates are Strings, so any arithmetic, such as adding two
     * amounts, needs parsing first, and nothing here does it.
     */
    public class SubsidyModel {
        public String alarmFeeYuan;    //	警报费阀值
        public String ratePlanStr;//费率方案
        public String reductionAmountYuan;//减免金额(单位:元)
        public String reductionMonth;//减免月份
        public String reductionRate;//减免费率
        public String reductionSn;        //	减免单号
        public String reductionTimeStr;//减免时间
        /**
         * reductionType and status are raw ints, and this class maps no value to a meaning.
         */
        public int reductionType;       //	减免类型
        public int status;     //	状态
        /**
         * Nothing here derives this text from status, so the two can disagree if they are set
         * separately.
         */
        public String statusStr;
        public String totalFeeYuan;            //	消费总额

        public String getAlarmFeeYuan() {
            return alarmFeeYuan;
        }

        public String getRatePlanStr() {
            return ratePlanStr;
        }

        public String getReductionAmountYuan() {
            return reductionAmountYuan;
        }

        public String getReductionMonth() {
            return reductionMonth;
        }

        public String getReductionRate() {
            return reductionRate;
        }

        public String getReductionSn() {
            return reductionSn;
        }

        public String getReductionTimeStr() {
            return reductionTimeStr;
        }

        public int getReductionType() {
            return reductionType;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public String getTotalFeeYuan() {
            return totalFeeYuan;
        }

        public void setAlarmFeeYuan(String alarmFeeYuan) {
            this.alarmFeeYuan = alarmFeeYuan;
        }

        public void setRatePlanStr(String ratePlanStr) {
            this.ratePlanStr = ratePlanStr;
        }

        public void setReductionAmountYuan(String reductionAmountYuan) {
            this.reductionAmountYuan = reductionAmountYuan;
        }

        public void setReductionMonth(String reductionMonth) {
            this.reductionMonth = reductionMonth;
        }

        public void setReductionRate(String reductionRate) {
            this.reductionRate = reductionRate;
        }

        public void setReductionSn(String reductionSn) {
            this.reductionSn = reductionSn;
        }

        public void setReductionTimeStr(String reductionTimeStr) {
            this.reductionTimeStr = reductionTimeStr;
        }

        public void setReductionType(int reductionType) {
            this.reductionType = reductionType;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public void setTotalFeeYuan(String totalFeeYuan) {
            this.totalFeeYuan = totalFeeYuan;
        }
    }

    /**
     * emptyResult and notEmptyResult are separate flags that both default to false. Nothing ties
     * them to each other or to whether list is null or empty.
     */
    public class SubsidyResult {
        public boolean emptyResult;
        public ArrayList<SubsidyModel> list;
        public boolean notEmptyResult;
        /**
         * Null when unset, so check it before reading hasNextPage.
         */
        public pageEntry page;

        /**
         * Shares its simple name with the paging class in ShopTradeListResponse but is a distinct
         * type holding only hasNextPage, so no counts or page numbers can be read from it.
         */
        public class pageEntry{
            public boolean hasNextPage;

            public boolean isHasNextPage() {
                return hasNextPage;
            }

            public void setHasNextPage(boolean hasNextPage) {
                this.hasNextPage = hasNextPage;
            }
        }

        public ArrayList<SubsidyModel> getList() {
            return list;
        }

        public pageEntry getPage() {
            return page;
        }

        public boolean isEmptyResult() {
            return emptyResult;
        }

        public boolean isNotEmptyResult() {
            return notEmptyResult;
        }

        public void setEmptyResult(boolean emptyResult) {
            this.emptyResult = emptyResult;
        }

        public void setList(ArrayList<SubsidyModel> list) {
            this.list = list;
        }

        public void setNotEmptyResult(boolean notEmptyResult) {
            this.notEmptyResult = notEmptyResult;
        }

        public void setPage(pageEntry page) {
            this.page = page;
        }
    }

    public SubsidyResult getEntry() {
        return entry;
    }

    public void setEntry(SubsidyResult entry) {
        this.entry = entry;
    }

}
