/*
 * Drives the app through Robolectric the way Android would, from MainActivity onward, and checks
 * each user-visible job: launch, bottom navigation, group lists, categories, joining, adding a
 * group, back-to-exit and banners. State lives in the single in-memory FirebaseDatabase and in
 * Global.adModelArrayList, so setUp resets both before each test. Database writes reach listeners
 * only through tasks posted to the main looper, so helpers call idle() after each write or click
 * before anything is read. launch() and openCategory() follow the intent that each screen starts,
 * because Robolectric records started activities without creating them.
 */
package com.syvotro.joingroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.PicassoProvider;
import com.syvotro.joingroups.Model.AdModel;
import com.syvotro.joingroups.Model.GetAllGroupModel;
import com.syvotro.joingroups.Model.Global;
import com.syvotro.joingroups.Model.Upload_Groups;
import com.syvotro.joingroups.Whatsapp.CategoriesFragment;
import com.syvotro.joingroups.Whatsapp.Click_On_Categories;
import com.syvotro.joingroups.Whatsapp.GroupsFragment;
import com.syvotro.joingroups.Whatsapp.UploadGroupFragment;
import com.syvotro.joingroups.Whatsapp.WhatsappActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import siga.videostatus.joinactivegroups.R;

/** Each job of the app, started from MainActivity as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Prefix of every link the tests write; the add-group form accepts links with it and rejects
     * another host, as the rejection test shows.
     */
    private static final String LINK = "https://chat.whatsapp.com/";

    /**
     * Runs before each test to reset the one shared database and the global ad list, so no test
     * sees data left by another.
     */
    @Before
    public void setUp() {
        // Registers Picasso's content provider, as the host would, before any screen is built.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Writing null removes the whole Whatsapp subtree, clearing both AllGroups and
        // CategorizedGroups left by earlier tests.
        FirebaseDatabase.getInstance().getReference("Whatsapp").setValue(null);
        // Each test starts with an AdModel present, because the launch only moves on when one
        // exists (see launchWithoutAdModelStaysOnTheLaunchScreen).
        FirebaseDatabase.getInstance().getReference("AdModel").setValue(new AdModel("banner-id", "interstitial-id"));
        // the database still delivers to the screens of earlier tests
        idle();
        // Cleared only after idle(), so anything those late deliveries add is gone and index 0
        // later holds this test's AdModel.
        Global.adModelArrayList.clear();
    }

    /**
     * Runs every task queued on the main looper, including the onDataChange calls the database
     * posts after each write.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts MainActivity and the screen that it opens. */
    private static WhatsappActivity launch() {
        Activity main = Robolectric.setupActivity(MainActivity.class);
        // Robolectric records the intent MainActivity started but does not create the activity, so
        // it is built here from that intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        WhatsappActivity screen = Robolectric.buildActivity(WhatsappActivity.class, next).setup().get();
        idle();
        return screen;
    }

    /**
     * The fragment currently placed in the R.id.layout container, which bottom navigation swaps.
     */
    private static Fragment shown(WhatsappActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.layout);
    }

    /**
     * Clicks the view and then idles, so any database reads or fragment changes the click triggers
     * have finished.
     */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** Lays the list out, so that it holds a view for each row. */
    private static RecyclerView laidOut(RecyclerView list) {
        // measure(0, 0) uses unspecified sizes; the very tall layout box gives every row room, so
        // each adapter item gets a child view to read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 100000);
        return list;
    }

    /**
     * Row names in display order, read from the R.id.textview of each laid-out child.
     */
    private static List<String> rows(View root) {
        RecyclerView list = laidOut(root.findViewById(R.id.RecyclerView));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.textview)).getText().toString());
        }
        return names;
    }

    /**
     * Writes groups "group 1" to "group N" with links LINK+1 to LINK+N under AllGroups and, when a
     * category is given, also under CategorizedGroups/category. push() keys sort in creation
     * order, so group N holds the last key; tests expecting it first are checking newest-first
     * display.
     */
    private static void addGroups(String category, int count) {
        DatabaseReference allGroups = FirebaseDatabase.getInstance().getReference("Whatsapp").child("AllGroups");
        DatabaseReference categorized = FirebaseDatabase.getInstance().getReference("Whatsapp").child("CategorizedGroups").child(category);
        for (int i = 1; i <= count; i++) {
            String key = allGroups.push().getKey();
            allGroups.child(key).setValue(new GetAllGroupModel("group " + i, LINK + i, key));
            if (category != null) {
                key = categorized.push().getKey();
                categorized.child(key).setValue(new Upload_Groups("group " + i, LINK + i, category, key));
            }
        }
        idle();
    }

    /**
     * Shows the categories grid, clicks cell index and builds the category screen from the intent
     * that click started. Index 3 opens "LOVE" and index 0 "BUSINESS & FINANCE", as the tests
     * assert.
     */
    private static Click_On_Categories openCategory(WhatsappActivity screen, int index) {
        tap(screen, R.id.navigation_home);
        RecyclerView grid = laidOut(shown(screen).getView().findViewById(R.id.Categories_Recycler));
        grid.getChildAt(index).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        Click_On_Categories category = Robolectric.buildActivity(Click_On_Categories.class, next).setup().get();
        idle();
        return category;
    }

    @Test
    public void launchStoresTheAdModelAndOpensTheMainScreen() {
        Activity main = Robolectric.setupActivity(MainActivity.class);
        // The expected toast text includes its two leading and two trailing spaces.
        assertEquals("  Welcome  ", ShadowToast.getTextOfLatestToast());
        assertEquals("banner-id", Global.adModelArrayList.get(0).getBanner1());
        assertEquals(WhatsappActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launchWithoutAdModelStaysOnTheLaunchScreen() {
        // Removes the AdModel that setUp wrote, then idles and clears the list so no earlier
        // delivery leaves an entry behind.
        FirebaseDatabase.getInstance().getReference("AdModel").setValue(null);
        idle();
        Global.adModelArrayList.clear();
        Activity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        // With no AdModel the launch opens nothing and keeps its spinner showing.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(Global.adModelArrayList.isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.spin_kit).getVisibility());
    }

    /**
     * Expects the screen to restart MainActivity and finish itself.
     */
    private static void assertBackToTheLaunch(Activity screen) {
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void screensRestoredWithoutTheLaunchGoBackToIt() {
        Intent next = shadowOf(Robolectric.setupActivity(MainActivity.class)).getNextStartedActivity();
        ActivityController<WhatsappActivity> before = Robolectric.buildActivity(WhatsappActivity.class, next).setup();
        tap(before.get(), R.id.navigation_home);
        Bundle saved = new Bundle();
        // Captures the state Android would keep when the process is killed while categories is
        // showing.
        before.saveInstanceState(saved);
        // the process was killed, and the system restores the screens without the launch screen
        Global.adModelArrayList.clear();
        assertBackToTheLaunch(Robolectric.buildActivity(WhatsappActivity.class).create(saved).destroy().get());
        Intent category = new Intent(RuntimeEnvironment.getApplication(), Click_On_Categories.class).putExtra("position", "LOVE");
        // A category screen recreated from its "position" extra alone must also send the user back
        // to the launch.
        assertBackToTheLaunch(Robolectric.buildActivity(Click_On_Categories.class, category).create().destroy().get());
    }

    @Test
    public void bottomNavigationSwapsTitleAndFragment() {
        WhatsappActivity screen = launch();
        BottomNavigationView navigation = screen.findViewById(R.id.navigation);
        assertEquals("Groups", screen.getSupportActionBar().getTitle());
        // The Groups tab is selected when the screen opens.
        assertEquals(R.id.navigation_dashboard, navigation.getSelectedItemId());
        assertTrue(shown(screen) instanceof GroupsFragment);

        tap(screen, R.id.navigation_home);
        assertEquals("Group Categories", screen.getSupportActionBar().getTitle());
        assertTrue(shown(screen) instanceof CategoriesFragment);

        tap(screen, R.id.navigation_notifications);
        assertEquals("Add New Group", screen.getSupportActionBar().getTitle());
        assertTrue(shown(screen) instanceof UploadGroupFragment);
    }

    @Test
    public void allGroupsShowsTheLastFiftyNewestFirst() {
        // Writes 52 groups. Only the last 50 by key (groups 3 to 52) are expected, with group 52
        // at the top.
        addGroups(null, 52);
        View groups = shown(launch()).getView();
        assertEquals(50, ((RecyclerView) groups.findViewById(R.id.RecyclerView)).getAdapter().getItemCount());
        assertEquals("group 52", rows(groups).get(0));
        assertEquals(View.GONE, groups.findViewById(R.id.spin_kit).getVisibility());
    }

    @Test
    public void allGroupsWithNoneHidesTheSpinner() {
        View groups = shown(launch()).getView();
        // With no groups the list is empty, yet the spinner must still be hidden.
        assertEquals(0, ((RecyclerView) groups.findViewById(R.id.RecyclerView)).getAdapter().getItemCount());
        assertEquals(View.GONE, groups.findViewById(R.id.spin_kit).getVisibility());
    }

    @Test
    public void categoriesShowsTwentyInTwoColumns() {
        WhatsappActivity screen = launch();
        tap(screen, R.id.navigation_home);
        RecyclerView grid = shown(screen).getView().findViewById(R.id.Categories_Recycler);
        assertEquals(20, grid.getAdapter().getItemCount());
        // Twenty categories are laid out two per row.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void oneCategoryShowsItsLastTwentyFiveNewestFirst() {
        // 27 groups in LOVE. The category screen is expected to keep the last 25 (groups 3 to 27),
        // newest first, so group 27 leads.
        addGroups("LOVE", 27);
        Click_On_Categories category = openCategory(launch(), 3);
        assertEquals("LOVE", category.getSupportActionBar().getTitle());
        assertEquals(25, ((RecyclerView) category.findViewById(R.id.RecyclerView)).getAdapter().getItemCount());
        assertEquals("group 27", rows(category.getWindow().getDecorView()).get(0));
        assertEquals(View.GONE, category.findViewById(R.id.Progressbar).getVisibility());
        // Navigating up returns true and finishes the category screen.
        assertTrue(category.onSupportNavigateUp());
        assertTrue(category.isFinishing());
    }

    @Test
    public void emptyCategoryHidesTheSpinner() {
        Click_On_Categories category = openCategory(launch(), 0);
        assertEquals("BUSINESS & FINANCE", category.getSupportActionBar().getTitle());
        // An empty category is expected to leave the list without an adapter while still hiding
        // the progress bar.
        assertNull(((RecyclerView) category.findViewById(R.id.RecyclerView)).getAdapter());
        assertEquals(View.GONE, category.findViewById(R.id.Progressbar).getVisibility());
    }

    /**
     * Registers an activity for com.whatsapp that handles https VIEW intents, so the join intent
     * resolves. checkActivities(true) makes starting an unresolvable intent fail as on a device.
     */
    @Test
    public void joinOpensTheLinkInWhatsapp() {
        addGroups(null, 1);
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WhatsappActivity screen = launch();
        RecyclerView list = laidOut(shown(screen).getView().findViewById(R.id.RecyclerView));
        // Join button of the first and only row.
        list.getChildAt(0).findViewById(R.id.join).performClick();
        Intent join = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, join.getAction());
        assertEquals("com.whatsapp", join.getPackage());
        assertEquals(Uri.parse(LINK + 1), join.getData());
    }

    /**
     * No WhatsApp activity is registered, so with checkActivities(true) the join cannot start and
     * the screen is expected to toast instead.
     */
    @Test
    public void joinWithoutWhatsappToastsGroupIsEmpty() {
        addGroups("LOVE", 1);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Click_On_Categories category = openCategory(launch(), 3);
        RecyclerView list = laidOut(category.findViewById(R.id.RecyclerView));
        list.getChildAt(0).findViewById(R.id.join).performClick();
        assertEquals("Group is Empty", ShadowToast.getTextOfLatestToast());
    }

    private static View openForm(WhatsappActivity screen) {
        tap(screen, R.id.navigation_notifications);
        return shown(screen).getView();
    }

    @Test
    public void addGroupWritesItUnderItsCategoryAndAllGroups() {
        WhatsappActivity screen = launch();
        View form = openForm(screen);
        EditText name = form.findViewById(R.id.edittext_groupname);
        EditText link = form.findViewById(R.id.edittext_grouplink);
        Spinner spinner = form.findViewById(R.id.spinner);
        // Spinner position 3 matches grid index 3, the LOVE category opened below.
        spinner.setSelection(3);
        idle();
        name.setText("Friends");
        link.setText(LINK + "abc");
        form.findViewById(R.id.add_groups).performClick();
        idle();
        assertEquals("Group Added Successfully", ShadowToast.getTextOfLatestToast());
        // After a successful add the form clears both fields, resets the spinner to its first
        // item, shows the button again and hides the spinner view.
        assertEquals("", name.getText().toString());
        assertEquals("", link.getText().toString());
        assertEquals(0, spinner.getSelectedItemPosition());
        assertEquals(View.VISIBLE, form.findViewById(R.id.add_groups).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.spin_kit).getVisibility());

        // The new group must appear both in all groups and under its category, proving both writes
        // happened.
        tap(screen, R.id.navigation_dashboard);
        assertEquals(List.of("Friends"), rows(shown(screen).getView()));
        Click_On_Categories category = openCategory(screen, 3);
        assertEquals(List.of("Friends"), rows(category.getWindow().getDecorView()));
    }

    @Test
    public void addGroupRejectsAMissingNameOrAWrongLink() {
        WhatsappActivity screen = launch();
        View form = openForm(screen);
        EditText name = form.findViewById(R.id.edittext_groupname);
        EditText link = form.findViewById(R.id.edittext_grouplink);
        link.setText(LINK + "abc");
        // The name is empty, so the click must set an error on the name field.
        form.findViewById(R.id.add_groups).performClick();
        assertEquals("Please Enter Correct Group Name", name.getError().toString());

        name.setText("Friends");
        // A link under another host is rejected even with a valid name.
        link.setText("https://example.com/abc");
        form.findViewById(R.id.add_groups).performClick();
        assertEquals("Please Enter Correct Group Link", link.getError().toString());
        tap(screen, R.id.navigation_dashboard);
        // An empty list proves neither rejected click wrote a group.
        assertEquals(List.of(), rows(shown(screen).getView()));
    }

    @Test
    public void backTwiceExits() {
        WhatsappActivity screen = launch();
        // The first back press only toasts; the second one finishes the screen.
        screen.onBackPressed();
        assertEquals("Press Back Again to Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    private static void assertBanner(View screen, int container) {
        // A banner counts as shown when an AdView is the first child of its container.
        assertTrue(((LinearLayout) screen.findViewById(container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void everyScreenButTheLaunchShowsBanners() {
        WhatsappActivity screen = launch();
        assertBanner(shown(screen).getView(), R.id.banner_container);
        View form = openForm(screen);
        assertBanner(form, R.id.banner_container);
        assertBanner(form, R.id.banner_container1);
        // openCategory taps the home tab first, so shown(screen) below is the categories fragment.
        Click_On_Categories category = openCategory(screen, 0);
        assertBanner(shown(screen).getView(), R.id.banner_container);
        assertBanner(category.getWindow().getDecorView(), R.id.banner_container);
        assertBanner(category.getWindow().getDecorView(), R.id.banner_container1);
    }
}
