/*
 * Lists notification Products as notify_list_item rows that show a title and a category image,
 * fading each row in as it is bound. A Clicklistner created on every bind carries the row's id to
 * the click. Tapping a row opens ProductListActivity with that id as "sub_category_id".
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

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    Context context;
    List<Product> rowItems;
    int islist;

    public NotificationAdapter(Context context, List<Product> items, int islist) {
        this.rowItems = items;
        this.context = context;
        this.islist = islist;
    }

    @Override
    public NotificationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the root layout_* attributes in
        // notify_list_item apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notify_list_item, parent, false);
        return new ViewHolder(itemView);

    }

    @Override
    public long getItemId(int position) {
        // Delegates to the base adapter, which returns RecyclerView.NO_ID, so items have no ids of
        // their own.
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // String.valueOf turns a null title into the text "null" instead of failing.
        holder.menus_details.setText(String.valueOf(rowItems.get(position).getTitle()));

        // Notification images use Constant.AdminCategoryBaseUrl rather than the product base URL,
        // with R.drawable.loading as the placeholder.
        UrlImageViewHelper.setUrlDrawable(holder.image, Constant.AdminCategoryBaseUrl + rowItems.get(position).getImage(),
                R.drawable.loading);
        //setting animation
        setFadeAnimation(holder.itemView);
        // A new listener is made on every bind and replaces the one from the row's previous item,
        // so the id it sends matches the current row.
        holder.itemView.setOnClickListener(new Clicklistner(rowItems.get(position).getId()));
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        // rowItems must not be null, since size() is read without a check.
        return rowItems.size();
    }

    /**
     * Fades the view from fully transparent to opaque over 100 ms. The animation starts at once,
     * so it replays each time a row is rebound.
     */
    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(100);
        view.startAnimation(anim);
    }

    /**
     * Grows the view from zero to full size about its centre over 800 ms.
     */
    private void setScaleAnimation(View view) {
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(800);
        view.startAnimation(anim);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView menus_details;
        ImageView image;

        public ViewHolder(View view) {
            super(view);
            menus_details = (TextView) view.findViewById(R.id.notify_text);
            image = (ImageView) view.findViewById(R.id.notify_img);
        }
    }

    //This class handles list_item_operations  and navigations .
    public class Clicklistner implements View.OnClickListener {
        ViewHolder holdr;
        int position, amounts;
        long ids;
        String item;
        TextView item_txt;
        Object objec;

        /**
         * onClick reads only ids, and only this constructor sets it; the other constructors leave
         * it at 0.
         */
        Clicklistner(long id) {
            ids = id;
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
            Intent intent = new Intent(v.getContext(), ProductListActivity.class);
            // ids is a long, so the extra is stored as a long and must be read back with a long
            // getter.
            intent.putExtra("sub_category_id", ids);
            v.getContext().startActivity(intent);
        }
    }
}
