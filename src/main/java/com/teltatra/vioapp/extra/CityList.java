/*
 * Maps a number to one of thirty-two string-array resources of place names, loaded through the
 * given Context on every call. The number is the only selector: 0 gives R.array.chennai_city and
 * 31 gives R.array.tiruppur_city, with the order in between fixed by the case labels. Any list
 * whose positions are passed in must keep that same order. Values outside 0 to 31, negatives
 * included, match no case and yield null.
 */
package com.teltatra.vioapp.extra;

import android.content.Context;

import com.teltatra.vioapp.R;

public class CityList {

    /**
     * The Context must not be null, because every matching branch reads context.getResources().
     * The returned array comes straight from getStringArray, so the entries and their order are
     * whatever the resource XML defines.
     */
    public static String[] city_data(Context context, int value) {
        // Stays null unless a case below assigns it; this is how an unknown index reaches the
        // caller.
        String[] city_data = null;

        // Examples: value 7 loads R.array.cuddalore and value 12 loads R.array.Tuticorin. Resource
        // names vary in case and suffix, so a new entry needs both an array in the resource XML
        // and a new case numbered 32.
        switch (value) {
            case 0:
                city_data = context.getResources().getStringArray(R.array.chennai_city);
                break;
            case 1:
                city_data = context.getResources().getStringArray(R.array.salem_city);
                break;
            case 2:
                city_data = context.getResources().getStringArray(R.array.kanchipuram_city);
                break;
            case 3:
                city_data = context.getResources().getStringArray(R.array.pudukottai_city);
                break;
            case 4:
                city_data = context.getResources().getStringArray(R.array.thanjavur_city);
                break;
            case 5:
                city_data = context.getResources().getStringArray(R.array.erode_city);
                break;
            case 6:
                city_data = context.getResources().getStringArray(R.array.coimbatore_city);
                break;

            case 7:
                city_data = context.getResources().getStringArray(R.array.cuddalore);
                break;

            case 8:
                city_data = context.getResources().getStringArray(R.array.Thiruvarur);
                break;

            case 9:
                city_data = context.getResources().getStringArray(R.array.Thiruvanamalai);
                break;


            case 10:
                city_data = context.getResources().getStringArray(R.array.vellore);
                break;


            case 11:
                city_data = context.getResources().getStringArray(R.array.krishnagiri);
                break;


            case 12:
                city_data = context.getResources().getStringArray(R.array.Tuticorin);
                break;


            case 13:
                city_data = context.getResources().getStringArray(R.array.karur);
                break;

            case 14:
                city_data = context.getResources().getStringArray(R.array.namakkal);
                break;

            case 15:
                city_data = context.getResources().getStringArray(R.array.sivagangai_city);
                break;

            case 16:
                city_data = context.getResources().getStringArray(R.array.ariyalur);
                break;


            case 17:
                city_data = context.getResources().getStringArray(R.array.dindugal);
                break;


            case 18:
                city_data = context.getResources().getStringArray(R.array.virudhunagar);
                break;


            case 19:
                city_data = context.getResources().getStringArray(R.array.theni);
                break;


            case 20:
                city_data = context.getResources().getStringArray(R.array.thirunelveli);
                break;


            case 21:
                city_data = context.getResources().getStringArray(R.array.perambalur);
                break;


            case 22:
                city_data = context.getResources().getStringArray(R.array.thiruvalur);
                break;

            case 23:
                city_data = context.getResources().getStringArray(R.array.trichy);
                break;

            case 24:
                city_data = context.getResources().getStringArray(R.array.madurai);
                break;

            case 25:
                city_data = context.getResources().getStringArray(R.array.nagai);
                break;

            case 26:
                city_data = context.getResources().getStringArray(R.array.dharmapuri);
                break;
            case 27:
                city_data = context.getResources().getStringArray(R.array.villupuram);
                break;
            case 28:
                city_data = context.getResources().getStringArray(R.array.ramanathapuram_city);
                break;
            case 29:
                city_data = context.getResources().getStringArray(R.array.kaniyakumari_city);
                break;
            case 30:
                city_data = context.getResources().getStringArray(R.array.nilgiris_city);
                break;
            case 31:
                city_data = context.getResources().getStringArray(R.array.tiruppur_city);
                break;

        }

        // Callers should check for null before reading length or indexing.
        return city_data;
    }
}
