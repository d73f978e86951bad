package com.ixnovex.com.Model;

/**
 * Answer type of the store category endpoints (no member is read).
 */
public class Store_Cat_Model {
}
