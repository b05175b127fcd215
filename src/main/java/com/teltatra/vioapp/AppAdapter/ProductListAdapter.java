/*
 * Lists Products in one of three row layouts chosen by islist: 3 gives product_item rows, and any
 * other value gives product_item_card. Each bind fills the title, image, discounted price, a
 * struck-through original price and an optional discount percent. It also wires a heart button
 * that adds or removes the product's id in the shared ShortListActivity.pid list. Tapping a row
 * records its id in RecentViewActivity.pid and opens ActivityMenuDetail.
 */
package com.teltatra.vioapp.AppAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltatra.vioapp.ActivityMenuDetail;
import com.teltatra.vioapp.Pojo.Product;
import com.teltatra.vioapp.R;
import com.teltatra.vioapp.RecentViewActivity;
import com.teltatra.vioapp.ShortListActivity;
import com.teltatra.vioapp.Variables.Constant;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {
    /**
     * These values are matched against islist and returned as view types, which RecyclerView
     * passes back to onCreateViewHolder.
     */
    private static final int TYPE_GRID=1;
    private static final int TYPE_CARD=2;
    private static final int TYPE_LIST=3;

    Context context;
    List<Product> rowItems;
    int islist;

    public ProductListAdapter(Context context, List<Product> items, int islist, boolean check) {
        this.rowItems = items;
        this.context = context;
        this.islist = islist;
    }

    public ProductListAdapter(Context context, List<Product> rowItems, int islist) {
        this.rowItems = rowItems;
        this.context = context;
        this.islist = islist;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (viewType==TYPE_LIST){
            View itemView=LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.product_item,parent,false);
            return new ViewHolder(itemView);
        }else if(viewType==TYPE_CARD|| viewType==TYPE_GRID) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.product_item_card, parent, false);
            return new ViewHolder(itemView);
        }
        // getItemViewType returns only the three known types, so this adapter's own view types
        // never reach this branch.
        return new ViewHolder(null);
    }

    @Override
    public int getItemViewType(int position) {

        // Every row gets the same type, decided by islist alone; for example, islist 0 gives
        // TYPE_GRID and so product_item_card.
        if (islist == TYPE_LIST) {
            return TYPE_LIST;
        } else if (islist == TYPE_CARD) {
            return TYPE_CARD;
        } else {
            return TYPE_GRID;
        }

    }

    @Override
    public long getItemId(int position) {
        // Returns RecyclerView.NO_ID from the base class, so ids are not taken from the products.
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The like listener is set again on every bind, so it acts on the item bound at this
        // position.
        holder.heart_button.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                rowItems.get(position).setShortlist(true);
                // Each like appends the id, so the list can hold the same id more than once.
                ShortListActivity.pid.add(rowItems.get(position).getId());
            }
            @Override
            public void unLiked(LikeButton likeButton) {
                // The flag is cleared and the id leaves ShortListActivity.pid.
                rowItems.get(position).setShortlist(false);
                // removeAll with a singleton removes every copy of the id, including duplicates
                // added by repeated likes.
                ShortListActivity.pid.removeAll(Collections.singleton(rowItems.get(position).getId()));
            }
        });

        // Restores the heart from the product's stored flag, so a recycled holder does not keep
        // the previous item's state.
        holder.heart_button.setLiked(rowItems.get(position).getShortlist());

        holder.menus_details.setText(String.valueOf(rowItems.get(position).getTitle()));

        UrlImageViewHelper.setUrlDrawable(holder.image, Constant.AdminSmallNewBaseUrl + rowItems.get(position).getImage(),
                R.drawable.loading);
        String dp=rowItems.get(position).getDiscount();
        // Hidden first so a recycled row does not keep an old percent, then shown only for a
        // non-empty discount; for example, "15" becomes " - 15%".
        holder.discount_percent.setVisibility(View.GONE);
        if(dp!=null&&!dp.equalsIgnoreCase("")){
            holder.discount_percent.setText(" - "+dp+"%");
            holder.discount_percent.setVisibility(View.VISIBLE);
        }
        // DecimalFormat uses only the last grouping interval, so this pattern groups by threes
        // with no decimals: 1234567 prints as "1,234,567".
        DecimalFormat formatter = new DecimalFormat("##,##,###");
        holder.price.setText("₹ "+formatter.format(rowItems.get(position).getPricewithDisc()));
        holder.discount_amount.setText("₹ "+formatter.format(Double.valueOf(rowItems.get(position).getPrice())));
        // ORs in the strike-through flag so the view's other paint flags are kept.
        holder.discount_amount.setPaintFlags(holder.discount_amount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
        //setting animation
        setScaleAnimation(holder.itemView);

        // The listener carries the product id and the bind position, the two values onClick reads.
        holder.itemView.setOnClickListener(new Clicklistner(rowItems.get(position).getId(), position));
    }

    @Override
    public int getItemCount() {
        // rowItems must not be null, since size() is called directly.
        return rowItems.size();
    }

    /**
     * Fades in over 1000 ms and starts at once.
     */
    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(1000);
        view.startAnimation(anim);
    }

    /**
     * Scales the view from zero to full size about its centre over 100 ms. setAnimation makes it
     * run when the view is next drawn rather than at once.
     */
    private void setScaleAnimation(View view) {
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(100);
        view.setAnimation(anim);
    }

    /**
     * Attaches the R.anim.bounce animation to the holder's view, to run when the view is next
     * drawn.
     */
    public void animate(RecyclerView.ViewHolder viewHolder){
        final android.view.animation.Animation animAnticipateOvershoot = AnimationUtils.loadAnimation(context, R.anim.bounce);
        viewHolder.itemView.setAnimation(animAnticipateOvershoot);
    }

    private void setAnimation(View viewToAnimate, int position){
            android.view.animation.Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        viewToAnimate.startAnimation(animation);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView menus_details,price,discount_amount,discount_percent;
        ImageView image;
        LikeButton heart_button;
        public ViewHolder(View itemView) {
            super(itemView);
            menus_details = (TextView) itemView.findViewById(R.id.menus_details);
            price = (TextView) itemView.findViewById(R.id.total_amount);
            discount_amount = (TextView) itemView.findViewById(R.id.discount_amount);
            discount_percent = (TextView) itemView.findViewById(R.id.discount_percent);
           image = (ImageView) itemView.findViewById(R.id.cart_img);
            heart_button=(LikeButton)itemView.findViewById(R.id.heart_button);

        }
    }

    //This class handles list_item_operations  and navigations .
    public class Clicklistner implements View.OnClickListener {
        ViewHolder holdr;
        int position, amounts;
        long subids,ids;
        String item;
        TextView item_txt;
        Object objec;

        Clicklistner(long id) {
            ids = id;
        }
        /**
         * onBindViewHolder uses this constructor. ids and position are the only fields onClick
         * reads, and the other constructors leave ids at 0.
         */
        Clicklistner(long id, int i) {
            ids = id;
            position = i;
        }
        Clicklistner(int i) {
            position = i;
        }
        Clicklistner(int i, int amount, ViewHolder holde) {
            position = i;
            amounts = amount;
            holdr = holde;
        }
        Clicklistner(int count, String type) {
            position = count;
            item = type;
        }

        Clicklistner(Object hld, TextView txtview) {
            objec = hld;
            item_txt = txtview;
        }

        @Override
        public void onClick(View v) {
            // The id is recorded before the detail screen opens, and it is appended each time, so
            // repeated taps add it again.
            RecentViewActivity.pid.add(ids);
            Intent i=new Intent(v.getContext(), ActivityMenuDetail.class);
            i.putExtra("menu_id", ids);
            // sub_id is looked up in rowItems at click time through the stored position.
            i.putExtra("sub_id",rowItems.get(position).get_subId());
            v.getContext().startActivity(i);
        }
    }
}
