/*
 * One wide record shared by the login, profile, DP and member-list responses. Each call fills only
 * the fields it sends, and the rest stay null. Every scalar value is a String, numbers and flags
 * included, so callers compare text or parse it. The three lists nest Login_Model again, so one
 * class describes both a response and its rows.
 */
package com.ixnovex.com.Model;

import java.util.ArrayList;

/**
 * Member record and the common answer of the login, profile, DP and member-list endpoints.
 */
public class Login_Model {
    /**
     * Response-level fields; on a row inside one of the lists they stay null unless that row
     * itself carries them.
     */
    private String success;
    private String message;
    private String status;
    private String description;
    private String new_pass;
    /**
     * bv, refer_ttl_bv and my_ttl_bv are numeric-looking strings; a missing value is null, not
     * "0", so check for null before parsing.
     */
    private String bv;
    private String refer_ttl_bv;
    /**
     * is_pancard and is_kyc are flags held as strings, so tests must compare text rather than
     * booleans.
     */
    private String is_pancard;
    private String is_kyc;
    private String pan_number;
    /**
     * The image fields pan_card_img, id_proof_img, passbook_img and profile_pic hold whatever
     * string the response sends; this class builds no paths from them.
     */
    private String pan_card_img;
    private String id_proof;
    private String beneficiary_name;
    private String bank_name;
    private String branch_name;
    private String account_number;
    private String ifsc_code;
    private String id_proof_img;
    private String nominy_name;
    private String nominy_dob;
    private String passbook_img;
    private String id;
    private String contact;
    private String name;
    /**
     * password and new_pass are separate fields with getters only, so nothing here can change them
     * after they are filled.
     */
    private String password;
    private String email;
    private String profile_pic;
    /**
     * refer_code, user_refer_status, refer_user_name and refer_user_id belong with refer_count and
     * user_refer_list further down; each may be null independently.
     */
    private String refer_code;
    private String user_refer_status;
    private String refer_user_name;
    private String refer_user_id;
    private String google_token;
    private String facebook_token;
    private String dob;
    private String full_address;
    private String pincode;
    /**
     * The place fields keep ids and names apart, so a name can be present while its id is null, or
     * the other way round.
     */
    private String city_id;
    private String city_name;
    private String state_name;
    private String state_id;
    /**
     * my_app_status and my_app_notice are plain strings; this class gives their values no meaning.
     */
    private String my_app_status;
    private String my_app_notice;
    private String remaining_balance;
    private String new_user_basic_package_buy;
    private String today_income;
    /**
     * today_pkg1 to today_pkg5 and total_pkg1 to total_pkg5 are two fixed sets of five slots; a
     * sixth slot needs a new field and getter in each set.
     */
    private String today_pkg1;
    private String today_pkg2;
    private String today_pkg3;
    private String today_pkg4;
    private String today_pkg5;
    private String total_pkg1;
    private String total_pkg2;
    private String total_pkg3;
    private String total_pkg4;
    private String total_pkg5;
    /**
     * amount and purchase_amount are separate figures kept as text, like remaining_balance and
     * today_income above; none is checked or combined here.
     */
    private String amount;
    private String purchase_amount;
    private String current_package;
    private String next_package;
    private String joining_date;
    private String refer_count;
    private String my_ttl_bv;
    private String month;
    /**
     * Every element is another Login_Model, so the same getters work on rows, with response-level
     * fields null there.
     */
    private ArrayList<Login_Model> user_refer_list;
    private ArrayList<Login_Model> monthly_bv;
    private ArrayList<Login_Model> team_monthly_history;

    /**
     * Each getter returns the stored reference as it is, so a field the response lacked yields
     * null.
     */
    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public String getNew_pass() {
        return new_pass;
    }

    public String getBv() {
        return bv;
    }

    public String getRefer_ttl_bv() {
        return refer_ttl_bv;
    }

    public String getIs_pancard() {
        return is_pancard;
    }

    public String getIs_kyc() {
        return is_kyc;
    }

    public String getPan_number() {
        return pan_number;
    }

    public String getPan_card_img() {
        return pan_card_img;
    }

    public String getId_proof() {
        return id_proof;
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

    public String getId_proof_img() {
        return id_proof_img;
    }

    public String getNominy_name() {
        return nominy_name;
    }

    public String getNominy_dob() {
        return nominy_dob;
    }

    public String getPassbook_img() {
        return passbook_img;
    }

    public String getId() {
        return id;
    }

    public String getContact() {
        return contact;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getEmail() {
        return email;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public String getRefer_code() {
        return refer_code;
    }

    public String getUser_refer_status() {
        return user_refer_status;
    }

    public String getRefer_user_name() {
        return refer_user_name;
    }

    public String getRefer_user_id() {
        return refer_user_id;
    }

    public String getGoogle_token() {
        return google_token;
    }

    public String getFacebook_token() {
        return facebook_token;
    }

    public String getDob() {
        return dob;
    }

    public String getFull_address() {
        return full_address;
    }

    public String getPincode() {
        return pincode;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getState_name() {
        return state_name;
    }

    public String getState_id() {
        return state_id;
    }

    public String getMy_app_status() {
        return my_app_status;
    }

    public String getMy_app_notice() {
        return my_app_notice;
    }

    public String getRemaining_balance() {
        return remaining_balance;
    }

    public String getNew_user_basic_package_buy() {
        return new_user_basic_package_buy;
    }

    public String getToday_income() {
        return today_income;
    }

    public String getToday_pkg1() {
        return today_pkg1;
    }

    public String getToday_pkg2() {
        return today_pkg2;
    }

    public String getToday_pkg3() {
        return today_pkg3;
    }

    public String getToday_pkg4() {
        return today_pkg4;
    }

    public String getToday_pkg5() {
        return today_pkg5;
    }

    public String getTotal_pkg1() {
        return total_pkg1;
    }

    public String getTotal_pkg2() {
        return total_pkg2;
    }

    public String getTotal_pkg3() {
        return total_pkg3;
    }

    public String getTotal_pkg4() {
        return total_pkg4;
    }

    public String getTotal_pkg5() {
        return total_pkg5;
    }

    public String getAmount() {
        return amount;
    }

    public String getPurchase_amount() {
        return purchase_amount;
    }

    public String getCurrent_package() {
        return current_package;
    }

    public String getNext_package() {
        return next_package;
    }

    public String getJoining_date() {
        return joining_date;
    }

    public String getRefer_count() {
        return refer_count;
    }

    public String getMy_ttl_bv() {
        return my_ttl_bv;
    }

    public String getMonth() {
        return month;
    }

    /**
     * Returns the list field itself, not a copy, so changes made by one caller are seen by every
     * other reader; a missing list yields null, not an empty list.
     */
    public ArrayList<Login_Model> getUser_refer_list() {
        return user_refer_list;
    }

    public ArrayList<Login_Model> getMonthly_bv() {
        return monthly_bv;
    }

    public ArrayList<Login_Model> getTeam_monthly_history() {
        return team_monthly_history;
    }
}
