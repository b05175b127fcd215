/*
 * Holds display data for one entry: name, amount, address, timing and rating as strings, plus an
 * int image value. The six-argument constructor fills every field, while the empty one leaves the
 * strings null and the image 0 for the setters to fill. toString returns the name.
 */
package com.teltatra.vioapp.Pojo;

public class ComboItem {

    private String Resname;
    private String Resamount;
    private String Resaddress;
    /**
     * The image is an int here, unlike the string image in MenusItem.
     */
    private int Restimage;
    private String Restiming;

    public ComboItem() {

    }

    public String getResrating() {
        return Resrating;
    }

    public void setResrating(String resrating) {
        Resrating = resrating;
    }

    private String Resrating;

    /**
     * Arguments run name, amount, address, timing, image, rating; five are strings, so swapping
     * two of them still compiles.
     */
    public ComboItem(String resname, String resamount, String resaddress, String restiming, int restimage,String resrating) {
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

    public int getRestimage() {
        return Restimage;
    }

    public void setRestimage(int restimage) {
        Restimage = restimage;
    }

    public String getRestiming() {
        return Restiming;
    }

    public void setRestiming(String restiming) {
        Restiming = restiming;
    }

    @Override
    public String toString() {
        return getResname();
    }

}
