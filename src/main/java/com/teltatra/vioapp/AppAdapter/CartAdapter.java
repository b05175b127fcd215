/*
 * Lists MenusItem entries as cart rows showing a count, a name and a remote image, and lets the
 * user change each count in place. The plus and minus buttons share one listener class, which
 * picks its action from the clicked view's id. It writes the new count into the MenusItem through
 * setResItemCount and then calls notifyDataSetChanged so every row is rebound. That rebind
 * refreshes the count text and gives the buttons new listeners holding the updated count.
 */
package com.teltatra.vioapp.AppAdapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltatra.vioapp.Pojo.MenusItem;
import com.teltatra.vioapp.R;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {
    List<MenusItem> rowItems;

    Context context;
    Fragment fragment;

    public CartAdapter(Context context, List<MenusItem> rowItems) {
        this.rowItems = rowItems;
        this.context = context;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView item, menus_details;
        ImageView image;
        ImageView menu_minus, menu_plus;

        public ViewHolder(View view) {
            super(view);
            item = (TextView) view.findViewById(R.id.no_of_item);
            menus_details = (TextView) view.findViewById(R.id.menus_details);
            image = (ImageView) view.findViewById(R.id.cart_img);
            menu_minus = (ImageView) view.findViewById(R.id.menu_minus);
            menu_plus = (ImageView) view.findViewById(R.id.menu_plus);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cart_item, null);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    /**
     * Holds the row position and the item count as it was when the row was bound. onClick works
     * from that snapshot, not from a fresh read of the list.
     */
    public class Clicklistner implements View.OnClickListener {
        int position;
        TextView item_txt;
        int amounts;
        String item;
        ViewHolder holdr;

        Object objec;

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
            switch (v.getId()) {
                case R.id.menu_minus:
                    // Decrement is allowed only from a positive count, so the count stops at 0.
                    // For example, a count of 1 becomes 0, and a further tap does nothing.
                    if (amounts > 0) {

                        rowItems.get(position).setResItemCount(amounts - 1);
                        notifyDataSetChanged();
                    }
                    break;
                case R.id.menu_plus:
                    // Increment has no upper cap here: any count of 0 or more grows by one, so 3
                    // becomes 4.
                    if (amounts >= 0) {

                        rowItems.get(position).setResItemCount(amounts + 1);
                        notifyDataSetChanged();

                    }
                    break;
            }
        }
    }

    private View.OnClickListener onAddNum;
    private View.OnClickListener onSubNum;

    public void setOnAddNum(View.OnClickListener onAddNum) {
        this.onAddNum = onAddNum;
    }

    public void setOnSubNum(View.OnClickListener onSubNum) {
        this.onSubNum = onSubNum;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        holder.item.setText(String.valueOf(rowItems.get(position).getResItemCount()));
        holder.menus_details.setText(String.valueOf(rowItems.get(position).getResname()));
        // Loads the item image from getRestimage asynchronously through UrlImageViewHelper, with
        // banner_four as the placeholder.
        UrlImageViewHelper.setUrlDrawable(holder.image, rowItems.get(position).getRestimage(),
                R.drawable.banner_four);
        // Both buttons get the same kind of listener holding the current count, and the switch in
        // onClick tells them apart by view id.
        holder.menu_minus.setOnClickListener(new Clicklistner(position, rowItems.get(position)
                .getResItemCount(), holder));
        holder.menu_plus.setOnClickListener(new Clicklistner(position, rowItems.get(position)
                .getResItemCount(), holder));
    }


    @Override
    public int getItemCount() {

        return rowItems.size();
    }

}
