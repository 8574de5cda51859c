/*
 * Holds one response to a shop trade listing. It has a summary block with a trade count and total,
 * a block of totals split into fees, discounts, refunds and invitation figures, and one page of
 * Order rows with paging state. Data runs from the response's entry to ShopTradeListEntry, which
 * links a PageResultEntry and a totalRespEntry. The page result in turn holds the order list and a
 * pageEntry. Each public field has a getter and setter that read or write it as is, with no
 * checks, copies or derived values. The nested classes are non-static inner classes, so each
 * instance needs an enclosing instance of its outer class.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.data.model.Order;

import java.util.ArrayList;

public class ShopTradeListResponse extends ResponseBase{
    /**
     * Root of the payload and null until set, so check it before walking down to pageResult or
     * totalResp.
     */
    public ShopTradeListEntry entry;

    /**
     * Top-level summary. tradeCount here is a separate field from totalResp.tradeCount, and
     * nothing keeps the two equal, so pick one source when showing a count. tradeFee is a String,
     * so adding or comparing it needs parsing first.
     */
    public class ShopTradeListEntry {
        /**
         * Null when unset, and then neither the order list nor the paging state can be reached.
         */
        public PageResultEntry pageResult;
        public totalRespEntry totalResp;  //总计
        public int tradeCount;      //交易总笔数
        public String tradeFee;      //交易总额

        public PageResultEntry getPageResult() {
            return pageResult;
        }

        public totalRespEntry getTotalResp() {
            return totalResp;
        }

        public int getTradeCount() {
            return tradeCount;
        }

        public String getTradeFee() {
            return tradeFee;
        }

        public void setPageResult(PageResultEntry pageResult) {
            this.pageResult = pageResult;
        }

        public void setTotalResp(totalRespEntry totalResp) {
            this.totalResp = totalResp;
        }

        public void setTradeCount(int tradeCount) {
            this.tradeCount = tradeCount;
        }

        public void setTradeFee(String tradeFee) {
            this.tradeFee = tradeFee;
        }
    }

    /**
     * One page of results. emptyResult and notEmptyResult are independent booleans, and neither is
     * set as the negation of the other. Both start false, so a freshly built object reports
     * neither empty nor non-empty.
     */
    public class PageResultEntry {
        public boolean emptyResult;
        /**
         * Holds only the orders on this page. It may be null even when notEmptyResult is true,
         * since nothing checks the pairing. The getter returns this same list object, so changes
         * made through it affect the held value.
         */
        public ArrayList<Order> list;
        public boolean notEmptyResult;     //有数据
        public pageEntry page;

        public ArrayList<Order> getList() {
            return list;
        }

        public pageEntry getPage() {
            return page;
        }

        public boolean isEmptyResult() {
            return emptyResult;
        }

        public boolean isNotEmptyResult() {
            return notEmptyResult;
        }

        public void setEmptyResult(boolean emptyResult) {
            this.emptyResult = emptyResult;
        }

        public void setList(ArrayList<Order> list) {
            this.list = list;
        }

        public void setNotEmptyResult(boolean notEmptyResult) {
            this.notEmptyResult = notEmptyResult;
        }

        public void setPage(pageEntry page) {
            this.page = page;
        }

        /**
         * Paging data stored exactly as given, with no field computed from another. For example,
         * totalRows 45 with pageSize 20 implies 3 pages, but totalPages holds whatever was set.
         * firstPage, hasNextPage and hasPreviousPage are likewise not derived from currentPage or
         * totalPages.
         */
        public class pageEntry {
            public int currentPage;
            public boolean firstPage;
            public boolean hasNextPage;
            public boolean hasPreviousPage;
            public boolean needCount;
            public int pageEndRow;
            public int pageSize;      //每页的数量
            public int pageStartRow;
            /**
             * pagination and needCount are carried beside the counts, and nothing in this class
             * reads them.
             */
            public boolean pagination;
            public int totalPages;      //总页数
            public int totalRows;       //总项数

            public int getCurrentPage() {
                return currentPage;
            }

            public int getPageEndRow() {
                return pageEndRow;
            }

            public int getPageSize() {
                return pageSize;
            }

            public int getPageStartRow() {
                return pageStartRow;
            }

            public int getTotalPages() {
                return totalPages;
            }

            public int getTotalRows() {
                return totalRows;
            }

            public boolean isFirstPage() {
                return firstPage;
            }

            public boolean isHasNextPage() {
                return hasNextPage;
            }

            public boolean isHasPreviousPage() {
                return hasPreviousPage;
            }

            public boolean isNeedCount() {
                return needCount;
            }

            public boolean isPagination() {
                return pagination;
            }

            public void setCurrentPage(int currentPage) {
                this.currentPage = currentPage;
            }

            public void setFirstPage(boolean firstPage) {
                this.firstPage = firstPage;
            }

            public void setHasNextPage(boolean hasNextPage) {
                this.hasNextPage = hasNextPage;
            }

            public void setHasPreviousPage(boolean hasPreviousPage) {
                this.hasPreviousPage = hasPreviousPage;
            }

            public void setNeedCount(boolean needCount) {
                this.needCount = needCount;
            }

            public void setPageEndRow(int pageEndRow) {
                this.pageEndRow = pageEndRow;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public void setPageStartRow(int pageStartRow) {
                this.pageStartRow = pageStartRow;
            }

            public void setPagination(boolean pagination) {
                this.pagination = pagination;
            }

            public void setTotalPages(int totalPages) {
                this.totalPages = totalPages;
            }

            public void setTotalRows(int totalRows) {
                this.totalRows = totalRows;
            }
        }
    }

    /**
     * Aggregate totals for the shop. No total here is computed from the others; each field holds
     * the value it was given.
     */
    public class totalRespEntry {
        public String  averagePrice;       //平均客单价
        public String  gmv;                 //总收款额
        public String  invitationMoneyTotal;   //	邀请返佣总金额
        public int invitationOrderNum;         //	邀请交易订单数
        public int invitationPersonNum;         //	邀请商圈人数
        public String  memberDiscountTotalAmount;        //	会员折扣总额

        public String  platformReductionFeeTotal;      //	平台减免费总额
        /**
         * A String, unlike tradeCount, so parse it before adding it to or comparing it with the
         * int counts.
         */
        public String  refundCount;             //	退款总笔数
        public String  refundTotal;        //	退款总额
        public String  serviceChargeTotal;     //	手续费总额

        public String  shopActualIncomeTotal;      //	门店实收总额
        /**
         * Reads 0 when never set, as do the other int fields, which can't be told apart from a
         * real zero.
         */
        public int shopId;         //	门店号
        public String  shopIncomeTotal;         //	门店总收入
        public String  shopReductionFeeTotal;        //	门店减免费总额

        public int tradeCount;         //交易总笔数

        public String getAveragePrice() {
            return averagePrice;
        }

        public String getGmv() {
            return gmv;
        }

        public String getInvitationMoneyTotal() {
            return invitationMoneyTotal;
        }

        public int getInvitationOrderNum() {
            return invitationOrderNum;
        }

        public int getInvitationPersonNum() {
            return invitationPersonNum;
        }

        public String getMemberDiscountTotalAmount() {
            return memberDiscountTotalAmount;
        }

        public String getPlatformReductionFeeTotal() {
            return platformReductionFeeTotal;
        }

        public String getRefundCount() {
            return refundCount;
        }

        public String getRefundTotal() {
            return refundTotal;
        }

        public String getServiceChargeTotal() {
            return serviceChargeTotal;
        }

        public String getShopActualIncomeTotal() {
            return shopActualIncomeTotal;
        }

        public int getShopId() {
            return shopId;
        }

        public String getShopIncomeTotal() {
            return shopIncomeTotal;
        }

        public String getShopReductionFeeTotal() {
            return shopReductionFeeTotal;
        }

        public int getTradeCount() {
            return tradeCount;
        }

        public void setAveragePrice(String averagePrice) {
            this.averagePrice = averagePrice;
        }

        public void setGmv(String gmv) {
            this.gmv = gmv;
        }

        public void setInvitationMoneyTotal(String invitationMoneyTotal) {
            this.invitationMoneyTotal = invitationMoneyTotal;
        }

        public void setInvitationOrderNum(int invitationOrderNum) {
            this.invitationOrderNum = invitationOrderNum;
        }

        public void setInvitationPersonNum(int invitationPersonNum) {
            this.invitationPersonNum = invitationPersonNum;
        }

        public void setMemberDiscountTotalAmount(String memberDiscountTotalAmount) {
            this.memberDiscountTotalAmount = memberDiscountTotalAmount;
        }

        public void setPlatformReductionFeeTotal(String platformReductionFeeTotal) {
            this.platformReductionFeeTotal = platformReductionFeeTotal;
        }

        public void setRefundCount(String refundCount) {
            this.refundCount = refundCount;
        }

        public void setRefundTotal(String refundTotal) {
            this.refundTotal = refundTotal;
        }

        public void setServiceChargeTotal(String serviceChargeTotal) {
            this.serviceChargeTotal = serviceChargeTotal;
        }

        public void setShopActualIncomeTotal(String shopActualIncomeTotal) {
            this.shopActualIncomeTotal = shopActualIncomeTotal;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setShopIncomeTotal(String shopIncomeTotal) {
            this.shopIncomeTotal = shopIncomeTotal;
        }

        public void setShopReductionFeeTotal(String shopReductionFeeTotal) {
            this.shopReductionFeeTotal = shopReductionFeeTotal;
        }

        public void setTradeCount(int tradeCount) {
            this.tradeCount = tradeCount;
        }
    }


    public ShopTradeListEntry getEntry() {
        return entry;
    }

    public void setEntry(ShopTradeListEntry entry) {
        this.entry = entry;
    }
}
