/*
 * Serializable model for the native ad markup that BidAd parses from its adm string: an asset
 * list, impression trackers, a click link and extra tracker lists. The getters and setters only
 * store and return references, with no copying or checks. Any field is left null when the JSON
 * leaves it out. PengTaiNativeLoader reads imptrackers when the ad is exposed, and
 * link.clicktrackers when it is clicked.
 */
package com.bravonor.adsdk.pengtainative;

import java.io.Serializable;
import java.util.List;

/**
 * The fields have no SerializedName annotations, so their names are the JSON keys Gson matches.
 * Renaming a field leaves it null after parsing.
 */
public class AdmBean implements Serializable {
    private List<AdmAsset> assets;
    private AdmExt ext;
    /**
     * URLs reported through AdRequester.reportUrls on each exposure. A null or empty list skips
     * the report.
     */
    private List<String> imptrackers;
    private AdmLink link;

    public List<AdmAsset> getAssets() {
        return assets;
    }

    public AdmExt getExt() {
        return ext;
    }

    public List<String> getImptrackers() {
        return imptrackers;
    }

    public AdmLink getLink() {
        return link;
    }

    public void setAssets(List<AdmAsset> assetsr) {
        this.assets = assetsr;
    }

    public void setExt(AdmExt extr) {
        this.ext = extr;
    }

    public void setImptrackers(List<String> imptrackersr) {
        this.imptrackers = imptrackersr;
    }

    public void setLink(AdmLink linkr) {
        this.link = linkr;
    }

    /**
     * One entry of the assets array. It holds an id, a required int, and img and title objects
     * that are null when absent.
     */
    public static class AdmAsset implements Serializable {
        private int id;
        private AssetImage img;
        private int required;
        private AssetTitle title;

        public int getId() {
            return id;
        }

        public AssetImage getImg() {
            return img;
        }

        public int getRequired() {
            return required;
        }

        public AssetTitle getTitle() {
            return title;
        }

        public void setId(int idr) {
            this.id = idr;
        }

        public void setImg(AssetImage imgr) {
            this.img = imgr;
        }

        public void setRequired(int requiredr) {
            this.required = requiredr;
        }

        public void setTitle(AssetTitle titler) {
            this.title = titler;
        }

        /**
         * Image asset with a URL and an int width w and height h, stored exactly as they appear in
         * the JSON.
         */
        public static class AssetImage implements Serializable {
            //高
            private int h;
            private String url;
            private int w;

            public int getH() {
                return h;
            }

            public String getUrl() {
                return url;
            }

            public int getW() {
                return w;
            }

            public void setH(int h) {
                this.h = h;
            }

            public void setUrl(String urlr) {
                this.url = urlr;
            }

            public void setW(int w) {
                this.w = w;
            }
        }

        public static class AssetTitle implements Serializable {
            private String text;

            public String getText() {
                return text;
            }

            public void setText(String textr) {
                this.text = textr;
            }
        }
    }

    /**
     * Click target of the ad. clicktrackers are reported on each click; url, fallback and ext are
     * only stored.
     */
    public static class AdmLink implements Serializable {
        private List<String> clicktrackers;
        private LinkExt ext;
        private String fallback;
        private String url;

        public List<String> getClicktrackers() {
            return clicktrackers;
        }

        public LinkExt getExt() {
            return ext;
        }

        public String getFallback() {
            return fallback;
        }

        public String getUrl() {
            return url;
        }

        public void setClicktrackers(List<String> clicktackersr) {
            this.clicktrackers = clicktackersr;
        }

        public void setExt(LinkExt extLinkr) {
            this.ext = extLinkr;
        }

        public void setFallback(String fallbackr) {
            this.fallback = fallbackr;
        }

        public void setUrl(String urlr) {
            this.url = urlr;
        }
        /**
         * versioncode is held as a String, whatever form it has in the JSON.
         */
        public static class LinkExt implements Serializable {
            private String versioncode;

            public String getVersioncode() {
                return versioncode;
            }

            public void setVersioncode(String version) {
                this.versioncode = version;
            }
        }

    }


    /**
     * Holds the download and install tracker URL lists. PengTaiNativeLoader reports only the
     * impression and click trackers.
     */
    public static class AdmExt implements Serializable {
        private List<String> downloadtrackers;
        private List<String> installtrackers;

        public List<String> getDownloadtrackers() {
            return downloadtrackers;
        }

        public List<String> getInstalltrackers() {
            return installtrackers;
        }

        public void setDownloadtrackers(List<String> downloadtackersr) {
            this.downloadtrackers = downloadtackersr;
        }

        public void setInstalltrackers(List<String> installtackersr) {
            this.installtrackers = installtackersr;
        }
    }
}
