/*
 * Renders CartProduct rows with a name, an image, a unit price, a discount, and a line total of
 * price times count less the discount. When the context is a CartViewActivity, the rows are
 * editable. The plus and minus buttons send the position and a proposed count to that activity's
 * update_data, and the close button sends the product ID to its showClearDialog; the adapter never
 * writes the count itself. In any other context the count and all three buttons are hidden, giving
 * a read-only summary. Everything displayed is recomputed from the list on each bind.
 */
package com.teltatra.vioapp.AppAdapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatra.vioapp.CartViewActivity;
import com.teltatra.vioapp.MyInterface;
import com.teltatra.vioapp.Pojo.CartProduct;
import com.teltatra.vioapp.R;
import com.teltatra.vioapp.Variables.Constant;
import com.teltatra.vioapp.extra.Utils;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.List;

public class CartViewAdapter extends RecyclerView.Adapter<CartViewAdapter.ViewHolder> {
    List<CartProduct> rowItems;
    MyInterface listner;
    Context context;
    Fragment fragment;

    public CartViewAdapter(Context context, MyInterface listner, List<CartProduct> rowItems) {
        this.rowItems = rowItems;
        this.context = context;
        this.listner = listner;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView item, menus_details, menus_amount, total_amount, discount;
        LinearLayout total_view;
        ImageView image;
        ImageView menu_minus, menu_plus, menu_close;

        public ViewHolder(View view) {
            super(view);
            total_view = (LinearLayout) view.findViewById(R.id.total_view);
            item = (TextView) view.findViewById(R.id.no_of_item);
            menus_details = (TextView) view.findViewById(R.id.menus_details);
            menus_amount = (TextView) view.findViewById(R.id.menus_amount);
            discount = (TextView) view.findViewById(R.id.discount);
            total_amount = (TextView) view.findViewById(R.id.total_amount);
            image = (ImageView) view.findViewById(R.id.cart_img);
            menu_minus = (ImageView) view.findViewById(R.id.menu_minus);
            menu_plus = (ImageView) view.findViewById(R.id.menu_plus);
            menu_close = (ImageView) view.findViewById(R.id.close_img);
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
     * One listener class serves all three buttons and picks its branch from the clicked view's id.
     * It holds the position and the count as read at bind time.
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
                    // Minus is ignored at a count of 1 or below, so this screen never proposes a
                    // count under 1. A count of 3 asks the activity for 2.
                    if (amounts > 1) {
                        ((CartViewActivity) context).update_data(rowItems, amounts - 1, position);

                    }
                    break;
                case R.id.menu_plus:
                    // Plus is sent only for counts from 1 to 19, which caps the proposed count at
                    // 20. At 20 the tap does nothing, and at 0 it also does nothing.
                    if (amounts > 0 && amounts < 20) {
                        ((CartViewActivity) context).update_data(rowItems, amounts + 1, position);

                    }
                    break;
                case R.id.close_img:
                    // The close button's listener is built with only a position, so amounts is 0
                    // here. This branch needs just the row's product ID, which it passes along
                    // with 1 to the activity's clear dialog.
                    if (context instanceof CartViewActivity) {

                        ((CartViewActivity) context).showClearDialog(1, rowItems.get(position).getID());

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
        holder.menus_details.setText(String.valueOf(rowItems.get(position).getNAME()));
        UrlImageViewHelper.setUrlDrawable(holder.image, rowItems.get(position).getNAME(),
                R.drawable.banner_four);
        // The casts in onClick assume a CartViewActivity, and listeners are attached only in this
        // branch. In other contexts the count and buttons are hidden and no clicks are wired.
        if (context instanceof CartViewActivity) {
            holder.item.setText(String.valueOf(rowItems.get(position).getResItemCount()));
            holder.menu_minus.setOnClickListener(new Clicklistner(position, rowItems.get(position)
                    .getResItemCount(), holder));
            holder.menu_plus.setOnClickListener(new Clicklistner(position, rowItems.get(position)
                    .getResItemCount(), holder));
            holder.menu_minus.setVisibility(View.VISIBLE);
            holder.menu_plus.setVisibility(View.VISIBLE);
            holder.menu_close.setOnClickListener(new Clicklistner(position));
        } else {
            holder.menu_close.setVisibility(View.GONE);
            holder.item.setVisibility(View.GONE);
            holder.menu_minus.setVisibility(View.GONE);
            holder.menu_plus.setVisibility(View.GONE);
        }
        // The discount text is the value formatted by Utils.IndianRupeeFormat followed by " %". It
        // is made visible below only when the discount is non-zero.
        holder.discount.setText(Utils.IndianRupeeFormat.format(rowItems.get(position).getDISCOUNT()) + " %");
        // The unit price is prefixed with "₹." and is the price of one item, while total_amount
        // below covers the whole count.
        holder.menus_amount.setText("₹." + Utils.IndianRupeeFormat.format(rowItems.get(position).getPRICE()));
        UrlImageViewHelper.setUrlDrawable(holder.image, rowItems.get(position).getIMAGE(),
                R.drawable.loading);
        // total_price = price - (discount of price)
        if (rowItems.get(position).getDISCOUNT() != 0) {

            holder.discount.setVisibility(View.VISIBLE);

        } else {

            holder.discount.setVisibility(View.GONE);
        }
        // The line total is price × count − price × count × discount / 100, and dividing by 100.0
        // keeps the fraction. With price 200, count 3 and discount 10, it is 600 − 60 = 540. The
        // result passes through Constant.formatData and then Double.valueOf, so that format must
        // yield text Double can parse, and the shown text takes Double's string form.
        holder.total_amount.setText("₹." + Double.valueOf(Constant.formatData.format(rowItems.get(position).getPRICE() *
                rowItems.get(position).getResItemCount() - rowItems.get(position).getPRICE() *
                rowItems.get(position).getResItemCount() * (rowItems.get(position).getDISCOUNT() / 100.0))));




    }


    @Override
    public int getItemCount() {

        return rowItems.size();
    }

    public interface IMethodCaller {
        void yourDesiredMethod();
    }
}
