/*
 * Two process-wide mutable amounts, both starting at zero and shared through static fields.
 */
package com.ixnovex.com.Util;

public class Contct {
    public static double Able_amt_Main_Amount = 0.00;
    public static double Able_amt_Shopping_Amount = 0.00;
}
