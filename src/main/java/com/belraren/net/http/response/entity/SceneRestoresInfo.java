/*
 * Java-serializable bean of eight string fields with plain getters and setters, and a toString
 * that prints each field. Two getter/setter pairs reach s_srid, so a value set through either pair
 * is read back through both.
 */
package com.belraren.net.http.response.entity;

import java.io.Serializable;

/**
 * Every field is a String, so Java serialization can write all of them.
 */
public class SceneRestoresInfo implements Serializable {

    private String path;  //基础字段
    private String startPage;  //基础字段

    private String yqCode;  //邀请码
    private String appScheme;

    private String reportInfo;

    private String s_srid;
    private String s_spid;
    private String s_coid;

    public String getS_srid() {
        return s_srid;
    }

    public void setS_srid(String s_srid) {
        this.s_srid = s_srid;
    }

    public String getS_spid() {
        return s_spid;
    }

    public void setS_spid(String s_spid) {
        this.s_spid = s_spid;
    }

    public String getS_coid() {
        return s_coid;
    }

    public void setS_coid(String s_coid) {
        this.s_coid = s_coid;
    }

    /**
     * Alias of getS_srid for the same field; setSsrid likewise overwrites whatever setS_srid
     * stored.
     */
    public String getSsrid() {
        return s_srid;
    }

    public void setSsrid(String s_srid) {
        this.s_srid = s_srid;
    }

    public String getReportInfo() {
        return reportInfo;
    }

    public void setReportInfo(String reportInfo) {
        this.reportInfo = reportInfo;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getStartPage() {
        return startPage;
    }

    public void setStartPage(String startPage) {
        this.startPage = startPage;
    }

    public String getYqCode() {
        return yqCode;
    }

    public void setYqCode(String yqCode) {
        this.yqCode = yqCode;
    }

    public String getAppScheme() {
        return appScheme;
    }

    public void setAppScheme(String appScheme) {
        this.appScheme = appScheme;
    }

    /**
     * Fields that were never set print as null, for example path='null'.
     */
    @Override
    public String toString() {
        return "SceneRestoresInfo{" +
                "path='" + path + '\'' +
                ", startPage='" + startPage + '\'' +
                ", yqCode='" + yqCode + '\'' +
                ", appScheme='" + appScheme + '\'' +
                ", reportInfo='" + reportInfo + '\'' +
                ", s_srid='" + s_srid + '\'' +
                ", s_spid='" + s_spid + '\'' +
                ", s_coid='" + s_coid + '\'' +
                '}';
    }
}
