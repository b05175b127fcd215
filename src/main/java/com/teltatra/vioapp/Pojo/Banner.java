/*
 * Pairs a banner image string with a pid; both fields are public and also reachable through the
 * accessors below.
 */
package com.teltatra.vioapp.Pojo;

public class Banner {
    public long pid;
    public String bannerimage;
    public long getproductid() {
        return pid;
    }
    public void setproductid(Long pid) {
        this.pid= pid;
    }

    public String getimage() {
        return bannerimage;
    }
    /**
     * Returns its argument after storing it.
     */
    public String setimage(String image) {
        this.bannerimage = image;
        return image;
    }

}
