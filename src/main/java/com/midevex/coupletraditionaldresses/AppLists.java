package com.midevex.coupletraditionaldresses;

import java.util.ArrayList;

// the more-apps feed lists shared between screens
public class AppLists {

    public static ArrayList<AppItem> appList = new ArrayList<AppItem>();
    public static ArrayList<AppItem> savedApps = new ArrayList<AppItem>();
    public static ArrayList<AppItem> undownloadedApps = new ArrayList<AppItem>();

    // package names of the non-system installed apps
    public static ArrayList<String> downloadedApps = new ArrayList<String>();
}
