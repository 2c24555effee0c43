/*
 * Shares the loaded AdModel entries across screens, which read get(0).
 */
package com.syvotro.joingroups.Model;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class Global {
    @Keep
    public static ArrayList<AdModel> adModelArrayList = new ArrayList<>();
}
