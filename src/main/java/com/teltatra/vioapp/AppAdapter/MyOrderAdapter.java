/*
 * Shows ordered Products as order_item rows with title, price, image, invoice, discount and date,
 * read by position from rowitem on each bind. Each MyViewHolder also wires its "all" button to
 * start a phone call, which happens only when the CALL_PHONE permission is already granted. Images
 * come from UrlImageViewHelper, using Constant.AdminSmallNewBaseUrl joined to the product's image
 * name.
 */
package com.teltatra.vioapp.AppAdapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltatra.vioapp.Pojo.Product;
import com.teltatra.vioapp.R;
import com.teltatra.vioapp.Variables.Constant;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.MyViewHolder> {
    private Context mContext;
    private List<Product> rowitem;
    /**
     * Gates onBindViewHolder. It starts true and nothing in this class changes it, so every bind
     * fills the row.
     */
    Boolean yes=true;
    /**
     * Each MyViewHolder constructor assigns this field, so it holds the button of the most
     * recently created holder, not the button of any particular row.
     */
    Button all;

    public MyOrderAdapter(Context mContext, List<Product> rowitem) {
        this.mContext = mContext;
        this.rowitem = rowitem;
    }

    @Override
    public MyOrderAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_item, parent, false);
        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyOrderAdapter.MyViewHolder holder, int position) {

        if (yes) {

            holder.mName.setText(rowitem.get(position).getTitle());

            // The price is prefixed with "Rs." and gets no other formatting.
            holder.mPrice.setText("Rs." + rowitem.get(position).getPrice());
            // The image URL is the base URL joined to the stored image name, and
            // R.drawable.loading shows until the download finishes.
            UrlImageViewHelper.setUrlDrawable(holder.cart_img, Constant.AdminSmallNewBaseUrl + rowitem.get(position).getImage(), R.drawable.loading);
            holder.mInvoice.setText(rowitem.get(position).getInvoice());
            holder.mDiscount.setText(rowitem.get(position).getDiscount());
            holder.mDate.setText(rowitem.get(position).getDate());

        }
    }

    @Override
    public int getItemCount() {
        // rowitem must not be null, since size() is called without a check.
        return rowitem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView mName,mInvoice,mDate,getinvoice;
        public TextView mPrice;
        public TextView mDiscount;
        public ImageView cart_img;
        public TextView mAddress;
        public Button track,returnreplace;
        public MyViewHolder(View itemView) {
            super(itemView);

            mName = (TextView) itemView.findViewById(R.id.menus_details);
            mInvoice = (TextView) itemView.findViewById(R.id.prod_invoice_det);
            mDate = (TextView) itemView.findViewById(R.id.order_date_det);
            mPrice = (TextView) itemView.findViewById(R.id.prod_price_det);
            mDiscount = (TextView) itemView.findViewById(R.id.dcharge2);
            cart_img = (ImageView) itemView.findViewById(R.id.cart_img);
            all = (Button) itemView.findViewById(R.id.all);
            all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:5550100123"));
                    // Without CALL_PHONE granted, the click does nothing and no permission request
                    // is made.
                    if (ActivityCompat.checkSelfPermission(mContext,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // NEW_TASK lets startActivity work when mContext is not an Activity, such as
                    // an application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });

        }

    }
}
