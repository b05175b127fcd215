/*
 * Carries one cart line: row ID, product id, name, image, quantity, price, discount, offer flag
 * and item count, read and written through plain accessors. Both argument constructors fill the
 * same subset of fields and differ only in setting ID. Quantity, discount and item count stay at
 * zero until their setters run. toString returns the name, or null if it was never set.
 */
package com.teltatra.vioapp.Pojo;

public class CartProduct {
    private int ID;
    private long PROD_ID;
    private String IMAGE;
    private String NAME;
    private int QUANTITY;
    private double PRICE;
    private double DISCOUNT;
    /**
     * The offer flag is kept as an int; its accessors are named getOffer and setOffer.
     */
    private int isOffer;
    private int ResItemCount;



    public CartProduct(){

    }



    /**
     * The pDiscount argument is stored in PRICE, not DISCOUNT; DISCOUNT changes only through
     * setDISCOUNT.
     */
    public CartProduct(long PROD_ID,String name, String image, double pDiscount, int isOffer){
        super();

        this.PROD_ID = PROD_ID;
        this.NAME = name;
        this.IMAGE = image;
        this.PRICE = pDiscount;

        this.isOffer = isOffer;




    }


    /**
     * Same as the five-argument constructor but also sets the row ID; without it, ID stays 0.
     */
    public CartProduct(int id, long PROD_ID,String name, String image, double pDiscount, int isOffer){
        super();
        this.ID = id;
        this.PROD_ID = PROD_ID;

        this.NAME = name;
        this.IMAGE = image;
        this.PRICE = pDiscount;

        this.isOffer = isOffer;

    }

    public int getOffer() {
        return isOffer;
    }

    public void setOffer(int isOffer) {
        this.isOffer = isOffer;
    }

    public long getPROD_ID() {
        return PROD_ID;
    }

    public void setPROD_ID(long  PROD_ID) {
        this.PROD_ID = PROD_ID;
    }




    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public int getQUANTITY() {
        return QUANTITY;
    }

    public void setQUANTITY(int QUANTITY) {
        this.QUANTITY = QUANTITY;
    }

    public void setPRICE(double PRICE) {
        this.PRICE = PRICE;
    }

    public void setDISCOUNT(double DISCOUNT) {
        this.DISCOUNT = DISCOUNT;
    }

    public double getPRICE() {
        return PRICE;
    }

    public double getDISCOUNT() {
        return DISCOUNT;
    }

    public int getResItemCount() {
        return ResItemCount;
    }

    public void setResItemCount(int resItemCount) {
        ResItemCount = resItemCount;
    }
    public void setIMAGE(String IMAGE) {
        this.IMAGE = IMAGE;
    }

    public String getIMAGE() {
        return IMAGE;
    }
    @Override
    public String toString() {
        return getNAME();
    }
}
