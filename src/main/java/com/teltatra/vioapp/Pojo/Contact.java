/*
 * Stores a contact: id, user id, name, phone, address, zip and city. It implements Serializable so
 * the whole object can go through Java serialization. The constructors set only name, phone and
 * address, plus the id in one of them; zip and city come only through their setters.
 */
package com.teltatra.vioapp.Pojo;

import java.io.Serializable;

public class Contact implements Serializable {

    //private variables
    long _id;
    /**
     * _userid has no getter or setter in this class, so only same-package code can read or set it,
     * since the fields are package-private.
     */
    String _userid;
    String _name;
    String _phone_number;
    String _address;
    String _zip;
    String _city;


    // Empty constructor
    public Contact(){

    }
    // constructor
    public Contact(int id, String name, String _phone_number, String _address){
        this._id = id;
        this._name = name;
        this._phone_number = _phone_number;
        this._address = _address;
    }

    // constructor
    public Contact(String name, String _phone_number,String _address){
        this._name = name;
        this._phone_number = _phone_number;
        this._address = _address;

    }
    // getting ID
    public long getID(){
        return this._id;
    }

    // setting id
    public void setID(long id){
        this._id = id;
    }


    public String get_zip(){
        return this._zip;
    }

    // setting zip
    public void set_zip(String zip){
        this._zip = zip;
    }

    public String get_city(){
        return this._city;
    }

    // setting city
    public void set_city(String city){
        this._city = city;
    }
    // getting name
    public String getName(){
        return this._name;
    }

    // setting name
    public void setName(String name){
        this._name = name;
    }

    // getting phone number
    public String getPhoneNumber(){
        return this._phone_number;
    }

    // setting phone number
    public void setPhoneNumber(String phone_number){
        this._phone_number = phone_number;
    }

    // getting address
    public String getaddress(){
        return this._address;
    }

    // setting address
    public void setaddress(String address){
        this._address = address;
    }
}
