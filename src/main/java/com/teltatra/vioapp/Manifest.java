/*
 * Holds the C2D_MESSAGE permission name as a string constant for code.
 */
package com.teltatra.vioapp;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.teltatra.vioapp.permission.C2D_MESSAGE";
    }
}
