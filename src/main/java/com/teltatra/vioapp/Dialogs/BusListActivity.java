/*
 * Shows the names from the chennai_city string array as a list, each row built from the bus_item
 * layout with a text label and a radio button. Tapping a row checks that row's radio button and
 * shows a toast with the row's text.
 */
package com.teltatra.vioapp.Dialogs;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.teltatra.vioapp.R;

public class BusListActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_list);
        // The adapter's own getView always inflates bus_item itself, so the simple_list_item_1
        // layout passed here is not used to build rows.
        setListAdapter(new MyBusListAdapter(this, android.R.layout.simple_list_item_1,R.id.txtlist_name, getResources().getStringArray(R.array.chennai_city)));
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked row comes from bus_item, so it holds the radio_list button that is
                // looked up here.
                RadioButton radio = (RadioButton) view.findViewById(R.id.radio_list);
                radio.setChecked(true);
                Toast.makeText(BusListActivity.this, adapterView.getItemAtPosition(i).toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown for this screen.
        return false;
    }

    private class MyBusListAdapter extends ArrayAdapter<String> {

        public MyBusListAdapter(Context context, int resource,int textId, String[] data) {
            super(context, resource,textId, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.e("MYTAG","one");


            // Builds a fresh row from bus_item on every call; convertView is not reused.
            LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View row = inflater.inflate(R.layout.bus_item,parent, false);

            // Loads the same array that feeds the adapter, so temp[position] is the same text as
            // getItem(position); for example, position 2 shows the third city name.
            String[] temp = getResources().getStringArray(R.array.chennai_city);
            Log.e("MYTAG","two");

            TextView txtRegion = (TextView)row.findViewById(R.id.txtlist_name);
            RadioButton radio = (RadioButton)row.findViewById(R.id.radio_list);
            Log.e("MYTAG","three");


            txtRegion.setText(temp[position]);
            Log.e("MYTAG","four");


            return row;

        }

    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
    }
}
