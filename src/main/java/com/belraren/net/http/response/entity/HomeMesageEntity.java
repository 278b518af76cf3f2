package com.belraren.net.http.response.entity;

/**
 * 消息首页的一行：type "1" 在线客服、"2" 收入助手、"3" 其他消息入口；iconRes 为本地图标，unReadUnms 为未读数
 */
public class HomeMesageEntity {

    private String type;
    private int iconRes;
    private String title;
    private String content;
    private String editTime;
    private int unReadUnms;

    public HomeMesageEntity(String type, int iconRes, String title, String content, String editTime, int unReadUnms) {
        this.type = type;
        this.iconRes = iconRes;
        this.title = title;
        this.content = content;
        this.editTime = editTime;
        this.unReadUnms = unReadUnms;
    }

    public String getType() {
        return type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public int getUnReadUnms() {
        return unReadUnms;
    }

    public void setUnReadUnms(int unReadUnms) {
        this.unReadUnms = unReadUnms;
    }
}
