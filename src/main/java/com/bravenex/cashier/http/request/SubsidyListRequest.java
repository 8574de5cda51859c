package com.bravenex.cashier.http.request;

/**
 * Extends BasePageRequest with one int field, reductionType, which reads 0 until set.
 */
public class SubsidyListRequest extends BasePageRequest {
    public int reductionType;//补贴方式


    public int getReductionType() {
        return reductionType;
    }

    public void setReductionType(int reductionType) {
        this.reductionType = reductionType;
    }
}
