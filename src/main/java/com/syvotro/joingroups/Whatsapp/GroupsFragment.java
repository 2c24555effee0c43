/*
 * Shows the newest 50 groups from Whatsapp/AllGroups in a vertical list, with a banner ad and an
 * interstitial ad. onCreateView() builds both ads and attaches a live listener that rebuilds
 * groupList and resets the adapter on every change. onResume() shows or reloads the interstitial
 * through showOrLoadAd(), and onDestroy() detaches the listener and destroys the ads. The ad
 * identifiers are read from the first stored AdModel, so Global.adModelArrayList must not be empty
 * when the view is created.
 */
package com.syvotro.joingroups.Whatsapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.github.ybq.android.spinkit.SpinKitView;
import com.sdsmdg.tastytoast.TastyToast;
import com.syvotro.joingroups.Model.GetAllGroupModel;
import com.syvotro.joingroups.Model.Global;
import com.syvotro.joingroups.adapters.GroupListAdapter;

import java.util.ArrayList;
import java.util.Collections;

import siga.videostatus.joinactivegroups.R;

public class GroupsFragment extends Fragment {
    /**
     * Reused across updates: it is cleared, refilled and then passed to a new GroupListAdapter.
     */
    private ArrayList<GetAllGroupModel> groupList;
    private SpinKitView progressBar;
    private RecyclerView groupsRecycler;
    /**
     * This plain reference is kept for removing the listener. The listener itself is attached to
     * its limitToLast(50) query.
     */
    private DatabaseReference allGroupsQuery;
    private ValueEventListener groupsListener;
    private InterstitialAd interstitialAd;
    private AdView bannerAd;


    /**
     * Shows the interstitial if it is ready, otherwise starts a load so a later call can show it.
     * Needs interstitialAd set by onCreateView() first; otherwise it throws NullPointerException.
     */
    private void showOrLoadAd() {
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            interstitialAd.loadAd();
        }
    }

    /**
     * Destroys both ads before the superclass's onDestroy(). The null checks cover onCreateView() never having run.
     */
    @Override
    public void onDestroy() {
        if (groupsListener != null) {
            allGroupsQuery.removeEventListener(groupsListener);
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        showOrLoadAd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_show_groups__whatsapp, container, false);
        AudienceNetworkAds.initialize(getActivity());
        // The interstitial is shown here only if it has already loaded. onResume() runs after
        // onCreateView() and gets another chance through showOrLoadAd().
        interstitialAd = new InterstitialAd(getActivity(), Global.adModelArrayList.get(0).getInt1());
        interstitialAd.loadAd();
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            interstitialAd.loadAd();
        }

        bannerAd = new AdView(getActivity(), Global.adModelArrayList.get(0).getBanner1(), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = v.findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();


        allGroupsQuery = FirebaseDatabase.getInstance().getReference("Whatsapp").child("AllGroups");
        groupList = new ArrayList<>();
        progressBar = v.findViewById(R.id.spin_kit);
        groupsRecycler = v.findViewById(R.id.RecyclerView);
        // Keeps the 50 highest-keyed children, so with 120 stored groups only the last 50 arrive.
        groupsListener = allGroupsQuery.limitToLast(50).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                groupList.clear();
                if (dataSnapshot.exists()) {

                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                        groupList.add(postSnapshot.getValue(GetAllGroupModel.class));
                    }
                    // Reversing puts the last child, by key order, at the top of the list.
                    Collections.reverse(groupList);
                    // The layout manager and adapter are set again on every update, so each change
                    // rebuilds the list.
                    groupsRecycler.setHasFixedSize(true);
                    groupsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                    progressBar.setVisibility(View.GONE);
                    groupsRecycler.setAdapter(new GroupListAdapter(getActivity(), groupList));
                    // Returning here stops the empty-data branch below from running after the list
                    // has been filled.
                    return;
                }
                // With no data, the list stays empty but the spinner is still hidden and an empty
                // adapter is set. Click_On_Categories also hides its spinner but sets no adapter.
                Collections.reverse(groupList);
                groupsRecycler.setHasFixedSize(true);
                groupsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                progressBar.setVisibility(View.GONE);
                groupsRecycler.setAdapter(new GroupListAdapter(getActivity(), groupList));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // The spinner is hidden on error as well, so it stops.
                progressBar.setVisibility(View.GONE);
                TastyToast.makeText(getActivity(), "Error - Try Again Later", TastyToast.LENGTH_LONG, TastyToast.ERROR);
            }
        });


        return v;
    }


}
