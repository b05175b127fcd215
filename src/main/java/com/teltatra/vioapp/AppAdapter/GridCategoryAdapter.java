/*
 * Fills a grid of subcategory cards, each with a title and an image fetched from
 * Constant.AdminCategoryBaseUrl plus the product's image name. Cards fade in on every bind. A tap
 * anywhere on a card opens ProductListActivity with that card's ID as a long sub_category_id
 * extra. Data flows one way, from the Product list given at construction into the cards.
 */
package com.teltatra.vioapp.AppAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltatra.vioapp.Pojo.Product;
import com.teltatra.vioapp.ProductListActivity;
import com.teltatra.vioapp.R;
import com.teltatra.vioapp.Variables.Constant;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.List;

public class GridCategoryAdapter extends RecyclerView.Adapter<GridCategoryAdapter.ViewHolder> {
    List<Product> rowItems;
    int islist;
    Context context;


    public GridCategoryAdapter(Context context, List<Product> rowItems, int islist) {
        this.rowItems = rowItems;
        this.context = context;
        this.islist = islist;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView menus_details;

        ImageView image;

        public ViewHolder(View view) {
            super(view);
            menus_details = (TextView) view.findViewById(R.id.category_name);
            image = (ImageView) view.findViewById(R.id.category_img);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item_card, null);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public long getItemId(int position) {
        // Returns the base class value, RecyclerView.NO_ID, so cards have no stable IDs.
        return super.getItemId(position);
    }

    public class Clicklistner implements View.OnClickListener {
        int position;
        TextView item_txt;
        int amounts;
        String item;
        ViewHolder holdr;
        long ids;


        Object objec;

        /**
         * This is the constructor onBindViewHolder uses. onClick relies only on ids, which stays 0
         * if another constructor builds the listener.
         */
        Clicklistner(long ids) {
            this.ids = ids;

        }

        Clicklistner(int position) {
            this.position = position;

        }

        Clicklistner(int position, String item) {
            this.position = position;
            this.item = item;

        }

        Clicklistner(int position, int amounts, ViewHolder holdr) {
            this.position = position;
            this.amounts = amounts;
            this.holdr = holdr;
        }

        Clicklistner(Object objec, TextView item_txt) {
            this.objec = objec;
            this.item_txt = item_txt;

        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(), ProductListActivity.class);
            // ids is put as a long, so ProductListActivity must read sub_category_id with
            // getLongExtra. getIntExtra would find no int and return its default.
            intent.putExtra("sub_category_id", ids);
            v.getContext().startActivity(intent);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.menus_details.setText(String.valueOf(rowItems.get(position)
                .getTitle()));
        // The image URL is the base URL plus the image name, for example base + "a.png". A null
        // name is appended as the text "null". UrlImageViewHelper loads the image asynchronously,
        // with loading as the placeholder.
        UrlImageViewHelper.setUrlDrawable(holder.image, Constant.AdminCategoryBaseUrl +
                        (rowItems.get(position).getImage()),
                R.drawable.loading);
        setFadeAnimation(holder.itemView);

        // The listener goes on itemView, so the whole card is clickable. It is rebuilt on each
        // bind, so a recycled card opens the category it currently shows.
        holder.itemView.setOnClickListener(new Clicklistner(rowItems.get(position).getId()));

    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }


    @Override
    public int getItemCount() {

        return rowItems.size();
    }

    /**
     * Fades the view from transparent to opaque over 100 ms.
     */
    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(100);
        view.startAnimation(anim);
    }

    /**
     * Scales the view from zero to full size about its centre over 800 ms.
     */
    private void setScaleAnimation(View view) {
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        anim.setDuration(800);
        view.startAnimation(anim);
    }
}
