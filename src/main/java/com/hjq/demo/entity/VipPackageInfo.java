/*
 * Describes one package with an id, name, duration, prices, two introduction texts and several int
 * flags. Prices are strings, so this class does no rounding or currency math, and comparing prices
 * means parsing them first. The flags (defaultPackage, concessionsPackage, packageAutoRenewal) are
 * plain ints with no enforced range and read as 0 when never set.
 */
package com.hjq.demo.entity;

public class VipPackageInfo {

    private int id;
    private String packageName;
    /**
     * packageDuration is a bare int; no unit is fixed by this code, and the setter accepts zero or
     * negative values.
     */
    private int packageDuration;

    private int defaultPackage;
    private String normalMonthPrice;
    /**
     * associatedPackageCode is an int while packageCode is a String, so matching one against the
     * other needs a conversion by the caller.
     */
    private int associatedPackageCode;
    private String concessionsMonthPrice;
    private String packageCode;
    /**
     * Defaults to 0 if never set, like the other int flags.
     */
    private int concessionsPackage;

    private String packagePrice;
    private String packageIntroduction;
    /**
     * packageIntroductionForCard is stored apart from packageIntroduction; setting one leaves the
     * other unchanged.
     */
    private String packageIntroductionForCard;
    private int packageAutoRenewal;

    public int getAssociatedPackageCode() {
        return associatedPackageCode;
    }

    public void setAssociatedPackageCode(int associatedPackageCode) {
        this.associatedPackageCode = associatedPackageCode;
    }

    public String getConcessionsMonthPrice() {
        return concessionsMonthPrice;
    }

    public void setConcessionsMonthPrice(String concessionsMonthPrice) {
        this.concessionsMonthPrice = concessionsMonthPrice;
    }

    public int getConcessionsPackage() {
        return concessionsPackage;
    }

    public void setConcessionsPackage(int concessionsPackage) {
        this.concessionsPackage = concessionsPackage;
    }

    public int getDefaultPackage() {
        return defaultPackage;
    }

    public void setDefaultPackage(int defaultPackage) {
        this.defaultPackage = defaultPackage;
    }

    public String getNormalMonthPrice() {
        return normalMonthPrice;
    }

    public void setNormalMonthPrice(String normalMonthPrice) {
        this.normalMonthPrice = normalMonthPrice;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public String getPackageIntroductionForCard() {
        return packageIntroductionForCard;
    }

    public void setPackageIntroductionForCard(String packageIntroductionForCard) {
        this.packageIntroductionForCard = packageIntroductionForCard;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPackageAutoRenewal() {
        return packageAutoRenewal;
    }

    public void setPackageAutoRenewal(int packageAutoRenewal) {
        this.packageAutoRenewal = packageAutoRenewal;
    }

    public String getPackageIntroduction() {
        return packageIntroduction;
    }

    public void setPackageIntroduction(String packageIntroduction) {
        this.packageIntroduction = packageIntroduction;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    public int getPackageDuration() {
        return packageDuration;
    }

    public void setPackageDuration(int packageDuration) {
        this.packageDuration = packageDuration;
    }
}
