/*
 * One bid from the decrypted response. Its adm field carries the ad markup as a JSON string, and
 * getAdmBean parses that string into an AdmBean when asked.
 */
package com.bravonor.adsdk.pengtainative;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

public class BidAd implements Serializable {
    //广告标识id
    private String adid;
    private String adm;
    /**
     * Overwritten by every getAdmBean call. A value stored through setAdmBean is therefore
     * replaced as soon as adm is non-empty.
     */
    private AdmBean admBean;
    //广告内容包名
    private String bundle;
    //创意id
    private String crid;
    private String id;
    private String impid;
    //广告出价
    private int price;

    public String getAdid() {
        return adid;
    }

    public String getAdm() {
        return adm;
    }

    /**
     * Returns null when adm is null or empty. Otherwise it parses with a new Gson on each call and
     * returns a new AdmBean each time. Malformed JSON makes Gson throw JsonSyntaxException, and
     * this method does not catch it.
     */
    public AdmBean getAdmBean(){
        if(TextUtils.isEmpty(getAdm())){
            return null;
        }
        Gson gson = new Gson();
        admBean = gson.fromJson(getAdm(), AdmBean.class);

        return admBean;
    }

    public String getBundle() {
        return bundle;
    }

    public String getCrid() {
        return crid;
    }

    public String getId() {
        return id;
    }

    public String getImpid() {
        return impid;
    }

    public int getPrice() {
        return price;
    }

    public void setAdid(String adidr) {
        this.adid = adidr;
    }

    public void setAdm(String admr) {
        this.adm = admr;
    }

    public void setAdmBean(AdmBean admBean) {
        this.admBean = admBean;
    }

    public void setBundle(String bundler) {
        this.bundle = bundler;
    }

    public void setCrid(String cridr) {
        this.crid = cridr;
    }

    public void setId(String idr) {
        this.id = idr;
    }

    public void setImpid(String impidr) {
        this.impid = impidr;
    }

    public void setPrice(int pricer) {
        this.price = pricer;
    }
}
