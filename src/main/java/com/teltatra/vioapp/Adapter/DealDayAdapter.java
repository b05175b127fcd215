/*
 * Shows deal cards in a RecyclerView, one per Album, with the item's name, discount percentage,
 * struck-through original price, discounted price and a thumbnail loaded from a URL.
 * onCreateViewHolder inflates album_card and caches its views in MyViewHolder, and
 * onBindViewHolder fills them from the list by position. Tapping a card adds the item id to
 * RecentViewActivity.pid and opens ActivityMenuDetail with the item's id and sub id.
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

public class DealDayAdapter extends RecyclerView.Adapter<DealDayAdapter.MyViewHolder> {

    private Context mContext;

    private List<Album> rowitem;
    /**
     * Gates all binding in onBindViewHolder; it starts as true and nothing in this class changes
     * it.
     */
    Boolean yes = true;


    /**
     * Caches the row's views once per inflated card, so binding does not search the view tree
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, discount, price, dprice;
        public ImageView thumbnail;
        public RelativeLayout r1;


        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.name);
            discount = (TextView) view.findViewById(R.id.distxt);
            price = (TextView) view.findViewById(R.id.price);
            dprice = (TextView) view.findViewById(R.id.dprice);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnails);
            r1 = (RelativeLayout) view.findViewById(R.id.albumlayout);
        }
    }


    public DealDayAdapter(Context mContext, List<Album> rowitem ) {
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
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if(yes) {
            holder.title.setText(rowitem.get(position).getName());
            // The discount value is followed by "% Off", so a getdis() of 20 shows "20% Off".
            holder.discount.setText(String.valueOf(rowitem.get(position).getdis()).concat("% Off"));
            // Both prices are the rupee sign, a space and the value as formatted by
            // Utils.IndianRupeeFormat.
            holder.price.setText("\u20B9 " + Utils.IndianRupeeFormat.format(rowitem.get(position).getPrice()));
            holder.dprice.setText("\u20B9 " + Utils.IndianRupeeFormat.format(rowitem.get(position).getdiscountPrice()));
            // OR-ing in the strike-through flag keeps the TextView's other paint flags and marks
            // this as the price before discount.
            holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


            //Thumbnail Image
            UrlImageViewHelper.setUrlDrawable(holder.thumbnail, Constant.AdminSmallNewBaseUrl + rowitem.get(position).getThumbnail());


            // The listener is replaced on every bind, so a recycled card always opens the item it
            // is currently bound to, using the position captured at bind time.
            holder.r1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appends the id to the static RecentViewActivity.pid list before the detail
                    // screen starts.
                    RecentViewActivity.pid.add(rowitem.get(position).getId());


                    Intent i = new Intent(mContext,
                            ActivityMenuDetail.class);
                    i.putExtra("menu_id", rowitem.get(position)
                            .getId());
                    i.putExtra("sub_id", rowitem.get(position)
                            .get_subId());
                    // Deal cards always send offer as false.
                    i.putExtra("offer",false);
                    // Starting an activity from a non-Activity Context requires
                    // FLAG_ACTIVITY_NEW_TASK, so this keeps the call valid whatever kind of
                    // context was given.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    mContext.startActivity(i);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return rowitem.size();
    }
}
