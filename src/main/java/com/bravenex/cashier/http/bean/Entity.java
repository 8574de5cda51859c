package com.bravenex.cashier.http.bean;

import f.g.c.e_2;

import java.io.Serializable;

/**
 * Base for serializable models; toString returns the object as JSON text.
 */
public abstract class Entity implements Serializable,Cloneable{
    @Override
    public String toString() {
        String re = "";
        try {
            e_2 gson = new e_2();
            re = gson.f(this);
        } catch (Exception ex) {
            // Any serialization failure is printed and an empty string returned instead of
            // throwing.
            ex.printStackTrace();
        }
        return re;
    }

}
