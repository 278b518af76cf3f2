/*
 * Gson-mapped interactive ad: button and description text, an effect string, a gif, two cover
 * images, task and record ids and a coin reward. It also has an unannotated adShowStatus int with
 * three constants 0, 1 and 2 declared beside it. toString joins every field into one string.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

public class InteractAdResponse {

    /**
     * button :
     * coverImg1 :
     * coverImg2 :
     * desc :
     * effectJson :
     * gif :
     * recordId : 3019
     * taskId : 1538
     * taskReward : {"coin":12,"rmb":0}
     * title :
     */
    @SerializedName("button")
    public String button;
    @SerializedName("desc")
    public String desc;
    @SerializedName("effectJson")
    public String effectJson;
    @SerializedName("gif")
    public String gif;
    /**
     * Ids are strings, so the sample's numeric values arrive as text, e.g. 1538 becomes "1538".
     */
    @SerializedName("taskId")
    public String taskId;
    @SerializedName("taskReward")
    public TaskRewardBean taskReward;
    @SerializedName("title")
    public String title;

    @SerializedName("coverImg1")
    public String coverImg1;
    @SerializedName("coverImg2")
    public String coverImg2;

    @SerializedName("recordId")
    public String recordId;

    /**
     * A fresh or parsed instance has adShowStatus 0, which equals AD_SHOW_STATUS_OPEN until
     * something changes it.
     */
    public static final int AD_SHOW_STATUS_OPEN = 0;
    public static final int AD_SHOW_STATUS_LOOK_VIDEO = 1;
    public static final int AD_SHOW_STATUS_CLICK_AD = 2;

    @Override
    public String toString() {
        // taskReward is appended through TaskRewardBean, which does not override toString, so it
        // prints as class name and hash rather than its coin values.
        return "InteractAdResponse{" +
                "button='" + button + '\'' +
                ", desc='" + desc + '\'' +
                ", effectJson='" + effectJson + '\'' +
                ", gif='" + gif + '\'' +
                ", taskId='" + taskId + '\'' +
                ", taskReward=" + taskReward +
                ", title='" + title + '\'' +
                ", coverImg1='" + coverImg1 + '\'' +
                ", coverImg2='" + coverImg2 + '\'' +
                ", recordId='" + recordId + '\'' +
                ", adShowStatus=" + adShowStatus +
                '}';
    }

    /**
     * Declared after toString but still included in it. Gson's default binds it by name, and it
     * stays 0 when no such key exists.
     */
    public int adShowStatus;


    public static class TaskRewardBean {
        /**
         * coin : 12
         * rmb : 0
         */

        @SerializedName("coin")
        public int coin;
        @SerializedName("rmb")
        public int rmb;
        /**
         * Not annotated, so it is filled by setVideoCoin or by a matching key, and stays 0
         * otherwise.
         */
        public int videoCoin;

        public void setVideoCoin(int videoCoin){
            this.videoCoin = videoCoin;
        }
    }
}
