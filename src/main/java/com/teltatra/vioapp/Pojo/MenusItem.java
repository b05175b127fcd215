/*
 * Holds one menu entry's display data: name, amount, address, image, timing and rating as strings,
 * plus an item count. It implements Serializable so the whole entry can go through Java
 * serialization. The six-argument constructor sets every field except the item count, which stays
 * 0 until setResItemCount runs. toString returns the name.
 */
package com.teltatra.vioapp.Pojo;

import java.io.Serializable;

public class MenusItem implements Serializable {

    private String Resname;


    private String Resamount;
    private String Resaddress;
    /**
     * The image is kept as a string here, unlike the int image in ComboItem.
     */
    private String Restimage;
    private String Restiming;


    private int ResItemCount;


    public MenusItem() {

    }

    public String getResrating() {
        return Resrating;
    }

    public void setResrating(String resrating) {
        Resrating = resrating;
    }

    private String Resrating;

    /**
     * Arguments run name, amount, address, timing, image, rating; all six are strings, so a
     * swapped pair compiles without error.
     */
    public MenusItem(String resname, String resamount, String resaddress, String restiming, String restimage,String resrating) {
        Resname = resname;
        Resamount = resamount;
        Resaddress = resaddress;
        Restiming = restiming;
        Restimage = restimage;
        Resrating = resrating;


    }

    public String getResname() {
        return Resname;
    }

    public void setResname(String resname) {
        Resname = resname;
    }

    public String getResamount() {
        return Resamount;
    }

    public void setResamount(String resamount) {
        Resamount = resamount;
    }

    public String getResaddress() {
        return Resaddress;
    }

    public void setResaddress(String resaddress) {
        Resaddress = resaddress;
    }

    public int getResItemCount() {
        return ResItemCount;
    }

    public void setResItemCount(int resItemCount) {
        ResItemCount = resItemCount;
    }
    public String getRestimage() {
        return Restimage;
    }

    public void setRestimage(String restimage) {
        Restimage = restimage;
    }

    public String getRestiming() {
        return Restiming;
    }

    public void setRestiming(String restiming) {
        Restiming = restiming;
    }

    /**
     * Returns null when the name was never set.
     */
    @Override
    public String toString() {
        return getResname();
    }

}
