/*
 * Returns a single count in entry; as a boxed Integer it may be null, so unboxing needs a check
 * first.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;

public class CodeCountResponse extends ResponseBase {

    public Integer entry;

    public Integer getEntry() {
        return entry;
    }

    public void setEntry(Integer entry) {
        this.entry = entry;
    }
}
