/*
 * Holds one filter row: its label, its selection flag, and its header marker.
 */
package com.teltatra.vioapp.Filter;

public class Filter_Object {
    public String mName;
    public boolean mIsSelected;
    public String type;
}
