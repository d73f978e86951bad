/*
 * Holds the phone, email and WhatsApp numbers of a contact response; with no setters or
 * constructor, its private fields can be filled only by reflection and otherwise stay null.
 */
package com.ixnovex.com.Model;

/**
 * Contact details answer.
 */
public class AboutUs_model {
    private String success;
    private String mo_no;
    private String email;
    private String whatsapp_mo_no;

    public String getSuccess() {
        return success;
    }

    public String getMo_no() {
        return mo_no;
    }

    public String getEmail() {
        return email;
    }

    public String getWhatsapp_mo_no() {
        return whatsapp_mo_no;
    }
}
