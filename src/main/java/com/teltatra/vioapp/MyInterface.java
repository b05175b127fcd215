/*
 * Declares one callback, foo, taking no arguments and returning nothing.
 */
package com.teltatra.vioapp;

public interface MyInterface {
    public void foo();
}
