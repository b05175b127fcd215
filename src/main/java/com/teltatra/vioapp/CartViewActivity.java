/*
 * Shows the cart stored in the local database, its totals and a delivery charge, and sends the
 * user on to checkout or to sign-up. Every refresh goes through getDataTask: its constructor shows
 * the spinner, then onPostExecute calls getDataFromDatabase to rebuild listitem, the static
 * subtotal lists and the totals, notifies the adapter and fills the total views. The adapter calls
 * back into update_data and showClearDialog, which change the database and start a new task. The
 * database is opened in onCreate and onResume and closed on back.
 */
package com.teltatra.vioapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.teltatra.vioapp.AppAdapter.CartViewAdapter;
import com.teltatra.vioapp.DB.DBHelper;
import com.teltatra.vioapp.Pojo.CartProduct;
import com.teltatra.vioapp.Variables.AppData;
import com.teltatra.vioapp.extra.T;
import com.teltatra.vioapp.extra.Utils;

import java.util.ArrayList;
import java.util.List;

public class CartViewActivity extends AppCompatActivity implements View.OnClickListener, MyInterface {

    private CartViewAdapter cartAdapter;
    private RecyclerView rv;
    /**
     * Handed to the adapter once and then cleared and refilled in place, never replaced, so the
     * adapter always sees the current rows.
     */
    private List<CartProduct> listitem;
    /**
     * Built at field initialisation with the activity as context; it is opened in onCreate and
     * onResume before any read.
     */
    DBHelper dbhelper = new DBHelper(this);
    ProgressBar prgLoading;
    TextView grand_total, delivery_total;
    /**
     * Static, so these lists are shared by every instance and outlive the activity; clearData
     * empties them before each load.
     */
    static ArrayList<Integer> Menu_ID = new ArrayList<Integer>();
    static ArrayList<String> Menu_name = new ArrayList<String>();
    static ArrayList<Integer> Quantity = new ArrayList<Integer>();
    /**
     * Entry i holds row i's unit price times quantity, and entry i of Sub_total_discount its
     * discount percent, in the order getAllData returns rows.
     */
    static ArrayList<Double> Sub_total_price = new ArrayList<Double>();
    static ArrayList<Double> Sub_total_discount = new ArrayList<Double>();


    /**
     * Recomputed from zero on every load; Grand_total is price minus discount and does not include
     * the delivery charge.
     */
    double Total_price, Grand_total, Total_disc;
    ArrayList<ArrayList<Object>> data;
    LinearLayout total_payment;
    TableRow delivery_layout;
    TextView continue_cart, txtAlert;
    static String OrderList, Totalpay;
    /**
     * Set by showClearDialog and read later by the Yes listener, so they carry the user's choice
     * across the dialog.
     */
    int ID, FLAG;
    static String Currency = "";
    /**
     * After a load this holds the id of the last row read, or keeps its earlier value when the
     * cart is empty; it is sent to checkout.
     */
    static String product_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        rv = (RecyclerView) findViewById(R.id.recyclerView);
        grand_total = (TextView) findViewById(R.id.grand_total);
        delivery_total = (TextView) findViewById(R.id.delivery_total);
        continue_cart = (TextView) findViewById(R.id.continue_cart);
        continue_cart.setOnClickListener(CartViewActivity.this);
        delivery_layout = (TableRow) findViewById(R.id.delivery_layout);
        prgLoading = (ProgressBar) findViewById(R.id.prgLoading);
        txtAlert = (TextView) findViewById(R.id.txtAlert);
        total_payment = (LinearLayout) findViewById(R.id.total_payment);

        // Hides the alert and spinner first; the task's constructor then shows the spinner again
        // for the load.
        show_layout(false);
        // Must run before the task starts, since onPostExecute notifies cartAdapter.
        initializeAdapter();
        // The database has to be open before onPostExecute reads it; an SQLException propagates
        // out of onCreate.
        try {
            dbhelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }
        // "0" asks for a full refresh, so the adapter gets notifyDataSetChanged.
        new getDataTask().execute("0");

    }

    @Override
    protected void onResume() {
        // Reopens the database every time the activity comes to the foreground, before the
        // superclass resume runs.
        try {
            dbhelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }
        super.onResume();
    }

    /*
     *  Set up recyclerview adapter
     */
    private void initializeAdapter() {
        listitem = new ArrayList<>();
        cartAdapter = new CartViewAdapter(this, CartViewActivity.this, listitem);
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(cartAdapter);
    }

    /*
     * FLAG
     * TRUE - No cart data, DISPLAY heading alert
     * FALSE - HIDE heading alert
     */
    private void show_layout(boolean FLAG) {
        // With true the total panel is hidden as well; false leaves total_payment as it was.
        if (FLAG == true) {
            txtAlert.setVisibility(View.VISIBLE);
            prgLoading.setVisibility(View.GONE);
            total_payment.setVisibility(View.GONE);
        } else {
            txtAlert.setVisibility(View.GONE);
            prgLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();

        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // Closes the database before leaving; onResume reopens it if the activity comes back.
        dbhelper.close();
        finish();
        super.onBackPressed();
    }

    /*
     *  Get data from Local Storage
     */
    public void getDataFromDatabase() {
        // Runs from onPostExecute on the main thread, right before the adapter is told, so a
        // layout pass never sees the list half refilled.
        listitem.clear();
        Total_price = 0;
        Total_disc = 0;
        Grand_total = 0;

        // clear ArrayList before using
        clearData();
        // Each row is a list read by index: 0 id, 1 name, 2 quantity, 3 unit price, 4 discount
        // percent, 5 image, each parsed from its string form.
        data = dbhelper.getAllData();

        for (int i = 0; i < data.size(); i++) {
            // Get each item
            ArrayList<Object> row = data.get(i);
            // Total price to pay
            Sub_total_price.add(Double.parseDouble(row.get(3).toString())
                    * Integer.parseInt(row.get(2).toString()));
            // get(i) finds the new entry only because clearData emptied the list first. Example:
            // unit price 250 and quantity 2 give a subtotal of 500.
            Total_price += Sub_total_price.get(i);
            // Total discount(percent)
            Sub_total_discount.add(Double.parseDouble(row.get(4).toString()));
            // The discount is a percent of the line total: a subtotal of 500 at 10 adds 50 to
            // Total_disc.
            Total_disc += Sub_total_price.get(i) * (Sub_total_discount.get(i) / 100);

            CartProduct ct = new CartProduct();
            ct.setID(Integer.parseInt(row.get(0).toString()));
            // Overwritten on each pass, so only the last row's id survives the loop.
            product_id = row.get(0).toString();
            ct.setNAME(row.get(1).toString());
            ct.setResItemCount(Integer.parseInt(row.get(2).toString()));
            ct.setPRICE(Double.parseDouble(row.get(3).toString()));
            ct.setDISCOUNT(Double.parseDouble(row.get(4).toString()));
            ct.setIMAGE(row.get(5).toString());
            // Add the object to the listitem array list
            listitem.add(ct);
        }
        // Example: totals of 500 and 50 give 450. An empty cart leaves 0.
        Grand_total = Total_price - Total_disc;
    }

    // Update the item in db, then reload the list
    public void update_data(List<CartProduct> listitem, int add, int position) {
        // To database
        dbhelper.updateData(listitem.get(position).getID(), add,
                listitem.get(position).getPRICE(),
                listitem.get(position).getDISCOUNT(),
                listitem.get(position).getIMAGE(), "", "");
        // Passing the position rather than "0" makes onPostExecute refresh only that row; a change
        // to row 0 becomes a full refresh, because "0" also means everything.
        new getDataTask().execute(String.valueOf(position));
    }

    /*
     * Clear ArrayList before using
     */
    private void clearData() {
        Menu_ID.clear();
        Menu_name.clear();
        Quantity.clear();
        Sub_total_price.clear();
        Sub_total_discount.clear();
    }

    /*
     * FLAG
     * 0 - Delete all data	(Cancel all orders)
     * 1 - Delete one item	(Clear item from Cart)
     */
    public void showClearDialog(int clicked, int position) {
        // Stored in fields because the listeners below run later; a clicked value other than 0 or
        // 1 sets no message and makes Yes do nothing.
        FLAG = clicked;
        ID = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(CartViewActivity.this);
        builder.setTitle(R.string.confirm);
        // Set dialog message
        switch (FLAG) {
            case 0:
                builder.setMessage(getString(R.string.clear_all_order));
                break;

            case 1:
                builder.setMessage(getString(R.string.clear_one_order));
                break;
        }
        // Without cancel, the dialog closes only through Yes or No.
        builder.setCancelable(false);
        // Both branches reload with "0" for a full notifyDataSetChanged, since row positions shift
        // after a delete.
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                switch (FLAG) {
                    case 0:			// Delete all and clear array
                        dbhelper.deleteAllData();
                        rv.postInvalidate();
                        clearData();
                        new getDataTask().execute("0");
                        break;

                    case 1:			// delete one item from selected position
                        // ID is passed to deleteData exactly as the caller gave it.
                        dbhelper.deleteData(ID);
                        rv.postInvalidate();
                        clearData();
                        new getDataTask().execute("0");
                        break;
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /*
     * Continue to checkout when logged in, otherwise open sign up
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.continue_cart) {

            // A user id of 0 is treated as not logged in.
            int uid = AppData.getShard_User_Id(this);
            if (uid != 0) {
                Intent continu_order = new Intent(CartViewActivity.this, Checkout1.class);
                // Delivery is flagged when the delivery row is showing, which follows the
                // Grand_total threshold in onPostExecute.
                continu_order.putExtra("delivery", delivery_layout.getVisibility() == View.VISIBLE ? true : false);
                // Sends Grand_total without the delivery charge added.
                continu_order.putExtra("Totalpay", Grand_total);
                continu_order.putExtra("id", product_id);
                startActivity(continu_order);
            } else {
                T.s(CartViewActivity.this, "login to continue");
                startActivity(new Intent(CartViewActivity.this, ContactInfoActivity.class));
            }

        }
    }

    /**
     * Reloads the cart once the spinner shows. The argument is a row position as text, and "0" means
     * refresh everything.
     */
    public class getDataTask extends AsyncTask<String, Void, String> {

        /**
         * Runs where the task is built, before execute, so the spinner is visible for the whole
         * reload.
         */
        getDataTask() {
            if (!prgLoading.isShown()) {
                prgLoading.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected String doInBackground(String... params) {

            // No database work happens here; it only maps "0" (in any case) to null and passes any
            // other position through.
            if (!params[0].equalsIgnoreCase("0")) {
                return params[0];
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String pos) {
            getDataFromDatabase();
            // Example: "3" notifies row 3 only, while null from a "0" request notifies the whole
            // list.
            if (pos != null && !pos.equals("null")) {
                if (!pos.contentEquals("null")) {
                    Log.e("POSIT", "" + pos);
                    cartAdapter.notifyItemChanged(Integer.parseInt(pos));
                }
            } else {
                cartAdapter.notifyDataSetChanged();
            }

            // Only a cart without rows is empty; rows whose discount is 100 percent still total 0.
            if (listitem.isEmpty()) {
                // SHOW layout if no element
                show_layout(true);
            } else {
                if (prgLoading.isShown()) {
                    prgLoading.setVisibility(View.GONE);
                }
                // At or below 100000 the delivery charge from SplashActivity is shown and added to
                // the displayed total, so 450 shows as 450 plus that charge; above it only
                // Grand_total shows and the delivery row is hidden.
                if (Grand_total <= 100000) {
                    // Show delivery charges
                    delivery_layout.setVisibility(View.GONE);
                    delivery_layout.setVisibility(View.VISIBLE);
                    Log.e("deliverycharg", String.valueOf(SplashActivity.delivery_charges));
                    delivery_total.setText(String.valueOf("₹ " + SplashActivity.delivery_charges));
                    grand_total.setText(String.valueOf("₹ " + Utils.IndianRupeeFormat.format
                            (Grand_total + SplashActivity.delivery_charges)));

                } else {
                    grand_total.setText(String.valueOf("₹ " + Utils.IndianRupeeFormat.format(Grand_total)));
                    // Totalpay takes the formatted text, currency sign included.
                    Totalpay = grand_total.getText().toString();
                    delivery_layout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Required by MyInterface; it has no effect here.
     */
    @Override
    public void foo() {

    }
}
