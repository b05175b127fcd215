/*
 * Keeps three static values shared across the process. The setters are instance methods but write
 * the static fields, so any Search instance changes what the static getters return for every
 * caller.
 */
package com.teltatra.vioapp.Pojo;

public class Search {
    private static String searchroot;
    private static String searchroot1;
    private static Boolean Switch;

    public static String getSearch(){
        return searchroot;
    }
    public  void setSearch(String savesearchroot){
        this.searchroot = savesearchroot;
    }
    public static  String getHome(){
        return searchroot1;
    }
    public  void setHome(String savesearchroot1){
        this.searchroot1 = savesearchroot1;
    }


    public static Boolean getSwitch(){
        return Switch;
    }
    public  void setSwitch(Boolean savesearchroot){
        this.Switch = savesearchroot;
    }



}
