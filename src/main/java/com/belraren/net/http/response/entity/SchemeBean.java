/*
 * Carrier for the parameters of one in-app scheme call: web URL and title, callback names and
 * query strings for success and failure, popup and params JSON, payment request data, live-session
 * times and camera type, and several flags. Most members are plain getters and setters, with three
 * exceptions. Two fields hold the scheme name and are merged on read, url is reachable through two
 * pairs of accessors, and setDynamicId returns this for chaining.
 */
package com.belraren.net.http.response.entity;

import android.text.TextUtils;

public class SchemeBean {

  /**
   * These three are public and also have getters and setters, so both routes read and write the
   * same value.
   */
  public String callbackName;
  public String queryString;
  public String pid;
  private String url;//跳转h5链接
  private String title; //h5的标题
  private String SchemeName;
  private String schemeName;
  private String dynamicId; //动态id
  private String popupJson; //弹窗json
  private String paramsJson; //请求h5的参数json

  //支付相关
  private String reqUrl;
  private String responseData;
  private String taskId;
  //支付失败返回callbackName
  private String failCallbackName;
  private String failQueryString;
  private String ext;

  /**
   * Boxed Boolean: getSet returns null until setSet is called, and unboxing that null to boolean
   * throws NullPointerException.
   */
  private Boolean isSet;//是否通知extAPI调用成功或者失败
  private String content; //直播相关
  private String callupLink; //打开陪玩端链接
  /**
   * startTime, endTime and interval are longs that read 0 until set.
   */
  private long startTime; //开始时间
  private long endTime;   //结束时间
  private long interval;  //直播间隔
  private String cameraType; //摄像头
  private String recordId; //礼物推送的录屏id

  /**
   * Returns the private field declared just below it, which starts as false.
   */
  public boolean isHideTitleBar() {
    return isHideTitleBar;
  }

  private boolean isHideTitleBar;
  private boolean isJumpAd;
  private int squareindex;

  public String getPopupName() {
    return popupName;
  }

  public void setPopupName(String popupName) {
    this.popupName = popupName;
  }

  private String popupName;

  public boolean isJumpAd() {
      return isJumpAd;
  }

  public void setJumpAd(boolean jumpAd) {
      isJumpAd = jumpAd;
  }

  /**
   * The getter and setter are named SquareIndex, while the field is squareindex; it starts at 0.
   */
  public int getSquareIndex() {
      return squareindex;
  }

  public void setSquareIndex(int squareindex) {
      this.squareindex = squareindex;
  }

  public String getRecordId() {
    return recordId;
  }

  public void setRecordId(String recordId) {
    this.recordId = recordId;
  }

  public String getContentJson() {
    return contentJson;
  }

  public void setContentJson(String contentJson) {
    this.contentJson = contentJson;
  }

  private String contentJson;//原生消息列表进入原生页面传入的json字符串

  public String getExt() {
    return ext;
  }

  public void setExt(String ext) {
    this.ext = ext;
  }

  public String getFailCallbackName() {
    return failCallbackName;
  }

  public void setFailCallbackName(String failCallbackName) {
    this.failCallbackName = failCallbackName;
  }

  public String getFailQueryString() {
    return failQueryString;
  }

  public void setFailQueryString(String failQueryString) {
    this.failQueryString = failQueryString;
  }

  public String getTaskId() {
    return taskId;
  }

  public void setTaskId(String taskId) {
    this.taskId = taskId;
  }

  public String getResponseData() {
    return responseData;
  }

  public void setResponseData(String responseData) {
    this.responseData = responseData;
  }

  public String getReqUrl() {
    return reqUrl;
  }

  public void setReqUrl(String reqUrl) {
    this.reqUrl = reqUrl;
  }

  public String getParamsJson() {
    return paramsJson;
  }

  public void setParamsJson(String paramsJson) {
    this.paramsJson = paramsJson;
  }

  public String getPopupJson() {
    return popupJson;
  }

  public void setPopupJson(String popupJson) {
    this.popupJson = popupJson;
  }

  public String getCallbackName() {
    return callbackName;
  }

  public void setCallbackName(String callbackName) {
    this.callbackName = callbackName;
  }

  public String getQueryString() {
    return queryString;
  }

  public void setQueryString(String queryString) {
    this.queryString = queryString;
  }

  public String getPid() {
    return pid;
  }

  public void setPid(String pid) {
    this.pid = pid;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getDynamicId() {
    return dynamicId;
  }

  /**
   * Returns this so calls can chain, for example new SchemeBean().setDynamicId(id).toString(); the
   * other setters return void.
   */
  public SchemeBean setDynamicId(String dynamicId) {
    this.dynamicId = dynamicId;
    return this;
  }

  /**
   * Alias for getUrl: both pairs read and write the same url field, so setWebUrl overwrites what
   * setUrl stored.
   */
  public String getWebUrl() {
    return url;
  }

  public void setWebUrl(String webUrl) {
    this.url = webUrl;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public Boolean getSet() {
    return isSet;
  }

  public void setSet(Boolean set) {
    isSet = set;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getCallupLink() {
    return callupLink;
  }

  public void setCallupLink(String callupLink) {
    this.callupLink = callupLink;
  }

  public long getStartTime() {
    return startTime;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public long getEndTime() {
    return endTime;
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }

  public long getInterval() {
    return interval;
  }

  public void setInterval(long interval) {
    this.interval = interval;
  }

  public String getCameraType() {
    return cameraType;
  }

  public void setCameraType(String cameraType) {
    this.cameraType = cameraType;
  }

  /**
   * TextUtils.isEmpty treats null and "" as empty, so this returns schemeName when it has text and
   * SchemeName otherwise. For example, schemeName "" with SchemeName "pay" yields "pay", and both
   * null yields null.
   */
  public String getSchemeName() {
    if (TextUtils.isEmpty(schemeName)) {
      return SchemeName;
    } else {
      return schemeName;
    }
  }

  /**
   * Writes both fields with the same argument, so after this call either read path in
   * getSchemeName returns that value.
   */
  public void setSchemeName(String schemeName) {
    SchemeName = schemeName;
    this.schemeName = schemeName;
  }

  /**
   * Prints the fields listed, with the long times wrapped in quotes like strings, for example
   * startTime='0'. popupName, contentJson, isHideTitleBar, isJumpAd and squareindex are not
   * printed.
   */
  @Override public String toString() {
    return "SchemeBean{" +
        "callbackName='" + callbackName + '\'' +
        ", queryString='" + queryString + '\'' +
        ", pid='" + pid + '\'' +
        ", url='" + url + '\'' +
        ", title='" + title + '\'' +
        ", SchemeName='" + SchemeName + '\'' +
        ", schemeName='" + schemeName + '\'' +
        ", dynamicId='" + dynamicId + '\'' +
        ", popupJson='" + popupJson + '\'' +
        ", paramsJson='" + paramsJson + '\'' +
        ", reqUrl='" + reqUrl + '\'' +
        ", responseData='" + responseData + '\'' +
        ", taskId='" + taskId + '\'' +
        ", failCallbackName='" + failCallbackName + '\'' +
        ", failQueryString='" + failQueryString + '\'' +
        ", ext='" + ext + '\'' +
        ", isSet=" + isSet +
        ", content='" + content + '\'' +
        ", callupLink='" + callupLink + '\'' +
        ", startTime='" + startTime + '\'' +
        ", endTime='" + endTime + '\'' +
        ", interval='" + interval + '\'' +
        ", cameraType='" + cameraType + '\'' +
        ", recordId='" + recordId + '\'' +
        '}';
  }
}
