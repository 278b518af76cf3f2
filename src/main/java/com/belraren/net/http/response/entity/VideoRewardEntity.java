/*
 * Holds a coin and an rmb amount parsed by Gson and makes them Parcelable. writeToParcel writes
 * both ints in order, and the framework reads them back through CREATOR and the protected
 * constructor.
 */
package com.belraren.net.http.response.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VideoRewardEntity implements Parcelable {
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

    public VideoRewardEntity() {
    }

    /**
     * Reads coin and then rmb, mirroring writeToParcel; any change to the order must be made on
     * both sides.
     */
    protected VideoRewardEntity(Parcel in) {
        this.coin = in.readInt();
        this.rmb = in.readInt();
    }

    public static final Creator<VideoRewardEntity> CREATOR = new Creator<VideoRewardEntity>() {
        @Override
        public VideoRewardEntity createFromParcel(Parcel source) {
            return new VideoRewardEntity(source);
        }

        @Override
        public VideoRewardEntity[] newArray(int size) {
            return new VideoRewardEntity[size];
        }
    };
}
