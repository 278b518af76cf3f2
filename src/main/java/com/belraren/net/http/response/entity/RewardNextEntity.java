/*
 * Gson target for a follow-up reward that can also travel between Android components as a
 * Parcelable. The Parcel constructor must read the fields in the exact order writeToParcel writes
 * them: appScheme, taskId, taskReward, title.
 */
package com.belraren.net.http.response.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RewardNextEntity implements Parcelable {

    /**
     * appScheme : lybattletoys://game
     * taskId : xrw_1622006074
     * taskReward : {"coin":13,"rmb":0}
     * title : 恭喜 获得新版专享奖励
     */

    @SerializedName("appScheme")
    public String appScheme;
    @SerializedName("taskId")
    public String taskId;
    @SerializedName("taskReward")
    public TaskRewardEntity taskReward;
    @SerializedName("title")
    public String title;

    /**
     * Swapping any two reads here would put one string into another field or misread the nested
     * parcelable.
     */
    protected RewardNextEntity(Parcel in) {
        appScheme = in.readString();
        taskId = in.readString();
        // The class loader of TaskRewardEntity lets the Parcel rebuild that nested type.
        taskReward = in.readParcelable(TaskRewardEntity.class.getClassLoader());
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appScheme);
        dest.writeString(taskId);
        dest.writeParcelable(taskReward, flags);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances and arrays.
     */
    public static final Creator<RewardNextEntity> CREATOR = new Creator<RewardNextEntity>() {
        @Override
        public RewardNextEntity createFromParcel(Parcel in) {
            return new RewardNextEntity(in);
        }

        @Override
        public RewardNextEntity[] newArray(int size) {
            return new RewardNextEntity[size];
        }
    };
}
