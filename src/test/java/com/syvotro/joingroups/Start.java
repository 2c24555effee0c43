/*
 * Launches the app once, as Android would, and prints what the user would see. It prepares
 * Picasso's provider and an AdModel, starts MainActivity, prints it, then builds the activity
 * MainActivity started from its intent, idles the main looper so database deliveries arrive, and
 * prints that screen too.
 */
package com.syvotro.joingroups;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.PicassoProvider;
import com.syvotro.joingroups.Model.AdModel;
import com.syvotro.joingroups.Whatsapp.WhatsappActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import siga.videostatus.joinactivegroups.R;

/**
 * The start: does the host's part (Picasso's provider, the operator's AdModel in the database),
 * starts MainActivity as Android does, follows the activity it opens and prints that screen.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        FirebaseDatabase.getInstance().getReference("AdModel").setValue(new AdModel("banner-placement", "interstitial-placement"));
        Activity screen = Robolectric.setupActivity(MainActivity.class);
        print(screen);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Null when the launch opened nothing, as happens without an AdModel, so only the launch
        // screen is printed.
        if (next != null) {
            screen = Robolectric.buildActivity(WhatsappActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            print(screen);
        }
    }

    /**
     * Prints the class name, the action bar title when there is one, and the row count and texts
     * of R.id.RecyclerView when it has an adapter. Only rows that have a child view are printed,
     * which can be fewer than the count.
     */
    private static void print(Activity screen) {
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        if (screen instanceof AppCompatActivity && ((AppCompatActivity) screen).getSupportActionBar() != null) {
            System.out.println("Title: " + ((AppCompatActivity) screen).getSupportActionBar().getTitle());
        }
        RecyclerView list = screen.findViewById(R.id.RecyclerView);
        if (list != null && list.getAdapter() != null) {
            System.out.println("Rows: " + list.getAdapter().getItemCount());
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.textview)).getText());
            }
        }
    }
}
