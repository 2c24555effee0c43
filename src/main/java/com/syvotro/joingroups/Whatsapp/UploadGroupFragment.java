/*
 * Lets a user submit a group name, a chat invite link and a category, and stores the entry in
 * Firebase Realtime Database while showing Audience Network banner and interstitial ads.
 * onCreateView does all the setup: it starts the ad SDK, creates two banners and one interstitial
 * from the first entry of Global.adModelArrayList, fills the category spinner from a fixed list,
 * and wires the submit button. The spinner listener keeps selectedCategory current, and the click
 * handler reads it to choose the database path. onDestroy releases the three ad objects that setup
 * created.
 */
package com.syvotro.joingroups.Whatsapp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.github.ybq.android.spinkit.SpinKitView;
import com.syvotro.joingroups.Model.GetAllGroupModel;
import com.syvotro.joingroups.Model.Global;
import com.syvotro.joingroups.Model.Upload_Groups;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

import siga.videostatus.joinactivegroups.R;

public class UploadGroupFragment extends Fragment {
    private EditText groupNameInput,groupLinkInput;
    private Spinner categorySpinner;
    private Button addGroupsButton;
    private ArrayList<String> categoryNames;
    /**
     * Written only by the spinner listener and read by the submit handler as the child key under
     * CategorizedGroups.
     */
    private String selectedCategory;
    private InterstitialAd interstitialAd;
    SpinKitView progressView;
    AdView bannerAdTop;
    AdView bannerAdBottom;

    @Override
    public void onDestroy() {
        // Each ad object is released before super.onDestroy(); the null checks cover the case
        // where onCreateView never ran.
        if (bannerAdTop != null) {
            bannerAdTop.destroy();
        }
        if (bannerAdBottom != null) {
            bannerAdBottom.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload__whatsapp, container, false);
        // The SDK is initialized before any AdView or InterstitialAd is built below.
        AudienceNetworkAds.initialize(getActivity());
       progressView = view.findViewById(R.id.spin_kit);
        // Ad placement IDs come from element 0 of Global.adModelArrayList, so that list must hold
        // at least one entry when the view is created, or get(0) throws. Loading now gives the
        // interstitial time to be ready by the first submit.
        interstitialAd = new InterstitialAd(getActivity(), Global.adModelArrayList.get(0).getInt1());
        interstitialAd.loadAd();



        bannerAdTop = new AdView(getActivity(), Global.adModelArrayList.get(0).getBanner1(), AdSize.BANNER_HEIGHT_50);

// Find the Ad Container
        LinearLayout adContainer = view.findViewById(R.id.banner_container);

// Add the ad view to the fragment layout
        adContainer.addView(bannerAdTop);

// Request an ad
        bannerAdTop.loadAd();



        // The bottom banner reuses the top banner's placement ID but sits in its own container,
        // banner_container1.
        bannerAdBottom = new AdView(getActivity(), Global.adModelArrayList.get(0).getBanner1(), AdSize.BANNER_HEIGHT_50);

// Find the Ad Container
        LinearLayout adContainerBottom = view.findViewById(R.id.banner_container1);

// Add the ad view to the fragment layout
        adContainerBottom.addView(bannerAdBottom);

// Request an ad
        bannerAdBottom.loadAd();


        groupNameInput = view.findViewById(R.id.edittext_groupname);
        groupLinkInput = view.findViewById(R.id.edittext_grouplink);

        // List order sets spinner positions, so position 0 is "BUSINESS & FINANCE", which the
        // success path restores with setSelection(0). Each string becomes a database child key as
        // written, so readers of CategorizedGroups must match it exactly, including the trailing
        // space in "PETS & ANIMALS ".
        categoryNames = new ArrayList<String>();
        categoryNames.add("BUSINESS & FINANCE");
        categoryNames.add("VIDEO & AUDIO");
        categoryNames.add("BUY & SELL");
        categoryNames.add("LOVE");
        categoryNames.add("FITNESS & HEALTH & YOGA");
        categoryNames.add("PETS & ANIMALS ");
        categoryNames.add("ART & DESIGN");
        categoryNames.add("NEW FRIENDS");
        categoryNames.add("FUNNY");
        categoryNames.add("EDUCATION & SCHOOL");
        categoryNames.add("ENTERTAINMENTS");
        categoryNames.add("FOOD & DRINKS");
        categoryNames.add("NEWS & POLITICS");
        categoryNames.add("SPORTS");
        categoryNames.add("SPIRITUAL");
        categoryNames.add("COMMUNITY");
        categoryNames.add("PLACES & TRAVELS");
        categoryNames.add("SCIENCE & TECHNOLOGY");
        categoryNames.add("MEDICAL");
        categoryNames.add("OTHER");


        categorySpinner = view.findViewById(R.id.spinner);
        addGroupsButton = view.findViewById(R.id.add_groups);


        categorySpinner.setAdapter(new ArrayAdapter(getActivity(), R.layout.support_simple_spinner_dropdown_item, categoryNames));
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes categoryNames directly because the adapter was built from that
                // same list.
                selectedCategory = categoryNames.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        addGroupsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure, so only one field shows an
                // error and takes focus at a time.
                if (TextUtils.isEmpty(groupNameInput.getText().toString().trim())) {
                    groupNameInput.setError("Please Enter Correct Group Name");
                    groupNameInput.requestFocus();
                }
                else if (TextUtils.isEmpty(groupLinkInput.getText().toString().trim()) || !groupLinkInput.getText().toString().startsWith("https://chat.whatsapp.com/")){
                    groupLinkInput.setError("Please Enter Correct Group Link");
                    groupLinkInput.requestFocus();
                }
                else {
                    // Hiding the button while the spinner shows keeps the user from sending the
                    // same group again before the write completes.
                    addGroupsButton.setVisibility(View.GONE);
                    progressView.setVisibility(View.VISIBLE);
                    // Store the group under its category and in the list of all groups, each under a new key
                    DatabaseReference categorizedGroups = FirebaseDatabase.getInstance().getReference("Whatsapp").child("CategorizedGroups").child(selectedCategory);
                    DatabaseReference allGroups = FirebaseDatabase.getInstance().getReference("Whatsapp").child("AllGroups");
                    // push().getKey() makes a unique, time-ordered key on the client without
                    // writing anything; each key is also stored inside its own record as the id.
                    String categoryId = categorizedGroups.push().getKey();
                    String groupId = allGroups.push().getKey();
                    // This category write has no completion listener; the UI below reacts only to
                    // the AllGroups write, so a failure here goes unreported.
                    categorizedGroups.child(categoryId).setValue(new Upload_Groups(groupNameInput.getText().toString(),groupLinkInput.getText().toString(), selectedCategory,categoryId));
                    allGroups.child(groupId).setValue(new GetAllGroupModel(groupNameInput.getText().toString(),groupLinkInput.getText().toString(), groupId)).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // On success the form is cleared and the spinner is reset to its first
                            // category, ready for another entry.
                            if (task.isSuccessful()) {
                                TastyToast.makeText(UploadGroupFragment.this.getActivity(), "Group Added Successfully", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                                groupNameInput.setText("");
                                groupLinkInput.setText("");
                                categorySpinner.setSelection(0);
                                addGroupsButton.setVisibility(View.VISIBLE);
                                progressView.setVisibility(View.GONE);

                                // The interstitial is shown if loaded; otherwise a new load is
                                // started so it may be ready after the next submit.
                                if (interstitialAd.isAdLoaded()) {
                                    interstitialAd.show();
                                } else {

                                    interstitialAd.loadAd();
                                }
                            }
                            else {
                                // On failure the typed name and link are kept so the user can
                                // resend them unchanged.
                                TastyToast.makeText(UploadGroupFragment.this.getActivity(), "Error - Try Again Later", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                                addGroupsButton.setVisibility(View.VISIBLE);
                                progressView.setVisibility(View.GONE);

                                if (interstitialAd.isAdLoaded()) {
                                    interstitialAd.show();
                                } else {

                                    interstitialAd.loadAd();
                                }
                            }
                        }
                    });
                }
            }
        });

        return view;

    }
}
