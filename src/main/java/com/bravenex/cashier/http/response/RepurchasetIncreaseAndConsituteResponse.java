/*
 * Carries repeat-purchase member figures. Entry holds a dataList of DataListItem, a member count,
 * current and last increase counts, and one rate string.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.bean.DataListItem;

import java.util.ArrayList;

public class RepurchasetIncreaseAndConsituteResponse extends ResponseBase {

    public RepurchasetIncreaseAndConsitute entry;

    public RepurchasetIncreaseAndConsitute getEntry() {
        return entry;
    }

    public void setEntry(RepurchasetIncreaseAndConsitute entry) {
        this.entry = entry;
    }

    /**
     * Non-static inner class, so constructing one directly needs an enclosing
     * RepurchasetIncreaseAndConsituteResponse instance.
     */
    public class RepurchasetIncreaseAndConsitute{

        /**
         * getDataList returns this same list and setDataList stores the caller's list without
         * copying, so edits on either side show in the entry.
         */
        public ArrayList<DataListItem> dataList;
        /**
         * The three member counts are primitive ints, so any missing from the reply read as 0.
         */
        public int repurchasetMember;
        public int currentRepurchasetIncrMember;
        public int lastRepurchasetIncrMember;
        /**
         * The rate is a string kept as given. It is not derived here from
         * currentRepurchasetIncrMember or lastRepurchasetIncrMember, so editing those leaves it
         * unchanged.
         */
        public String lastRepurchasetMemberRate;

        public ArrayList<DataListItem> getDataList() {
            return dataList;
        }

        public void setDataList(ArrayList<DataListItem> dataList) {
            this.dataList = dataList;
        }

        public int getRepurchasetMember() {
            return repurchasetMember;
        }

        public void setRepurchasetMember(int repurchasetMember) {
            this.repurchasetMember = repurchasetMember;
        }

        public int getCurrentRepurchasetIncrMember() {
            return currentRepurchasetIncrMember;
        }

        public void setCurrentRepurchasetIncrMember(int currentRepurchasetIncrMember) {
            this.currentRepurchasetIncrMember = currentRepurchasetIncrMember;
        }

        public int getLastRepurchasetIncrMember() {
            return lastRepurchasetIncrMember;
        }

        public void setLastRepurchasetIncrMember(int lastRepurchasetIncrMember) {
            this.lastRepurchasetIncrMember = lastRepurchasetIncrMember;
        }

        public String getLastRepurchasetMemberRate() {
            return lastRepurchasetMemberRate;
        }

        public void setLastRepurchasetMemberRate(String lastRepurchasetMemberRate) {
            this.lastRepurchasetMemberRate = lastRepurchasetMemberRate;
        }
    }

}
