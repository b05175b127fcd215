/*
 * Binds a list of Album items to album_card rows in a RecyclerView, showing only name,
 * rupee-formatted price and thumbnail, with no discount fields. MyViewHolder caches the three
 * views once per inflated row, and onBindViewHolder fills them and attaches click listeners. A tap
 * records the product id in the static RecentViewActivity.pid collection, then starts
 * ActivityMenuDetail with that id as "menu_id".
 */
package com.teltatra.vioapp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltatra.vioapp.ActivityMenuDetail;
import com.teltatra.vioapp.Album;
import com.teltatra.vioapp.R;
import com.teltatra.vioapp.RecentViewActivity;
import com.teltatra.vioapp.Variables.Constant;
import com.teltatra.vioapp.extra.Utils;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.List;

public class ProductsListAdapter extends RecyclerView.Adapter<ProductsListAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * This is the caller's own list, read on every bind and count, so it must not be null.
     */
    private List<Album> rowitem;

    public class MyViewHolder extends RecyclerView.ViewHolder  {
        public TextView title,price;
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.name);
            price= (TextView) view.findViewById(R.id.price);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnails);
        }
    }


    public ProductsListAdapter(Context mContext, List<Album> rowitem) {
        this.mContext = mContext;
        this.rowitem = rowitem;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.title.setText(rowitem.get(position).getName());
        // The rupee sign and a space come before the Utils.IndianRupeeFormat text, and the price
        // is shown plain, with no strike-through.
        holder.price.setText("\u20B9 "+ Utils.IndianRupeeFormat.format(rowitem.get(position).getPrice()));
        // The image URL is Constant.AdminSmallNewBaseUrl followed directly by the stored thumbnail
        // name, with no separator added between them.
        UrlImageViewHelper.setUrlDrawable(holder.thumbnail, Constant.AdminSmallNewBaseUrl + rowitem.get(position).getThumbnail());
        // Title, price and thumbnail each get an identical listener. Any change to the launch
        // (target, extras or flags) has to be made in all three. Unlike the other adapters, this
        // one opens ActivityMenuDetail and sends no "sub_id".
        holder.title.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The id is added on every tap, and the index used here was captured when this row
                // was bound.
                RecentViewActivity.pid.add(rowitem.get(position).getId());

                Intent i = new Intent(mContext, ActivityMenuDetail.class);
                i.putExtra("menu_id", rowitem.get(position).getId());
                i.putExtra("offer", false);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity run even when mContext is not an
                // Activity, such as an application context.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
            }
        });

        holder.price.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RecentViewActivity.pid.add(rowitem.get(position).getId());
                Intent i = new Intent(mContext, ActivityMenuDetail.class);
                i.putExtra("menu_id", rowitem.get(position).getId());
                i.putExtra("offer", false);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
            }
        });
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RecentViewActivity.pid.add(rowitem.get(position).getId());

                Intent i = new Intent(mContext, ActivityMenuDetail.class);
                i.putExtra("menu_id", rowitem.get(position).getId());
                i.putExtra("offer", false);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero for an empty list, so no rows are created or bound.
        return rowitem.size();
    }
}
