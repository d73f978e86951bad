/*
 * Unlike the response models here, it has setters, so code builds each saved account field by
 * field. adapter_R_money reads type together with either the Paytm number, the Google Pay number,
 * or the account name and number to label a radio row.
 */
package com.ixnovex.com.Model;

/**
 * Saved bank detail row, filled by hand from user_get_bankdetail_new.php.
 */
public class M_Rediobtn {
    private String id;
    private String acc_no;
    private String acc_name;
    /**
     * The type text chooses the row label in adapter_R_money: "2" Paytm, "3" Google Pay, anything
     * else bank; it must be set, because a null type throws there.
     */
    private String type;
    private String paytm_mo_no;
    private String google_pay_no;
    /**
     * ifsc_code, user_id, created and checked can be written through setters only; this class
     * offers no getter for them.
     */
    private String ifsc_code;
    private String user_id;
    private String created;
    private String checked;

    public String getId() {
        return id;
    }

    public String getAcc_no() {
        return acc_no;
    }

    public String getAcc_name() {
        return acc_name;
    }

    public String getType() {
        return type;
    }

    public String getPaytm_mo_no() {
        return paytm_mo_no;
    }

    public String getGoogle_pay_no() {
        return google_pay_no;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAcc_no(String acc_no) {
        this.acc_no = acc_no;
    }

    public void setAcc_name(String acc_name) {
        this.acc_name = acc_name;
    }

    public void setIfsc_code(String ifsc_code) {
        this.ifsc_code = ifsc_code;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Set the type before the row reaches adapter_R_money, which calls equals on it.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setPaytm_mo_no(String paytm_mo_no) {
        this.paytm_mo_no = paytm_mo_no;
    }

    public void setGoogle_pay_no(String google_pay_no) {
        this.google_pay_no = google_pay_no;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }
}
