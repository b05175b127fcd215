/*
 * Feeds an ExpandableListView with string group headers, each mapped to a list of child strings,
 * plus one drawable resource per group. Groups are looked up by index in the header list, and each
 * header string is the key into the child map, so every header needs an entry there and the image
 * list must be at least as long as the header list. Group rows show the group's icon, the header
 * text and an arrow that follows the expanded state; child rows show only text. Views passed in as
 * convertView are reused instead of inflated again.
 */
package com.teltatra.vioapp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltatra.vioapp.R;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context _context;
    private List<String> _listDataHeader;
    /**
     * Keyed by header text; a header with no entry here makes getChild and getChildrenCount throw
     * NullPointerException.
     */
    private HashMap<String, List<String>> _listDataChild;
    /**
     * Indexed by group position, with one drawable id per header.
     */
    List<Integer> _Image;


    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, List<String>> listChildData,List<Integer> image) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        this._Image = image;

    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Two lookups: the header at groupPosition gives the key, its child list is fetched from
        // the map, then the child at childPosititon is returned.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions; hasStableIds returns false, so the list does not rely on them
        // across data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);

        // Inflates only when no recycled row is offered.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the layout root's own layout params are not
            // applied.
            convertView = infalInflater.inflate(R.layout.list_item, null);
        }

        TextView txtListChild = (TextView) convertView.findViewById(R.id.lblListItem);

        ImageView img = (ImageView) convertView.findViewById(R.id.img);

        // Text size is in sp and padding in pixels, and both are set again on every bind.
        txtListChild.setTextSize(15);
        txtListChild.setPadding(30, 30, 30, 30);
        txtListChild.setText(childText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;


    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        String headerTitle = (String) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }

        ImageView img = (ImageView) convertView.findViewById(R.id.img);
        final ImageView img1 = (ImageView) convertView.findViewById(R.id.img1);

        // Throws IndexOutOfBoundsException if _Image has fewer entries than there are groups.
        img.setImageResource(_Image.get(groupPosition));
        // Groups 0 to 4 show the arrow and groups 5 to 9 hide it while keeping its space; groups
        // past 9 match no case and keep whatever visibility the reused view already had.
        switch (groupPosition){
            case 0:
                img1.setVisibility(View.VISIBLE);
                break;
            case 1:
                img1.setVisibility(View.VISIBLE);
                break;
            case 2:
                img1.setVisibility(View.VISIBLE);
                break;
            case 3:
                img1.setVisibility(View.VISIBLE);
                break;
            case 4:
                img1.setVisibility(View.VISIBLE);
                break;
            case 5:
                img1.setVisibility(View.INVISIBLE);
                break;
            case 6:
                img1.setVisibility(View.INVISIBLE);
                break;
            case 7:
                img1.setVisibility(View.INVISIBLE);
                break;
            case 8:
                img1.setVisibility(View.INVISIBLE);
                break;
            case 9:
                img1.setVisibility(View.INVISIBLE);
                break;
        }

        // The arrow image is reset on every bind because group views are reused between expanded
        // and collapsed groups.
        if(isExpanded) {
            img1.setImageResource(R.drawable.up);
        } else {
            img1.setImageResource(R.drawable.expanddown);
        }


        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);

        lblListHeader.setTextSize(15);
        lblListHeader.setPadding(30, 30, 30, 30);

        lblListHeader.setText(headerTitle);


        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Positions are used as ids and shift when the data changes, so they are not reported as
        // stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        String.valueOf(childPosition);
        // Every child row can be selected.
        return true;

    }
}
