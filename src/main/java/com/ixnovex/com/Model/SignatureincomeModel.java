/*
 * One signature income entry with an amount, a type, a member number in sign_user_mono and a
 * created time, all kept as strings and with no list wrapper of its own.
 */
package com.ixnovex.com.Model;

/**
 * Signature income row.
 */
public class SignatureincomeModel {
    private String amount;
    private String transtion_type;
    private String sign_user_mono;
    private String created;

    public String getAmount() {
        return amount;
    }

    public String getTranstion_type() {
        return transtion_type;
    }

    public String getSign_user_mono() {
        return sign_user_mono;
    }

    public String getCreated() {
        return created;
    }
}
