/*
 * Shows a fixed two-column grid of group categories and a banner ad below it. Each category is a
 * name paired with an image URL by list position. Both lists are rebuilt on every onCreateView()
 * and handed to CategoriesAdapter. The banner is created there and released in onDestroy(). It
 * needs Global.adModelArrayList to hold at least one entry, which WhatsappActivity checks before
 * it adds any fragment.
 */
package com.syvotro.joingroups.Whatsapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.syvotro.joingroups.Model.Global;
import com.syvotro.joingroups.adapters.CategoriesAdapter;

import java.util.ArrayList;

import siga.videostatus.joinactivegroups.R;

public class CategoriesFragment extends Fragment {
    RecyclerView categoriesRecycler;
    /**
     * These are parallel lists: entry i of categoryNames goes with entry i of categoryImages, so
     * both must keep the same length and order. Each holds 20 entries.
     */
    private ArrayList<String> categoryNames, categoryImages;
    private AdView bannerAd;

    /**
     * Frees the banner before the superclass's onDestroy() runs. The null check covers the case where onCreateView()
     * never created it.
     */
    @Override
    public void onDestroy() {
        if (bannerAd != null){
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_categories, container, false);

// Initializes the ad SDK before the AdView further down is built.
AudienceNetworkAds.initialize(getActivity());
        categoryNames = new ArrayList<>();
        categoryImages = new ArrayList<>();

        // Adding, removing or moving a name needs the same change to the image at the same index
        // below. The order here sets the order of the grid.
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


        // Image URLs follow the same order as the names: the first URL goes with the first name,
        // and so on, down to the last.
        categoryImages.add("https://d1whtlypfis84e.cloudfront.net/guides/wp-content/uploads/2018/03/02020623/business-finance-768x512.jpg");
        categoryImages.add("https://wp.flash-jet.com/wp-content/uploads/2017/08/video-icon-8147.png");
        categoryImages.add("https://d1ic4altzx8ueg.cloudfront.net/finder-us/wp-uploads/2018/01/shutter.jpg");
        categoryImages.add("https://www.lovepanky.com/wp-content/uploads/images/2015/12/dating-vs-relationship1.jpg");
        categoryImages.add("https://www.hindustantimes.com/rf/image_size_960x540/HT/p2/2018/07/01/Pictures/_d54e1ff0-7d19-11e8-98f1-ed5cda4a01f0.jpg");
        categoryImages.add("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcR3sNJ41MsHemjlMiU21LUWm-xnGn9fo-_HmMqUEHcLs58fBmK0");
        categoryImages.add("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcRWEfv4XzH29iVMzWxY51qU9QZWAiQEMhhbA6ZB3gwboWMVZT6lwA");
        categoryImages.add("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcQ8zmJldAwuk5l1aLXIAhAvKytgkdF2R9Do7NE8ZN8gMVR9OYEc2Q");
        categoryImages.add("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcSPMAje-4rna8o9oiTieSaudTaWMVmCqt68aEL0DSJ2kviiPoPo");
        categoryImages.add("https://www.schooleducationgateway.eu/files/jpg10/shutterstock_130517294_pressmaster.jpg");
        categoryImages.add("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcRyJjsSFNYkWVHsjw7AHPuaA3ZxDbCJjjR90OZoydnQXGh80BfY");
        categoryImages.add("https://encrypted-tbn0.gstatic.com/images?q=tbn%3AANd9GcTspreMWFLm0BHGQwDDXL71EJrClkG062i7yaT4I2k1IWFfTFRd&usqp=CAU");
        categoryImages.add("https://www.21stcenturyradio.com/guestimages/new-politics-logo.jpg");
        categoryImages.add("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcRJlZZ8yrWaQo2nzjPKVaJWi4913AGTFeYgQHbTxFeIE4V5kZHs1g");
        categoryImages.add("https://i.ytimg.com/vi/9An-Zlx1RLU/maxresdefault.jpg");
        categoryImages.add("https://tse3.mm.bing.net/th?id=OIP.ak53kTN7WigjCU3AoLx21QHaHa&pid=Api&P=0&w=300&h=300");
        categoryImages.add("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcSXMZ6fEVVNLSaKlpAuvJugUNQhk-uDUUcTOcaAvn8h2Sl0ugzI");
        categoryImages.add("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTqoRMU011XfIddtwZl4vQ7_ZeOj5v9MwjJ735jupIocwrpKw6PWQ");
        categoryImages.add("https://cdn3.iconfinder.com/data/icons/medical-icons-4/100/first-aid-512.png");
        categoryImages.add("https://tse1.mm.bing.net/th?id=OIP.iIpfzi2vxeACRkAut9FkCQHaEK&pid=Api&P=0&w=324&h=183");

        categoriesRecycler = v.findViewById(R.id.Categories_Recycler);

        // With two columns, the 20 categories fill 10 rows.
        categoriesRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        categoriesRecycler.setAdapter(new CategoriesAdapter(getActivity(), categoryImages, categoryNames));

        // get(0) is the newest AdModel, inserted by the launch screen. If the list is empty, this
        // line throws IndexOutOfBoundsException.
        bannerAd = new AdView(getActivity(), Global.adModelArrayList.get(0).getBanner1(), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = v.findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();


        return v;
    }


}
