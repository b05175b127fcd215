package com.teltatra.vioapp;

/**
 * Declares an empty class with no fields or methods.
 */
public class AppLocationService {
}
