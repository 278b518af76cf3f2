/*
 * Carries every field one ad record can hold, from position and display data to tracking links and
 * reward video settings, as a Serializable value object. Most fields are public and also have
 * getters and setters over the same field, so either path changes the same state. Only getUuid and
 * getPid turn null or empty into ""; every other getter returns the raw value, null included. List
 * setters keep the caller's list instead of copying it. The reward finish dialog reads
 * secondaryTitle, secondaryDesc and secondaryFile from it.
 */
package com.dravitro.adlibrary.entity.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so lists stored here must be serializable
 * implementations such as ArrayList; with no serialVersionUID declared, adding, removing or
 * retyping a field changes the computed id and older serialized copies no longer read back.
 */
public class AdInfoBean implements Serializable {
    //常见的字段
    public String source;// 数据来源
    public String styleId;// 样式id
    /**
     * Read through getPid to get "" instead of null; reading the field directly can still give
     * null.
     */
    public String pid; //广告位id
    //图标广告
    public String uuid; //唯一标识
    public String clickLink;// 点击链接
    public String targetWin;// 打开方式
    public String text;// 付费广告显示元素
    public String secondaryTitle;//付费广告子标题
    public String secondaryFile; //付费广告的ICON
    public String secondaryDesc;//付费广告角标
    public String adTitle;// 标题
    public String url;// 图片地址
    /**
     * Stored as given; no unit or range is enforced here, and unset values stay 0.
     */
    public int width;// 宽度
    public int height; // 高度
    public String picDesc;// 图片描述
    public String pvEnd;// 结束的地址
    public String pv;// 开始的地址
    public String click;// 点击地址
    /**
     * Private, unlike most fields, so only getDataJson and setDataJson reach it.
     */
    private String dataJson;//json数据
    public int action;
    public int seqId;
    public String name;// 名称
    public String dataType;
    public String deliveryId;
    public String host;
    public String adid;// 广告id
    public int seconds;
    public String subType;
    public String linkedType; //付费广告链路类型

    /**
     * Null until assigned, so callers iterating it must check for null first.
     */
    public List<String> monitorLink; //第三方回传链接
    /**
     * Private string reached only through its getter and setter; no value is checked.
     */
    private String thirdAdPlatforms;//广告平台标识

    //激励视频的
    private int playSec;//播放时长单位秒
    /**
     * No unit is fixed by this class; the value is stored and returned unchanged.
     */
    public long chacheTime;//缓存
    /**
     * renderWidth and renderHeight are separate from width and height; each pair has its own
     * accessors and nothing keeps them in step.
     */
    public int renderWidth;//渲染宽高
    public int renderHeight;
    public int videoLength;

    /**
     * Private, so getClickMonitorLink and setClickMonitorLink are the only way in.
     */
    private List<String> clickMonitorLink;//点击监听地址
    //激励视频结束
    public List<String> videoEndMonitorLink;
    //激励视频开始
    public List<String> videoBeginMonitorLink;
    //中间
    public List<String> videoBreadMonitorLink;

    /**
     * The three video tracking lists are public fields with plain accessors; an unset list is
     * null, not empty.
     */
    public List<String> getVideoBeginMonitorLink() {
        return videoBeginMonitorLink;
    }

    public void setVideoBeginMonitorLink(List<String> videoBeginMonitorLink) {
        this.videoBeginMonitorLink = videoBeginMonitorLink;
    }

    public List<String> getVideoEndMonitorLink() {
        return videoEndMonitorLink;
    }

    public void setVideoEndMonitorLink(List<String> videoEndMonitorLink) {
        this.videoEndMonitorLink = videoEndMonitorLink;
    }

    public List<String> getVideoBreadMonitorLink() {
        return videoBreadMonitorLink;
    }

    public void setVideoBreadMonitorLink(List<String> videoBreadMonitorLink) {
        this.videoBreadMonitorLink = videoBreadMonitorLink;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    /**
     * playSec is private, so this setter and getPlaySec are its only access; any int is accepted,
     * negative values included.
     */
    public void setPlaySec(int playSec) {
        this.playSec = playSec;
    }

    public List<String> getClickMonitorLink() {
        return clickMonitorLink;
    }

    public void setClickMonitorLink(List<String> clickMonitorLink) {
        this.clickMonitorLink = clickMonitorLink;
    }

    public List<String> getMonitorLink() {
        return monitorLink;
    }

    public void setMonitorLink(List<String> monitorLink) {
        this.monitorLink = monitorLink;
    }

    public int getPlaySec() {
        return playSec;
    }

    public String getThirdAdPlatforms() {
        return thirdAdPlatforms;
    }

    public void setThirdAdPlatforms(String thirdAdPlatforms) {
        this.thirdAdPlatforms = thirdAdPlatforms;
    }


    public String getSecondaryDesc() {
        return secondaryDesc;
    }

    public void setSecondaryDesc(String secondaryDesc) {
        this.secondaryDesc = secondaryDesc;
    }

    public String getSecondaryFile() {
        return secondaryFile;
    }

    public void setSecondaryFile(String secondaryFile) {
        this.secondaryFile = secondaryFile;
    }

    public String getSecondaryTitle() {
        return secondaryTitle;
    }

    public void setSecondaryTitle(String secondaryTitle) {
        this.secondaryTitle = secondaryTitle;
    }


    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public String getPvEnd() {
        return pvEnd;
    }

    public void setPvEnd(String pvEnd) {
        this.pvEnd = pvEnd;
    }

    /**
     * Null and empty both map to "", e.g. a null uuid returns "" while the field itself stays
     * null.
     */
    public String getUuid() {

        return TextUtils.isEmpty(uuid) ? "" : uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getLinkedType() {
        return linkedType;
    }

    public void setLinkedType(String linkedType) {
        this.linkedType = linkedType;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public String getAdid() {
        return adid;
    }

    public void setSeqId(int seqId) {
        this.seqId = seqId;
    }

    public int getSeqId() {
        return seqId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    /**
     * appId is declared further down; inside a method Java allows use of a field before its
     * textual declaration.
     */
    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String appId;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    /**
     * Same rule as getUuid: a null or empty pid gives "", so callers can compare or concatenate
     * without a null check.
     */
    public String getPid() {
        return TextUtils.isEmpty(pid) ? "" : pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getClickLink() {
        return clickLink;
    }

    public void setClickLink(String clickLink) {
        this.clickLink = clickLink;
    }

    public String getTargetWin() {
        return targetWin;
    }

    public void setTargetWin(String targetWin) {
        this.targetWin = targetWin;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRenderWidth() {
        return renderWidth;
    }

    public void setRenderWidth(int renderWidth) {
        this.renderWidth = renderWidth;
    }

    public int getRenderHeight() {
        return renderHeight;
    }

    public void setRenderHeight(int renderHeight) {
        this.renderHeight = renderHeight;
    }

    public String getPicDesc() {
        return picDesc;
    }

    public void setPicDesc(String picDesc) {
        this.picDesc = picDesc;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public long getChacheTime() {
        return chacheTime;
    }

    public void setChacheTime(long chacheTime) {
        this.chacheTime = chacheTime;
    }

}
