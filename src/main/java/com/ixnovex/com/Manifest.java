/*
 * Holds the app's C2D_MESSAGE permission name as a string constant for code that references it.
 */
package com.ixnovex.com;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.ixnovex.com.permission.C2D_MESSAGE";
    }
}
