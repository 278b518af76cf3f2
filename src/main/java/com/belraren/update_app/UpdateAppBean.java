/*
 * Holds the version fields parsed from the update JSON; each setter returns this so parseJson can
 * chain the calls.
 */
package com.belraren.update_app;

/**
 * <p>
 * <p>
 * 描述: 更新app 请求到的json映射成的java bean类
 * *
 */
public class UpdateAppBean {

    /**
     * Fields are package-private and readable directly within the package; the version strings
     * must contain only digits and dots, since CheckVersionTool removes the dots and parses the
     * remainder as an int.
     */
    String curVersion;//当前版本。
    String minVersion;//强制更新版本
    String notifyVersion;//提示更新版本
    String cVersion;//审核版本号
    String content;//版本更新内容

    String url;//下载的路径

    public String getUrl() {
        return url;
    }

    /**
     * Returns this to allow chained setters.
     */
    public UpdateAppBean setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getCurVersion() {
        return curVersion;
    }

    public UpdateAppBean setCurVersion(String curVersion) {
        this.curVersion = curVersion;
        return this;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public UpdateAppBean setMinVersion(String minVersion) {
        this.minVersion = minVersion;
        return this;
    }

    public String getNotifyVersion() {
        return notifyVersion;
    }

    public UpdateAppBean setNotifyVersion(String notifyVersion) {
        this.notifyVersion = notifyVersion;
        return this;
    }

    public String getcVersion() {
        return cVersion;
    }

    public UpdateAppBean setcVersion(String cVersion) {
        this.cVersion = cVersion;
        return this;
    }

    public String getContent() {
        return content;
    }

    public UpdateAppBean setContent(String content) {
        this.content = content;
        return this;
    }


}
