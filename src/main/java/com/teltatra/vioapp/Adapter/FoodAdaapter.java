/*
 * Binds Album items into album_card_foodhome rows of a RecyclerView. MyViewHolder caches the name,
 * details, price and thumbnail views once per inflated row, and onBindViewHolder fills them by
 * position on each bind. The three click listeners build the same intent, carrying menu_id and
 * name, after adding the item id to the static RecentViewActivity.pid list, so any change to the
 * detail launch must be made in all three.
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

/**
 * Food cards showing name, details, price and thumbnail. Tapping the name, price or thumbnail
 * opens ActivityMenuDetail for that item.
 */
public class FoodAdaapter extends RecyclerView.Adapter<FoodAdaapter.MyViewHolder> {

    /**
     * Used only to start the detail activity from the click handlers.
     */
    private Context mContext;
    private List<Album> rowitem;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * title1 shows the item's details text, not a second name.
         */
        public TextView title, price,title1;
        public ImageView thumbnail;



        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.name);
            title1 = (TextView) view.findViewById(R.id.name1);
            price = (TextView) view.findViewById(R.id.price);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnails);

        }
    }


    public FoodAdaapter(Context mContext, List<Album> rowitem ) {
        this.mContext = mContext;
        this.rowitem = rowitem;



    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_card_foodhome, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.title.setText(rowitem.get(position).getName());
        holder.title1.setText(rowitem.get(position).getdetails());
         // The price is the rupee sign, a space and the value formatted by
         // Utils.IndianRupeeFormat; no discount or strike-through is shown here.
         holder.price.setText("\u20B9 " + Utils.IndianRupeeFormat.format(rowitem.get(position).getPrice()));


        //Thumbnail Image
        UrlImageViewHelper.setUrlDrawable(holder.thumbnail, Constant.AdminSmallNewBaseUrl + rowitem.get(position).getThumbnail());
        // Listeners are replaced on every bind, so a recycled row always opens the item it is
        // currently bound to, using the position captured as a final parameter.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecentViewActivity.pid.add(rowitem.get(position).getId());


                Intent i = new Intent(mContext,
                        ActivityMenuDetail.class);
                i.putExtra("menu_id", rowitem.get(position)
                        .getId());
                // These cards send the item name with the id, and no sub_id or offer extra.
                i.putExtra("name", rowitem.get(position)
                        .getName());

                // Needed because mContext may not be an Activity, and starting an activity from a
                // non-Activity Context without this flag throws.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
            }
        });
        // Same launch as the name tap, so the price text opens the same screen.
        holder.price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecentViewActivity.pid.add(rowitem.get(position).getId());

                Intent i = new Intent(mContext,
                        ActivityMenuDetail.class);
                i.putExtra("menu_id", rowitem.get(position)
                        .getId());
                i.putExtra("name", rowitem.get(position)
                        .getName());

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
            }
        });
        // The thumbnail also opens the detail screen with the same extras.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecentViewActivity.pid.add(rowitem.get(position).getId());

                Intent i = new Intent(mContext,
                        ActivityMenuDetail.class);
                i.putExtra("menu_id", rowitem.get(position)
                        .getId());
                i.putExtra("name", rowitem.get(position)
                        .getName());

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One card per list entry, so the list given to the constructor must not be null.
        return rowitem.size();
    }
}
