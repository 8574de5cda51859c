package com.bravenex.cashier.common.volley;

/**
 * The envelope every server answer shares: code 0 is success, anything else carries a message.
 * Responses with a payload extend it with their own entry field.
 */
public class ResponseBase {
    /**
     * Stays 0 when the field is missing from the JSON, which reads as success.
     */
    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
