/*
 * Empty base class with no members; RefundPassModiRequest is the request type here that extends
 * it.
 */
package com.bravenex.cashier.http.request;

public class BaseRequest {

}
