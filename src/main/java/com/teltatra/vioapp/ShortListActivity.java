package com.teltatra.vioapp;

import java.util.ArrayList;

/**
 * Shortlisted products: the ids the heart button adds to pid, shown like RecentViewActivity.
 */
public class ShortListActivity extends RecentViewActivity {
    public static ArrayList<Long> pid = new ArrayList<>();

    @Override
    protected ArrayList<Long> pidList() {
        return pid;
    }

    @Override
    protected int titleText() {
        return R.string.shortlist_title;
    }
}
