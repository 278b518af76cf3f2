/*
 * Maps one ad from JSON through Gson: each @SerializedName ties a snake_case key to a public
 * field, and the getters and setters read and write those same fields. Keys absent from the JSON
 * leave strings and lists null and ints 0. Click and impression tracking arrive as ClickUrlBean
 * objects, each wrapping one url.
 */
package com.dravitro.adlibrary.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CPCAd {

    /**
     * Kept as raw ints from the JSON, like interactionType; nothing here checks their range.
     */
    @SerializedName("creative_type")
    public int creativeType;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("description")
    public String description;
    @SerializedName("interaction_type")
    public int interactionType;
    @SerializedName("title")
    public String title;
    /**
     * A single object, while the two tracking fields below are arrays; JSON shaped the other way
     * makes Gson throw during parsing.
     */
    @SerializedName("click_url")
    public ClickUrlBean clickUrl;
    @SerializedName("impression_log_url")
    public List<ClickUrlBean> impressionLogUrl;
    @SerializedName("click_monitor_url")
    public List<ClickUrlBean> clickMonitorUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public void setCreativeType(int creativeType) {
        this.creativeType = creativeType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ClickUrlBean getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(ClickUrlBean clickUrl) {
        this.clickUrl = clickUrl;
    }

    public List<ClickUrlBean> getImpressionLogUrl() {
        return impressionLogUrl;
    }

    /**
     * Stores the list reference as passed, so later changes to that list show through this object.
     */
    public void setImpressionLogUrl(List<ClickUrlBean> impressionLogUrl) {
        this.impressionLogUrl = impressionLogUrl;
    }

    public List<ClickUrlBean> getClickMonitorUrl() {
        return clickMonitorUrl;
    }

    public void setClickMonitorUrl(List<ClickUrlBean> clickMonitorUrl) {
        this.clickMonitorUrl = clickMonitorUrl;
    }

    /**
     * Static, so Gson can build it without an enclosing CPCAd instance.
     */
    public static class ClickUrlBean {
        @SerializedName("url")
        public String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
