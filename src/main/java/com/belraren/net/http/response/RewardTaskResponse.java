/*
 * Reward result for a task, filled by Gson from JSON and passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor walk the fields in one fixed order, and
 * CREATOR hands each parcel to that constructor, so the two lists must stay in step field for
 * field.
 */
package com.belraren.net.http.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.belraren.net.http.response.entity.RewardNextEntity;
import com.belraren.net.http.response.entity.TaskRewardEntity;
import com.belraren.net.http.response.entity.VideoRewardEntity;

public class RewardTaskResponse implements Parcelable {

    /**
     * taskReward : {"coin":10,"rmb":10} 激励视频 翻倍
     * taskId : 561
     * buttonName : 1
     * title : 视频红包
     * coin : 1
     * videoFlag : true
     * totalReward : {"coin":100,"rmb":1}
     * leftSecond : 300
     * videoReward : {"coinExtra":5,"coin":10,"rmb":10}
     * rewardDesc : {"coin":10,"rmb":10}
     * coinExtra : 红包成功提示
     * closeCoordinates : 关闭按钮的坐标
     * rewardWindowStyle : 奖励弹出框样式，1：蓝色窗口，2：紫色 3：红色
     * videoWindowStyle : 激励视频弹出框样式，1：蓝色窗口，2：紫色 3：红色（按照UI图依次区分）
     * "videoRewardRate": 0.25,      //激励视频奖励上浮比例
     * "advertiseRate": 0.35,// 广告上浮比例
     */

    @SerializedName("taskId")
    public String taskId;
    @SerializedName("title")
    public String title;
    @SerializedName("taskReward")
    public TaskRewardEntity taskReward;
    @SerializedName("rewardDesc")
    public TaskRewardEntity rewardDesc;
    @SerializedName("videoFlag")
    public boolean videoFlag;
    @SerializedName("videoReward")
    public VideoRewardEntity videoReward;
    /**
     * balanceCoin and leftSecond are longs, so the parcel code uses readLong and writeLong for
     * them rather than the int calls used for coin and sumCoin.
     */
    @SerializedName("balanceCoin")
    public long balanceCoin;
    @SerializedName("taskRecordId")
    public String taskRecordId;
    @SerializedName("nextRemind")
    public String nextRemind;
    @SerializedName("buttonName")
    public String buttonName;
    @SerializedName("coin")
    public int coin;
    @SerializedName("leftSecond")
    public long leftSecond;
    @SerializedName("signStatus")
    public boolean signStatus;
    @SerializedName("sumCoin")
    public int sumCoin;
    @SerializedName("money")
    public int money;
    @SerializedName("tomorrowCoin")
    public int tomorrowCoin;
    @SerializedName("videoCoin")
    public int videoCoin;
    @SerializedName("totalReward")
    public TaskRewardEntity totalReward;
    @SerializedName("next")
    public RewardNextEntity next;

    @SerializedName("lookVideo")//首页抽赏找不到视频时的活动
    public boolean lookVideo;
    //关闭按钮的坐标
    @SerializedName("closeCoordinates")
    public String closeCoordinates = "D";
    //奖励弹出框样式
    @SerializedName("rewardWindowStyle")
    public String rewardWindowStyle = "1";
    //激励视频弹出框样式
    @SerializedName("videoWindowStyle")
    public String videoWindowStyle = "2";

    //浮窗是否返回跳转落地页
    @SerializedName("needJump")
    public boolean needJump;  //落地页内返回：true返回落地页，false红包浮窗

    //激励视频奖励上浮比例
    @SerializedName("videoRewardRate")
    public double videoRewardRate;

    //广告奖励上浮比例
    @SerializedName("advertiseRate")
    public double advertiseRate;

    /**
     * Leaves every field at its initializer; Gson creates instances through this no-argument
     * constructor, which is why closeCoordinates, rewardWindowStyle and videoWindowStyle keep
     * their defaults when their keys are missing.
     */
    public RewardTaskResponse(){

    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a Parcel has no field names, so
     * adding, removing or reordering a field on one side alone shifts every later read. The
     * window-style defaults are overwritten with whatever was written, null included.
     */
    protected RewardTaskResponse(Parcel in) {
        taskId = in.readString();
        title = in.readString();
        // Nested objects are read with their own class loader; a null written by writeParcelable
        // comes back as null.
        taskReward = in.readParcelable(TaskRewardEntity.class.getClassLoader());
        rewardDesc = in.readParcelable(TaskRewardEntity.class.getClassLoader());
        // Booleans travel as one byte: true is written as 1 and read back as 1 != 0, giving true,
        // while 0 gives false.
        videoFlag = in.readByte() != 0;
        videoReward = in.readParcelable(VideoRewardEntity.class.getClassLoader());
        balanceCoin = in.readLong();
        taskRecordId = in.readString();
        nextRemind = in.readString();
        buttonName = in.readString();
        coin = in.readInt();
        leftSecond = in.readLong();
        signStatus = in.readByte() != 0;
        sumCoin = in.readInt();
        money = in.readInt();
        tomorrowCoin = in.readInt();
        videoCoin = in.readInt();
        totalReward = in.readParcelable(TaskRewardEntity.class.getClassLoader());
        next = in.readParcelable(RewardNextEntity.class.getClassLoader());
        lookVideo = in.readByte() != 0;
        closeCoordinates =in.readString();
        rewardWindowStyle =in.readString();
        videoWindowStyle =in.readString();
        // The two rates are doubles, so these readDouble calls must line up with the two
        // writeDouble calls near the end of writeToParcel.
        videoRewardRate = in.readDouble();
        advertiseRate = in.readDouble();
        // needJump is read last because it is written last.
        needJump = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild instances: createFromParcel hands the parcel to the protected
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<RewardTaskResponse> CREATOR = new Creator<RewardTaskResponse>() {
        @Override
        public RewardTaskResponse createFromParcel(Parcel in) {
            return new RewardTaskResponse(in);
        }

        @Override
        public RewardTaskResponse[] newArray(int size) {
            return new RewardTaskResponse[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order fixes the read order in the Parcel constructor; flags are passed on to
        // each nested Parcelable.
        dest.writeString(taskId);
        dest.writeString(title);
        dest.writeParcelable(taskReward, flags);
        dest.writeParcelable(rewardDesc, flags);
        dest.writeByte((byte) (videoFlag ? 1 : 0));
        dest.writeParcelable(videoReward, flags);
        dest.writeLong(balanceCoin);
        dest.writeString(taskRecordId);
        dest.writeString(nextRemind);
        dest.writeString(buttonName);
        dest.writeInt(coin);
        dest.writeLong(leftSecond);
        dest.writeByte((byte) (signStatus ? 1 : 0));
        dest.writeInt(sumCoin);
        dest.writeInt(money);
        dest.writeInt(tomorrowCoin);
        dest.writeInt(videoCoin);
        dest.writeParcelable(totalReward, flags);
        dest.writeParcelable(next, flags);
        dest.writeByte((byte) (lookVideo ? 1 : 0));
        dest.writeString(closeCoordinates);
        dest.writeString(rewardWindowStyle);
        dest.writeString(videoWindowStyle);
        dest.writeDouble(videoRewardRate);
        dest.writeDouble(advertiseRate);
        dest.writeByte((byte) (needJump ? 1 : 0));
    }
}
