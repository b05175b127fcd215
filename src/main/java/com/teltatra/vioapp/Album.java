/*
 * Holds one item's identifiers, name, descriptive strings, prices and thumbnail, set and read
 * through plain getters and setters. No method validates, computes or copies anything.
 */
package com.teltatra.vioapp;

public class Album {
    /**
     * Boxed, so getId returns null until setId is called.
     */
    private Long id;
    private long subid;

    /**
     * Primitive, so getdis returns 0 when setdis was never called.
     */
    private long dis;
    private String location,details,test;

    private String name;
    /**
     * Boxed prices stay null until set. Unboxing a null return into a double throws
     * NullPointerException.
     */
    private Double price, dprice;
    private String thumbnail;

    public Album() {
    }

    /**
     * Sets only name, price and thumbnail. The discount price stays null, and the numeric ids stay
     * at their defaults.
     */
    public Album(String name, Double price, String thumbnail) {
        this.name = name;
        this.price = price;
        this.thumbnail = thumbnail;
    }
    public Long getId() {

        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void settest(String test) {
        this.test= test;
    }

    public String gettest() {
        return test;
    }

    public long getdis() {
        return dis;
    }

    public void setdis(long dis) {
        this.dis = dis;
    }
    public long get_subId() {

        return subid;
    }
    public void set_subId(long subid) {
        this.subid= subid;
    }

    public String getlocation() {
        return location;
    }

    public void setlocation(String location) {
        this.location= location;
    }

    public String getdetails() {
        return details;
    }

    public void setdetails(String details) {
        this.details= details;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    public void setPrice(Double price) {
        this.price = price;
    }
    public void setdiscountPrice(Double dprice) {
        this.dprice = dprice;
    }
    public Double getPrice() {
        return price;
    }
    public Double getdiscountPrice() {
        return dprice;
    }
    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }



}
