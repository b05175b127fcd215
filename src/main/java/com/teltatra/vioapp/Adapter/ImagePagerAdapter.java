/*
 * Supplies banner pages to a pager built on RecyclingPagerAdapter, each page a plain ImageView.
 * Pages come either from image-path strings joined to AdminCategoryBaseUrl or from a list of
 * drawable resource ids, and whether imageIdList is null decides the mode in getCount and getView.
 * When pid and subid lists are given, tapping a URL banner opens a product list for a sub category
 * if its pid is "All Products", and the item detail screen otherwise. setInfiniteLoop makes the
 * count Integer.MAX_VALUE and wraps positions by the list size.
 */
package com.teltatra.vioapp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.trinea.android.common.util.ListUtils;

import com.teltatra.vioapp.ActivityMenuDetail;
import com.teltatra.vioapp.Common.ImageLoader;
import com.teltatra.vioapp.Fragments.ShopNow;
import com.teltatra.vioapp.ProductListActivity;
import com.teltatra.vioapp.R;
import com.teltatra.vioapp.RecentViewActivity;
import com.teltatra.vioapp.Variables.Constant;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends RecyclingPagerAdapter {

    private Context context;
    private ArrayList<String> imageIdList;
    private List<Integer> imageIdList2;
    /**
     * Matches imageIdList by index; each entry is either "All Products" or a numeric id string.
     */
    private List<String> pid;
    /**
     * Read only where the pid at the same index is "All Products", then parsed as a long sub
     * category id.
     */
    private List<String> subid;
    private ImageLoader imageLoader;


    /**
     * Scratch values overwritten on each click, shared by all pages.
     */
    String pidValue, id,subidValue;


    /**
     * Captured once at construction; getPosition wraps by this count, while getCount reads the
     * list's current size.
     */
    private int size;
    private boolean isInfiniteLoop;

    public ImagePagerAdapter(Context context, ArrayList<String> imageIdList, ArrayList<String> pid, ArrayList<String> subid) {
        this.context = context;
        this.imageIdList = imageIdList;
        this.pid = pid;
        this.subid = subid;
        this.imageLoader = new ImageLoader(context);
        this.size = ListUtils.getSize(imageIdList);
        isInfiniteLoop = false;
    }

    public ImagePagerAdapter(Context context, ArrayList<String> imageIdList) {
        this.context = context;
        this.imageIdList = imageIdList;
        this.imageLoader = new ImageLoader(context);
        this.size = ListUtils.getSize(imageIdList);
        isInfiniteLoop = false;
    }

    /**
     * Resource-id mode: imageIdList stays null, so getView uses setImageResource and these pages
     * get no click action.
     */
    public ImagePagerAdapter(Context context, List<Integer> imageIdList2, int i) {
        this.context = context;
        this.imageIdList2 = imageIdList2;
        this.imageLoader = new ImageLoader(context);
        this.size = ListUtils.getSize(imageIdList2);
        isInfiniteLoop = false;
    }

    @Override
    public int getCount() {
        // The URL list is counted when the adapter was given one, the resource-id list otherwise.
        if (imageIdList != null) {
            // Infinite loop
            return isInfiniteLoop ? Integer.MAX_VALUE : ListUtils.getSize(imageIdList);
        } else {
            // Infinite loop
            return isInfiniteLoop ? Integer.MAX_VALUE : ListUtils.getSize(imageIdList2);
        }
    }

    // Maps an adapter position to a list index when looping
    private int getPosition(int position) {
        // With looping on and size 3, position 7 maps to index 1; with looping off the position is
        // used as is. If size is 0 while looping, the modulo throws ArithmeticException.
        return isInfiniteLoop ? position % size : position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        ViewHolder holder;
        // A recycled page carries its holder in its tag, so only new pages create an ImageView.
        if (view == null) {
            holder = new ViewHolder();
            view = holder.imageView = new ImageView(context);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (imageIdList == null) {
            // Drawable ids load directly from resources, with no URL request.
            holder.imageView.setImageResource(imageIdList2.get(getPosition(position)));
        } else {
            // When the static ShopNow.display_banner1 is set, the image is stretched to fill the
            // page with FIT_XY.
            if (ShopNow.display_banner1 != null) {
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }

            // The loading drawable shows as a placeholder until the URL image arrives.
            UrlImageViewHelper.setUrlDrawable(holder.imageView, Constant.AdminCategoryBaseUrl + imageIdList.get(getPosition(position)),R.drawable.loading);


            // The listener is set on every bind and captures this page's position, wrapped by
            // getPosition when reading pid and subid.
            holder.imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The constructor without pid and subid lists gives the banners no target.
                    if (pid == null) {
                        return;
                    }
                    pidValue = pid.get(getPosition(position));
                    long menu_id;
                    // "All Products" sends the sub category id at the same index to
                    // ProductListActivity; Long.valueOf throws NumberFormatException if that entry
                    // is not numeric.
                    if (pidValue.equals("All Products")) {
                        subidValue = subid.get(getPosition(position));
                        menu_id = Long.valueOf(subidValue);
                        Intent i = new Intent(context,
                                ProductListActivity.class);
                        i.putExtra("sub_category_id", menu_id);
                        // This start has no FLAG_ACTIVITY_NEW_TASK, so it relies on context being
                        // an Activity.
                        context.startActivity(i);
                    } else {
                        pidValue = pid.get(getPosition(position));
                        // A pid of "42" becomes menu_id 42, which is added to
                        // RecentViewActivity.pid and sent to the detail screen.
                        menu_id = Long.valueOf(pidValue);

                        RecentViewActivity.pid.add(menu_id);

                        Intent i = new Intent(context,
                                ActivityMenuDetail.class);
                        i.putExtra("menu_id", menu_id);
                        i.putExtra("offer",false);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        context.startActivity(i);

                    }
                }
            });

            // With the static banner field set, the same URL is also loaded through ImageLoader
            // into this view, after the UrlImageViewHelper request.
            if (ShopNow.display_banner1 != null)
                imageLoader.DisplayImage(Constant.AdminCategoryBaseUrl + imageIdList.get(getPosition(position)), holder.imageView);
        }
        return view;
    }

    private static class ViewHolder {

        ImageView imageView;
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * Returns this so the call can be chained on construction; it should run before the pager
     * first reads getCount.
     */
    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }
}
