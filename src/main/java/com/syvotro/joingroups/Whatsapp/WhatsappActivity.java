package com.syvotro.joingroups.Whatsapp;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import b.k.a.d_2;
import b.k.a.i;
import b.k.a.n;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sdsmdg.tastytoast.TastyToast;

import siga.videostatus.joinactivegroups.R;

/**
 * Host screen: the bottom navigation swaps a new fragment into R.id.layout for each item.
 */
public class WhatsappActivity extends AppCompatActivity {
    /**
     * Never reset, so after the first back press, any later press, however much later, calls
     * finishAffinity().
     */
    int backPressCount=0;
    @Override
    public void onBackPressed() {
        if (backPressCount==0){
            TastyToast.makeText(WhatsappActivity.this,"Press Back Again to Exit",0,2);
            backPressCount++;
        }else {

            // Closes this activity and those below it in the same task, including MainActivity.
            finishAffinity();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp);


        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(navigationListener);
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
        getSupportActionBar().i();




        // GroupsFragment is shown first, matching this title and the navigation_dashboard item.
        getSupportActionBar().a("Groups");
        i fragmentManager = getSupportFragmentManager();
        GroupsFragment g = new GroupsFragment();
        n fTransaction = fragmentManager.a();
        fTransaction.a(R.id.layout, g);
        fTransaction.a();
    }
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            i fragmentManager;
            d_2 g;
            n fTransaction = null;
            // Each item sets its title and places a fresh fragment instance, so earlier fragment
            // state is not reused. Returning false for an unknown ID leaves that item unselected.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    getSupportActionBar().a("Group Categories");
                    fragmentManager = getSupportFragmentManager();
                    g = new CategoriesFragment();
                    fTransaction = fragmentManager.a();
                    fTransaction.a(R.id.layout, g);
                    fTransaction.a();
                    return true;
                case R.id.navigation_dashboard:
                    getSupportActionBar().a("Groups");
                    fragmentManager = getSupportFragmentManager();
                    g = new GroupsFragment();
                    fTransaction = fragmentManager.a();
                    fTransaction.a(R.id.layout, g);
                    fTransaction.a();
                    return true;
                case R.id.navigation_notifications:
                    getSupportActionBar().a("Add New Group");
                    fragmentManager = getSupportFragmentManager();
                    g = new UploadGroupFragment();
                    fTransaction = fragmentManager.a();
                    fTransaction.a(R.id.layout, g);
                    fTransaction.a();
                    return true;
            }
            return false;
        }

    };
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
