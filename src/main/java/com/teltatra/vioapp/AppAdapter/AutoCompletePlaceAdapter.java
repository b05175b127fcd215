/*
 * Shows place search results as one-line RecyclerView rows, each labelled with its item's
 * getResname value. Tapping a row starts ProductListActivity with that name as the KEYWORD extra,
 * so the chosen result becomes the product list's query.
 */
package com.teltatra.vioapp.AppAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltatra.vioapp.Pojo.PlaceSearchtem;
import com.teltatra.vioapp.ProductListActivity;
import com.teltatra.vioapp.R;

import java.util.List;

public class AutoCompletePlaceAdapter extends
        RecyclerView.Adapter<AutoCompletePlaceAdapter.ViewHolder> {
    List<PlaceSearchtem> rowItems;

    Context context;

    public AutoCompletePlaceAdapter(Context context, List<PlaceSearchtem> rowItems) {
        this.rowItems = rowItems;
        this.context = context;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.text);

        }
    }

    /**
     * Inflates place_list_item with the parent passed and attachToRoot set to false. The row takes
     * its layout params from the RecyclerView without being added to it here.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.place_list_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    /**
     * One handler is created per bind and keeps the row's name as it was at bind time. On click it
     * ignores position and launches ProductListActivity from the tapped view's context, with the
     * name under KEYWORD.
     */
    public class Clicklistner implements View.OnClickListener {
        int position;
        String to_user;

        Clicklistner(int position, String to_user) {
            this.position = position;
            this.to_user = to_user;

        }

        @Override
        public void onClick(View v) {
            Log.e("RES", "" + to_user);
            Intent intent = new Intent(v.getContext(), ProductListActivity.class);
            intent.putExtra("KEYWORD", to_user);
            v.getContext().startActivity(intent);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        holder.title.setText(rowItems.get(position).getResname());
        // A new listener is attached on every bind, so a recycled row view always launches the
        // name of the item it currently displays.
        holder.itemView.setOnClickListener(
                new AutoCompletePlaceAdapter.Clicklistner(position, rowItems.get(position).getResname()));

    }


    @Override
    public int getItemCount() {

        return rowItems.size();
    }

}
