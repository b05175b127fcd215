/*
 * Turns a list of Album items into album_cardd product cards in a RecyclerView. onCreateViewHolder
 * inflates a card and MyViewHolder caches its views. onBindViewHolder then fills the name,
 * discount, struck-through list price, discounted price and thumbnail for one position. Tapping
 * the card's r1 layout records the item id in the static RecentViewActivity.pid collection and
 * opens ActivityMenuDetail for that item.
 */
package com.teltatra.vioapp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatra.vioapp.ActivityMenuDetail;
import com.teltatra.vioapp.Album;
import com.teltatra.vioapp.R;
import com.teltatra.vioapp.RecentViewActivity;
import com.teltatra.vioapp.Variables.Constant;
import com.teltatra.vioapp.extra.Utils;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.List;

public class NewproductAdapter extends RecyclerView.Adapter<NewproductAdapter.MyViewHolder> {

    private Context mContext;
    private List<Album> rowitem;

    public class MyViewHolder extends RecyclerView.ViewHolder  {
        public TextView title,price, discount, dprice;
        public ImageView thumbnail;
        public RelativeLayout r1;
        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.name);
            discount= (TextView) view.findViewById(R.id.distxt);
            price= (TextView) view.findViewById(R.id.price);
            dprice=(TextView)view.findViewById(R.id.dprice);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnails);
            r1=(RelativeLayout) view.findViewById(R.id.r1);

        }
    }


    public NewproductAdapter(Context mContext, List<Album> rowitem) {
        this.mContext = mContext;
        // Keeps the caller's list itself, not a copy, so later changes to it show up in
        // getItemCount and in future binds.
        this.rowitem = rowitem;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_cardd, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.title.setText(rowitem.get(position).getName());
        // String.valueOf prints the value as it is, so if getdis returns the int 20 this shows
        // "20% Off".
        holder.discount.setText(String.valueOf(rowitem.get(position).getdis()).concat("% Off"));
        holder.price.setText("\u20B9 "+Utils.IndianRupeeFormat.format(rowitem.get(position).getPrice()));
        holder.dprice.setText("\u20B9 "+Utils.IndianRupeeFormat.format(rowitem.get(position).getdiscountPrice()));
        // OR-ing keeps the other paint flags, and binding a recycled holder again leaves the
        // strike-through on rather than toggling it off.
        holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        UrlImageViewHelper.setUrlDrawable(holder.thumbnail, Constant.AdminSmallNewBaseUrl + rowitem.get(position).getThumbnail());
        holder.r1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // position was captured at bind time, so the click uses whatever item sits at that
                // index when it is tapped.
                RecentViewActivity.pid.add(rowitem.get(position).getId());

                Intent i = new Intent(mContext, ActivityMenuDetail.class);
                i.putExtra("menu_id", rowitem.get(position).getId());
                i.putExtra("sub_id",rowitem.get(position).get_subId());
                i.putExtra("offer", false);
                // No FLAG_ACTIVITY_NEW_TASK is added, so mContext has to be an Activity for this
                // start to succeed.
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rowitem.size();
    }
}
