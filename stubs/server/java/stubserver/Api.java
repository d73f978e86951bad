// Stand-in for the app's PHP backend, which cannot be had: one handler per .php path the app calls, each
// computing its answer (a JSON object, every value a String) from the in-memory state S (seeded from
// stubs/server/seed.json by StubServer.reset()) and the request. Success codes are those the app reads.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

class Api {
    static JsonObject S;
    static Map<String, byte[]> uploads;

    /** What user_login.php answers about a member (and register, profile, KYC and PAN updates). */
    static final String[] MEMBER = {"id", "contact", "name", "password", "email", "profile_pic", "status", "refer_code",
            "user_refer_status", "refer_user_name", "refer_user_id", "google_token", "facebook_token", "dob", "pan_number",
            "full_address", "pincode", "id_proof", "beneficiary_name", "bank_name", "branch_name", "account_number",
            "ifsc_code", "city_id", "city_name", "state_name", "state_id", "pan_card_img", "id_proof_img", "nominy_name",
            "nominy_dob", "passbook_img", "is_kyc", "is_pancard"};
    static final String[] TX = {"amount", "transtion_type", "created", "status"};
    static final String[] BANK = {"id", "acc_no", "acc_name", "ifsc_code", "user_id", "type", "paytm_mo_no", "google_pay_no", "created"};

    static JsonObject answer(String name, Map<String, String> p, String contentType, byte[] body) {
        List<JsonObject> b = contentType != null && contentType.startsWith("application/json") ? entries(body) : null;
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) p.putAll(StubServer.params(new String(body, StandardCharsets.UTF_8)));
        switch (name) {
            case "service_permission.php": return json("success", "1", "status", s(o("service"), "status"), "description", s(o("service"), "description"));
            case "time_status.php": return json("success", s(o("service"), "open").equals("1") ? "1" : "0");
            case "user_login.php": return login(p);
            case "user_forgot_pwd.php": return forgotPassword(p);
            case "change_password.php": return changePassword(p);
            case "get_check_data.php": return checkData(p);
            case "user_register.php": return register(p);
            case "user_profile_update.php": return profileUpdate(p);
            case "file_upload_proof.php": return upload(contentType, body);
            case "kyc_update.php": return kycUpdate(p);
            case "pan_card_update.php": return panUpdate(p);
            case "get_withdrawal_limit.php": return withdrawalLimit(p);
            case "get_notice_board.php": return copy(json("success", "1"), o("notice"), "my_app_status", "my_app_notice");
            case "demo_shopping_to_shopping.php": return ableAmounts(p);
            case "get_last5_cto_details.php": return ctoDates(p);
            case "new_mlm_get_package.php": return packages(p);
            case "today_total_count.php": return todayCounts(p);
            case "get_package_silder.php": return sliders("package1_silder", "package2_silder");
            case "get_my_app_wallet_silder.php": return sliders("wallet_silder");
            case "get_local_notification.php": return listed("local_notification_list", newest(rows("notifications", "user_id", p.get("user_id"), "app_type", p.get("app_type"))), "title", "description", "created");
            case "mlm_user_wallet_purchase_detail.php": return wallet(p, "shopping", "wallet_purchase_detail");
            case "mlm_user_wallet_details.php": return wallet(p, "main", "wallet_detail");
            case "get_youtube_video.php": return listed("youtube_video_list", rows("videos"), "title", "link");
            case "new_add_user_amount.php": return each(b, Api::addMoney);
            case "new_transfer_user_amount.php": return each(b, Api::transfer);
            case "new_money_transfer.php": return each(b, Api::mainShopping);
            case "new_user_add_withdrawaldetail.php": return b != null ? each(b, Api::withdrawalRequest) : withdrawalRequest(json(p));
            case "new_user_withdraw_amount.php": return each(b, Api::withdraw);
            case "user_get_withdrawal.php": return listed("user_withdrawal", newest(rows("withdrawals", "user_id", p.get("user_id"))), "id", "request_amt", "new_amount", "tds", "admin_charge", "status", "created");
            case "user_get_bankdetail_new.php": return bankDetails(p);
            case "user_add_bankdetail.php": return addBankDetail(p);
            case "new_get_purchase_amt_details.php": return listed("wallet_purchase_detail", newest(rows("transactions", "user_id", p.get("user_id"), "wallet", "pkg_shopping", "package_id", p.get("package_id"))), TX);
            case "new_get_virtual_amt_details.php": return listed("wallet_detail", newest(rows("transactions", "user_id", p.get("user_id"), "wallet", "pkg_main", "package_id", p.get("package_id"))), TX);
            case "new_cto_transer_new.php": return ctoTransfer(p);
            case "mlm_package_booking.php": return booking(p);
            case "get_incomes_details.php": return incomes(p, null, "ttl_amt", "wallet_detail");
            case "get_purchase_amt_details.php": return incomes(p, "purchase", "ttl_purchase_amt", "wallet_purchase_detail");
            case "get_virtual_amt_details.php": return incomes(p, "virtual", "ttl_virtual_amt", "wallet_detail");
            case "my_bv_points.php": return json("success", "1", "bv", pts(bv(p.get("user_id"))), "refer_ttl_bv", pts(teamBv(p.get("user_id"))));
            case "get_monthly_bv.php": return listed("monthly_bv", monthlyBv(Collections.singletonList(member(p.get("user_id")))), "month", "bv");
            case "get_team_monthly_history.php": return listed("team_monthly_history", monthlyBv(team(p.get("user_id"))), "month", "bv");
            case "new_user_refer_list.php": return referList(p);
            case "user_coupon_list.php": return listed("coupon_list", newest(rows("coupons", "user_id", p.get("user_id"), "status", p.get("status"))), "code", "amount", "status", "created");
            case "user_add_couponcode.php": return addCoupon(p);
            case "user_contact_us.php": return copy(json("success", "1"), o("contact"), "mo_no", "email", "whatsapp_mo_no");
            case "user_term_condition.php":
            case "user_privacy_policy.php":
            case "user_return_refund_policy.php": return json("success", "1", "description", s(o("policies"), name));
            case "get_state.php": return listed("data", rows("states"), "id", "name");
            case "get_state_city.php": return listed("data", rows("cities", "state_id", p.get("state_id")), "id", "name");
            default: return null;
        }
    }

    // ---- account ----

    static JsonObject login(Map<String, String> p) {
        JsonObject m = first("members", "contact", p.get("contact"));
        if (m == null || !s(m, "password").equals(p.get("password"))) return json("success", "0", "message", "Invalid mobile number or password");
        String device = p.containsKey("deviceid") ? p.get("deviceid") : "";
        if (!s(m, "device_id").isEmpty() && !s(m, "device_id").equals(device)) return json("success", "2", "message", "Logged in on another device");
        if (rows("holdings", "user_id", s(m, "id")).isEmpty()) return json("success", "3", "message", "Package not active");
        m.addProperty("device_id", device);
        return copy(json("success", "1"), m, MEMBER);
    }

    static JsonObject forgotPassword(Map<String, String> p) {
        JsonObject m = first("members", "contact", p.get("contact"));
        if (m == null || p.get("password") == null) return json("success", "0");
        m.addProperty("password", p.get("password"));
        return copy(json("success", "1"), m, "contact", "password");
    }

    static JsonObject changePassword(Map<String, String> p) {
        JsonObject m = member(p.get("user_id"));
        if (m == null || p.get("new_pass") == null) return json("success", "0");
        if (!s(m, "password").equals(p.get("old_pass"))) return json("success", "2");
        m.addProperty("password", p.get("new_pass"));
        return json("success", "1", "new_pass", p.get("new_pass"));
    }

    static JsonObject checkData(Map<String, String> p) {
        if (first("members", "contact", p.get("contact")) != null) return json("success", "2", "message", "Mobile number already registered");
        if (sponsor(p.get("refer_code")) == null) return json("success", "3", "message", "Invalid refer code");
        return json("success", "1");
    }

    /** The member whose refer code (or mobile number, which the app's share text gives as the code) this is. */
    static JsonObject sponsor(String code) {
        for (JsonObject m : rows("members"))
            if (code != null && !code.isEmpty() && (s(m, "refer_code").equalsIgnoreCase(code) || s(m, "contact").equals(code))) return m;
        return null;
    }

    static JsonObject register(Map<String, String> p) {
        JsonObject check = checkData(p);
        if (!s(check, "success").equals("1")) return check;
        JsonObject sponsor = sponsor(p.get("refer_code"));
        String id = nextId("members");
        JsonObject m = new JsonObject();
        for (String k : MEMBER) m.addProperty(k, "");
        put(m, p, "name", "contact", "password", "dob", "pan_number", "full_address", "pincode", "id_proof", "beneficiary_name",
                "bank_name", "branch_name", "account_number", "ifsc_code", "state_name", "state_id", "city_name", "city_id");
        with(m, "id", id, "status", "1", "refer_code", "IX" + (1000 + Integer.parseInt(id)), "user_refer_status", "1",
                "refer_user_name", s(sponsor, "name"), "refer_user_id", s(sponsor, "id"), "device_id", p.containsKey("deviceid") ? p.get("deviceid") : "",
                "joining_date", now().substring(0, 10), "is_kyc", "0", "is_pancard", "0", "reject_reason", "", "reject_reason_pancard", "",
                "main_balance", "0.00", "shopping_balance", "0.00");
        S.getAsJsonArray("members").add(m);
        return copy(json("success", "1", "message", "Registration successful"), m, MEMBER);
    }

    static JsonObject profileUpdate(Map<String, String> p) {
        JsonObject m = member(p.get("id"));
        if (m == null) return json("success", "0", "message", "User not found");
        put(m, p, "name", "email", "password", "profile_pic", "dob", "full_address", "pincode", "state_name", "state_id", "city_name", "city_id");
        return copy(json("success", "1", "message", "Profile updated"), m, MEMBER);
    }

    static JsonObject kycUpdate(Map<String, String> p) {
        JsonObject m = member(p.get("id"));
        if (m == null) return json("success", "0");
        put(m, p, "id_proof_img", "account_number", "beneficiary_name", "ifsc_code", "bank_name", "branch_name", "nominy_name",
                "nominy_dob", "passbook_img", "id_proof");
        m.addProperty("is_kyc", "2");
        m.addProperty("reject_reason", "");
        return copy(json("success", "1"), m, MEMBER);
    }

    static JsonObject panUpdate(Map<String, String> p) {
        JsonObject m = member(p.get("id"));
        if (m == null) return json("success", "0");
        put(m, p, "pan_number", "pan_card_img");
        m.addProperty("is_pancard", "2");
        m.addProperty("reject_reason_pancard", "");
        return copy(json("success", "1"), m, MEMBER);
    }

    /** multipart/form-data with one part "image": keeps the bytes and answers the URL they are served at. */
    static JsonObject upload(String contentType, byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"image\"");
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (part < 0 || b < 0) return json("success", "0");
        String boundary = "\r\n--" + contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        int start = text.indexOf("\r\n\r\n", part) + 4, end = text.indexOf(boundary, start);
        int f = text.indexOf("filename=\"", part);
        String file = f >= 0 && f < start ? text.substring(f + 10, text.indexOf('"', f + 10)) : "image.jpg";
        String name = (uploads.size() + 1) + "_" + file.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, Arrays.copyOfRange(body, start, end < 0 ? body.length : end));
        return json("file_path", StubServer.HOST + "/uploads/" + name);
    }

    /** The account snapshot the Home tab stores: charges, limits, KYC/PAN state, packages, balances, bank fields. */
    static JsonObject withdrawalLimit(Map<String, String> p) {
        JsonObject m = member(p.get("user_id"));
        JsonObject r = copy(json("success", m == null ? "0" : "1"), o("settings"), "admin_charge", "tds", "withdrawal_limit", "transfer_limit", "min_amount");
        if (m == null) return r;
        double requested = 0;
        for (JsonObject w : rows("withdrawals", "user_id", s(m, "id"))) requested += d(w, "request_amt");
        copy(r, m, "is_kyc", "is_pancard", "reject_reason", "reject_reason_pancard", "beneficiary_name", "bank_name", "branch_name", "account_number", "ifsc_code");
        return with(r, "current_package", currentPackage(m), "next_package", nextPackage(m), "amount", s(m, "main_balance"),
                "purchase_amount", s(m, "shopping_balance"), "total_amount", s(m, "main_balance"), "refer_count", "" + team(s(m, "id")).size(),
                "package_book", "" + rows("holdings", "user_id", s(m, "id")).size(), "withdrawal_request_amt", money(requested));
    }

    // ---- home ----

    /** What may still be moved this month out of the package wallets (monthly limit less this month's CTO transfers). */
    static double able(String userId, String wallet) {
        double used = 0;
        for (JsonObject t : rows("transactions", "user_id", userId, "wallet", wallet, "status", "0"))
            if (s(t, "created").startsWith(now().substring(0, 7))) used += d(t, "amount");
        return Math.max(0, d(o("settings"), "monthly_limit") - used);
    }

    static JsonObject ableAmounts(Map<String, String> p) {
        if (member(p.get("user_id")) == null) return json("success", "0");
        return json("success", "1", "able_amt", money(able(p.get("user_id"), "pkg_shopping")), "main_able", money(able(p.get("user_id"), "pkg_main")),
                "total", s(o("settings"), "monthly_limit"));
    }

    static JsonObject ctoDates(Map<String, String> p) {
        List<JsonObject> l = rows("cto_dates", "user_id", p.get("user_id"));
        Collections.sort(l, (x, y) -> s(y, "cto_date").compareTo(s(x, "cto_date")));
        return listed("cto_data", l.subList(0, Math.min(5, l.size())), "cto_date");
    }

    static JsonObject packages(Map<String, String> p) {
        JsonObject m = member(p.get("user_id"));
        if (m == null) return json("success", "0");
        JsonArray list = new JsonArray();
        for (JsonObject k : rows("packages")) {
            JsonObject h = first("holdings", "user_id", s(m, "id"), "package_id", s(k, "id"));
            JsonObject row = copy(new JsonObject(), k, "id", "title", "mrp", "direct_income_value", "description");
            with(row, "status", h == null ? "0" : "1", "buy_again", h != null && s(k, "id").equals("5") ? "1" : "0");
            for (String w : new String[]{"wallet_amount", "wallet_purchase_amount", "remaining_amt", "wallet_tds"})
                row.addProperty(w, h == null ? "0.00" : s(h, w));
            list.add(row);
        }
        return json("success", "1", "package_list", list);
    }

    static JsonObject todayCounts(Map<String, String> p) {
        String today = now().substring(0, 10);
        JsonObject r = json("success", member(p.get("user_id")) == null ? "0" : "1");
        for (JsonObject k : rows("packages")) {
            int total = 0, todays = 0;
            for (JsonObject h : rows("holdings", "package_id", s(k, "id"))) {
                total++;
                if (s(h, "created").startsWith(today)) todays++;
            }
            r.addProperty("today_pkg" + s(k, "id"), "" + todays);
            r.addProperty("total_pkg" + s(k, "id"), "" + total);
        }
        double income = 0, remaining = 0;
        int newBasic = 0;
        for (JsonObject i : rows("incomes", "user_id", p.get("user_id"))) if (s(i, "created").startsWith(today)) income += d(i, "amount");
        for (JsonObject h : rows("holdings", "user_id", p.get("user_id"))) remaining += d(h, "remaining_amt");
        for (JsonObject h : rows("holdings", "package_id", "1"))
            if (s(h, "created").startsWith(today) && s(member(s(h, "user_id")), "joining_date").equals(today)) newBasic++;
        return with(r, "today_income", money(income), "remaining_balance", money(remaining), "new_user_basic_package_buy", "" + newBasic);
    }

    static JsonObject sliders(String... keys) {
        JsonObject r = json("success", "1");
        for (String k : keys) {
            JsonArray l = new JsonArray();
            for (JsonElement e : S.getAsJsonObject("sliders").getAsJsonArray(k)) l.add(json("silder", StubServer.HOST + "/uploads/" + e.getAsString()));
            r.add(k, l);
        }
        return r;
    }

    // ---- wallets ----

    static JsonObject wallet(Map<String, String> p, String wallet, String listKey) {
        JsonObject m = member(p.get("user_id"));
        JsonObject r = listed(listKey, newest(rows("transactions", "user_id", p.get("user_id"), "wallet", wallet)), TX);
        r.addProperty("purchase_amount", m == null ? "0.00" : s(m, "shopping_balance"));
        r.addProperty("total_amount", m == null ? "0.00" : s(m, "main_balance"));
        return r;
    }

    static JsonObject addMoney(JsonObject b) {
        JsonObject m = member(s(b, "user_id"));
        if (m == null) return json("success", "5");
        double amount = d(b, "amount");
        if (!(amount > 0)) return json("success", "4");
        move(m, "main", amount, "Added via UPI");
        return json("success", "1");
    }

    static JsonObject transfer(JsonObject b) {
        JsonObject m = member(s(b, "user_id"));
        if (m == null) return json("success", "5");
        JsonObject to = first("members", "contact", s(b, "mno"));
        if (to == null) return json("success", "0");
        if (rows("holdings", "user_id", s(to, "id")).isEmpty()) return json("success", "2");
        double amount = d(b, "amount");
        if (!(amount > 0) || amount > d(m, "main_balance") || to == m) return json("success", "4");
        move(m, "main", -amount, "Transfer to " + s(to, "name") + " (" + s(to, "contact") + ")");
        move(to, "main", amount, "Received from " + s(m, "name") + " (" + s(m, "contact") + ")");
        return json("success", "1");
    }

    static JsonObject mainShopping(JsonObject b) {
        JsonObject m = member(s(b, "user_id"));
        if (m == null) return json("success", "5");
        double amount = d(b, "amount");
        String from = s(b, "type").equals("1") ? "main" : s(b, "type").equals("2") ? "shopping" : null;
        if (from == null || !(amount > 0) || amount > d(m, from + "_balance")) return json("success", "4");
        String to = from.equals("main") ? "shopping" : "main";
        move(m, from, -amount, "Transfer to " + to + " wallet");
        move(m, to, amount, "Transfer from " + from + " wallet");
        return json("success", "1");
    }

    static JsonObject withdrawalRequest(JsonObject b) {
        JsonObject m = member(s(b, "user_id"));
        if (m == null) return json("success", "5");
        double amount = d(b, "request_amt");
        if (!(amount > 0)) return json("success", "4");
        if (first("withdrawals", "user_id", s(m, "id"), "status", "0") != null) return json("success", "3");
        if (amount > d(m, "main_balance")) return json("success", "2");
        move(m, "main", -amount, "Withdrawal request");
        S.getAsJsonArray("withdrawals").add(json("id", nextId("withdrawals"), "user_id", s(m, "id"), "request_amt", money(amount),
                "new_amount", money(Double.isNaN(d(b, "new_amount")) ? amount : d(b, "new_amount")), "tds", s(b, "tds"), "admin_charge", s(b, "admin_charge"),
                "bank_detail_id", s(b, "bank_detail_id"), "status", "0", "created", now()));
        return json("success", "1");
    }

    static JsonObject withdraw(JsonObject b) {
        JsonObject m = member(s(b, "user_id"));
        if (m == null) return json("success", "5");
        double amount = d(b, "amount");
        if (!(amount > 0) || amount > d(m, "main_balance")) return json("success", "4");
        move(m, "main", -amount, "Withdraw");
        return json("success", "1");
    }

    /** The numbered-objects answer: {"success":"1","1":{...},"2":{...}} and nothing else. */
    static JsonObject bankDetails(Map<String, String> p) {
        List<JsonObject> l = rows("bank_details", "user_id", p.get("user_id"));
        JsonObject r = json("success", l.isEmpty() ? "0" : "1");
        for (int i = 0; i < l.size(); i++) r.add("" + (i + 1), copy(new JsonObject(), l.get(i), BANK));
        return r;
    }

    static JsonObject addBankDetail(Map<String, String> p) {
        if (member(p.get("user_id")) == null) return json("success", "0");
        JsonObject row = json("id", nextId("bank_details"), "created", now());
        for (String k : BANK) if (!row.has(k)) row.addProperty(k, p.containsKey(k) ? p.get(k) : "");
        S.getAsJsonArray("bank_details").add(row);
        return json("success", "1");
    }

    // ---- packages ----

    /** Type 1: package shopping wallet to the shopping balance; type 2: package main wallet to the main balance. */
    static JsonObject ctoTransfer(Map<String, String> p) {
        JsonObject m = member(p.get("user_id"));
        JsonObject h = first("holdings", "user_id", p.get("user_id"), "package_id", p.get("tranfer_wallet_type"));
        String type = String.valueOf(p.get("type"));
        double amount = d(String.valueOf(p.get("amount")));
        if (m == null || h == null || !(type.equals("1") || type.equals("2")) || !(amount > 0)) return json("success", "0");
        String key = type.equals("1") ? "wallet_purchase_amount" : "wallet_amount", from = type.equals("1") ? "pkg_shopping" : "pkg_main";
        String to = type.equals("1") ? "shopping" : "main";
        if (amount > d(h, key) || amount > able(s(m, "id"), from)) return json("success", "0");
        h.addProperty(key, money(d(h, key) - amount));
        tx(s(m, "id"), from, s(h, "package_id"), amount, "Transfer to " + to + " wallet", "0");
        move(m, to, amount, "Cashback from " + s(first("packages", "id", s(h, "package_id")), "title") + " package");
        return json("success", "1");
    }

    /** payment_type 1 pays amount from the main balance; 2 was paid by UPI. Package 5 may be bought again. */
    static JsonObject booking(Map<String, String> p) {
        JsonObject m = member(p.get("user_id"));
        JsonObject k = first("packages", "id", p.get("package_id"));
        JsonObject h = first("holdings", "user_id", p.get("user_id"), "package_id", p.get("package_id"));
        double amount = d(String.valueOf(p.get("amount"))), mrp = d(k, "mrp");
        boolean wallet = "1".equals(p.get("payment_type"));
        if (m == null || k == null || !(amount > 0) || (h != null && !s(k, "id").equals("5")) || (wallet && amount > d(m, "main_balance")))
            return json("success", "0");
        if (wallet) move(m, "main", -amount, "Package " + s(k, "title"));
        if (h == null) {
            h = json("user_id", s(m, "id"), "package_id", s(k, "id"), "wallet_amount", "0.00", "wallet_purchase_amount", "0.00",
                    "remaining_amt", "0.00", "wallet_tds", "0.00", "created", now());
            S.getAsJsonArray("holdings").add(h);
        }
        h.addProperty("remaining_amt", money(d(h, "remaining_amt") + mrp));
        h.addProperty("wallet_tds", money(d(h, "wallet_tds") + Math.max(0, amount - mrp)));
        return json("success", "1");
    }

    // ---- incomes, DP, team ----

    static JsonObject incomes(Map<String, String> p, String wallet, String totalKey, String listKey) {
        String month = p.get("selected_my");
        List<JsonObject> l = new ArrayList<>();
        double total = 0;
        for (JsonObject i : newest(rows("incomes", "user_id", p.get("user_id"), "status", p.get("status"))))
            if ((wallet == null || s(i, "wallet").equals(wallet)) && (month == null || month.equals("0") || month(s(i, "created")).equals(month))) {
                l.add(i);
                total += d(i, "amount");
            }
        JsonObject r = listed(listKey, l, "amount", "transtion_type", "created");
        r.addProperty(totalKey, money(total));
        return r;
    }

    static double bv(String userId) {
        double t = 0;
        for (JsonObject x : rows("dp", "user_id", userId)) t += d(x, "bv");
        return t;
    }

    static double teamBv(String userId) {
        double t = 0;
        for (JsonObject m : team(userId)) t += bv(s(m, "id"));
        return t;
    }

    /** DP per month ("YYYY MM", newest first) summed over the given members. */
    static List<JsonObject> monthlyBv(List<JsonObject> members) {
        TreeMap<String, Double> byMonth = new TreeMap<>(Collections.reverseOrder());
        for (JsonObject m : members) for (JsonObject x : rows("dp", "user_id", s(m, "id")))
            byMonth.put(s(x, "month"), byMonth.getOrDefault(s(x, "month"), 0.0) + d(x, "bv"));
        List<JsonObject> l = new ArrayList<>();
        for (Map.Entry<String, Double> e : byMonth.entrySet()) l.add(json("month", e.getKey(), "bv", pts(e.getValue())));
        return l;
    }

    /** The whole downline of a member. */
    static List<JsonObject> team(String userId) {
        List<JsonObject> l = new ArrayList<>();
        if (userId != null) for (JsonObject m : rows("members", "refer_user_id", userId)) {
            l.add(m);
            l.addAll(team(s(m, "id")));
        }
        return l;
    }

    static JsonObject referList(Map<String, String> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : rows("members", "refer_user_id", p.get("user_id")))
            l.add(with(copy(new JsonObject(), m, "id", "name", "refer_code", "joining_date"), "refer_count", "" + rows("members", "refer_user_id", s(m, "id")).size(),
                    "my_ttl_bv", pts(bv(s(m, "id"))), "refer_ttl_bv", pts(teamBv(s(m, "id"))), "amount", s(m, "main_balance"),
                    "purchase_amount", s(m, "shopping_balance"), "current_package", currentPackage(m), "next_package", nextPackage(m)));
        return listed("user_refer_list", l, "id", "name", "joining_date", "refer_count", "refer_code", "my_ttl_bv", "refer_ttl_bv",
                "amount", "purchase_amount", "current_package", "next_package");
    }

    static int topPackage(JsonObject m) {
        int top = 0;
        for (JsonObject h : rows("holdings", "user_id", s(m, "id"))) top = Math.max(top, Integer.parseInt(s(h, "package_id")));
        return top;
    }

    static String currentPackage(JsonObject m) {
        int top = topPackage(m);
        return top == 0 ? "0" : s(first("packages", "id", "" + top), "title");
    }

    static String nextPackage(JsonObject m) {
        int top = topPackage(m);
        return top == 0 ? "0" : s(first("packages", "id", "" + Math.min(top + 1, rows("packages").size())), "title");
    }

    // ---- coupons ----

    static JsonObject addCoupon(Map<String, String> p) {
        JsonObject m = member(p.get("user_id"));
        double amount = d(String.valueOf(p.get("amount")));
        String code = p.get("code");
        if (m == null || !(amount > 0) || amount > d(m, "shopping_balance") || code == null || code.isEmpty() || first("coupons", "code", code) != null)
            return json("success", "0");
        move(m, "shopping", -amount, "Coupon created (" + code + ")");
        S.getAsJsonArray("coupons").add(json("user_id", s(m, "id"), "code", code, "amount", money(amount), "status", "0", "created", now()));
        return json("success", "1");
    }

    // ---- state helpers ----

    static JsonObject o(String key) {
        return S.getAsJsonObject(key);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double d(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    static double d(JsonObject o, String k) {
        return d(s(o, k));
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String pts(double v) {
        return v == Math.rint(v) ? "" + (long) v : money(v);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** "2026-11-05 09:00:00" -> "2026 11", the month form the app sends. */
    static String month(String created) {
        return created.length() < 7 ? "" : created.substring(0, 4) + " " + created.substring(5, 7);
    }

    /** A JSON object from key/value pairs (a JsonElement value is added as it is, anything else as a String). */
    static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] instanceof JsonElement) o.add((String) kv[i], (JsonElement) kv[i + 1]);
            else o.addProperty((String) kv[i], kv[i + 1] == null ? "" : String.valueOf(kv[i + 1]));
        }
        return o;
    }

    static JsonObject json(Map<String, String> p) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : p.entrySet()) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    static JsonObject with(JsonObject to, Object... kv) {
        for (Map.Entry<String, JsonElement> e : json(kv).entrySet()) to.add(e.getKey(), e.getValue());
        return to;
    }

    static JsonObject copy(JsonObject to, JsonObject from, String... keys) {
        for (String k : keys) to.addProperty(k, s(from, k));
        return to;
    }

    /** Sets the given keys of a stored object from the request parameters that were sent. */
    static void put(JsonObject to, Map<String, String> p, String... keys) {
        for (String k : keys) if (p.containsKey(k)) to.addProperty(k, p.get(k));
    }

    /** Rows of a state list whose keys equal the given values (a null value matches nothing). */
    static List<JsonObject> rows(String list, String... kv) {
        List<JsonObject> l = new ArrayList<>();
        next:
        for (JsonElement e : S.getAsJsonArray(list)) {
            for (int i = 0; i + 1 < kv.length; i += 2) if (!s(e.getAsJsonObject(), kv[i]).equals(kv[i + 1])) continue next;
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    static JsonObject first(String list, String... kv) {
        List<JsonObject> l = rows(list, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    static JsonObject member(String id) {
        return first("members", "id", id);
    }

    static String nextId(String list) {
        int max = 0;
        for (JsonObject o : rows(list)) max = Math.max(max, Integer.parseInt(s(o, "id")));
        return "" + (max + 1);
    }

    /** Newest first by "created" (of equal times, the one stored later first). */
    static List<JsonObject> newest(List<JsonObject> l) {
        Collections.reverse(l);
        Collections.sort(l, (x, y) -> s(y, "created").compareTo(s(x, "created")));
        return l;
    }

    /** {"success":"1"|"0", key: [rows with the given keys]}. */
    static JsonObject listed(String key, List<JsonObject> l, String... keys) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(copy(new JsonObject(), o, keys));
        return json("success", l.isEmpty() ? "0" : "1", key, a);
    }

    static void tx(String userId, String wallet, String packageId, double amount, String type, String status) {
        S.getAsJsonArray("transactions").add(json("user_id", userId, "wallet", wallet, "package_id", packageId, "amount", money(amount),
                "transtion_type", type, "status", status, "created", now()));
    }

    /** Changes a member's main or shopping balance and records the transaction (status 1 credit, 0 debit). */
    static void move(JsonObject m, String wallet, double amount, String type) {
        m.addProperty(wallet + "_balance", money(d(m, wallet + "_balance") + amount));
        tx(s(m, "id"), wallet, "", Math.abs(amount), type, amount > 0 ? "1" : "0");
    }

    /** The entries of a JSON-array body (none when it is not an array of objects). */
    static List<JsonObject> entries(byte[] body) {
        List<JsonObject> all = new ArrayList<>();
        try {
            for (JsonElement e : new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonArray()) all.add(e.getAsJsonObject());
        } catch (RuntimeException e) {
            all.clear();
        }
        return all;
    }

    /** Carries out every entry the app posts, in order, and answers for the last (a body of none is answered as an empty entry). */
    static JsonObject each(List<JsonObject> entries, Function<JsonObject, JsonObject> handler) {
        JsonObject answer = entries == null || entries.isEmpty() ? handler.apply(null) : null;
        if (entries != null) for (JsonObject e : entries) answer = handler.apply(e);
        return answer;
    }
}
