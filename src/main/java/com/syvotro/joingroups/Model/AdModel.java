/*
 * Holds the ad identifiers read from the AdModel node: banner1 feeds banner views and int1 feeds
 * interstitials. Firebase fills the public fields through the empty constructor.
 */
package com.syvotro.joingroups.Model;

import androidx.annotation.Keep;

@Keep
public class AdModel {
    @Keep
    public String banner1,int1;
    public AdModel() {
    }

    public AdModel(String banner, String fb_int1) {
        this.banner1 = banner;
        this.int1 = fb_int1;
    }

    public String getBanner1() {
        return this.banner1;
    }

    public String getInt1() {
        return int1;
    }
}
