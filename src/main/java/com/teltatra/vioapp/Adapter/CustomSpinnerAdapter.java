/*
 * Backs a spinner with a list of strings and shows each entry in a spinner_row layout, both in the
 * closed spinner and in its drop-down list. Both view callbacks go through one shared row builder,
 * which reads from the list handed to the constructor.
 */
package com.teltatra.vioapp.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.teltatra.vioapp.R;

import java.util.ArrayList;

public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    /**
     * Holds the list passed to the constructor, which is the same list given to ArrayAdapter; rows
     * read their text from it by position.
     */
    private ArrayList<String> data;
    LayoutInflater inflater;
    public Resources res;
    private Context context;

    public CustomSpinnerAdapter(Context context,
                                  ArrayList<String> objects) {
        super(context, R.layout.spinner_row, objects);

        this.context = context;
        data = objects;

        // The inflater is fetched once here and reused by every getCustomView call.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Drop-down rows are built exactly like the closed spinner's row, so both show the same
     * layout.
     */
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }

    // Create a row view for the spinner
    public View getCustomView(int position, View convertView, ViewGroup parent) {

        // Inflate the resource file for each row of the spinner
        View row = inflater.inflate(R.layout.spinner_row, parent, false);

        // The position must be inside data, or the get below throws IndexOutOfBoundsException.
        TextView label = (TextView) row.findViewById(R.id.tvCategory);

        label.setText(data.get(position).toString());

        return row;
    }
}
