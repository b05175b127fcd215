/*
 * Renders Album items as album_cardside cards in a RecyclerView, showing the name, discount text,
 * struck-through list price, discounted price and thumbnail. MyViewHolder caches the views of each
 * inflated card, and onBindViewHolder fills them for one position. Tapping the albumside2
 * container records the product id in the static RecentViewActivity.pid collection. It then opens
 * ActivityMenuDetail with "menu_id", "sub_id" and "offer" set to false, without animation.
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

public class ProductsListAdaptertop extends RecyclerView.Adapter<ProductsListAdaptertop.MyViewHolder> {

    private Context mContext;
    private List<Album> rowitem;

    public class MyViewHolder extends RecyclerView.ViewHolder  {
        public TextView title,price, dis, dprice;
        public ImageView thumbnail;
        public RelativeLayout r3;
        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.name);
            dis= (TextView) view.findViewById(R.id.distxt);
            price= (TextView) view.findViewById(R.id.price);
            dprice=(TextView)view.findViewById(R.id.dprice);

            thumbnail = (ImageView) view.findViewById(R.id.thumbnails);
            r3=(RelativeLayout)view.findViewById(R.id.albumside2);
        }
    }


    public ProductsListAdaptertop(Context mContext, List<Album> rowitem) {
        this.mContext = mContext;
        // The list is stored by reference and must stay non-null, since getItemCount calls size on
        // it directly.
        this.rowitem = rowitem;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_cardside, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.title.setText(rowitem.get(position).getName());
        holder.dis.setText(String.valueOf(rowitem.get(position).getdis()).concat("% Off"));
        holder.price.setText("\u20B9 "+Utils.IndianRupeeFormat.format(rowitem.get(position).getPrice()));
        // Both prices go through the same Utils.IndianRupeeFormat with a leading rupee sign, so
        // the list and discounted amounts match in format.
        holder.dprice.setText("\u20B9 "+Utils.IndianRupeeFormat.format(rowitem.get(position).getdiscountPrice()));
        holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The thumbnail URL is the stored name appended to Constant.AdminSmallNewBaseUrl with
        // nothing in between.
        UrlImageViewHelper.setUrlDrawable(holder.thumbnail, Constant.AdminSmallNewBaseUrl + rowitem.get(position).getThumbnail());
        holder.r3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The index was fixed at bind time, so the item read here is whatever sits at that
                // position when the tap happens.
                RecentViewActivity.pid.add(rowitem.get(position).getId());

                Intent i = new Intent(mContext, ActivityMenuDetail.class);
                i.putExtra("menu_id", rowitem.get(position).getId());
                i.putExtra("sub_id",rowitem.get(position).get_subId());
                i.putExtra("offer", false);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // No FLAG_ACTIVITY_NEW_TASK is added, so this start relies on mContext being an
                // Activity.
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rowitem.size();
    }
}
