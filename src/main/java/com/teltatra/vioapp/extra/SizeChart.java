/*
 * Picks the list of size labels to offer for a product category name. size_content lowercases the
 * category and matches it against known names. It then either returns a Constants array directly
 * or passes a keyword to mens_wear or womens_wear. Those helpers search for the keyword with
 * contains and fall back to a default list. Unknown categories give null.
 */
package com.teltatra.vioapp.extra;

import java.util.Locale;

public class SizeChart {
    public static String[] size_content(String category,String type) {

        String[] size_data = null;
        // Locale.US keeps lowercasing the same whatever the device language. Under a Turkish
        // locale, "I" would not become "i", and "CLOTHING" would not match.
        String category_id= category.toLowerCase(Locale.US);

        // Matching is exact after lowercasing. "Womens Wear" matches, but "Womens Wear " with a
        // trailing space matches no case and returns null.
        switch (category_id){
            case "womens wear":
                size_data = womens_wear("womens wear");
                break;
            case "womens footwear":
                // The argument has two spaces between its words, which is the spelling womens_wear
                // tests for, so this case yields women_slipper.
                size_data = womens_wear("womens  footwear");
                break;
            case "ethnic wear":
                size_data = womens_wear("ethnic wear");
                break;
            case "leggines":
                size_data = womens_wear("leggines");
                break;
            case "the designer studio":
                // No keyword in womens_wear matches this text, so it reaches the final branch and
                // gets womens_skirt.
                size_data = womens_wear("the designer studio");
                break;
            case "clothing":
                size_data = mens_wear("Clothing");
                break;
            case "footwear":
                size_data = mens_wear("footwear");
                break;
            case "sports fashion":
                // The text passed here matches the second contains test in mens_wear, giving
                // mens_Shoes.
                size_data = mens_wear("sports sashion");
                break;
            case "petticoat frocks":
                size_data = Constants.kids_wear;
                break;
            case "leggings":
                size_data = Constants.kids_wear;
                break;
            case "kids footwear":
                size_data = Constants.kids_wear;
                break;
            case "button frock":
                size_data = Constants.kids_wear;
                break;
            case "t-shirts":
                size_data = Constants.kids_wear;
                break;
            case "long frock":
                size_data = Constants.kids_wear;
                break;
            case "Clothing":
                size_data = mens_wear("Clothing");
                break;
            case "belt":
                size_data = Constants.kids_wear;
                break;
            case "kids set":
                size_data = Constants.kids_wear;
                break;
            case "knitted frock":
                size_data = Constants.kids_wear;
                break;
            case "cotton lace frocks":
                size_data = Constants.kids_wear;
                break;
            case "fancy  frocks":
                size_data = Constants.kids_wear;
                break;
            case "skirts":
                size_data = Constants.kids_wear;
                break;
            case "fish frock":
                size_data = Constants.kids_wear;
                break;
            case "Footwear":
                size_data = Constants.mens_Sliper;
                break;
            case "tu tu frack":
                size_data = Constants.kids_wear;
                break;
            case "lace tops":
                size_data = Constants.kids_wear;
                break;

        }

        return size_data;
    }
    /**
     * Tests the keywords in order, returns the first match and gives mens_Shirt for anything else.
     * For example, "Clothing" lowercases to "clothing" and yields mens_Tshirt.
     */
    private static String[] mens_wear(String s) {
        String[] size_of = null;
       String mens = s.toLowerCase();
            if (mens.contains("clothing") || mens.contains("clothing")){
                size_of =  Constants.mens_Tshirt;
            } else if (mens.contains("footwear") || mens.contains("footwear")){
                size_of =  Constants.mens_Sliper;
            } else if (mens.contains("sports fashion") || mens.contains("sports sashion")){
                size_of =  Constants.mens_Shoes;
            }
             else {
                size_of =  Constants.mens_Shirt;
            }
           return size_of;
    }
    /**
     * Follows the same pattern. "ethnic wear" and "womens wear" both give womens_Rainwear, and
     * "leggines" gives mens_Tshirt, the S to XXL list.
     */
    private static String[] womens_wear(String s) {
        String[] size_of = null;
          String mens = s.toLowerCase();
            if (mens.contains("ethnic wear") || mens.contains("ethnic wear")){
                size_of =  Constants.womens_Rainwear;
            } else if (mens.contains("womens wear") || mens.contains("womens wear")){
                size_of =  Constants.womens_Rainwear;
            }
            else if (mens.contains("womens  footwear") || mens.contains("womens  footwear")){
                size_of =  Constants.women_slipper;
            }
            else if (mens.contains("leggines") || mens.contains("leggines")){
                size_of =  Constants.mens_Tshirt;
            }
            else {
                size_of =  Constants.womens_skirt;
            }
           return size_of;
    }
}
