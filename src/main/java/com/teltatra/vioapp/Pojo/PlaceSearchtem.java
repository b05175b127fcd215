/*
 * Holds a search result with an int id, a name, and Reslat and Reslong as long values. The
 * six-argument constructor keeps only the name and ignores its other five arguments; id, Reslat
 * and Reslong come only through setters.
 */
package com.teltatra.vioapp.Pojo;

public class PlaceSearchtem {


    private int RestId;
    private String Resname;





    /**
     * Stored as long, so any fractional part is lost before it reaches this field.
     */
    private long Reslat;

    public long getReslong() {
        return Reslong;
    }

    public void setReslong(long reslong) {
        Reslong = reslong;
    }

    private long Reslong;


    public PlaceSearchtem() {

    }


    public PlaceSearchtem(String resname, String resamount, String resaddress, String restiming, int restimage,String resrating) {
        Resname = resname;


    }

    public String getResname() {
        return Resname;
    }

    public void setResname(String resname) {
        Resname = resname;
    }
    public int getRestId() {
        return RestId;
    }

    public void setRestId(int RestId) {
        this.RestId = RestId;
    }

    public void setReslat(long reslat) {
        Reslat = reslat;
    }


    public long getReslat() {
        return Reslat;
    }





    @Override
    public String toString() {
        return getResname();
    }

}
