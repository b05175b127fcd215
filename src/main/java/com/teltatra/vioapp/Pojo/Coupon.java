/*
 * Pairs a coupon name with its amount; the amount is a boxed Double, so it stays null until
 * setcouponamount runs.
 */
package com.teltatra.vioapp.Pojo;

public class Coupon {


    public String coupon_name;

    public Double coupon_amount;


    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }
    public void setcouponamount(Double coupon_amount) {

        this.coupon_amount = coupon_amount;
    }
    public Double getcouponamount() {

        return coupon_amount;
    }


}
