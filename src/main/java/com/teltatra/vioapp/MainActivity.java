/*
 * The app's home screen. It builds a toolbar with a drawer toggle, a row of shortcut tiles, a
 * search card and a navigation drawer holding an expandable category list, then places a ShopNow
 * fragment in frame_inside. Taps become Intents: drawer children pass a fixed category id to
 * GridCategoryActivity through show_category, and top tiles pass a fixed sub_category_id to
 * ProductListActivity. onCreate opens the database through DBHelper and stores its row count in
 * Constant.counter, which onCreateOptionsMenu shows on the cart badge; onResume invalidates the
 * menu so the badge is rebuilt from that value. The search tap also starts a background thread
 * that fills SearchActivity's static product lists from the server.
 */
package com.teltatra.vioapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltatra.vioapp.Adapter.ExpandableListAdapter;
import com.teltatra.vioapp.DB.DBHelper;
import com.teltatra.vioapp.DB.DatabaseHandler;
import com.teltatra.vioapp.Fragments.ShopNow;
import com.teltatra.vioapp.Order.MyOrderViewActivity;
import com.teltatra.vioapp.Variables.AppData;
import com.teltatra.vioapp.Variables.Constant;
import com.teltatra.vioapp.Variables.TypefaceUtil;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements
        View.OnClickListener {

    private DatabaseHandler db;
    LinearLayoutCompat bottom_profile;
    LinearLayoutCompat topoffr, topfash, topele, topapp, topmor;
    CardView search;
    private DBHelper dbHelper;
    /**
     * Holds the sub_category_id of the last tapped top tile; onClick sets it just before each
     * ProductListActivity launch.
     */
    long ids;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * city_title starts hidden but still gets the saved city text, here and again in
     * onActivityResult; notifCount is the cart badge created in onCreateOptionsMenu.
     */
    private TextView city_title, notifCount;
    private FloatingActionButton fab;
    ExpandableListView expand;
    ExpandableListAdapter listAdapter;
    /**
     * Group titles whose indices 0 to 9 are the groupPosition values the drawer click listeners
     * test; listDataChild maps each title to its child rows and Images holds one icon per group.
     * All three are created by prepareListData.
     */
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    List<Integer> Images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        city_title = (TextView) findViewById(R.id.text_toolbar);
        city_title.setVisibility(View.GONE);
        setSupportActionBar(toolbar);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setLogo(R.mipmap.logo_icon_new);
        actionBar.setDisplayShowTitleEnabled(false);

        // The home button becomes the drawer toggle; its tap arrives in onOptionsItemSelected as
        // android.R.id.home, which opens the drawer.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        city_title.setVisibility(View.GONE);
        city_title.setOnClickListener(this);
        city_title.setText(AppData.getShard_city_data(this));

        TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "CaviarDreams.ttf");
        search = (CardView) findViewById(R.id.aet_search);
        search.setOnClickListener(this);


        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerShadow(R.drawable.navigation_drawer_shadow,
                Gravity.START);
        // The same string resource serves as both the open and the close description.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                toolbar, R.string.app_name, R.string.app_name);
        // As drawer listener the toggle keeps its icon in step with the drawer as it slides;
        // onPostCreate syncs it once more after restore.
        mDrawerLayout.setDrawerListener(mDrawerToggle);


        bottom_profile = (LinearLayoutCompat) findViewById(R.id.profile);
        bottom_profile.setOnClickListener(this);

        topoffr = (LinearLayoutCompat) findViewById(R.id.topoffer);
        topoffr.setOnClickListener(this);
        topfash = (LinearLayoutCompat) findViewById(R.id.topfashion);
        topfash.setOnClickListener(this);
        topele = (LinearLayoutCompat) findViewById(R.id.topelect);
        topele.setOnClickListener(this);
        topapp = (LinearLayoutCompat) findViewById(R.id.topapplianes);
        topapp.setOnClickListener(this);
        topmor = (LinearLayoutCompat) findViewById(R.id.topmore);
        // The more tile has its own listener, so the activity's onClick switch has no case for
        // topmore.
        topmor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent indent = new Intent(getApplicationContext(), Category_activity.class);
                startActivity(indent);
            }
        });
        //here i set navigationView Id for ExpandableListView
        expand = (ExpandableListView) findViewById(R.id.navList);

        final View header = getLayoutInflater().inflate(R.layout.nav_header,
                null, false);


        TextView uname = (TextView) header.findViewById(R.id.username);
        // A stored user id of 0 means nobody is logged in, the same test the logout menu uses, so
        // the header greets with a fixed name instead of the saved user name.
        if (AppData.getShard_User_Id(this) == 0) {
            uname.setText("Vio");
        } else {
            uname.setText(" Hello " + AppData.getShard_user_Name(this));
        }
        expand.addHeaderView(header);

        // Must run before the adapter is built, because it creates the three lists the adapter
        // receives.
        prepareListData();
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild, Images);
        expand.setAdapter(listAdapter);
        // Groups 5 to 9 have empty child lists and act as plain links. Returning true for them
        // consumes the tap so the group is not expanded, while false for groups 0 to 4 lets them
        // open. For example, tapping Credits (index 5) starts CreditsActivity and returns true;
        // ContactUs (index 9) opens BulkOrderInfoActivity.
        expand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {

                if (groupPosition == 5) {
                    Intent ex = new Intent(getApplicationContext(),
                            CreditsActivity.class);
                    startActivity(ex);
                }
                if (groupPosition == 6) {
                    Intent block = new Intent(getApplicationContext(),
                            RefferalActivity.class);
                    startActivity(block);
                }

                if (groupPosition == 7) {
                    Intent ex = new Intent(getApplicationContext(),
                            PdfTerms.class);
                    startActivity(ex);
                }
                if (groupPosition == 8) {
                    Intent ex = new Intent(getApplicationContext(),
                            Aboutus.class);
                    startActivity(ex);

                }
                if (groupPosition == 9) {
                    Intent i = new Intent(MainActivity.this, BulkOrderInfoActivity.class);
                    startActivity(i);

                }

                return ((groupPosition == 5) || (groupPosition == 6) || (groupPosition == 7) || (groupPosition == 8) || (groupPosition == 9));
            }
        });
        // Keeps only one group expanded at a time
        expand.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Position of the last expanded group, or -1 before any group has been expanded.
            int previousItem = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Re-expanding the same group skips the collapse; any other group first closes the
                // previous one.
                if (groupPosition != previousItem)
                    expand.collapseGroup(previousItem);
                previousItem = groupPosition;

            }
        });


        // ExpandableListView on child click listener
        expand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                // Each group and child pair maps to one fixed category id passed to show_category,
                // followed by closing the drawer. For example, group 1 child 2, Cameras &
                // Accessories, opens category 95, and group 4 child 7, Baby Care, opens category
                // 72.
                if (groupPosition == 0 && childPosition == 0) {
                    show_category(82);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 0 && childPosition == 1) {
                    show_category(93);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 1 && childPosition == 0) {
                    show_category(109);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 1 && childPosition == 1) {
                    show_category(60);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 1 && childPosition == 2) {
                    show_category(95);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 1 && childPosition == 3) {
                    show_category(96);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 2 && childPosition == 0) {
                    show_category(83);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 2 && childPosition == 1) {
                    show_category(84);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 2 && childPosition == 2) {
                    show_category(85);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 2 && childPosition == 3) {
                    show_category(110);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 2 && childPosition == 4) {
                    show_category(97);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 2 && childPosition == 5) {
                    show_category(98);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 3 && childPosition == 0) {
                    show_category(73);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 3 && childPosition == 1) {
                    show_category(99);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 3 && childPosition == 2) {
                    show_category(100);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 3 && childPosition == 3) {
                    show_category(76);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 3 && childPosition == 4) {
                    show_category(77);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 3 && childPosition == 5) {
                    show_category(78);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 3 && childPosition == 6) {
                    show_category(111);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 3 && childPosition == 7) {
                    show_category(80);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 3 && childPosition == 8) {
                    show_category(102);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 4 && childPosition == 0) {
                    show_category(103);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 4 && childPosition == 1) {
                    show_category(107);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 4 && childPosition == 2) {
                    show_category(104);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 4 && childPosition == 3) {
                    show_category(68);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 4 && childPosition == 4) {
                    show_category(106);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 4 && childPosition == 5) {
                    show_category(108);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 4 && childPosition == 6) {
                    show_category(105);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 4 && childPosition == 7) {
                    show_category(72);
                    mDrawerLayout.closeDrawers();
                } else if (groupPosition == 6) {

                } else if (groupPosition == 7) {
                    Intent ex = new Intent(getApplicationContext(),
                            PdfTerms.class);
                    startActivity(ex);
                } else if (groupPosition == 8) {
                    Intent ex = new Intent(getApplicationContext(),
                            Aboutus.class);
                    startActivity(ex);
                } else if (groupPosition == 9) {
                    mDrawerLayout.closeDrawers();

                }
                // Returning false reports the child tap as not handled, even when an activity was
                // started above.
                return false;
            }
        });

        AppData.getShard_User_Id(MainActivity.this);
        dbHelper = new DBHelper(MainActivity.this);
        new Handler();
        try {
            // An IOException from setting up the database becomes an unchecked Error, so onCreate
            // stops and the activity cannot start without its database.
            dbHelper.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        try {
            dbHelper.openDataBase();
            // The number of rows from getAllData seeds the cart badge; for example, 3 rows make
            // onCreateOptionsMenu show "3".
            Constant.counter = dbHelper.getAllData()
                    .size();
        } catch (android.database.SQLException sqle) {
            // The SQLException is rethrown unchanged, so a failed open still ends onCreate.
            throw sqle;
        }
        // Puts the ShopNow fragment into frame_inside as the initial page content.
        ShopNow(new ShopNow());

    }

    private void show_offer() {
        Intent i = new Intent(getApplicationContext(), ProductListActivity.class);
        i.putExtra("offerList", true);
        startActivity(i);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once focus arrives because getRight and getWidth are still zero before layout. The
        // group indicator spans the last 40 pixels, so a list 600 pixels wide with its right edge
        // at 600 gets bounds 560 to 600.
        expand.setIndicatorBounds(expand.getRight() - 40, expand.getWidth());
    }

    @Override
    public void onBackPressed() {
        // Closes the database opened in onCreate, then ends the activity itself without calling
        // super.
        dbHelper.close();
        MainActivity.this.finish();
    }


    /**
     * Builds the ten drawer groups, their icons and their child rows. Credits, Referral, Terms &
     * Condition, AboutUs and ContactUs get empty child lists so that they behave as links in the
     * group click listener.
     */
    private void prepareListData() {


        listDataHeader = new ArrayList<>();

        listDataChild = new HashMap<>();
        Images = new ArrayList<>();

        // Header data
        listDataHeader.add("Mobiles & Computers");
        listDataHeader.add("Electronics");
        listDataHeader.add("Fashion");
        listDataHeader.add("Home & Living");
        listDataHeader.add("Daily Needs");

        listDataHeader.add("Credits");
        listDataHeader.add("Referral");


        listDataHeader.add("Terms & Condition");
        listDataHeader.add("AboutUs");
        listDataHeader.add("ContactUs");

        // Header icons
        Images.add(R.drawable.mobile_computer);
        Images.add(R.drawable.electronics);
        Images.add(R.drawable.fashion);
        Images.add(R.drawable.home_living);
        Images.add(R.drawable.daily_needs);
        Images.add(R.drawable.credits);
        Images.add(R.drawable.share);
        Images.add(R.drawable.terms);
        Images.add(R.drawable.cntus);
        Images.add(R.drawable.abtus);


        // All Category And Sub category Details

        List<String> fashion = new ArrayList<>();
        fashion.add("Men's Fashion");
        fashion.add("Women's Fashion");
        fashion.add("Baby & kids");
        fashion.add("Jewellery");
        fashion.add("Bags & Luggage");
        fashion.add("Sports, Fitness & outdoor");


        List<String> mobile = new ArrayList<>();
        mobile.add("Mobiles & Tablets");
        mobile.add("Laptops & Computers");

        List<String> electronics = new ArrayList<>();
        electronics.add("Tvs Audio & Video");
        electronics.add("Appliances");
        electronics.add("Cameras & Accessories");
        electronics.add("Office Equipment");
        List<String> home = new ArrayList<>();
        home.add("Kitchen Appliances");
        home.add("Kitchenware");
        home.add("Tools-Hardware");
        home.add("Home Furniture");
        home.add("Home Decorative");
        home.add("Furniture");
        home.add("Home Improvement");
        home.add("Home Appliance");
        home.add("Pet Supplies");

        List<String> daily = new ArrayList<>();

        daily.add("Beauty");
        daily.add("Personal Care-Grooming");
        daily.add("Health Monitoring Devices");
        daily.add("General Wellness");
        daily.add("Nutrition Supplements");
        daily.add("Food-Gourmet");
        daily.add("Household Essentials");
        daily.add("Baby Care");


        ArrayList<String> credits = new ArrayList<>();

        ArrayList<String> referal = new ArrayList<>();

        ArrayList<String> terms = new ArrayList<>();

        ArrayList<String> abt = new ArrayList<>();

        ArrayList<String> cnt = new ArrayList<>();


        // Children are keyed by header text rather than declared order, so each list belongs to
        // the title at that index. For example, listDataHeader.get(2) is Fashion, which receives
        // the six fashion rows that child clicks in group 2 map to ids 83 to 98.
        listDataChild.put(listDataHeader.get(0), mobile); // Header,
        // Child data
        listDataChild.put(listDataHeader.get(1), electronics);
        listDataChild.put(listDataHeader.get(2), fashion);
        listDataChild.put(listDataHeader.get(3), home);
        listDataChild.put(listDataHeader.get(4), daily);
        listDataChild.put(listDataHeader.get(5), credits);
        listDataChild.put(listDataHeader.get(6), referal);
        listDataChild.put(listDataHeader.get(7), terms);
        listDataChild.put(listDataHeader.get(8), abt);
        listDataChild.put(listDataHeader.get(9), cnt);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // home returns true at once, while every other case breaks out and then also passes
        // through the drawer toggle and super.
        switch (item.getItemId()) {
            case android.R.id.home:
                mDrawerLayout.openDrawer(Gravity.START);
                return true;
            case R.id.action_logout:
                // Logout is offered only when a user id is stored. Confirming clears AppData,
                // restarts at SplashActivity and finishes this screen; otherwise a toast asks the
                // user to log in.
                if (AppData.getShard_User_Id(this) != 0) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
                    alert.setIcon(R.mipmap.ic_launcher).setMessage("Logout from Vio?")
                            .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AppData.clear_data(MainActivity.this);
                                    startActivity(new Intent(MainActivity.this, SplashActivity.class));
                                    MainActivity.this.finish();

                                }
                            })
                            .setNegativeButton("no", null).show();
                } else {
                    Toast.makeText(getApplicationContext(), "You're Not Login,Please Login Your account", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.login:
                Intent intent = new Intent(this, ContactInfoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                break;
            case R.id.order:
                startActivity(new Intent(MainActivity.this, MyOrderViewActivity.class));
                break;
            case R.id.shortlist:
                startActivity(new Intent(MainActivity.this, ShortListActivity.class));
                break;
            case R.id.recent:
                startActivity(new Intent(MainActivity.this, RecentViewActivity.class));
                break;
            case R.id.menu_cart:
                Intent cart = new Intent(this, CartViewActivity.class);
                cart.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(cart);
                break;

            case R.id.menu_notification:
                Intent i = new Intent(this, NotificationActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);

            default:
                break;
        }

        // Gives the toggle its chance at the item before falling back to the default handling.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Aligns the toggle icon with the drawer's open or closed state once the activity is
        // restored.
        mDrawerToggle.syncState();
    }

    @Override
    protected boolean onPrepareOptionsPanel(View view, Menu menu) {
        // Shows icons in the overflow menu through the hidden MenuBuilder method
        if (menu != null) {
            // Matching by simple class name limits the reflective call to menu classes named
            // MenuBuilder. Any failure is only logged, and the overflow then shows without icons.
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);

                } catch (Exception e) {
                    Log.e(getClass().getSimpleName(),
                            "onMenuOpened...unable to set icons for overflow menu",
                            e);
                }
            }

        }
        return super.onPrepareOptionsPanel(view, menu);
    }

    /**
     * Replaces whatever is in frame_inside with f. commit schedules the transaction instead of
     * running it at once.
     */
    private void ShopNow(Fragment f) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.frame_inside, f).commit();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This will update the cart view counter
        invalidateOptionsMenu();
    }


    /**
     * The cart item is given a badge layout as its action view, and the badge text is
     * Constant.counter at the moment the menu is built. Because taps on an action view go to that
     * view rather than to onOptionsItemSelected, the badge gets its own listener that opens
     * CartViewActivity.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sample_actions, menu);
        MenuItem cart = menu.findItem(R.id.menu_cart);
        MenuItemCompat.setActionView(cart, R.layout.actionbar_badge_layout);
        final View cnt = MenuItemCompat.getActionView(cart);
        notifCount = (TextView) cnt.findViewById(R.id.actionbar_notifcation_textview);
        notifCount.setText(String.valueOf(Constant.counter));
        cnt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, CartViewActivity.class);
                startActivity(intent);
            }
        });

        return super.onCreateOptionsMenu(menu);
    }


    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                menuItem.setChecked(true);
                mDrawerLayout.closeDrawers();
                return true;
            }
        });
    }


    /**
     * Sends the category id as an int extra under CATID and turns off the launch animation.
     */
    private void show_category(int i) {
        Intent inoffer = new Intent(MainActivity.this,
                GridCategoryActivity.class);
        inoffer.putExtra("CATID", i);
        inoffer.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(inoffer);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile:
                startActivity(new Intent(getApplicationContext(), Account.class));
                break;
            case R.id.aet_search:
                // SearchActivity starts at the same time as the fetch thread, so it can open
                // before its product lists are filled.
                startActivity(new Intent(MainActivity.this, SearchActivity.class));
                // The request must not run on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        parseJSON_allprodduct();
                    }
                }).start();
                break;
            case R.id.topapplianes:
                // Each top tile stores a fixed id in ids and sends it as a long extra, so the
                // receiver must read sub_category_id as a long; for example, the fashion tile
                // sends 455.
                ids = 555L;

                Intent app = new Intent(MainActivity.this, ProductListActivity.class);
                app.putExtra("sub_category_id", ids);
                startActivity(app);

                break;
            case R.id.topfashion:
                ids = 455L;
                Intent fash = new Intent(MainActivity.this, ProductListActivity.class);
                fash.putExtra("sub_category_id", ids);
                startActivity(fash);
                break;

            case R.id.topelect:
                ids = 552L;
                Intent elec = new Intent(MainActivity.this, ProductListActivity.class);
                elec.putExtra("sub_category_id", ids);
                startActivity(elec);

                break;
            case R.id.topoffer:
                ids = 538L;
                Intent offer = new Intent(getApplicationContext(), ProductListActivity.class);
                offer.putExtra("sub_category_id", ids);
                startActivity(offer);
                break;


        }
    }


    /**
     * Fills SearchActivity's static product data from a response shaped
     * {"data":[{"Products":{"id","pname"}}]}. A null response leaves that data unchanged. Each
     * call adds to displayProductName and productName the names they do not hold yet, and
     * replaces pArray. It makes a network request, so it runs off the main thread.
     */
    public void parseJSON_allprodduct() {
        String url = "http://shop.example/admin/api-new/v1/all_products";
        HttpHandler httpHandler = new HttpHandler();


        String jsonStr = httpHandler.makeServiceCall(url);

        if (jsonStr != null) {
            try {

                JSONObject jsonObj = new JSONObject(jsonStr);
                JSONArray array = jsonObj.getJSONArray("data");

                // pArray is replaced only when data has entries; an empty array keeps the previous
                // pArray.
                if (array.length() > 0) {
                    SearchActivity.pArray = new String[array.length()];
                }
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    JSONObject jProd = obj.getJSONObject("Products");


                    // pArray gets every entry, even names skipped below, so its length and order
                    // match the response array.
                    SearchActivity.pArray[i] = jProd.getString("pname");
                    // Names loaded at start or by an earlier tap are not added again.
                    if (SearchActivity.productName.contains(jProd.getString("pname"))) {
                        continue;
                    }

                    // Each new name becomes an Album carrying the product id and name, for the
                    // search display list.
                    Album a = new Album();


                    a.setId(jProd.getLong("id"));
                    a.setName(jProd.getString("pname"));
                    SearchActivity.displayProductName.add(a);
                    SearchActivity.productName.add(jProd.getString("pname"));


                }
            } catch (JSONException e) {
                // A parse error stops the loop where it occurred; names already added by earlier
                // iterations stay in the lists.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);


        // Only a successful result for request code 23 is handled. The city extra is saved first
        // and then read back into the title.
        if (resultCode == RESULT_OK && requestCode == 23) {
            if (intent != null) {
                AppData.save_city_data(this, intent.getStringExtra("CITY_SELECT_FLOAT"));
                city_title.setText(AppData.getShard_city_data(this));
            }
        }
    }

}
