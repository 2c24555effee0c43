/*
 * Hosts the bottom-navigation shell. A single container, R.id.layout, holds GroupsFragment at
 * start and is swapped to the categories, groups or upload screen as tabs are picked. It first
 * needs a stored AdModel, since the fragments read ad identifiers from it, and redirects to the
 * launch screen otherwise. Back press warns once, then closes the whole task.
 */
package com.syvotro.joingroups.Whatsapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sdsmdg.tastytoast.TastyToast;
import com.syvotro.joingroups.MainActivity;
import com.syvotro.joingroups.Model.Global;

import siga.videostatus.joinactivegroups.R;

public class WhatsappActivity extends AppCompatActivity {
    /**
     * Counts back presses and is never reset. After the first warning, the next press exits,
     * however much later it comes.
     */
    int backPressCount=0;
    @Override
    public void onBackPressed() {
        if (backPressCount==0){
            TastyToast.makeText(WhatsappActivity.this,"Press Back Again to Exit",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
            backPressCount++;
        }else {

            // finishAffinity() finishes this activity and every activity below it in the task that
            // shares its affinity, not just this screen.
            finishAffinity();
        }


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
        setContentView(R.layout.activity_whatsapp);


        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(navigationListener);
        // Makes the action bar visible, where the titles set below and in the tab listener appear.
        getSupportActionBar().show();




        getSupportActionBar().setTitle("Groups");
        // The first fragment matches the "Groups" title. replace() is used without
        // addToBackStack(), so tabs never stack and back press never pops a fragment.
        FragmentManager fragmentManager = getSupportFragmentManager();
        GroupsFragment fragment = new GroupsFragment();
        FragmentTransaction fTransaction = fragmentManager.beginTransaction();
        fTransaction.replace(R.id.layout, fragment);
        fTransaction.commit();
    }
    /**
     * Each tab creates a fresh fragment, so going back to a tab rebuilds its ads and listeners.
     * Returning true marks the item as selected, and an unknown id returns false, which leaves the
     * selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            FragmentManager fragmentManager;
            Fragment fragment;
            FragmentTransaction fTransaction = null;
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    getSupportActionBar().setTitle("Group Categories");
                    fragmentManager = getSupportFragmentManager();
                    fragment = new CategoriesFragment();
                    fTransaction = fragmentManager.beginTransaction();
                    fTransaction.replace(R.id.layout, fragment);
                    fTransaction.commit();
                    return true;
                case R.id.navigation_dashboard:
                    getSupportActionBar().setTitle("Groups");
                    fragmentManager = getSupportFragmentManager();
                    fragment = new GroupsFragment();
                    fTransaction = fragmentManager.beginTransaction();
                    fTransaction.replace(R.id.layout, fragment);
                    fTransaction.commit();
                    return true;
                case R.id.navigation_notifications:
                    getSupportActionBar().setTitle("Add New Group");
                    fragmentManager = getSupportFragmentManager();
                    fragment = new UploadGroupFragment();
                    fTransaction = fragmentManager.beginTransaction();
                    fTransaction.replace(R.id.layout, fragment);
                    fTransaction.commit();
                    return true;
            }
            return false;
        }

    };
    /**
     * onDestroy(), onStart() and onStop() only call the superclass and add no behaviour of their
     * own.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }



}
