/*
 * Holds one order-filter choice as an Integer Tid and a String Name; through Entity its toString
 * yields JSON keyed Name and Tid.
 */
package com.bravenex.cashier.http.bean;

public class OrderFilterModel extends Entity {



    /**
     * Name : 超级省
     * Tid : 2
     */

    public String Name;
    public Integer Tid;

    /**
     * Takes tid first, then name; there is no no-argument constructor.
     */
    public OrderFilterModel(Integer tid, String name) {
        setTid(tid);
        setName(name);
    }

    public String getName() {
        return Name;
    }

    public Integer getTid() {
        return Tid;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setTid(Integer Tid) {
        this.Tid = Tid;
    }

}
