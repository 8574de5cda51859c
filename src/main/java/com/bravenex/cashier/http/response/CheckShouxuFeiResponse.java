/*
 * Lists fee settings per payment channel: each ShouxuFeiDes pairs an int channel code with a rate
 * and a cap.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;

import java.util.ArrayList;

public class CheckShouxuFeiResponse extends ResponseBase {

    public ArrayList<ShouxuFeiDes> entry;

    public ArrayList<ShouxuFeiDes> getEntry() {
        return entry;
    }

    public void setEntry(ArrayList<ShouxuFeiDes> entry) {
        this.entry = entry;
    }

    public class ShouxuFeiDes{

        public int capping;
        public int payChannel;
        /**
         * payRate is a boxed Float and can be null, while capping and payChannel are primitive
         * ints that default to 0. Check payRate for null before unboxing it, or a
         * NullPointerException is thrown.
         */
        public Float payRate;

        public int getCapping() {
            return capping;
        }

        public void setCapping(int capping) {
            this.capping = capping;
        }

        public int getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(int payChannel) {
            this.payChannel = payChannel;
        }

        public Float getPayRate() {
            return payRate;
        }

        public void setPayRate(Float payRate) {
            this.payRate = payRate;
        }
    }
}
