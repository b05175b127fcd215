/*
 * Public contract with a single no-argument dispose operation.
 */
package com.teltatra.vioapp.ImageView.utils;

public interface IDisposable {

    public void dispose();
}
