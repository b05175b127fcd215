/*
 * Binds a list of Contact objects to address rows, showing each contact's name, address with city,
 * and phone number. Rows are inflated once and then reused through a holder stored in the view's
 * tag, so later calls skip the findViewById lookups. Edit and delete taps are not handled here.
 * They are forwarded with the row's position to the hosting AddressViewActivity, so the adapter
 * must be built with that activity.
 */
package com.teltatra.vioapp.AppAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltatra.vioapp.AddressViewActivity;
import com.teltatra.vioapp.CheckView.CheckableRelativeLayout;
import com.teltatra.vioapp.Pojo.Contact;
import com.teltatra.vioapp.R;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    private List<Contact> mList;
    private Activity mContext;

    public AddressAdapter(Activity context, List<Contact> list) {
        mContext = context;
        mList = list;
        LayoutInflater mInflator = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return mList.size();
    }

    @Override
    public Object getItem(int position) {

        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Reuses convertView when the list hands one back. Every field and both click listeners are
     * set again on each call, so a recycled row never keeps the previous contact's data or
     * position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CompleteListViewHolder _holder;
        if (convertView == null) {

            LayoutInflater mInflator = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = mInflator.inflate(R.layout.address_item, null);

            _holder = new CompleteListViewHolder(convertView);
            convertView.setTag(_holder);
        } else {
            _holder = (CompleteListViewHolder) convertView.getTag();
        }
        _holder.mName.setText(mList.get(position).getName());
        // Joins address and city with a comma and a line break, so address A and city B show as "A
        // ,\nB" on two lines. concat throws if either part is null.
        _holder.mAddress.setText(mList.get(position).getaddress().concat(" ,\n")
                .concat(mList.get(position).get_city()));

        _holder.mContact.setText(mList.get(position).getPhoneNumber());
        // Each listener captures the final position of this call. Because getView runs again
        // whenever a row is reused, the callback always gets the position the row currently shows.
        _holder.edit_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AddressViewActivity) mContext).edit_address(mList, position);

            }
        });
        _holder.delete_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AddressViewActivity) mContext).delete_addrs(position);

            }
        });

        return convertView;
    }

    class CompleteListViewHolder {
        public TextView mName;
        public TextView edit_address;
        public TextView delete_address;
        public TextView mContact;
        public TextView mAddress;
        public CheckableRelativeLayout checkLayout;

        public CompleteListViewHolder(View _view) {
            /** TextViews */
            mName = (TextView) _view.findViewById(R.id.address_name);
            edit_address = (TextView) _view.findViewById(R.id.edit_address);
            delete_address = (TextView) _view.findViewById(R.id.delete_address);
            mContact = (TextView) _view.findViewById(R.id.mobile_no);
            mAddress = (TextView) _view.findViewById(R.id.address);
            checkLayout = (CheckableRelativeLayout) _view.findViewById(R.id.checkLayout);
        }
    }
}
