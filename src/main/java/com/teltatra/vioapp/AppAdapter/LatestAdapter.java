/*
 * Binds a list of Album objects to RecyclerView rows. onCreateViewHolder inflates
 * scroll_list_item, and MyViewHolder looks up its name, price and image views once per row view.
 * onBindViewHolder then fills those views from the album at the given position and loads the
 * thumbnail through Glide.
 */
package com.teltatra.vioapp.AppAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltatra.vioapp.Fragments.ShopNow;
import com.teltatra.vioapp.Album;
import com.teltatra.vioapp.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows each Album as a scroll_list_item row with its title, price and image.
 */
public class LatestAdapter extends RecyclerView.Adapter<LatestAdapter.MyViewHolder>{
    private ShopNow mContext;
    private List<Album> latestlist;

    public LatestAdapter(ShopNow mContext, List<Album> latestlist) {
        this.mContext = mContext;
        this.latestlist = latestlist;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.scroll_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Album homeMenuItem = latestlist.get(position);
        holder.name.setText(homeMenuItem.getName());
        // The price is written with Double.toString and no currency sign or grouping, so 250 shows
        // as "250.0".
        holder.price.setText(Double.toString(homeMenuItem.getPrice()));
        // Glide.with(mContext) ties the image request to mContext's lifecycle. into() replaces
        // whatever image a recycled holder was showing.
        Glide.with(mContext).load(homeMenuItem.getThumbnail()).into(holder.thumbnails);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never calls onBindViewHolder and
        // latestlist.get is never reached.
        return latestlist == null ? 0 : latestlist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name,price;
        public ImageView thumbnails;


        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            price = (TextView) view.findViewById(R.id.price);

            thumbnails = (ImageView) view.findViewById(R.id.thumbnails);
        }
    }
}
