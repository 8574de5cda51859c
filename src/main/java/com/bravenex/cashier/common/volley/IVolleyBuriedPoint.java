/*
 * A pair of callbacks for request errors and responses, each returning a boolean.
 */
package com.bravenex.cashier.common.volley;

import com.android.volley.VolleyError;

public interface IVolleyBuriedPoint {
    boolean processError(VolleyError error);

    boolean processResponse(Object response);


}
