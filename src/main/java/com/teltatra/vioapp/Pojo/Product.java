/*
 * Holds the values for one product, sub-category, notification or order line. Each field has a
 * getter and a setter; discountamt has only a setter.
 */
package com.teltatra.vioapp.Pojo;

/**
 * A product, sub-category, notification or order line, as the parsers fill it. Prices and the
 * discount percent are kept as the strings the server sends; only the discounted price is a number.
 */
public class Product {
    private long id;
    /**
     * The id of the sub-category, read through get_subId and set_subId.
     */
    private long subid;
    private String title;
    private String image;
    private String price;
    private String discount;
    /**
     * A discount amount string. It can be set here but has no getter.
     */
    private String discountamt;
    /**
     * The one numeric price field. A null passed to setPricewithDisc fails when it is unboxed into
     * this double.
     */
    private double pricewithDisc;
    /**
     * False until set. The value is read back through getShortlist.
     */
    private boolean shortlist;
    private String invoice;
    private String date;

    public Product() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long get_subId() {
        return subid;
    }

    public void set_subId(long subid) {
        this.subid = subid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountamt(String discountamt) {
        this.discountamt = discountamt;
    }

    public double getPricewithDisc() {
        return pricewithDisc;
    }

    public void setPricewithDisc(Double pricewithDisc) {
        this.pricewithDisc = pricewithDisc;
    }

    public boolean getShortlist() {
        return shortlist;
    }

    public void setShortlist(boolean shortlist) {
        this.shortlist = shortlist;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
