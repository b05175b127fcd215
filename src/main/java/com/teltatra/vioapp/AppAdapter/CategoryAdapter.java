/*
 * Lists product categories as text rows that fade in as they are bound. Each row's layout gets a
 * click listener holding that category's ID, and a tap opens GridCategoryActivity with the ID
 * under the CATID extra. Everything shown comes from the Product list given at construction.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatra.vioapp.GridCategoryActivity;
import com.teltatra.vioapp.Pojo.Product;
import com.teltatra.vioapp.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    List<Product> rowItems;

    Context context;


    public CategoryAdapter(Context context, List<Product> rowItems) {
        this.rowItems = rowItems;
        this.context = context;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView menus_details;
        LinearLayout layout;

        ImageView image;

        public ViewHolder(View view) {
            super(view);
            menus_details = (TextView) view.findViewById(R.id.category_txt);
            layout = (LinearLayout) view.findViewById(R.id.layout);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_list_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public long getItemId(int position) {
        // Returns the base RecyclerView.Adapter value, RecyclerView.NO_ID, so rows carry no stable
        // IDs.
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
         * Stores the category ID. onClick reads only ids, so rows must be bound through this
         * constructor for a tap to carry a real ID.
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
            Intent intent = new Intent(v.getContext(), GridCategoryActivity.class);
            // The long ID is narrowed to int for the CATID extra, which keeps only its low 32
            // bits, so GridCategoryActivity must read it as an int.
            intent.putExtra("CATID", (int) ids);
            v.getContext().startActivity(intent);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.menus_details.setText(String.valueOf(rowItems.get(position)
                .getTitle()));

        // The fade runs again on every bind, so rows recycled while scrolling fade in as well as
        // rows shown for the first time.
        setFadeAnimation(holder.itemView);


        // Which constructor runs depends on getId's declared type. A long return picks
        // Clicklistner(long) and sets ids, while an int return would pick Clicklistner(int) and
        // leave ids at 0.
        holder.layout.setOnClickListener(new Clicklistner(rowItems.get(position).getId()));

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
     * Scales the view from nothing to full size about its centre over 800 ms.
     */
    private void setScaleAnimation(View view) {
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        anim.setDuration(800);
        view.startAnimation(anim);
    }
}
