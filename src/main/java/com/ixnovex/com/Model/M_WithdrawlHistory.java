/*
 * Describes the withdrawal history response and each request in user_withdrawal, which
 * adapter_withdralhistory renders from status, created and request_amt.
 */
package com.ixnovex.com.Model;

import java.util.ArrayList;

/**
 * Withdrawal history answer and withdrawal row.
 */
public class M_WithdrawlHistory {
    private String success;
    private String request_amt;
    /**
     * Status "0", "1" or any other text drives the Pending, Approved or Rejected label; a null
     * status would throw in the adapter.
     */
    private String status;
    private String created;
    private ArrayList<M_WithdrawlHistory> user_withdrawal;

    public String getSuccess() {
        return success;
    }

    public String getRequest_amt() {
        return request_amt;
    }

    public String getStatus() {
        return status;
    }

    public String getCreated() {
        return created;
    }

    public ArrayList<M_WithdrawlHistory> getUser_withdrawal() {
        return user_withdrawal;
    }
}
