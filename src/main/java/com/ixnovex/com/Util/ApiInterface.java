/*
 * Declares server endpoints for Retrofit, which turns each method into a Call that runs once,
 * through execute or enqueue. Each @Query value is added to the URL's query string and each @Field
 * value goes into a form-encoded body, and form fields are used only for passwords. A null
 * argument for either is left out of the request rather than sent empty. Replies are parsed into
 * the listed model classes by the Retrofit instance's converter, and many unrelated endpoints
 * share Login_Model as their reply type. Paths are relative and are resolved against the base URL
 * of the Retrofit instance that creates this interface.
 */
package com.ixnovex.com.Util;

import com.ixnovex.com.Model.AboutUs_model;
import com.ixnovex.com.Model.CTO_Date;
import com.ixnovex.com.Model.Coupon_Model;
import com.ixnovex.com.Model.IncomesDetails_Model;
import com.ixnovex.com.Model.Login_Model;
import com.ixnovex.com.Model.M_Delivery_Char;
import com.ixnovex.com.Model.M_WithdrawlHistory;
import com.ixnovex.com.Model.Notification_Model;
import com.ixnovex.com.Model.Package_Model;
import com.ixnovex.com.Model.Payment_type;
import com.ixnovex.com.Model.Razorpay_model;
import com.ixnovex.com.Model.SignatureincomeModel;
import com.ixnovex.com.Model.Slider_model;
import com.ixnovex.com.Model.State_City_Model;
import com.ixnovex.com.Model.Store_Cat_Model;
import com.ixnovex.com.Model.Video_model;
import com.ixnovex.com.Model.Wallet_model;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("user_register.php?")
    Call<Login_Model> getRegister(
            @Query("name") String name,
            @Query("contact") String contact,
            @Field("password") String password,
            @Query("deviceid") String deviceid,
            @Query("refer_code") String refer_code,
            @Query("dob") String dob,
            @Query("pan_number") String pan_number,
            @Query("full_address") String full_address,
            @Query("pincode") String pincode,
            @Query("id_proof") String id_proof,
            @Query("beneficiary_name") String beneficiary_name,
            @Query("bank_name") String bank_name,
            @Query("branch_name") String branch_name,
            @Query("account_number") String account_number,
            @Query("ifsc_code") String ifsc_code,
            @Query("state_name") String state_name,
            @Query("state_id") String state_id,
            @Query("city_name") String city_name,
            @Query("city_id") String city_id
    );

    /**
     * Uses the same split as registration: contact and deviceid go in the URL and the password
     * goes in the form body.
     */
    @FormUrlEncoded
    @POST("user_login.php?")
    Call<Login_Model> getLogin(
            @Query("contact") String contact,
            @Field("password") String password,
            @Query("deviceid") String deviceid
    );

    /**
     * There are no form fields, so this POST has an empty body and both values travel in the URL.
     */
    @POST("get_check_data.php?")
    Call<Login_Model> getcheckmo_noandrefrecode(
            @Query("refer_code") String refer_code,
            @Query("contact") String contact
    );

    /**
     * The password makes this method form-encoded. profile_pic is sent as query text, not as file
     * data.
     */
    @FormUrlEncoded
    @POST("user_profile_update.php?")
    Call<Login_Model> getprofileUpdate(
            @Query("id") String id,
            @Query("name") String name,
            @Query("email") String email,
            @Field("password") String password,
            @Query("profile_pic") String profile_pic,
            @Query("dob") String dob,
            @Query("full_address") String full_address,
            @Query("pincode") String pincode,
            @Query("state_name") String state_name,
            @Query("state_id") String state_id,
            @Query("city_name") String city_name,
            @Query("city_id") String city_id
    );

    /**
     * Both the old and the new password go in the form body and user_id goes in the URL. Unlike
     * most paths here, this one has no trailing '?'.
     */
    @FormUrlEncoded
    @POST("change_password.php")
    Call<Login_Model> getchangepassword(
            @Query("user_id") String user_id,
            @Field("old_pass") String old_pass,
            @Field("new_pass") String new_pass
    );

    /**
     * The image values for the ID proof and the passbook are passed as query text, so no file data
     * goes with this call.
     */
    @POST("kyc_update.php?")
    Call<Login_Model> getKYCUpdate(
            @Query("id") String id,
            @Query("id_proof_img") String id_proof_img,
            @Query("account_number") String account_number,
            @Query("beneficiary_name") String beneficiary_name,
            @Query("ifsc_code") String ifsc_code,
            @Query("bank_name") String bank_name,
            @Query("branch_name") String branch_name,
            @Query("nominy_name") String nominy_name,
            @Query("nominy_dob") String nominy_dob,
            @Query("passbook_img") String passbook_img,
            @Query("id_proof") String id_proof
    );

    @POST("pan_card_update.php?")
    Call<Login_Model> getPanCardUpdate(
            @Query("id") String id,
            @Query("pan_number") String pan_number,
            @Query("pan_card_img") String pan_card_img
    );

    /**
     * Takes no arguments, so the POST is sent with an empty body.
     */
    @POST("get_notice_board.php")
    Call<Login_Model> get_notice_board();

    @POST("user_get_user_refer_data.php")
    Call<Login_Model> getReferdata(@Query("user_id") String user_id);

    @POST("new_user_refer_list.php")
    Call<Login_Model> getMemberList(@Query("user_id") String user_id);

    @POST("get_team_monthly_history.php")
    Call<Login_Model> get_team_monthly_history(@Query("user_id") String user_id);

    @POST("get_monthly_bv.php")
    Call<Login_Model> get_monthly_bv(@Query("user_id") String user_id);

    @POST("user_add_refer_code.php")
    Call<Login_Model> getReferandearn(@Query("user_id") String user_id, @Query("refer_code") String refer_code);

    @POST("user_contact_us.php")
    Call<AboutUs_model> getcontectus();

    @POST("store_main_category.php?")
    Call<Store_Cat_Model> getstorecatgory();

    @POST("get_store_category_pro.php?")
    Call<Store_Cat_Model> getsubCategory(@Query("store_id") String store_id);

    /**
     * The state and city lists both parse into State_City_Model. Cities are narrowed to one
     * state_id.
     */
    @POST("get_state_city.php")
    Call<State_City_Model> getcity(@Query("state_id") String state_id);

    @POST("get_state.php")
    Call<State_City_Model> getstate();

    @POST("delete_address.php?")
    Call<Login_Model> getdeleteAddress(@Query("user_id") String user_id, @Query("id") String id);

    @POST("time_status.php")
    Call<Login_Model> gettime_status();

    /**
     * Every amount, date and coupon value is passed as a string, so the caller decides its format;
     * Utils.formatAmount gives two decimals with a '.' separator. Key strings such as coupan_code
     * must stay exactly as written, because they are the names that the request sends.
     */
    @POST("placeorder.php?")
    Call<Login_Model> getConformorder(@Query("user_id") String user_id,
                                      @Query("order_id") String order_id,
                                      @Query("address_id") String address_id,
                                      @Query("gps_address") String gps_address,
                                      @Query("complete_address") String complete_address,
                                      @Query("address_type") String address_type,
                                      @Query("order_date") String order_date,
                                      @Query("coupan_code") String coupan_code,
                                      @Query("coupan_per_amt") String coupan_per_amt,
                                      @Query("coupan_type") String coupan_type,
                                      @Query("delivery_charge") String delivery_charge,
                                      @Query("basic_amount") String basic_amount,
                                      @Query("grand_total") String grand_total,
                                      @Query("payment_status") String payment_status,
                                      @Query("store_id") String store_id,
                                      @Query("tds") String tds,
                                      @Query("admin_charge") String admin_charge,
                                      @Query("final_amount") String final_amount,
                                      @Query("total_bv") String total_bv,
                                      @Query("gst_amount") String gst_amount,
                                      @Query("rate_amount") String rate_amount,
                                      @Query("delivery_date") String delivery_date,
                                      @Query("half_wallet") String half_wallet,
                                      @Query("half_online") String half_online,
                                      @Query("delivery_type") String delivery_type

    );

    /**
     * Each call carries a single product line, linked to its order through order_id.
     */
    @POST("insert_product_order.php?")
    Call<Login_Model> getinsertproductOrder(
            @Query("order_id") String order_id,
            @Query("prod_id") String prod_id,
            @Query("prod_store_id") String prod_store_id,
            @Query("prod_name") String prod_name,
            @Query("prod_qty") String prod_qty,
            @Query("prod_perPrice") String prod_perPrice,
            @Query("prod_totPrice") String prod_totPrice,
            @Query("prod_img") String prod_img,
            @Query("total_bv") String total_bv,
            @Query("gst_percent") String gst_percent
    );

    /**
     * cancel_reason is free text in the query string, and Retrofit percent-encodes it.
     */
    @POST("cancle_order.php?")
    Call<Login_Model> getcancleorder(
            @Query("order_id") String order_id,
            @Query("cancel_reason") String cancel_reason
    );

    /**
     * Takes the same parameters as order cancellation but posts to a separate service path.
     */
    @POST("cancle_service.php?")
    Call<Login_Model> getcancleservice(
            @Query("order_id") String order_id,
            @Query("cancel_reason") String cancel_reason
    );

    @POST("get_signature_income_details.php")
    Call<SignatureincomeModel> getSignatureincomehistory(@Query("user_id") String user_id);


    /**
     * Unlike the other endpoints, the request object goes in the body through the converter. The
     * headers are supplied per call in a map, with each entry sent as a header, and the same model
     * type is parsed from the reply.
     */
    @POST("contacts")
    Call<Razorpay_model> getsource(
            @HeaderMap Map<String, String> headers, @Body Razorpay_model razorpay_obj
    );

    @POST("review_rating.php")
    Call<Login_Model> getReviewRating(
            @Query("user_id") String user_id,
            @Query("order_id") String order_id,
            @Query("store_id") String store_id,
            @Query("review") String review,
            @Query("rate") String rate
    );

    @POST("get_mlm_slider.php")
    Call<Slider_model> getmlmslider();

    @POST("mlm_get_package.php")
    Call<Package_Model> getpackage(@Query("user_id") String user_id);

    @POST("new_mlm_get_package.php")
    Call<Package_Model> getpackageNew(@Query("user_id") String user_id);

    @POST("my_bv_points.php")
    Call<Login_Model> getdspoint(@Query("user_id") String user_id);

    /**
     * Sets a new password by contact number. The new password is a form field, and no old password
     * is sent.
     */
    @FormUrlEncoded
    @POST("user_forgot_pwd.php")
    Call<Login_Model> getforgotpassword(
            @Query("contact") String contact,
            @Field("password") String password
    );

    /**
     * Activates a package. The amount and the payment type are strings chosen by the caller, and
     * the reply parses into Package_Model like the two package lists above.
     */
    @POST("mlm_package_booking.php")
    Call<Package_Model> getpackage_active(
            @Query("user_id") String user_id,
            @Query("package_id") String package_id,
            @Query("refer_user_id") String refer_user_id,
            @Query("payment_type") String payment_type,
            @Query("amount") String amount
    );

    /**
     * This method and the next one take the same two ids and differ only in path. Both reply with
     * Wallet_model.
     */
    @POST("new_get_virtual_amt_details.php")
    Call<Wallet_model> getpackagewalletmainhistory(
            @Query("user_id") String user_id,
            @Query("package_id") String package_id
    );

    @POST("new_get_purchase_amt_details.php")
    Call<Wallet_model> getpackagewalletshoppinghistory(
            @Query("user_id") String user_id,
            @Query("package_id") String package_id
    );

    @POST("package_cto_dis.php")
    Call<CTO_Date> getpackage_cto_dis(
            @Query("user_id") String user_id,
            @Query("cto_date") String cto_date
    );


    @POST("demo_shopping_to_shopping.php")
    Call<Wallet_model> getnew_shopping_to_shopping(@Query("user_id") String user_id);


    /**
     * The whole list is serialized into one request body, so several entries are one request.
     * Withdrawals, withdrawal details, user transfers and added amounts below use the same
     * pattern.
     */
    @POST("new_money_transfer.php")
    Call<Wallet_model> gettrasferbalance(@Body List<Wallet_model> requestList);

    @POST("get_last5_cto_details.php")
    Call<CTO_Date> get_last5_cto_details(@Query("user_id") String user_id);

    /**
     * Moves an amount between wallets in one call. type and tranfer_wallet_type are passed through
     * as text exactly as given.
     */
    @POST("new_cto_transer_new.php")
    Call<Wallet_model> getnew_cto_transer(
            @Query("user_id") String user_id,
            @Query("amount") String amount,
            @Query("type") String type,
            @Query("tranfer_wallet_type") String tranfer_wallet_type
    );


    @POST("get_local_notification.php")
    Call<Notification_Model> get_local_notification(@Query("user_id") String user_id, @Query("app_type") String app_type);

    @POST("get_my_app_wallet_silder.php")
    Call<Slider_model> get_my_app_wallet_silder();

    /**
     * get_virtual_amt_details and get_incomes_details take the same three query values and return
     * the same reply type.
     */
    @POST("get_purchase_amt_details.php")
    Call<IncomesDetails_Model> get_purchase_amt_details(@Query("user_id") String user_id, @Query("status") String status, @Query("selected_my") String selected_my);

    @POST("get_virtual_amt_details.php")
    Call<IncomesDetails_Model> get_virtual_amt_details(@Query("user_id") String user_id, @Query("status") String status, @Query("selected_my") String selected_my);

    @POST("user_get_withdrawal.php")
    Call<M_WithdrawlHistory> getwithdrawalhistory(@Query("user_id") String user_id);

    @POST("new_user_withdraw_amount.php")
    Call<Wallet_model> getwithdrawamaount(@Body List<Wallet_model> requestList);

    @POST("new_user_add_withdrawaldetail.php")
    Call<Wallet_model> getnew_user_add_withdrawaldetail(@Body List<Wallet_model> requestList);

    @POST("get_incomes_details.php")
    Call<IncomesDetails_Model> get_incomes_details(@Query("user_id") String user_id, @Query("status") String status, @Query("selected_my") String selected_my);

    @POST("new_transfer_user_amount.php")
    Call<Wallet_model> gettransferamaount(@Body List<Wallet_model> requestList);

    @POST("getpayment_type.php")
    Call<Payment_type> getpaymenttype();

    @POST("get_withdrawal_limit.php")
    Call<Wallet_model> getadminandTDScharge(@Query("user_id") String user_id);


    /**
     * Takes no arguments and parses the version data into Login_Model.
     */
    @POST("get_my_app_version.php")
    Call<Login_Model> getuser_version();

    @POST("get_package_silder.php")
    Call<Slider_model> get_package_silder();

    @POST("get_youtube_video.php")
    Call<Video_model> getvideo();


    /**
     * status narrows the coupon list. Adding a coupon, below, returns the same Coupon_Model type.
     */
    @POST("user_coupon_list.php")
    Call<Coupon_Model> getuser_coupon_list(@Query("user_id") String user_id,
                                           @Query("status") String status);

    @POST("user_add_couponcode.php")
    Call<Coupon_Model> getuser_add_couponcode(@Query("user_id") String user_id,
                                              @Query("amount") String amount,
                                              @Query("code") String code);

    @POST("new_add_user_amount.php")
    Call<Wallet_model> getaddmaount(@Body List<Wallet_model> requestList);

    @POST("mlm_user_wallet_details.php")
    Call<Wallet_model> getwallet(@Query("user_id") String user_id);

    @POST("mlm_user_wallet_purchase_detail.php")
    Call<Wallet_model> getwalletpurchaes(@Query("user_id") String user_id);


    @POST("delivery_charge.php")
    Call<M_Delivery_Char> getDelivery_Charge(@Query("store_id") String store_id);

    @POST("today_total_count.php")
    Call<Login_Model> today_total_count(@Query("user_id") String user_id);

    /**
     * Sends a user's offer code for one store as three query values.
     */
    @POST("promocode_used.php")
    Call<Login_Model> getprocode_used(@Query("user_id") String user_id,
                                      @Query("store_id") String store_id,
                                      @Query("offer_code") String offer_code);


    @POST("check_review_rating.php")
    Call<Login_Model> getcheck_review_rating(@Query("order_id") String order_id);


    /**
     * vender_id and cat_id are sent exactly as spelled here, because annotation strings are the
     * query keys.
     */
    @POST("service_insert_order.php?")
    Call<Login_Model> getserviceorder(
            @Query("user_id") String user_id,
            @Query("order_id") String order_id,
            @Query("user_mo_no") String user_mo_no,
            @Query("user_name") String user_name,
            @Query("vender_id") String vender_id,
            @Query("cat_id") String cat_id,
            @Query("order_date") String order_date,
            @Query("service_id") String service_id,
            @Query("service_name") String service_name
    );

    @POST("service_permission.php")
    Call<Login_Model> getservicepermission();

}
