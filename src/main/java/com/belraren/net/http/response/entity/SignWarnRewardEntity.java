/*
 * Carries a coin and an rmb amount that Gson fills from JSON and that Android components can pass
 * as a Parcelable. writeToParcel and the Parcel constructor form a pair, and the framework reaches
 * that constructor through CREATOR to rebuild instances.
 */
package com.belraren.net.http.response.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SignWarnRewardEntity implements Parcelable {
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

    public SignWarnRewardEntity() {
    }

    /**
     * Reads in the order writeToParcel wrote, coin then rmb; changing the order on only one side
     * would silently swap the two values.
     */
    protected SignWarnRewardEntity(Parcel in) {
        this.coin = in.readInt();
        this.rmb = in.readInt();
    }

    public static final Creator<SignWarnRewardEntity> CREATOR = new Creator<SignWarnRewardEntity>() {
        @Override
        public SignWarnRewardEntity createFromParcel(Parcel source) {
            return new SignWarnRewardEntity(source);
        }

        @Override
        public SignWarnRewardEntity[] newArray(int size) {
            return new SignWarnRewardEntity[size];
        }
    };
}
