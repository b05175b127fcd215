/*
 * Lets the user pick filters from a list and returns the chosen names to the calling screen.
 * onCreate turns the filter_array strings into Filter_Object entries and marks the entries at
 * index 0 and 5 as headers. The activity and its adapter share one list, mArrFilter. Tapping a
 * normal row flips its selection, and addFilterTag then redraws the tag chips in the FlowLayout
 * and rebuilds arr from the selected names. The close button on a chip clears that selection. The
 * apply button and the back key both return arr as the "APP" string-list extra with RESULT_OK.
 */
package com.teltatra.vioapp.Filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltatra.vioapp.R;

import java.util.ArrayList;

public class FilterActivity extends AppCompatActivity implements View.OnClickListener {
    private ListView mListView;
    private ScrollView mScrollViewFilter;
    private FlowLayout mFlowLayoutFilter;
    /**
     * Holds every filter entry in display order. The adapter keeps a reference to this same list,
     * so changes to mIsSelected made here show in the list after a notify.
     */
    private ArrayList<Filter_Object> mArrFilter;
    private Filter_Adapter mFilter_Adapter;
    private TextView filter;
    /**
     * Names of the selected filters, rebuilt on each addFilterTag call; this is what is sent back
     * to the caller.
     */
    private ArrayList<String> arr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mArrFilter = new ArrayList<>();
        Filter_Object mFilter_Object;
        String[] arrFilter = getResources().getStringArray(R.array.filter_array);
        for (int i = 0, iCount = arrFilter.length; i < iCount; i++) {
            mFilter_Object = new Filter_Object();
            mFilter_Object.mName = arrFilter[i];
            // Only a non-null type matters, because the adapter treats it as a header. For a
            // 10-entry array, rows 0 and 5 become headers and the other eight can be selected;
            // with fewer than 6 entries only row 0 is a header.
            if (i == 0 || i == 5) {
                mFilter_Object.type = arrFilter[0];
            }
            mFilter_Object.mIsSelected = false;
            mArrFilter.add(mFilter_Object);
        }

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mListView = (ListView) findViewById(R.id.listViewFilter);
        mScrollViewFilter = (ScrollView) findViewById(R.id.scrollViewFilter);
        mFlowLayoutFilter = (FlowLayout) findViewById(R.id.flowLayout);
        filter = (TextView) findViewById(R.id.filter_apply);
        filter.setOnClickListener(this);


        mFilter_Adapter = new Filter_Adapter(mArrFilter);
        mListView.setAdapter(mFilter_Adapter);
    }

    public void addFilterTag() {
        // Clearing first keeps arr equal to the current selection; otherwise names would pile up
        // across calls.
        arr.clear();
        ArrayList<Filter_Object> mArrFilterTemp = new ArrayList<>();
        // Drops the chips from the previous call before adding one for each selected entry.
        mFlowLayoutFilter.removeAllViews();

        Filter_Object mFilter_Object;
        boolean isFilterSelected = false;
        for (int i = 0, iCount = mArrFilter.size(); i < iCount; i++) {
            mFilter_Object = mArrFilter.get(i);
            if (mFilter_Object.mIsSelected) {
                isFilterSelected = true;
                mArrFilterTemp.add(mFilter_Object);
            }
        }
        // Hides the chip area when nothing is selected. This overrides the VISIBLE that the row
        // click sets just before calling here, for example when the last selected filter is
        // deselected.
        if (isFilterSelected) {
            mScrollViewFilter.setVisibility(View.VISIBLE);
        } else {
            mScrollViewFilter.setVisibility(View.GONE);
        }

        for (int i = 0, iCount = mArrFilterTemp.size(); i < iCount; i++) {
            // Inflated with no parent, so the view has no layout params from FlowLayout until they
            // are set below.
            View layoutInflaterView = ((LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.filter_tag_edit,
                    null);
            final TextView mTextView = (TextView) layoutInflaterView.findViewById(R.id.tvTag);
            LinearLayout mLinearLayout = (LinearLayout) layoutInflaterView.findViewById(R.id.linClose);

            final Filter_Object filter_object = mArrFilterTemp.get(i);

            mLinearLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    for (int i = 0, iCount = mArrFilter.size(); i < iCount; i++) {
                        Filter_Object entry = mArrFilter.get(i);

                        // Matches by name while ignoring case, so every entry whose label equals
                        // the chip's text is deselected, not just one.
                        if (entry.mName.equalsIgnoreCase(filter_object.mName)) {
                            entry.mIsSelected = false;
                        }
                    }
                    // Rebuilds the chips and arr without the removed filter, then refreshes the
                    // list so that row's selected marker is hidden.
                    addFilterTag();
                    mFilter_Adapter.updateListView(mArrFilter);

                }
            });

            Log.e("FINAL FILTER NAMESS", "" + filter_object.mName);
            arr.add(filter_object.mName);

            mTextView.setText(filter_object.mName);

            layoutInflaterView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            // Wrap-content chips with 10 horizontal and 5 vertical margins, so FlowLayout can
            // space them as it wraps.
            FlowLayout.LayoutParams mLayoutParams = new FlowLayout.LayoutParams(
                    FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.rightMargin = 10;
            mLayoutParams.topMargin = 5;
            mLayoutParams.leftMargin = 10;
            mLayoutParams.bottomMargin = 5;
            layoutInflaterView.setLayoutParams(mLayoutParams);
            mFlowLayoutFilter.addView(layoutInflaterView);
        }
    }

    @Override
    public void onClick(View v) {
        // Only filter_apply is handled; it goes through onBackPressed so that apply and back
        // return the same result.
        switch (v.getId()) {
            case R.id.filter_apply:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // If addFilterTag never ran, arr is still empty and an empty list is returned.
        intent.putStringArrayListExtra("APP", arr);
        // The result is set before finish so the caller receives it.
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }


    public class Filter_Adapter extends BaseAdapter {

        private final static int TYPE_ITEM = 0;
        private final static int TYPE_SEPARATOR = 1;
        /**
         * Two row types: rows with a null type are normal items, and rows with a non-null type are
         * headers.
         */
        private final static int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;
        ArrayList<Filter_Object> arrMenu;

        public Filter_Adapter(ArrayList<Filter_Object> mArrMenu) {
            this.arrMenu = mArrMenu;
        }

        public void updateListView(ArrayList<Filter_Object> mArrMenu) {
            this.arrMenu = mArrMenu;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return arrMenu.size();
        }

        @Override
        public Object getItem(int position) {
            return arrMenu.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {

            return arrMenu.get(position).type == null ? TYPE_ITEM : TYPE_SEPARATOR;

        }

        @Override
        public int getViewTypeCount() {
            return TYPE_MAX_COUNT;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            int rowType = getItemViewType(position);

            ViewHolder holder = null;
            // A new row inflates item1 or item2 depending on its type and caches its text views in
            // the tag. A recycled row reuses the holder it already has.
            if (convertView == null) {
                holder = new ViewHolder();
                switch (rowType) {
                    case TYPE_ITEM:
                        convertView = getLayoutInflater().inflate(R.layout.item1, null);
                        holder.mTtvName = (TextView) convertView.findViewById(R.id.tvName);
                        break;
                    case TYPE_SEPARATOR:
                        convertView = getLayoutInflater().inflate(R.layout.item2, null);
                        holder.mTtvName = (TextView) convertView.findViewById(R.id.tvName);
                        break;
                }

                // Both layouts are expected to contain tvSelected, since it is looked up after
                // either branch.
                holder.mTvSelected = (TextView) convertView.findViewById(R.id.tvSelected);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final Filter_Object mFilter_Object = arrMenu.get(position);
            holder.mTtvName.setText(mFilter_Object.mName);

            // INVISIBLE rather than GONE keeps the marker's space, so rows stay the same width
            // whether selected or not.
            if (mFilter_Object.mIsSelected) {
                holder.mTvSelected.setVisibility(View.VISIBLE);
            } else {
                holder.mTvSelected.setVisibility(View.INVISIBLE);
            }

            switch (rowType) {
                case TYPE_ITEM:
                    // The listener is set again on every bind because a recycled view may now show
                    // a different entry; the closure must hold the entry for this position.
                    convertView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Flips the shared entry in mArrFilter, so addFilterTag sees the new
                            // state at once.
                            mFilter_Object.mIsSelected = !mFilter_Object.mIsSelected;
                            mScrollViewFilter.setVisibility(View.VISIBLE);
                            addFilterTag();
                            // Redraws the rows so the selected markers match the new state.
                            Filter_Adapter.this.notifyDataSetChanged();
                        }
                    });
                    break;
                case TYPE_SEPARATOR:
                    // Header rows are not selectable
                    break;
            }

            return convertView;
        }

        public class ViewHolder {
            TextView mTtvName, mTvSelected;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items.
        return true;
    }
}
