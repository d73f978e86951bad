/*
 * Works three ways: as the wallet response with balances and limits, as each transaction row
 * inside wallet_detail or wallet_purchase_detail, and as a request body built through the setters.
 * Read-side fields have only getters and write-side fields only setters, except amount, tds and
 * admin_charge, which have both. Every scalar value is a String, so amounts and limits need
 * parsing before arithmetic.
 */
package com.ixnovex.com.Model;

import java.util.ArrayList;

/**
 * Wallet answer and transaction row; also the request body of the wallet endpoints (only set fields are sent).
 */
public class Wallet_model {
    private String success;
    /**
     * The balance figures purchase_amount, total_amount, able_amt, main_able and total are neither
     * checked nor combined here.
     */
    private String purchase_amount;
    private String total_amount;
    private String able_amt;
    private String main_able;
    private String total;
    /**
     * admin_charge and tds can be read from a response and also set on a request; setting one
     * overwrites any value a response put there.
     */
    private String admin_charge;
    private String tds;
    private String amount;
    private String is_pancard;
    private String current_package;
    private String next_package;
    private String refer_count;
    /**
     * withdrawal_limit, transfer_limit and min_amount are limit strings from the response; this
     * class enforces none of them.
     */
    private String withdrawal_limit;
    private String package_book;
    private String withdrawal_request_amt;
    /**
     * is_kyc and is_pancard are text flags that sit beside reject_reason and
     * reject_reason_pancard; any of them may be null.
     */
    private String is_kyc;
    private String transfer_limit;
    private String min_amount;
    private String reject_reason;
    /**
     * The bank fields have getters only, so they come from a response and cannot be set on a
     * request.
     */
    private String beneficiary_name;
    private String bank_name;
    private String branch_name;
    private String account_number;
    private String ifsc_code;
    private String reject_reason_pancard;
    private String transtion_type;
    private String created;
    /**
     * On a transaction row, status picks the sign in Wallet_Adapter: status "1" with amount "250"
     * shows "+ ₹ 250", and any other status shows "- ₹ 250". A null status throws there.
     */
    private String status;
    private String user_id;
    private String mo_no;
    private String current_location;
    private String api_file;
    private String user_name;
    private String mno;
    private String type;
    private String bank_detail_id;
    private String request_amt;
    private String new_amount;
    private String refer_user_id;
    /**
     * Both lists hold Wallet_model rows, so a row's response-level fields are null unless it
     * carries them.
     */
    private ArrayList<Wallet_model> wallet_detail;
    private ArrayList<Wallet_model> wallet_purchase_detail;

    public String getSuccess() {
        return success;
    }

    public String getPurchase_amount() {
        return purchase_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getAble_amt() {
        return able_amt;
    }

    public String getMain_able() {
        return main_able;
    }

    public String getTotal() {
        return total;
    }

    public String getAdmin_charge() {
        return admin_charge;
    }

    public String getTds() {
        return tds;
    }

    public String getAmount() {
        return amount;
    }

    public String getIs_pancard() {
        return is_pancard;
    }

    public String getCurrent_package() {
        return current_package;
    }

    public String getNext_package() {
        return next_package;
    }

    public String getRefer_count() {
        return refer_count;
    }

    public String getWithdrawal_limit() {
        return withdrawal_limit;
    }

    public String getPackage_book() {
        return package_book;
    }

    public String getWithdrawal_request_amt() {
        return withdrawal_request_amt;
    }

    public String getIs_kyc() {
        return is_kyc;
    }

    public String getTransfer_limit() {
        return transfer_limit;
    }

    public String getMin_amount() {
        return min_amount;
    }

    public String getReject_reason() {
        return reject_reason;
    }

    public String getBeneficiary_name() {
        return beneficiary_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public String getAccount_number() {
        return account_number;
    }

    public String getIfsc_code() {
        return ifsc_code;
    }

    public String getReject_reason_pancard() {
        return reject_reason_pancard;
    }

    public String getTranstion_type() {
        return transtion_type;
    }

    public String getCreated() {
        return created;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes what later readers see.
     */
    public ArrayList<Wallet_model> getWallet_detail() {
        return wallet_detail;
    }

    public ArrayList<Wallet_model> getWallet_purchase_detail() {
        return wallet_purchase_detail;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setMo_no(String mo_no) {
        this.mo_no = mo_no;
    }

    public void setCurrent_location(String current_location) {
        this.current_location = current_location;
    }

    public void setApi_file(String api_file) {
        this.api_file = api_file;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Shares the field that getAmount reads, so a response amount and a request amount cannot
     * coexist in one instance.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMno(String mno) {
        this.mno = mno;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBank_detail_id(String bank_detail_id) {
        this.bank_detail_id = bank_detail_id;
    }

    /**
     * Takes text, so any number must be formatted as a string before it is set.
     */
    public void setRequest_amt(String request_amt) {
        this.request_amt = request_amt;
    }

    public void setNew_amount(String new_amount) {
        this.new_amount = new_amount;
    }

    public void setRefer_user_id(String refer_user_id) {
        this.refer_user_id = refer_user_id;
    }

    public void setTds(String tds) {
        this.tds = tds;
    }

    public void setAdmin_charge(String admin_charge) {
        this.admin_charge = admin_charge;
    }
}
