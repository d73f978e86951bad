package com.ixnovex.com.Model;

/**
 * Answer type of delivery_charge.php (no member is read).
 */
public class M_Delivery_Char {
}
