/*
 * Lists the groups of one category, named by the "position" intent extra, from
 * Whatsapp/CategorizedGroups, newest first, between two banner ads. It also shows an interstitial
 * once it is ready. onCreate() builds the ads and registers a live listener that refills the
 * groups list on every change. onDestroy() removes that listener and destroys the ads, and
 * onResume() shows or reloads the interstitial. Every ad identifier comes from the first stored
 * AdModel, so with none stored the screen hands over to the launch screen.
 */
package com.syvotro.joingroups.Whatsapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.github.ybq.android.spinkit.SpinKitView;
import com.sdsmdg.tastytoast.TastyToast;
import com.syvotro.joingroups.MainActivity;
import com.syvotro.joingroups.Model.GetAllGroupModel;
import com.syvotro.joingroups.Model.Global;
import com.syvotro.joingroups.adapters.GroupsAdapter;

import java.util.ArrayList;
import java.util.Collections;

import siga.videostatus.joinactivegroups.R;

public class Click_On_Categories extends AppCompatActivity {

    //Whatsapp Variables

    private RecyclerView recyclerView;
    /**
     * Refilled in place by each onDataChange(), which then sets a new GroupsAdapter over it.
     */
    ArrayList<GetAllGroupModel> groups;
    /**
     * Serves as both the database child key and the action bar title. onDestroy() uses it to reach
     * the same node again.
     */
    String category;
    private SpinKitView progressBar;
    /**
     * Kept so onDestroy() can detach it. It stays null when onCreate() returns early, and the
     * check there relies on that.
     */
    private ValueEventListener groupsListener;

    AdView bannerAd1;
    AdView bannerAd2;
    private InterstitialAd interstitialAd;

    /**
     * The toolbar up arrow acts like the back button and returns to the previous screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the process was killed, the system may restore this screen without the launch
        // screen, so no AdModel is stored: the launch screen loads it again.
        if (Global.adModelArrayList.isEmpty()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_click__on__categories);
        //FB AD
        AudienceNetworkAds.initialize(Click_On_Categories.this);
        // Both banners use the same banner identifier: bannerAd2 goes into banner_container and
        // bannerAd1 into banner_container1.
        bannerAd2 = new AdView(this, Global.adModelArrayList.get(0).getBanner1(), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer1 = findViewById(R.id.banner_container);
        adContainer1.addView(bannerAd2);
        bannerAd2.loadAd();
        bannerAd1 = new AdView(this, Global.adModelArrayList.get(0).getBanner1(), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer2 = findViewById(R.id.banner_container1);
        adContainer2.addView(bannerAd1);
        bannerAd1.loadAd();
        //Interstitial Ad
        // loadAd() returns before loading finishes, so this check usually fails. The ad is then
        // shown by a later onResume() once it has loaded.
        interstitialAd = new InterstitialAd(Click_On_Categories.this, Global.adModelArrayList.get(0).getInt1());
        interstitialAd.loadAd();
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();

        }

        progressBar = findViewById(R.id.Progressbar);
        recyclerView = findViewById(R.id.RecyclerView);
        groups = new ArrayList<>();
        // The caller must supply a "position" string extra. With no extras, getExtras() returns
        // null and this line throws.
        category = getIntent().getExtras().getString("position", null);
        getSupportActionBar().setTitle(category);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);

        /******** Whatsapp groups **************/

        recyclerView.setLayoutManager(new LinearLayoutManager(Click_On_Categories.this));
        //get all groups from data base
        groupsListener = FirebaseDatabase.getInstance().getReference("Whatsapp").child("CategorizedGroups").child(category).limitToLast(25).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Clearing first keeps each update from appending to the previous one.
                groups.clear();
                if (snapshot.exists()) {

                    for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                        groups.add(postSnapshot.getValue(GetAllGroupModel.class));
                    }
                    // Reversing shows the last child first, e.g. A, B, C displays as C, B, A. When
                    // snapshot.exists() is false, no adapter is set and only the spinner is hidden.
                    Collections.reverse(groups);
                    progressBar.setVisibility(View.GONE);

                    recyclerView.setAdapter(new GroupsAdapter(Click_On_Categories.this, groups));
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(DatabaseError firebaseError) {
                // The spinner is hidden on error too, so it does not keep spinning.
                progressBar.setVisibility(View.GONE);
                TastyToast.makeText(Click_On_Categories.this, "Error - Try Again Later", TastyToast.LENGTH_LONG, TastyToast.ERROR);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // groupsListener is null when onCreate() ended early for lack of an AdModel, and category
        // is then unset as well.
        if (groupsListener != null) {
            FirebaseDatabase.getInstance().getReference("Whatsapp").child("CategorizedGroups").child(category).removeEventListener(groupsListener);
        }
        if (bannerAd2 != null) {
            bannerAd2.destroy();
        }

        if (bannerAd1 != null) {
            bannerAd1.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume shows the interstitial if a load started earlier has finished. Otherwise it
        // starts another load for the next resume.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            interstitialAd.loadAd();
        }
    }
}
