package com.ixnovex.com.Model;

/**
 * Body and answer type of the "contacts" call (no member is read).
 */
public class Razorpay_model {
}
