/*
 * Collects paging, shop, time-range and filter values for a trade list query. pageNumber and
 * pageSize are plain ints, so both read 0 until set.
 */
package com.bravenex.cashier.http.request;

public class ShopTradeListRequest {
    /**
     * pageSize : 20
     * shopId : 10000
     * codeSubType 0 验证券相关
     */

    public String endTime;
    public int pageSize;
    public int shopId;
    public String startTime;
    /**
     * status and favorTypeQuery are Integer, so they can be left null. The int fields cannot be
     * unset and read 0 by default.
     */
    public Integer status;//订单状态
    public Integer favorTypeQuery;//交易明细类型
    public int pageNumber;//页码
    public int queryPayType;//支付类型
    /**
     * Per the class comment, a codeSubType of 0 relates to coupon verification. Being an int, it
     * also reads 0 when never set, so the two cases hold the same value.
     */
    public int codeSubType;

    public int getCodeSubType() {
        return codeSubType;
    }

    public void setCodeSubType(int codeSubType) {
        this.codeSubType = codeSubType;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {

        this.pageNumber = pageNumber;
    }

    public void setQueryPayType(int queryPayType) {
        this.queryPayType = queryPayType;
    }

    public int getQueryPayType() {
        return queryPayType;
    }

    public Integer getFavorTypeQuery() {
        return favorTypeQuery;
    }

    public void setFavorTypeQuery(Integer favorTypeQuery) {
        this.favorTypeQuery = favorTypeQuery;
    }

    public Integer getStatus() {

        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getShopId() {
        return shopId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

}
