/*
 * Base class whose toString renders a subclass's fields as JSON through a fresh Gson instance; on
 * any exception it prints the trace and returns the initial value.
 */
package com.bravenex.cashier.http.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public abstract class Entity implements Serializable,Cloneable{
    @Override
    public String toString() {
        String json = "";
        try {
            Gson gson = new Gson();
            json = gson.toJson(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return json;
    }

}
