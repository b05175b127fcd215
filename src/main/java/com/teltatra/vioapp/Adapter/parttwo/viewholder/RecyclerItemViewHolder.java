/*
 * Wraps a RecyclerView row whose text comes from the child TextView with id itemTextView.
 * newInstance finds that child inside the given row view and builds the holder, and setItemText
 * later writes a row's text into it.
 */
package com.teltatra.vioapp.Adapter.parttwo.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teltatra.vioapp.R;

public class RecyclerItemViewHolder extends RecyclerView.ViewHolder {
    private final TextView mItemTextView;

    public RecyclerItemViewHolder(View itemView, TextView itemTextView) {
        super(itemView);
        mItemTextView = itemTextView;
    }

    public static RecyclerItemViewHolder newInstance(View parent) {
        TextView itemTextView = (TextView) parent.findViewById(R.id.itemTextView);
        return new RecyclerItemViewHolder(parent, itemTextView);
    }

    public void setItemText(CharSequence text) {
        mItemTextView.setText(text);
    }
}
