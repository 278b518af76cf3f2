/*
 * Holds two counts and a list of reward steps, parsed by Gson and moved between components as a
 * Parcelable. Writing and reading follow the same sequence: hasNum, then nextNum, then the list.
 * CREATOR hands the Parcel to the protected constructor.
 */
package com.belraren.net.http.response.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpecialTaskInfoEntity implements Parcelable {


    @SerializedName("hasNum")
    public Integer hasNum;
    @SerializedName("nextNum")
    public Integer nextNum;
    @SerializedName("recordList")
    public List<RecordListBean> recordList;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeInt so that a null Integer comes back as null, not 0.
        dest.writeValue(this.hasNum);
        dest.writeValue(this.nextNum);
        // Parcel writes each RecordListBean through its generic value path, which accepts the
        // element because it is Serializable.
        dest.writeList(this.recordList);
    }

    public SpecialTaskInfoEntity() {
    }

    protected SpecialTaskInfoEntity(Parcel in) {
        this.hasNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.nextNum = (Integer) in.readValue(Integer.class.getClassLoader());
        // The list is created before readList fills it, so a rebuilt object always has a non-null
        // list.
        this.recordList = new ArrayList<RecordListBean>();
        in.readList(this.recordList, RecordListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<SpecialTaskInfoEntity> CREATOR = new Parcelable.Creator<SpecialTaskInfoEntity>() {
        @Override
        public SpecialTaskInfoEntity createFromParcel(Parcel source) {
            return new SpecialTaskInfoEntity(source);
        }

        @Override
        public SpecialTaskInfoEntity[] newArray(int size) {
            return new SpecialTaskInfoEntity[size];
        }
    };

    /**
     * Serializable so that Parcel can store each element of the list. Its Integer fields stay null
     * when their keys are absent from the JSON.
     */
    public static class RecordListBean implements Serializable {

        @SerializedName("rewardCoins")
        public Integer rewardCoins;
        @SerializedName("needNum")
        public Integer needNum;
    }
}
