// Stand-in for MobTech SecVerify UiLocationHelper (not served here): locations of the custom views
// on the authorization page, keyed by view; empty since no page is shown here.
package com.mob.secverify;

import java.util.HashMap;
import java.util.List;

public class UiLocationHelper {

    private static final UiLocationHelper INSTANCE = new UiLocationHelper();
    private final HashMap<String, List<Integer>> viewLocations = new HashMap<>();

    public static UiLocationHelper getInstance() {
        return INSTANCE;
    }

    public HashMap<String, List<Integer>> getViewLocations() {
        return viewLocations;
    }
}
