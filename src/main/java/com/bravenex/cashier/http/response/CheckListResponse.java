/*
 * Models a paged bill list. Entry's CheckListResult holds a page of CheckListModel items, a
 * PageEntry telling whether another page exists, and two result flags. BindCodeResponse also uses
 * PageEntry.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.bean.CheckListModel;

import java.util.ArrayList;

public class CheckListResponse extends ResponseBase {

    public CheckListResult entry;

    public CheckListResult getEntry() {
        return entry;
    }

    public void setEntry(CheckListResult entry) {
        this.entry = entry;
    }

    public class CheckListResult{

        public ArrayList<CheckListModel> list;
        public PageEntry page;

        /**
         * emptyResult and notEmptyResult are set independently; nothing in this class ties one to
         * the other.
         */
        public boolean emptyResult;
        public boolean notEmptyResult;

        public boolean isEmptyResult() {
            return emptyResult;
        }

        public void setEmptyResult(boolean emptyResult) {
            this.emptyResult = emptyResult;
        }

        public boolean isNotEmptyResult() {
            return notEmptyResult;
        }

        public void setNotEmptyResult(boolean notEmptyResult) {
            this.notEmptyResult = notEmptyResult;
        }

        public ArrayList<CheckListModel> getList() {
            return list;
        }

        public void setList(ArrayList<CheckListModel> list) {
            this.list = list;
        }

        public PageEntry getPage() {
            return page;
        }

        public void setPage(PageEntry page) {
            this.page = page;
        }
    }

    /**
     * Non-static inner class, as is CheckListResult, so creating either directly needs a
     * CheckListResponse instance.
     */
    public class PageEntry{

        /**
         * Primitive boolean, so a missing value reads as false, the same as having no next page.
         */
        public boolean hasNextPage;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }
    }
}
