/*
 * Shared constants: text labels and suffixes for display, a size option list for each clothing
 * type, and the request codes and extra key used when starting screens for a result.
 */
package com.teltatra.vioapp.extra;

public interface Constants {
    String NA = "NA";
    String CATEGORYID = "CATEGORY_ID";
    String KEY_OFFER = "% off";
    String KEY_RUPEE = "?.";

    String KEY_AUTHOR_LABEL = "Author : ";


    /**
     * Each array is an option list of size labels. SizeChart returns these same array instances,
     * so changing an entry here changes it for every caller.
     */
    String[] women_slipper = {"38 EU", "37 EU", "39 EU", "40 EU", "41 EU", "36 EU"};
    String[] womens_Tshirt = {"S", "M", "L", "XL"};
    String[] womens_Leggins = {"26", "28", "30", "32", "34", "36", "38"};
    String[] womens_Rainwear = {"S", "M", "L", "XL", "XXL"};
    String[] womens_skirt = {"S", "M", "L", "XL", "XXL"};
    String[] kids_wear = {"0-1 Years", "1-2 Years", "2-3 Years", "5-6 Years", "3-4 Years", "7-8 Years"};
    String[] kids_shoe = {"24 EU", "25 EU", "26 EU", "27 EU", "28 EU", "29 EU"};
    String[] kids_slipper = {"23 EU", "25 EU", "28 EU", "30 EU"};
    String[] mens_Jean = {"30", "32", "34", "36", "38", "40"};
    String[] mens_Tshirt = {"S", "M", "L", "XL", "XXL"};
    String[] mens_Shirt = {"38", "40", "42", "44"};
    String[] mens_Sliper = {"6", "7", "8", "9", "10"};
    String[] mens_Shoes = {"6", "7", "8", "9", "10"};

    int ADD_NEW_ADDRESS_INTENT = 22;
    String CITY_INTENT_DATA = "CITY_SELECT_FLOAT";
    int CITY_SELECT_INTENT = 23;

}
