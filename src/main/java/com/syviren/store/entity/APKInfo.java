/*
 * Holds the newest app version the server reports, filled through setters when the response is
 * copied over. Only url, versionCode and versionDesc have getters; the other fields are write-only
 * here.
 */
package com.syviren.store.entity;

/**
 * 最新版本信息，由WSOGetNewEquipPadAPKNew从SoftVO复制
 */
public class APKInfo implements IEntity {
    private String url;//下载地址
    /**
     * Integer build number, suited to comparing against the installed version's code.
     */
    private int versionCode;
    private String versionName;
    private String versionDesc;//更新说明
    private int force;//是否强制更新，1标识强制，0标识否
    /**
     * Kept as text as received; no date parsing happens here.
     */
    private String date;
    /**
     * Text as sent; its allowed values are not checked here.
     */
    private String effectMod;//生效方式
    /**
     * Int flag as sent; no meaning is applied in this class.
     */
    private int showtip;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEffectMod(String effectMod) {
        this.effectMod = effectMod;
    }

    public void setShowtip(int showtip) {
        this.showtip = showtip;
    }
}
