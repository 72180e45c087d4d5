/*
 * Builds the main screen: a two-tab pager, a runtime storage permission request on Android M and
 * later, a banner ad, and two XML app feeds loaded one after the other through Volley. On back
 * press, it shows an exit dialog that promotes the first four feed apps. State is shared through
 * static fields and the AppLists holder. apps holds the first feed, downloadedApps holds the
 * installed non-system package names, and undownloadedApps holds the second feed minus installed
 * apps. initViews must fill downloadedApps before the second feed is filtered, and feedStage
 * chains the two requests. pagerSetting runs only once the permission is granted, or directly
 * below M.
 */
package com.midevex.coupletraditionaldresses;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.astuetz.PagerSlidingTabStrip;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

@SuppressLint("NewApi")
public class MainActivity extends AppCompatActivity {

    /**
     * Assigned to this activity in initViews just before getNonSystemPackageNames reads it, so
     * that call must not run earlier.
     */
    static Context appContext;
    static List<AppItem> appItems = new ArrayList<AppItem>();

    /**
     * Stays null until initViews runs while connected. It then gets a fresh list that stage 0 of
     * the feed fills, and exit() reads its first four entries.
     */
    public static ArrayList<AppItem> apps = null;

    /**
     * Both are filled from the display metrics in initViews and read again in exit() for sizing
     * the dialog.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static ViewPager viewPager;
    private final int baseValue = 0;

    private PagerSlidingTabStrip tabs;
    private Dialog exitDialog;
    private int dialogWidth;
    private int dialogHeight;

    Animation pulseAnimation;

    static String primaryXmlUrl = "https://apps-feed.example/ps2.xml";
    static String secondaryXmlUrl = "https://apps-feed.example/latestapps.xml";

    /**
     * 0 while the first feed is awaited, 1 after its response. It is reset to 0 each time
     * initViews starts a connected load, and nothing moves it past 1.
     */
    static int feedStage = 0;
    TabPagerAdapter pagerAdapter;
    RequestQueue requestQueue;

    /**
     * After initViews, this and AppLists.downloadedApps refer to the same list object.
     */
    static ArrayList<String> installedPackageNames = new ArrayList<String>();

    ConnectionDetector connectionDetector;
    /**
     * Checked once in initViews and never refreshed. It decides whether the banner loads, whether
     * back shows the exit dialog or just finishes, and whether the menu opens the store.
     */
    boolean isConnected;
    int spareCounter = 0;
    boolean returnedFromSettings = false;

    Toolbar toolbar;

    /**
     * If the permission is granted, it sets up the pager at once and returns true. Otherwise it
     * asks with request code 0, and the answer arrives in onRequestPermissionsResult, which either
     * sets up the pager or shows showPermissionDialog.
     */
    public boolean checkPermission() {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            ActivityCompat.requestPermissions(this, new String[]{permission}, 0);
            return false;
        }
        pagerSetting();
        return true;
    }

    /*********** this code is for runtime permission work **********************/
    private void showPermissionDialog() {
        // The dialog cannot be cancelled, so the user must either open the app's settings page or
        // close the activity. The pager stays empty until onResume sees the grant.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setCancelable(false);
        builder.setTitle("App requires Storage permissions to work perfectly..!");
        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Set before leaving for the settings screen so that onResume re-checks
                        // the permission on return. onResume clears it with that one check.
                        returnedFromSettings = true;
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                });
        builder.setNegativeButton("Exit",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        finish();
                    }
                });

        builder.show();
    }

    // rechecks the permission in case the user returns from the settings page
    @Override
    protected void onResume() {
        super.onResume();

        // isConnected is the value captured in initViews. Each call to showBannerAd puts a new
        // AdView in place of the one in the banner container, so the banner is requested again.
        if (isConnected)
            showBannerAd();
        if (returnedFromSettings) {
            returnedFromSettings = false;
            // This is the only permission check after the settings page. A repeated denial shows
            // the dialog again, which can send the user back to settings.
            int res = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (res != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog();

            } else {
                pagerSetting();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Code 0 matches the request made in checkPermission. An empty grantResults, as from an
        // interrupted request, counts as a denial.
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pagerSetting();
                } else {
                    showPermissionDialog();

                }

                break;


        }

    }

    /*************************
     * code for permission ends here
     **********************/

    // true for system packages
    private static boolean isSystemApp(PackageInfo pInfo) {
        // A bit test on ApplicationInfo flags. Packages carrying FLAG_SYSTEM, including updated
        // system apps, count as system apps.
        return ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    // xml value extractor
    private static String getXmlValue(String key, Element e) {
        // Returns the text of the first child of the first element named key. A missing tag, or an
        // empty element such as <name/>, gives a NullPointerException, and the parse loop then
        // leaves that entry out.
        return e.getElementsByTagName(key).item(0).getChildNodes().item(0).getNodeValue();
    }

    // get non-system installed packages
    private static ArrayList<String> getNonSystemPackageNames() {

        // Lists every installed package with flags 0 and keeps the package names of those without
        // the system flag, in the order PackageManager returns them.
        ArrayList<String> nonSystemPackages = new ArrayList<String>();
        List<PackageInfo> packs = appContext.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packs.size(); i++) {
            PackageInfo p = packs.get(i);
            if (!isSystemApp(p)) {
                String packages = p.packageName;
                Log.e("       PackageName   ", " info  " + packages);
                nonSystemPackages.add(packages);
            }
        }

        return nonSystemPackages;
    }

    // initialize google banner
    private void showBannerAd() {
        // Any exception while building or loading the banner is swallowed, so a missing view or an
        // ad failure leaves the rest of the screen working.
        try {
            ((LinearLayout) findViewById(R.id.banner_lay)).setVisibility(View.VISIBLE);

            ((RelativeLayout) findViewById(R.id.bannerspace_main)).getLayoutParams().height = SplashScreen.dpToPx(5);

            /** Creating banner object */
            AdView mAdView = new AdView(MainActivity.this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(getResources().getString(R.string.banner_id));

            /** adding banner to its container, in place of an earlier one */
            FrameLayout bannerContainer = (FrameLayout) findViewById(R.id.banner_main);
            bannerContainer.removeAllViews();
            bannerContainer.addView(mAdView);

            /** Requesting new Ad from Server */
            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);
        } catch (Exception e) {

        }

    }

    // keeps only the apps whose package is not in the downloaded list
    public static ArrayList<AppItem> loadUndowloadedApp(ArrayList<AppItem> unordoredList) {
        // Keeps the input order and any duplicates, and an empty input gives an empty list.
        // Example: downloadedApps holds "com.a.b", and the urls carry id=com.a.b and id=com.c.d.
        // Only the second app is returned.
        ArrayList<AppItem> underdwonloadedSuitsApps = new ArrayList<AppItem>();
        String url = "";
        String packageName = "";
        if (unordoredList.size() > 0) {
            for (int i = 0; i < unordoredList.size(); i++) {
                url = unordoredList.get(i).getAppUrl();
                // The package name is the url's id parameter: "details?id=com.a.b" and
                // "details?id=com.a.b&hl=en" both give "com.a.b". A url without one gives null,
                // and that app is kept.
                packageName = Uri.parse(url).getQueryParameter("id");

                Log.e("info ", "URl==>" + packageName);
                if (!AppLists.downloadedApps.contains(packageName)) {

                    underdwonloadedSuitsApps.add(unordoredList.get(i));
                }
            }

        }

        return underdwonloadedSuitsApps;
    }

    // method for  exit dailog
    public void exit() {
        // A new dialog is built on each back press, so sizes, texts and listeners reflect the
        // current screen and apps list.
        exitDialog = new Dialog(this);

        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.exit_layout1);

        // Displaying width and height
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;

        // Example on a 1080x1920 screen: dialogWidth is 1080 - 108 = 972 and dialogHeight is 1920
        // - 80 = 1840. The sizes below are all integer fractions of these two values.
        this.dialogWidth = screenWidth - (screenWidth / 10);
        this.dialogHeight = screenHeight - (screenHeight / 24);

        ((LinearLayout) exitDialog.findViewById(R.id.exitlinear)).getLayoutParams().height = (int) (dialogHeight / 1.3);

        LinearLayout one = (LinearLayout) exitDialog.findViewById(R.id.linear442);
        one.getLayoutParams().width = dialogWidth;
        // With 1840 this gives 184 + (int)(153 * 4.5) = 184 + 688 = 872 px, because 1840 / 12
        // truncates to 153 first.
        one.getLayoutParams().height = ((dialogHeight / 10) + ((int) ((dialogHeight / 12) * 4.5)));

        LinearLayout two = (LinearLayout) exitDialog.findViewById(R.id.linear22);
        two.getLayoutParams().width = dialogWidth;
        // 153 * 6 = 918 px for a dialogHeight of 1840.
        two.getLayoutParams().height = ((dialogHeight / 12) * 6);

        RelativeLayout re1 = (RelativeLayout) exitDialog.findViewById(R.id.real12);
        re1.getLayoutParams().width = this.dialogWidth;
        // 1840 / 15 truncates to 122, and (int)(122 * 1.8) = 219 px. re2 below gets (int)(122 *
        // 1.5) = 183 px.
        re1.getLayoutParams().height = (int) ((dialogHeight / 15) * 1.8);

        RelativeLayout re2 = (RelativeLayout) exitDialog.findViewById(R.id.real22);
        re2.getLayoutParams().width = this.dialogWidth;
        re2.getLayoutParams().height = (int) ((dialogHeight / 15) * 1.5);

        View vie = exitDialog.findViewById(R.id.view2);
        vie.getLayoutParams().width = dialogWidth;
        // 1840 / 11 = 167 px.
        vie.getLayoutParams().height = (dialogHeight / 11);

        ImageView movingImg_one = (ImageView) exitDialog.findViewById(R.id.firstImage);

        // Each of the four promo images is a square of dialogWidth / 3 - 20. With 972 that is 304
        // px.
        movingImg_one.getLayoutParams().width = dialogWidth / 3 - 20;

        movingImg_one.getLayoutParams().height = dialogWidth / 3 - 20;

        ImageView movingImg_two = (ImageView) exitDialog.findViewById(R.id.secondImage);
        movingImg_two.getLayoutParams().width = dialogWidth / 3 - 20;
        movingImg_two.getLayoutParams().height = dialogWidth / 3 - 20;

        ImageView movingImg_three = (ImageView) exitDialog.findViewById(R.id.thirdImage);
        movingImg_three.getLayoutParams().width = dialogWidth / 3 - 20;
        movingImg_three.getLayoutParams().height = dialogWidth / 3 - 20;

        ImageView movingImg_four = (ImageView) exitDialog.findViewById(R.id.fourthImage);
        movingImg_four.getLayoutParams().width = dialogWidth / 3 - 20;
        movingImg_four.getLayoutParams().height = dialogWidth / 3 - 20;

        Button exit_button = (Button) exitDialog.findViewById(R.id.exitImage);
        // Both buttons are dialogWidth / 4 wide and dialogWidth / 6 high, which is 243 x 162 px
        // for 972.
        exit_button.getLayoutParams().width = dialogWidth / 4;
        exit_button.getLayoutParams().height = dialogWidth / 6;

        Button cancel_button = (Button) exitDialog.findViewById(R.id.cancelImage);
        cancel_button.getLayoutParams().width = dialogWidth / 4;
        cancel_button.getLayoutParams().height = dialogWidth / 6;

        // All four images share one Animation object, so they pulse in step. It is started again
        // below once images are set.
        movingImg_one.startAnimation(pulseAnimation);
        movingImg_two.startAnimation(pulseAnimation);
        movingImg_three.startAnimation(pulseAnimation);
        movingImg_four.startAnimation(pulseAnimation);

        // TextView
        final TextView t1 = (TextView) exitDialog.findViewById(R.id.firstText);
        final TextView t2 = (TextView) exitDialog.findViewById(R.id.secondText);
        final TextView t3 = (TextView) exitDialog.findViewById(R.id.thirdText);
        final TextView t4 = (TextView) exitDialog.findViewById(R.id.fourthText);

        // Texts and images are filled only when at least four apps were loaded. Otherwise the
        // layout's defaults stay.
        if (apps != null) {
            if (apps.size() >= 4) {
                t1.setText(apps.get(0).getAppName());
                t2.setText(apps.get(1).getAppName());
                t3.setText(apps.get(2).getAppName());
                t4.setText(apps.get(3).getAppName());
            }
        }

        if (apps != null) {
            if (apps.size() >= 4) {

                // Glide is bound to the application context. It shows ic_stub while loading and
                // the launcher icon if the image fails.
                Glide.with(getApplicationContext()).load(apps.get(0).getImgUrl())
                        .placeholder(R.drawable.ic_stub).error(R.drawable.ic_launcher).into(movingImg_one);

                Glide.with(getApplicationContext()).load(apps.get(1).getImgUrl())
                        .placeholder(R.drawable.ic_stub).error(R.drawable.ic_launcher).into(movingImg_two);

                Glide.with(getApplicationContext()).load(apps.get(2).getImgUrl())
                        .placeholder(R.drawable.ic_stub).error(R.drawable.ic_launcher).into(movingImg_three);

                Glide.with(getApplicationContext()).load(apps.get(3).getImgUrl())
                        .placeholder(R.drawable.ic_stub).error(R.drawable.ic_launcher).into(movingImg_four);

                movingImg_one.startAnimation(pulseAnimation);
                movingImg_two.startAnimation(pulseAnimation);
                movingImg_three.startAnimation(pulseAnimation);
                movingImg_four.startAnimation(pulseAnimation);
            }
        }

        // Click handlers are attached only when online with four apps. Each handler checks apps
        // again at click time, since the static list can be replaced by a later initViews.
        if (isConnected) {
            if (apps != null) {
                if (apps.size() >= 4) {
                    movingImg_one.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            if (apps != null) {
                                if (apps.size() >= 1) {
                                    // Opens the feed's url for that slot with ACTION_VIEW, for
                                    // whatever app can handle it.
                                    Intent moveToMyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(0).getAppUrl()));
                                    startActivity(moveToMyIntent);
                                }
                            }

                        }
                    });

                    movingImg_two.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            if (apps != null) {
                                if (apps.size() >= 2) {
                                    Intent moveToMyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(1).getAppUrl()));
                                    startActivity(moveToMyIntent);
                                }
                            }

                        }
                    });

                    movingImg_three.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            if (apps != null) {
                                if (apps.size() >= 3) {
                                    Intent moveToMyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(2).getAppUrl()));
                                    startActivity(moveToMyIntent);
                                }
                            }
                        }
                    });

                    movingImg_four.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            if (apps != null) {
                                if (apps.size() >= 4) {
                                    Intent moveToMyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(3).getAppUrl()));
                                    startActivity(moveToMyIntent);
                                }
                            }
                        }
                    });
                }
            }
        }

        cancel_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });

        exit_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                exitDialog.dismiss();
                finish();
            }
        });

        // Back cannot dismiss it, so only Cancel (dismiss) or Exit (dismiss and finish) close it.
        exitDialog.setCancelable(false);
        exitDialog.show();
    }

    // initializing views
    public void initViews() {

        // The layout must be set before any findViewById below. The adapter, pager and tabs must
        // exist before checkPermission or pagerSetting uses them.
        setContentView(R.layout.activity_main);
        connectionDetector = new ConnectionDetector(MainActivity.this);

        // This is the only connectivity check. Everything later uses this captured value.
        isConnected = connectionDetector.isConnectingToInternet();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        appContext = this;
        // Fills the shared installed-package list before the feed request. The stage 1 filter
        // depends on it.
        AppLists.downloadedApps = installedPackageNames = getNonSystemPackageNames();

        // viewPager with tabs
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setTextColor(Color.RED);
        tabs.setShouldExpand(true);


        // Runtime permission requests exist only from M. Older versions grant at install, so the
        // pager is set up directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermission();
        } else {
            pagerSetting();
        }


        /** Loading app lists from xml and setting up banner */
        if (isConnected) {
            // Each connected start resets the chain: stage 0, an empty apps list, and cleared
            // AppLists collections, so a recreated activity does not add entries twice. Then the
            // first feed is requested.
            feedStage = 0;

            apps = new ArrayList<AppItem>();

            AppLists.appList = new ArrayList<AppItem>();
            AppLists.savedApps.clear();
            AppLists.undownloadedApps.clear();
            xmlParsingUsingVolley(primaryXmlUrl);
            showBannerAd();
        }

        // Animation for exit button
        // animation scaling
        int duration = 300;

        // Scales between 100% and 90% about the view's centre (0.5 of the view's own size). With
        // REVERSE and endless repeats, one pulse in and out takes 600 ms. It must exist before
        // exit() runs, since exit() starts it on all four images.
        pulseAnimation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimation.setDuration(duration);
        pulseAnimation.setInterpolator(new LinearInterpolator());
        pulseAnimation.setRepeatCount(Animation.INFINITE);
        pulseAnimation.setRepeatMode(Animation.REVERSE); // animation will start from end point once ended.

        // The toolbar's navigation button simply finishes the activity.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });


    }

    /**
     * Shown when a store action is chosen offline. Both buttons only dismiss it, and it uses the
     * Material alert theme on Lollipop and later.
     */
    public void no_Internet_Dialouge() {

        AlertDialog.Builder builder1;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // statements for lollipop
            builder1 = new AlertDialog.Builder(MainActivity.this,
                    android.R.style.Theme_Material_Dialog_Alert);
        } else {
            // statements pre lollipop
            builder1 = new AlertDialog.Builder(MainActivity.this);
        }

        builder1.setMessage("Sorry No Internet Connection please try again later");
        builder1.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();
                    }
                });
        builder1.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder1.create();
        builder1.show();

    }

    /*************************** Main functions starts here *****************************/
    @Override
    public void onBackPressed() {

        // Online, the exit dialog is shown and the activity stays until Exit is pressed. Offline,
        // it finishes at once.
        if (isConnected) {
            exit();
        } else {
            finish();
        }
        // This cleanup runs on every back press, even if the user then cancels the exit dialog.
        if ((AdState.cacheFile != null) && (AdState.cacheFile.exists())) {
            AdState.cacheFile.delete();

        }

        try {
            // Any exception from clearing the file list, such as a null list, is ignored.
            FilesFragment.fileList.clear();
        } catch (Exception e) {
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All setup happens in initViews, including the feed load and the permission request.
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending feed requests when the activity goes away. The queue is null if no feed
        // was ever requested.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // "more" opens a store search through a market URI, and "action_like" opens this package's
        // store page. Both show the no-internet dialog when offline.
        if (id == R.id.more) {
            if (isConnected) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://search?q=pub:Sample+Studio"));
                startActivity(intent);
            } else {
                no_Internet_Dialouge();
            }

            return true;
        } else if (id == R.id.action_like) {
            if (isConnected) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } else {
                no_Internet_Dialouge();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // attaches the adapter to the pager and the pager to the tabs
    public void pagerSetting() {

        // This can run more than once, from checkPermission, the permission result or onResume.
        // Each call sets the same adapter again. The 4 dp margin converts with the screen density,
        // for example 8 px at density 2.0.
        viewPager.setAdapter(pagerAdapter);
        final int pageMargin = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                        .getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);

        tabs.setViewPager(viewPager);
    }

    /*************************** Main functions ends here *****************************/

    /*************** for fetching data from server/xml ************/

    public void xmlParsingUsingVolley(String url) {

        // Fetches the url as a string and parses it on the main thread in the listener. Stage 0
        // stores the result in apps and requests the second feed. Stage 1 adds only the apps whose
        // package is not installed.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                            try {
                                // refuse DOCTYPE declarations so no external entities get resolved
                                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                            } catch (ParserConfigurationException ignored) {
                                // feature not supported by this parser
                            }
                            DocumentBuilder builder = factory.newDocumentBuilder();
                            InputSource is = new InputSource();
                            is.setCharacterStream(new StringReader(response));

                            Document doc = builder.parse(is);
                            // One AppItem for each app element. Entries missing a name, url or
                            // image text are skipped by the continue below.
                            NodeList nodeList = doc.getElementsByTagName("app");

                            final ArrayList<AppItem> appItems = new ArrayList<AppItem>();

                            for (int i = 0; i < nodeList.getLength(); i++) {
                                Node item = nodeList.item(i);
                                Element e = (Element) item;
                                AppItem s = new AppItem();

                                try {
                                    s.setAppName(getXmlValue("name", e));
                                    s.setAppUrl(getXmlValue("url", e));
                                    s.setImgUrl(getXmlValue("image", e));
                                } catch (NullPointerException missing) {
                                    continue;
                                }

                                appItems.add(s);

                            }

                            switch (feedStage) {
                                case 0:
                                    // apps is non-null here because initViews creates it before
                                    // starting stage 0.
                                    apps.addAll(appItems);
                                    ++feedStage;
                                    xmlParsingUsingVolley(secondaryXmlUrl);
                                    break;

                                case 1:
                                    // filter unloaded apps
                                    AppLists.undownloadedApps.addAll(loadUndowloadedApp(appItems));
                                    break;

                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // if internet issue is occuring
                        if (error instanceof TimeoutError
                                || error instanceof NoConnectionError) {
                            Log.e(" Internet problem ", " Loading....................");

                        }
                    }
                }

        );

        // Adding request to request queue, one for both stages, stopped in onDestroy
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(
                stringRequest);

    }

    // fragments stuffs for tabBar and ViewPager
    class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        /**
         * Two tabs. The titles come from this array, and position 0 gives AdState while 1 gives
         * FilesFragment.
         */
        private final String[] tabTitles = {"Suits", "View Files"};

        public TabPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for a position. Any
            // position other than 1 falls back to AdState.
            switch (position) {
                case 0:
                    return new AdState();
                case 1:
                    return new FilesFragment();

            }
            return new AdState();
        }

    }

}
