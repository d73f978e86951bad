/*
 * Serves both as the slider response with three image lists and as each slide in them; a slide's
 * image holds the string the response sends.
 */
package com.ixnovex.com.Model;

import java.util.ArrayList;

/**
 * Slider answer and slide row.
 */
public class Slider_model {
    private String silder;
    private String image;
    /**
     * The three lists are separate groups; a response may fill any of them and leave the others
     * null.
     */
    private ArrayList<Slider_model> package1_silder;
    private ArrayList<Slider_model> package2_silder;
    private ArrayList<Slider_model> wallet_silder;

    public String getSilder() {
        return silder;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<Slider_model> getPackage1_silder() {
        return package1_silder;
    }

    public ArrayList<Slider_model> getPackage2_silder() {
        return package2_silder;
    }

    public ArrayList<Slider_model> getWallet_silder() {
        return wallet_silder;
    }
}
