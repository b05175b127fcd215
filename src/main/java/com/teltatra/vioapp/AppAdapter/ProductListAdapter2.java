/*
 * A RecyclerView adapter that shows products as list rows or cards, each with its price, discount,
 * shortlist heart and cart controls. Tapping a row or image opens the product's detail screen.
 * Tapping add fetches the product's details over HTTP in the cart AsyncTask, then writes a cart
 * row through DBHelper on the UI thread. The plus and minus buttons change that row's quantity
 * directly in db_order.db. The add path works in a fixed order: the click sets MENU_ID,
 * MenuDetailAPI, ImageUrl and dbhelper, parseJSONData fills the Menu_ fields, and onPostExecute
 * reads them.
 */
package com.teltatra.vioapp.AppAdapter;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltatra.vioapp.ActivityMenuDetail;
import com.teltatra.vioapp.DB.DBHelper;
import com.teltatra.vioapp.Pojo.EnlargeImage;
import com.teltatra.vioapp.Pojo.Product;
import com.teltatra.vioapp.ProductListActivity;
import com.teltatra.vioapp.R;
import com.teltatra.vioapp.RecentViewActivity;
import com.teltatra.vioapp.ShortListActivity;
import com.teltatra.vioapp.Variables.Constant;
import com.teltatra.vioapp.extra.T;
import com.teltatra.vioapp.extra.Utils;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Menu_ fields, MENU_ID, MenuDetailAPI and progressDialog belong to the adapter, not to a row.
 * Each add, plus or minus tap overwrites them before its own work reads them.
 */
public class ProductListAdapter2 extends RecyclerView.Adapter<ProductListAdapter2.ViewHolder>{
    String ImageUrl;
    Context context;
    List<Product> rowItems;
    private String Menu_name, Menu_description, Menu_image, Menu_serve;
    private double Menu_price, Menu_discount,Menu_discountPrice ;
    private String Menu_price_txt, Menu_discountPrice_txt;
    /**
     * Read by the cart task and inputDialog. When isSizeAvailable is true and this is still null,
     * the task asks for a size and writes nothing.
     */
    private static String selected_size;
    ArrayList<EnlargeImage> list = new ArrayList<>();
    private String MenuDetailAPI;
    EnlargeImage enlargeImage;
    ProgressDialog progressDialog;
    View toast_layout;
    Long MENU_ID;
    int islist;
    /**
     * A boolean field defaults to false, so the size branch in inputDialog needs this set to true
     * first.
     */
    private boolean isSizeAvailable;
    int IOConnect = 0;
    private static DBHelper dbhelper;
    private String Menu_sizes_api = "";
    private String Menu_color_api = "";
    private String Menu_color = "";
    private String Menu_Images = "";
    private String Menu_size = "";
    /**
     * Holds the quantity that the most recent plus or minus tap read from the cart row.
     */
    int currentQuantity=1;
   TextView notifCount;
    Double productprice;
    /**
     * islist chooses the layout for every row. A value of 3 gives the list row, and any other
     * value gives the card layout.
     */
    public ProductListAdapter2(Context context, List<Product> rowItems, int islist) {
        this.rowItems = rowItems;
        this.context = context;
        this.islist = islist;
    }

    public ProductListAdapter2(Context context, List<Product> rowItems, int islist, TextView view) {
        this.rowItems = rowItems;
        this.context = context;
        this.islist = islist;
    }

    public ProductListAdapter2(Context context, List<Product> rowItems, int islist, boolean flag) {
        this.rowItems = rowItems;
        this.context = context;
        this.islist = islist;
    }


    /**
     * These are the view type codes that getItemViewType returns and onCreateViewHolder checks.
     */
    private static final int TYPE_GRID = 1;
    private static final int TYPE_CARD = 2;
    private static final int TYPE_LIST = 3;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;

        // getItemViewType returns only TYPE_GRID or TYPE_LIST. TYPE_LIST uses the list row layout,
        // and TYPE_CARD or TYPE_GRID use the card layout.
        if (viewType == TYPE_LIST)
        {
            view = LayoutInflater.from(parent.getContext()).inflate((R.layout.product_item), parent, false);
        }
        else if (viewType == TYPE_CARD||viewType == TYPE_GRID)
            view = LayoutInflater.from(parent.getContext()).inflate((R.layout.product_item_card), parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }
    @Override
    public int getItemViewType(int position) {
        // All rows share one type because it depends only on islist, never on position. For
        // example, islist 3 inflates product_item for every row, and islist 1 or 2 inflates
        // product_item_card.
        if (islist==TYPE_LIST)
            return TYPE_LIST;
        else
            return TYPE_GRID;
    }
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder,  final int position) {

        // The listeners capture the bind-time position. Liking a product also adds its id to
        // ShortListActivity.pid, and unliking takes it out.
        holder.heart_button.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                rowItems.get(position).setShortlist(true);
                ShortListActivity.pid.add(rowItems.get(position).getId());
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                rowItems.get(position).setShortlist(false);
                ShortListActivity.pid.removeAll(Collections.singleton(rowItems.get(position).getId()));
            }
        });

        // Sets the heart from the row's own flag, so a recycled holder does not keep the previous
        // row's heart state.
        holder.heart_button.setLiked(rowItems.get(position).getShortlist());


        holder.menus_details.setText(String.valueOf(rowItems.get(position).getTitle()));
        // The image URL is Constant.AdminSmallNewBaseUrl followed by the row's image path. The
        // loading drawable shows until the download finishes.
        UrlImageViewHelper.setUrlDrawable(holder.image, Constant.AdminSmallNewBaseUrl + rowItems.get(position).getImage(), R.drawable.loading);


        String discount = rowItems.get(position).getDiscount();
        // Hidden first so a recycled holder drops the earlier row's label. It is shown only for a
        // non-null, non-empty value. For example, "10" gives " - 10% off".
        holder.discount_percent.setVisibility(View.GONE);
        if (!(discount == null || discount.equalsIgnoreCase(""))) {
            holder.discount_percent.setText(" - " + discount + "% off");
            holder.discount_percent.setVisibility(View.VISIBLE);
        }
        // When a pattern has several grouping commas, DecimalFormat uses the last interval, so
        // this groups by threes. For example, 12345.678 formats as "12,345.68".
        DecimalFormat formatter = new DecimalFormat("##,##,###.##");
        if (String.valueOf( rowItems.get(position).getPricewithDisc()) == String.valueOf( rowItems.get(position).getPrice()))
        {
            holder.discount_amount.setVisibility(View.INVISIBLE);
        }
        // The price view shows the discounted price. discount_amount below shows the original
        // price with a strike-through.
        holder.price.setText("₹ "+formatter.format(rowItems.get(position).getPricewithDisc()));

        holder.discount_amount.setText("₹ "+formatter.format(Double.valueOf(rowItems.get(position).getPrice())));
        holder.discount_amount.setPaintFlags(holder.discount_amount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Compares the two formatted strings. If both prices are 499, each reads "₹ 499", so the
        // struck-through price is hidden.
        if (holder.price.getText().toString().equals(holder.discount_amount.getText().toString()))
        {
            holder.discount_amount.setVisibility(View.GONE);
        }
        // A row tap and an image tap both use the same Clicklistner, built from this row's id and
        // position.
        holder.itemView.setOnClickListener(new Clicklistner(rowItems.get(position).getId(), position));
        // A recycled holder may come from a row whose add was tapped, so the add button, not the
        // +/- controls, is shown again, with the layout's quantity.
        holder.plusandminus.setVisibility(View.GONE);
        holder.cart_add.setVisibility(View.VISIBLE);
        holder.quantity.setText(R.string.one);

        holder.cart_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Replaces the adapter's dialog field. Every later dismiss, here or in the cart
                // task, acts on whatever dialog the field holds at that moment.
                progressDialog = new ProgressDialog(v.getContext());
                progressDialog.setTitle("adding...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                String id_string= String.valueOf(rowItems.get(position).getId());
                MENU_ID=Long.valueOf(id_string);

                // The detail URL is the base API string with the id appended. For id 42 it is
                // Constant.ProductDetailAPI followed by "42".
                MenuDetailAPI = Constant.ProductDetailAPI + MENU_ID;
                ImageUrl = Constant.AdminNewBaseUrl;

                // Creating an object of our DBHelper class.
                dbhelper = new DBHelper(context);
                // The fields above must be set before execute, because the background fetch and
                // onPostExecute read them from the adapter.
                new cart().execute();

                // The controls switch as soon as the task starts, before it finishes. If the add
                // then fails, the plus and minus taps find no cart row and only close their
                // dialog.
                holder.plusandminus.setVisibility(View.VISIBLE);
                holder.cart_add.setVisibility(View.GONE);

            }
        });
        double value= rowItems.get(position).getPricewithDisc();
        formatter.format(value);
        holder.image.setOnClickListener(new Clicklistner(rowItems.get(position).getId(), position));
        // Reads the cart row for this product from db_order.db (version 2). Without a row for this
        // id, e.g. after a failed add or once the cart screen removed it, the tap does nothing.
        holder.product_menu_minus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                progressDialog = new ProgressDialog(v.getContext());
                progressDialog.setTitle("decreasing...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                long id= rowItems.get(position).getId();
                String id_toString = String.valueOf(id);

                // Opens db_order.db at version 2 through a new helper, separate from the dbhelper
                // field used by the add path.
                final DBHelper db = new DBHelper(context, "db_order.db", null, 2);
                SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
                Cursor cursor = sqLiteDatabase.query(DBHelper.TABLE_NAME, null,
                        DBHelper.ID + "=?", new String[]{id_toString}, null, null, null);
                if (cursor.getCount() < 1) // img_cart Not Exists
                {
                    cursor.close();
                    progressDialog.dismiss();
                    return;
                }
                cursor.moveToFirst();
                String oldAmount = cursor.getString(cursor.getColumnIndex(DBHelper.TOTAL_PRICE));
                String oldQuantity = cursor.getString(cursor.getColumnIndex(DBHelper.QUANTITY));
                // The quantity is stored as text and parsed here. A value that is not a whole
                // number makes Integer.valueOf throw.
                currentQuantity = Integer.valueOf(oldQuantity);
                int newQuantity=currentQuantity-1;
                // At quantity 1 the new value would be 0, so the row is left as it is: a toast
                // shows and the dialog closes after 500 ms. At quantity 3 the value 2 is written
                // instead.
                if(newQuantity==0){
                    Runnable progressRunnable = new Runnable() {


                        @Override
                        public void run() {
                            progressDialog.dismiss();
                        }
                    };

                    Handler progress =new Handler();
                    progress.postDelayed(progressRunnable,500);

                    Toast.makeText(context,"Don't decrease the product",Toast.LENGTH_SHORT).show();
                }else {
                    String strUpdatedQuantity = String.valueOf(newQuantity);
                    Double amount= Double.valueOf(oldAmount);

                    ContentValues contentValues = new ContentValues();
                    // Only the QUANTITY column is written. TOTAL_PRICE keeps the value it had.
                    contentValues.put(DBHelper.QUANTITY, strUpdatedQuantity);

                    Toast.makeText(context,"Quantity decreased",Toast.LENGTH_LONG).show();
                    sqLiteDatabase.update(DBHelper.TABLE_NAME, contentValues, DBHelper.ID + "=?",
                            new String[]{String.valueOf(id)});
                    // Reads the row again so the label shows the stored quantity, not just the
                    // computed one.
                    Cursor cursor1 = sqLiteDatabase.query(DBHelper.TABLE_NAME, null,
                            DBHelper.ID + "=?", new String[]{id_toString}, null, null, null);
                    if (cursor1.getCount() < 1) // img_cart Not Exists
                    {
                        cursor1.close();
                    }
                    cursor1.moveToFirst();

                    String nquantiy = cursor1.getString(cursor1.getColumnIndex(DBHelper.QUANTITY));
                    holder.quantity.setText(nquantiy);
                    Runnable progressRunnable = new Runnable() {


                        @Override
                        public void run() {
                            progressDialog.dismiss();
                        }
                    };

                    Handler progress =new Handler();
                    // Handler() binds to the looper of the click's thread, which is the UI thread,
                    // so the dismiss runs there 1000 ms later.
                    progress.postDelayed(progressRunnable,1000);
                }
            }

        });

        holder.product_menu_plus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                progressDialog = new ProgressDialog(v.getContext());
                progressDialog.setTitle("please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                long id = rowItems.get(position).getId();
                String id_toString = String.valueOf(id);


                final DBHelper db = new DBHelper(context, "db_order.db", null, 2);
                SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
                Cursor cursor = sqLiteDatabase.query(DBHelper.TABLE_NAME, null,
                        DBHelper.ID + "=?", new String[]{id_toString}, null, null, null);
                if (cursor.getCount() < 1) // img_cart Not Exists
                {
                    cursor.close();
                    progressDialog.dismiss();
                    return;
                }
                cursor.moveToFirst();
                String oldAmount = cursor.getString(cursor.getColumnIndex(DBHelper.TOTAL_PRICE));
                String oldQuantity = cursor.getString(cursor.getColumnIndex(DBHelper.QUANTITY));
                currentQuantity = Integer.valueOf(oldQuantity);
                // There is no upper bound. For example, a stored "1" becomes "2", and every tap
                // adds one more.
                int newQuantity=currentQuantity+1;
                String strUpdatedQuantity = String.valueOf(newQuantity);
                Double amount= Double.valueOf(oldAmount);

                ContentValues contentValues = new ContentValues();
                contentValues.put(DBHelper.QUANTITY, strUpdatedQuantity);

                // Like the minus path, this writes only QUANTITY. It then reads the row back to
                // update the label.
                sqLiteDatabase.update(DBHelper.TABLE_NAME, contentValues, DBHelper.ID + "=?",
                        new String[]{String.valueOf(id)});

                Cursor cursor1 = sqLiteDatabase.query(DBHelper.TABLE_NAME, null,
                        DBHelper.ID + "=?", new String[]{id_toString}, null, null, null);
                if (cursor1.getCount() < 1) // img_cart Not Exists
                {
                    cursor1.close();
                }
                cursor1.moveToFirst();

                String nquantiy = cursor1.getString(cursor1.getColumnIndex(DBHelper.QUANTITY));
                holder.quantity.setText(nquantiy);

                Runnable progressRunnable = new Runnable() {


                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                };

                Handler progress =new Handler();
                progress.postDelayed(progressRunnable,1000);
            }

        });


    }
    /**
     * Runs on the cart task's background thread and blocks on an HTTP GET to MenuDetailAPI. It
     * expects {"data":[{"Products":{...}}]}. Each element overwrites the shared Menu_ fields, so
     * the last element wins. Menu_name is left null when the request fails, the response holds no
     * product or a JSON error stops the read; the other fields may then keep earlier values. An
     * IOException sets IOConnect to 1, and nothing here resets it.
     */
    public void parseJSONData() {
        // Cleared first so that onPostExecute can tell a failed fetch from a good one by a null
        // name.
        Menu_name = null;
        InputStream inputStream = null;
        JSONArray array = null;
        BufferedReader reader;
        try {
            HttpClient httpClient = new DefaultHttpClient();
            // 150 * 100 is 15000 ms, so both the connect and the read time out after 15 seconds.
            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 150 * 100); // Timeout
            HttpConnectionParams.setSoTimeout(httpClient.getParams(), 150 * 100);

            HttpGet httpGet = new HttpGet(MenuDetailAPI);


            HttpResponse httpResponse = httpClient.execute(httpGet);
            inputStream = httpResponse.getEntity().getContent();

            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            String result = "";
            // readLine drops line breaks, so the lines are joined into one string before JSON
            // parsing.
            while ((line = reader.readLine()) != null) {
                result += line;
            }

            JSONObject jObject = new JSONObject(result);
            array = jObject.getJSONArray("data");

            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                JSONObject obj1 = obj.getJSONObject("Products");

                // Order matters: "&#039;" is turned into an apostrophe before every '#' is
                // stripped. With the order reversed, "&#039;" would become "&039;" and no longer
                // match. Example: "Tom &amp; Jerry&#039;s #1" gives "Tom & Jerry's 1".
                Menu_name = obj1.getString("pname").replace("&amp;", "&").replace("&#039;", "'").replace("#", "");
                // pprice comes as a string and is parsed twice: once as the number and once for
                // the formatted text.
                Menu_price = Double.valueOf(obj1.getString("pprice"));

                Menu_price_txt = Utils.IndianRupeeFormat.format(Double.valueOf(obj1.getString("pprice")));

                Menu_discount = 0.0;

                Double temp = Double.valueOf(Utils.IndianRupeeFormat.format(obj1.getDouble("pdiscount")));
                if (temp == null)
                    Menu_discount = 0.0;
                else
                    Menu_discount = temp;


                // The discounted price is price minus price times percent over 100. For price 200
                // and discount 10 this gives 200 − 2000/100 = 180.
                Double mDiscountPriceCal = Menu_price - ((Menu_price * Menu_discount) / 100);
                Menu_discountPrice_txt = Utils.IndianRupeeFormat.format(mDiscountPriceCal);
                Menu_discountPrice = mDiscountPriceCal;

                ArrayList<EnlargeImage> imagearray = new ArrayList<>();

                if (obj1.getJSONArray("pimage") != null) {
                    JSONArray jsonArray = obj1.getJSONArray("pimage");
                    for (int temp2 = 0; temp2 < jsonArray.length(); temp2++) {
                        // Each pass uses element 0, so Menu_image ends as ImageUrl plus the first
                        // pimage entry. An empty array leaves Menu_image as it was.
                        Menu_image=ImageUrl + jsonArray.get(0);

                    }

                    Set<EnlargeImage> imageSet = new LinkedHashSet<>(imagearray);
                    list.addAll(new ArrayList<>(imageSet));

                } else {

                    enlargeImage=new EnlargeImage();
                    enlargeImage.setImage(ImageUrl + Menu_image);
                    list.add(enlargeImage);
                }


                // Turns CRLF line endings in pdetails into plain newlines.
                Menu_description = obj1.getString("pdetails").replace("\r\n", "\n");
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            Menu_name = null;
            e.printStackTrace();
        } catch (IOException e) {
            IOConnect = 1;
            e.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread from onPostExecute. It needs dbhelper, MENU_ID and the Menu_ fields
     * already set by the add tap and parseJSONData.
     */
    private void inputDialog() {
        try {
            // A failure to open the database is thrown again to the caller, onPostExecute, so
            // nothing is added and the dialog stays open.
            dbhelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        Menu_Images = Menu_image;
        // Only add the product when it isn't in the cart yet.
        if (!dbhelper.isDataExist(MENU_ID, Menu_size, Menu_color)) {

            String Menu_name_modifier;

            if (isSizeAvailable) {
                // The size is appended on a new line. For example, name "Shirt" with size "M" is
                // stored as "Shirt\n(M)".
                Menu_name_modifier = Menu_name.concat("\n" + "(" + selected_size + ")");
                Menu_size = selected_size;


            } else {
                Menu_name_modifier = Menu_name;
                Menu_size = "";


            }

            // A new cart row starts at quantity 1, with the undiscounted price, the discount
            // percent and the image URL built in parseJSONData.
            dbhelper.addData(MENU_ID, Menu_name_modifier, 1, Menu_price, Menu_discount, Menu_Images, Menu_size, Menu_color);
            Runnable progressRunnable = new Runnable() {


                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            };

            Handler progress =new Handler();
            progress.postDelayed(progressRunnable,1000);

            Toast.makeText(context, "Added to Cart",Toast.LENGTH_LONG).show();
            // The badge shows the new number of cart rows.
            // ProductListActivity.notifCount1 must already be set.
            Constant.counter = dbhelper.getAllData().size();
            ProductListActivity.notifCount1.setText(String.valueOf(Constant.counter));





        } else {
            // When the row already exists, only the dialog closes after 1000 ms and a message
            // shows. The quantity is not changed.
            Runnable progressRunnable = new Runnable() {


                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            };

            Handler progress =new Handler();
            progress.postDelayed(progressRunnable,1000);

           T.s(context, "Already added to cart");
        }
    }
    @Override
    public int getItemCount() {
        // The count follows the list the owner passed in, since the constructor stores that same
        // reference.
        return rowItems.size();
    }


    /**
     * Looks up each view once per holder. Both product_item and product_item_card must contain
     * every id below, or onBindViewHolder fails on a null view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView menus_details;
        TextView price;
        TextView discount_amount;
        TextView discount_percent;
        ImageView image;
        ImageView product_menu_plus;
        ImageView product_menu_minus;


        LinearLayout plusandminus;
         TextView cart_add;
        TextView quantity;
        LikeButton heart_button;



        public ViewHolder(View itemView) {
            super(itemView);
            menus_details = (TextView) itemView.findViewById(R.id.menus_details);
            price = (TextView) itemView.findViewById(R.id.total_amount);
            discount_amount = (TextView) itemView.findViewById(R.id.discount_amount);
            discount_percent = (TextView) itemView.findViewById(R.id.discount_percent);
            image = (ImageView) itemView.findViewById(R.id.cart_img);
            quantity=(TextView)itemView.findViewById(R.id.no_of_item);
            plusandminus=(LinearLayout) itemView.findViewById(R.id.plusandminus);
            product_menu_plus=(ImageView) itemView.findViewById(R.id.product_menu_plus);
            product_menu_minus=(ImageView) itemView.findViewById(R.id.product_menu_minus);
            heart_button = (LikeButton) itemView.findViewById(R.id.heart_button);
            cart_add= (TextView) itemView.findViewById(R.id.add);


        }
    }



    /**
     * Row and image clicks use the id and position constructor. The id is added to
     * RecentViewActivity.pid before ActivityMenuDetail opens with it as "menu_id" and the row's
     * sub id as "sub_id".
     */
    public class Clicklistner implements View.OnClickListener {

        /**
         * onClick reads only ids and position. The other fields are set by the other constructors
         * and are not read there.
         */
        int position;
        String item;
        TextView item_txt;
        Object objec;
        ViewHolder holdr;int amounts;long ids;

        /**
         * With this constructor position stays 0, so onClick sends the first row's sub id.
         */
        Clicklistner( long id) {
            this.ids = id;
        }

        Clicklistner(long id, int position) {
            this.ids = id;
            this.position = position;
        }

        Clicklistner(int position) {
            this.position = position;
        }

        Clicklistner(int position, int k, ViewHolder holder) {
            this.position = position;
            this.amounts = k;
            this.holdr = holder;
        }

        Clicklistner(int position, String s) {
            this.position = position;
            this.item = s;
        }

        Clicklistner(Object o, TextView txt_query) {
            this.objec = o;
            this.item_txt = txt_query;
        }
        @Override
        public void onClick(View v) {
            // The id is recorded in the recently viewed list before the detail screen starts, once
            // for every tap.
            RecentViewActivity.pid.add(ids);
            Intent intent = new Intent(v.getContext(), ActivityMenuDetail.class);
            intent.putExtra("menu_id", ids);
            // Reads the row at the stored position when the tap happens, so the list must still
            // have that index.
            intent.putExtra("sub_id", rowItems.get(position).get_subId());
            v.getContext().startActivity(intent);

        }

    }
    /**
     * Fetches product details off the UI thread, then on the UI thread either reports a failed
     * fetch, asks for a size or writes the cart row. selected_size is static, so every adapter
     * instance shares it.
     */
    public class cart extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs the blocking HTTP fetch here so it stays off the UI thread. The Menu_ fields it
            // sets are read in onPostExecute.
            parseJSONData();


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // Without the product's details no cart row is written.
            if (Menu_name == null) {
                progressDialog.dismiss();
                T.s(context, "Try again later");
            } else if (isSizeAvailable && selected_size == null) {
                T.s(context, "Please select size");
            } else {
                inputDialog();
            }
        }
    }

    /**
     * Fades the view from fully clear to fully opaque over one second, starting at once.
     */
    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(1000);
        view.startAnimation(anim);
    }



    /**
     * Scales the view from zero to full size around its own center in 100 ms. setAnimation starts
     * it on the view's next draw.
     */
    private void setScaleAnimation(View view) {
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);

        anim.setDuration(100);

        view.setAnimation(anim);
    }
    /**
     * Attaches the bounce animation from R.anim to the holder's root view, which runs on its next
     * draw.
     */
    public void animate(RecyclerView.ViewHolder viewHolder) {
        final Animation animAnticipateOvershoot = AnimationUtils.loadAnimation(context, R.anim.bounce);
        viewHolder.itemView.setAnimation(animAnticipateOvershoot);
    }
    /**
     * Slides the view in from the left with the platform animation. The position argument does not
     * affect the result.
     */
    private void setAnimation(View viewToAnimate, int position) {
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        viewToAnimate.startAnimation(animation);
    }

    /**
     * Passes straight to RecyclerView.Adapter. getItemId also returns the default, so turning
     * stable ids on gives no per-row ids.
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

}
