package com.syvotro.joingroups;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.syvotro.joingroups.Model.AdModel;
import com.syvotro.joingroups.Model.Global;
import com.syvotro.joingroups.Whatsapp.WhatsappActivity;
import com.onesignal.OneSignal;
import com.sdsmdg.tastytoast.TastyToast;

import siga.videostatus.joinactivegroups.R;

/**
 * Launch screen. It waits for the ad configuration and opens WhatsappActivity once an entry is
 * stored. If snapshot.exists() is false or the error handler runs, the user stays on this screen.
 */
public class MainActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // OneSignal initialization
        OneSignal.startInit(MainActivity.this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        // Every later screen reads Global.adModelArrayList.get(0), so WhatsappActivity is started
        // only after an AdModel has been inserted here.
        FirebaseDatabase.getInstance().getReference("AdModel").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                if (snapshot.exists()) {



                        AdModel adModel = snapshot.getValue(AdModel.class);
                        // Inserting at index 0 makes get(0) return the newest entry. The
                        // listener is then removed, so a later change adds no entry and opens
                        // no second screen.
                        Global.adModelArrayList.add(0, adModel);
                        TastyToast.makeText(MainActivity.this, "  Welcome  ", TastyToast.LENGTH_LONG, TastyToast.INFO);
                        startActivity(new Intent(MainActivity.this, WhatsappActivity.class));
                        FirebaseDatabase.getInstance().getReference("AdModel").removeEventListener(this);

                }

            }

            @Override
            public void onCancelled(DatabaseError error) {
                TastyToast.makeText(MainActivity.this, "Error - Try Again Later", TastyToast.LENGTH_LONG, TastyToast.ERROR);
            }



        });



    }
}
