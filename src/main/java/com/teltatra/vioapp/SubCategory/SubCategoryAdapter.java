/*
 * Feeds an expandable list from a list of group titles and a map from each title to its child
 * strings. Group rows and child rows inflate separate layouts but fill the same text view id, and
 * both reuse a recycled view when one is passed in. Child counts and child values are found by
 * taking the title at the group position and looking it up in the map, so each title must have an
 * entry in the map and titles must be unique.
 */
package com.teltatra.vioapp.SubCategory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.teltatra.vioapp.R;

import java.util.HashMap;
import java.util.List;

public class SubCategoryAdapter extends BaseExpandableListAdapter {

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<String>> _listDataChild;

    /**
     * This constructor leaves _listDataHeader and _listDataChild null, and every count and lookup
     * method below reads them.
     */
    public SubCategoryAdapter(final Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public SubCategoryAdapter(Context context,  List<String> listDataHeader, HashMap<String, List<String>> listChildData) {
        this.mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public Object getGroup(final int groupPosition) {
        return _listDataHeader.get(groupPosition);
    }

    @Override
    public long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View view, final ViewGroup parent) {
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.list_group_title, parent, false);
        }
        ((TextView) view.findViewById(R.id.sample_activity_list_group_item_text)).setText(_listDataHeader.get(groupPosition));

        return view;
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        // Two lookups: position to title, then title to child list. With headers [A, B] and group
        // 1, the result is the size of the list stored under B.
        return _listDataChild.get(_listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosition);

    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return true ;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View view, final ViewGroup parent) {
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.list_group_item, parent, false);
        }
        final String childText = (String) getChild(groupPosition, childPosition);

        ((TextView) view.findViewById(R.id.sample_activity_list_group_item_text)).setText(childText);
        // A new listener is set on every bind, replacing the one on the recycled view, so the
        // toast always shows the text of the row now held by this view.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Toast.makeText(mContext, "" + childText, Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }
}
