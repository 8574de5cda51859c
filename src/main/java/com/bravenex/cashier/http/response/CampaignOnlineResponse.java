/*
 * Reports whether a campaign exists: entry wraps a single noCampaign flag.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;

public class CampaignOnlineResponse extends ResponseBase {

    public CampaignEntry entry;

    public CampaignEntry getEntry() {
        return entry;
    }

    public void setEntry(CampaignEntry entry) {
        this.entry = entry;
    }

    public class CampaignEntry{

        /**
         * Primitive boolean, so an entry lacking this value reads as false and cannot be told
         * apart from an explicit false.
         */
        public boolean noCampaign;

        public boolean isNoCampaign() {
            return noCampaign;
        }

        public void setNoCampaign(boolean noCampaign) {
            this.noCampaign = noCampaign;
        }
    }
}
