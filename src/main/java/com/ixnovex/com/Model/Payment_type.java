/*
 * Holds one payment type name, which can be filled only by reflection because the class has no
 * setter.
 */
package com.ixnovex.com.Model;

/**
 * Payment type row.
 */
public class Payment_type {
    private String name;

    public String getName() {
        return name;
    }
}
