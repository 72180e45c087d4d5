/*
 * A plain holder for one entry of the more-apps feed: a name, a link and an image link, each null
 * until its setter is called and returned as stored.
 */
package com.midevex.coupletraditionaldresses;

// one app of the more-apps feed
public class AppItem {

    private String appName;
    private String appUrl;
    private String imgUrl;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
