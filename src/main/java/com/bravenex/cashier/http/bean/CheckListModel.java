/*
 * Holds one settlement-check row: amounts and times as Strings, a list of Integer dates, and two
 * boxed status codes. The getters and setters pass values straight through, and getStatusString
 * derives a Chinese status label from the two codes.
 */
package com.bravenex.cashier.http.bean;

import java.util.ArrayList;

public class CheckListModel {

    /**
     * arrivalAmount : String
     * calcDate : [0]
     * endTime : String
     * orderNumber : String
     * posFrozenAmount : String
     * posFrozenStatus : 0
     * settlementStatus : 0
     * startTime : String
     * whichWeek : String
     * whichWeekStr : String
     */

    public String arrivalAmount;
    /**
     * The list is stored by reference, so changes made by the caller after setCalcDate are seen
     * here; it stays null if never set.
     */
    public ArrayList<Integer> calcDate;
    public String endTime;
    public String orderNumber;
    public String posFrozenAmount;
    /**
     * Boxed, so unlike an int this stays null when never set; getStatusString unboxes it, and a
     * null value there throws NullPointerException.
     */
    public Integer posFrozenStatus;
    public Integer settlementStatus;
    public String startTime;
    public String whichWeek;
    public String whichWeekStr;

    public String getArrivalAmount() {
        return arrivalAmount;
    }

    public ArrayList<Integer> getCalcDate() {
        return calcDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPosFrozenAmount() {
        return posFrozenAmount;
    }

    public Integer getPosFrozenStatus() {
        return posFrozenStatus;
    }

    public Integer getSettlementStatus() {
        return settlementStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Picks a label by checking the frozen code first. A frozen code of 0 defers to
     * settlementStatus: 0 gives 结算中 (settling) and any other value gives 已结算 (settled). Any
     * nonzero frozen code ignores settlementStatus: 1 gives 已冻结 (frozen) and every other value,
     * for example 2, gives 部分冻结 (partially frozen). Example: posFrozenStatus 0 and
     * settlementStatus 1 yield 已结算. settlementStatus is unboxed only when the frozen code is 0.
     */
    public String getStatusString(){
        if(posFrozenStatus==0){
            return settlementStatus==0?"结算中":"已结算";
        }
        return posFrozenStatus==1?"已冻结":"部分冻结";
    }

    public String getWhichWeek() {
        return whichWeek;
    }

    public String getWhichWeekStr() {
        return whichWeekStr;
    }

    public void setArrivalAmount(String arrivalAmount) {
        this.arrivalAmount = arrivalAmount;
    }

    public void setCalcDate(ArrayList<Integer> calcDate) {
        this.calcDate = calcDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPosFrozenAmount(String posFrozenAmount) {
        this.posFrozenAmount = posFrozenAmount;
    }

    public void setPosFrozenStatus(Integer posFrozenStatus) {
        this.posFrozenStatus = posFrozenStatus;
    }

    public void setSettlementStatus(Integer settlementStatus) {
        this.settlementStatus = settlementStatus;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setWhichWeek(String whichWeek) {
        this.whichWeek = whichWeek;
    }

    public void setWhichWeekStr(String whichWeekStr) {
        this.whichWeekStr = whichWeekStr;
    }
}
