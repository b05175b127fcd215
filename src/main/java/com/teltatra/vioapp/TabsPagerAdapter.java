/*
 * Declares an empty class with no fields or methods.
 */
package com.teltatra.vioapp;

public class TabsPagerAdapter {
}
