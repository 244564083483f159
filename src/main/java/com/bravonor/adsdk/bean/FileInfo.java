package com.bravonor.adsdk.bean;

/**
 * An app to download for an ad click, with the details shown to the user and the ad it came from.
 */
public class FileInfo {
    private final int id;
    private final String url;
    private final String name;
    private int progress;
    private int status;
    private final String packageName;
    private final String brandName;
    private final String iconUrl;
    private final String versionName;
    private final String permissions;
    private final String privacy;
    private AdKjApiData.AdKjApiItemData adKjApiItemData;
    private String posId;
    private String seat;
    private String adType;

    public FileInfo(int id, String url, String name, int progress, int status, String packageName, String brandName,
                    String iconUrl, String versionName, String permissions, String privacy) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.progress = progress;
        this.status = status;
        this.packageName = packageName;
        this.brandName = brandName;
        this.iconUrl = iconUrl;
        this.versionName = versionName;
        this.permissions = permissions;
        this.privacy = privacy;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public void setAdKjApiItemData(AdKjApiData.AdKjApiItemData adKjApiItemData) {
        this.adKjApiItemData = adKjApiItemData;
    }

    /**
     * The position, seat and ad type the download is reported under.
     */
    public void setMsg(String posId, String seat, String adType) {
        this.posId = posId;
        this.seat = seat;
        this.adType = adType;
    }
}
