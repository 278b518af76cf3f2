/*
 * Maps a coin and an rmb amount from JSON and makes them Parcelable. SignListDate uses it for both
 * of its reward blocks. CREATOR passes the Parcel to the protected constructor.
 */
package com.belraren.net.http.response.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TaskRewardEntity implements Parcelable {
    @SerializedName(value = "coin")
    public int coin;
    @SerializedName(value = "rmb")
    public int rmb;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.coin);
        dest.writeInt(this.rmb);
    }

    public TaskRewardEntity() {
    }

    /**
     * The read order must match writeToParcel, coin then rmb, because Parcel keeps only the order
     * of the values, not their names.
     */
    protected TaskRewardEntity(Parcel in) {
        this.coin = in.readInt();
        this.rmb = in.readInt();
    }

    public static final Parcelable.Creator<TaskRewardEntity> CREATOR = new Parcelable.Creator<TaskRewardEntity>() {
        @Override
        public TaskRewardEntity createFromParcel(Parcel source) {
            return new TaskRewardEntity(source);
        }

        @Override
        public TaskRewardEntity[] newArray(int size) {
            return new TaskRewardEntity[size];
        }
    };
}
