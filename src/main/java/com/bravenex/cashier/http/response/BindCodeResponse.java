/*
 * Models a paged reply of bound codes. Entry holds a BindCodeTotal: its list gives the codes, and
 * its page, borrowed from CheckListResponse, tells whether more pages follow.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;

import java.util.ArrayList;

public class BindCodeResponse extends ResponseBase {

    public BindCodeTotal entry;

    public BindCodeTotal getEntry() {
        return entry;
    }

    public void setEntry(BindCodeTotal entry) {
        this.entry = entry;
    }

    /**
     * Non-static inner class, so building one by hand needs an enclosing BindCodeResponse
     * instance; the same holds for BindCode.
     */
    public class BindCodeTotal{

        public ArrayList<BindCode> list;
        /**
         * Reuses the PageEntry type from CheckListResponse, so a change there also changes the
         * paging shape of this reply.
         */
        public CheckListResponse.PageEntry page;

        public ArrayList<BindCode> getList() {
            return list;
        }

        public void setList(ArrayList<BindCode> list) {
            this.list = list;
        }

        public CheckListResponse.PageEntry getPage() {
            return page;
        }

        public void setPage(CheckListResponse.PageEntry page) {
            this.page = page;
        }
    }

    public class BindCode{

        /**
         * bindTime is kept as a plain string; parsing or formatting it is left to callers.
         */
        public String bindTime;
        public String id;
        public String name;

        public String getBindTime() {
            return bindTime;
        }

        public void setBindTime(String bindTime) {
            this.bindTime = bindTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
