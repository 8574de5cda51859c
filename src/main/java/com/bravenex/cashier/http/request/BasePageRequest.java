/*
 * Base bean for paged list requests: subclasses add their own filters, and every one of them
 * carries page number, page size and shop id. A caller that never sets pageNumber leaves it at 0,
 * not at the first page, 1.
 */
package com.bravenex.cashier.http.request;

/**
 * Paging and shop fields shared by the list requests; pageNumber starts at 1.
 */
public class BasePageRequest {
    public int pageNumber;
    public int pageSize;
    public int shopId;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
}
