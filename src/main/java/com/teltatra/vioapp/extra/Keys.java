/*
 * Groups the JSON field names used to parse server replies into nested JSONPARCE constants. These
 * cover categories, menu items, subcategories, delivery addresses and products. Several constants
 * share a value, so looking a field up through either name reads the same field.
 */
package com.teltatra.vioapp.extra;

public interface Keys {

    public interface JSONPARCE {
        String KEY_DATA = "data";
        String KEY_LINKS = "links";
        String KEY_SELF = "self";
        String KEY_CATEGORY = "Category";
        String KEY_MENU = "Products";
        String KEY_SPONSOR = "Sponsor";
        String KEY_AUTHOR = "Quantity";
        String KEY_PRICE = "Price";
        String KEY_CATEGORYNAME = "Category_name";
        String KEY_DISCOUNT = "Discount";
        String KEY_THUMBNAIL = "thumbnail";
        String KEY_POSTERS = "posters";
        String KEY_SIMILAR = "similar";
        String KEY_CAST = "cast";
        String KEY_REVIEWS = "reviews";
        String KEY_Sub_ID = "subcat";
        /**
         * Same value as KEY_CATEGORY, so both constants read the "Category" field.
         */
        String KEY_Category = "Category" ;
        String KEY_CATEGORYID = "Category_ID";
        String KEY_KEY_CATEGORYIMG = "Category_image";
        String KEY_MENUID = "Menu_ID";
        String KEY_MENUNAME = "Menu_name";
        String KEY_MENUIMG = "Menu_image";
        String KEY_MENUDET = "Menu_detail";
        String KEY_MENUDES = "Description";
        String KEY_SIZES = "Sizes";

        String KEY_SUBCATEGORIES = "subcategories";
        String KEY_SUBCATEGORIES_ID = "id";
        String KEY_SUBCATEGORIES_IMG = "icon";

        // ADDRESS RELATED ATTRIBUTES //
        String KEY_ADDR_ID = "id";
        /**
         * The address, subcategory and product id keys all equal "id". Each one is read from a
         * different kind of JSON object.
         */
        String KEY_ADDR_USERID = "uid";
        String KEY_ADDR_NAME = "name";
        String KEY_ADDR_CONTACT = "mobile";
        String KEY_ADDR_ADDRESS = "address";
        String KEY_ADDR_CITY = "city";
        String KEY_ADDR_ZIP = "zip";

        // PRODUCT RELATED ATTRIBUTES//

        String KEY_PRODUCT_ID = "id";
        /**
         * KEY_PRODUCT_ACTUAL_PRICE and KEY_PRODUCT_DISCOUNT_AMT below repeat "pprice" and
         * "pdiscount". Each of these two pairs therefore reads the same JSON field.
         */
        String KEY_PRODUCT_TITLE = "pname";
        String KEY_PRODUCT_PRICE = "pprice";
        String KEY_PRODUCT_DISCOUNT = "pdiscount";
        String KEY_PRODUCT_IMG = "pimage";
        String KEY_PRODUCT_ACTUAL_PRICE = "pprice";
        String KEY_PRODUCT_DISCOUNT_AMT = "pdiscount";
        String KEY_PRODUCT_DESCRIPTION = "pdetails";
    }

}
