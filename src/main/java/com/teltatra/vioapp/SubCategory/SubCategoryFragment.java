/*
 * Shows a fixed three-group sample list in a floating-group expandable list view. newInstance
 * stores a category id in the argument bundle. onViewCreated finds the list and keeps its expand
 * indicator at the right edge. onActivityCreated then builds the header list and child map and
 * hands them to the list through the library's wrapper adapter. The adapter keeps references to
 * the two collections built here, so they must be filled before it is created.
 */
package com.teltatra.vioapp.SubCategory;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.teltatra.vioapp.R;
import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubCategoryFragment extends Fragment   {



    private FloatingGroupExpandableListView rv;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    /**
     * Use this rather than the bare constructor: onActivityCreated calls getArguments(), which is
     * null unless a bundle was set here.
     */
    public static SubCategoryFragment newInstance(String cat_id){
        SubCategoryFragment fragment = new SubCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cat_id", cat_id);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.exp_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rv = (FloatingGroupExpandableListView) view.findViewById(R.id.sample_activity_list);
        // Measured width is only known after layout, so the bounds are set in a layout listener.
        // The listener stays registered and reapplies them on every layout pass. For a width of
        // 1080 px the indicator spans 1000 to 1080.
        rv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                rv.setIndicatorBounds(rv.getMeasuredWidth() - 80, rv.getMeasuredWidth());
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getArguments().getString("cat_id");

        // Must run before the adapter is created. It runs after onViewCreated has assigned rv,
        // which the fragment lifecycle guarantees.
        prepareListData();

        SubCategoryAdapter adapter = new SubCategoryAdapter(getActivity(), listDataHeader, listDataChild);
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(adapter);
        rv.setAdapter(wrapperAdapter);
    }

    /**
     * Rebuilds both collections from scratch on each call. The header order fixes the group order.
     * Each child list is stored under listDataHeader.get(i), so the map keys are exactly the
     * strings the adapter looks up.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        // Adding header titles
        listDataHeader.add("TOP250");
        listDataHeader.add("Now Showing");
        listDataHeader.add("Coming Soon..");

        // Adding child data
        List<String> TOPMoviesList = new ArrayList<String>();
        TOPMoviesList.add("The Shawshank Redemption");
        TOPMoviesList.add("The Godfather");
        TOPMoviesList.add("The Godfather: Part II");
        TOPMoviesList.add("Pulp Fiction");
        TOPMoviesList.add("The Good, the Bad and the Ugly");
        TOPMoviesList.add("The Dark Knight");
        TOPMoviesList.add("12 Angry Men");

        List<String> nowShowingMovies = new ArrayList<String>();
        nowShowingMovies.add("The Conjuring");
        nowShowingMovies.add("Despicable Me 2");
        nowShowingMovies.add("Turbo");
        nowShowingMovies.add("Grown Ups 2");
        // Repeated entries are kept as separate rows. Child ids are positions, so each copy still
        // gets its own id.
        nowShowingMovies.add("Grown Ups 2");
        nowShowingMovies.add("Grown Ups 2");
        nowShowingMovies.add("Grown Ups 2");
        nowShowingMovies.add("Grown Ups 2");
        nowShowingMovies.add("Grown Ups 2");
        nowShowingMovies.add("Grown Ups 2");
        nowShowingMovies.add("Grown Ups 2");
        nowShowingMovies.add("Red 2");
        nowShowingMovies.add("The Wolverine");

        List<String> comingSoonMovies = new ArrayList<String>();
        comingSoonMovies.add("2 Guns");
        comingSoonMovies.add("The Smurfs 2");
        comingSoonMovies.add("The Spectacular Now");
        comingSoonMovies.add("The Canyons");
        comingSoonMovies.add("Europa Report");

        listDataChild.put(listDataHeader.get(0), TOPMoviesList); // Header, Child data
        listDataChild.put(listDataHeader.get(1), nowShowingMovies);
        listDataChild.put(listDataHeader.get(2), comingSoonMovies);

    }
}
