/*
 * Shows Album items as album_cardside1 cards in a RecyclerView. Each card holds a name, discount
 * text, a struck-through list price beside the discounted price, and a thumbnail. MyViewHolder
 * caches the views once per inflated card, and onBindViewHolder fills them for a position. A tap
 * on the albumside1 container adds the id to the static RecentViewActivity.pid collection and
 * opens ActivityMenuDetail with the item's menu and sub ids.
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

public class ProductsListAdapterbottom extends RecyclerView.Adapter<ProductsListAdapterbottom.MyViewHolder> {

    private Context mContext;
    private List<Album> rowitem;

    public class MyViewHolder extends RecyclerView.ViewHolder  {
        public TextView title,price, discount, dprice;
        public ImageView thumbnail;
        public RelativeLayout r2;
        public MyViewHolder(View view) {
            super(view);
           title = (TextView) view.findViewById(R.id.name);
            discount= (TextView) view.findViewById(R.id.distxt);
            price= (TextView) view.findViewById(R.id.price);
            dprice=(TextView)view.findViewById(R.id.dprice);

            thumbnail = (ImageView) view.findViewById(R.id.thumbnails);
            // Only this container gets a click listener, and the text and image views have none of
            // their own.
            r2=(RelativeLayout)view.findViewById(R.id.albumside1);
        }
    }


    public ProductsListAdapterbottom(Context mContext, List<Album> rowitem) {
        this.mContext = mContext;
        this.rowitem = rowitem;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_cardside1, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.title.setText(rowitem.get(position).getName());
        // The value is printed as String.valueOf renders it, so an int 15 reads "15% Off".
        holder.discount.setText(String.valueOf(rowitem.get(position).getdis()).concat("% Off"));
        holder.price.setText("\u20B9 "+Utils.IndianRupeeFormat.format(rowitem.get(position).getPrice()));
        holder.dprice.setText("\u20B9 "+Utils.IndianRupeeFormat.format(rowitem.get(position).getdiscountPrice()));
        // OR-ing adds the strike-through without clearing other flags, and does no harm when a
        // recycled holder is bound again.
        holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        UrlImageViewHelper.setUrlDrawable(holder.thumbnail, Constant.AdminSmallNewBaseUrl + rowitem.get(position).getThumbnail());
        holder.r2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RecentViewActivity.pid.add(rowitem.get(position).getId());

                Intent i = new Intent(mContext, ActivityMenuDetail.class);
                i.putExtra("menu_id", rowitem.get(position).getId());
                // sub_id is sent along with menu_id, so the detail screen receives both ids of the
                // tapped item.
                i.putExtra("sub_id",rowitem.get(position).get_subId());
                i.putExtra("offer", false);
                // Only NO_ANIMATION is set, so mContext must be an Activity for the start to
                // succeed.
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
