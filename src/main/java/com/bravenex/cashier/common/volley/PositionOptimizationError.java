/*
 * A Volley error that carries the built message and keeps the original error as its cause.
 */
package com.bravenex.cashier.common.volley;

import com.android.volley.VolleyError;

/**
 *  携带拼接后的错误信息的VolleyError
 */
public class PositionOptimizationError extends VolleyError {
    public PositionOptimizationError(String responseMsg, Throwable error) {
        super(responseMsg,error);
    }
}
