/*
 * Task entry that Gson fills from JSON, that travels between Android components as a Parcelable,
 * and that a multi-type list adapter reads through MultiItemEntity. writeToParcel and the Parcel
 * constructor share one field order. The type field stands apart from the JSON fields: it has no
 * SerializedName, is set through setType, and getItemType returns it so the adapter can choose a
 * row layout.
 */
package com.belraren.net.http.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.belraren.net.http.response.entity.SpecialTaskInfoEntity;
import com.belraren.net.http.response.entity.TaskRewardEntity;
import com.belraren.net.http.response.entity.VideoRewardEntity;

public class TaskListResponse implements Parcelable, MultiItemEntity {

    /**
     * The four constants are the values type may take; NORMAL is the default, so a task that
     * setType never touched is drawn as a normal item.
     */
    public static final int NORMAL = 1;  //普通
    public static final int INVITE = 2;   //邀请好友
    public static final int LIKE_OR_ACC = 3; //点赞或关注
    public static final int AD = 4; //广告



    /**
     * Not written to or read from the parcel, so an instance rebuilt from a parcel has NORMAL
     * whatever it held before.
     */
    private int type = NORMAL;
    /**
     * jc : 0
     * img : http://img.example
     * taskId : 4
     * title : 测试大转盘
     * videoReward : {"rmb":0,"coin":0}
     * signUrl : http://www.baidu.com
     * buttonName : 11
     * icon : 1
     * rewardDesc : {"rmb":0,"coin":400}
     * leftSecond : 0
     * taskReward : {"rmb":0,"coin":1000}
     * totalSum : 0
     * taskDesc : alsdfj
     * taskStatus : 1
     * taskType : 2
     * videoFlag : false
     * specialTaskInfo : {}
     * appScheme : xphhh://goToExpand
     */

    @SerializedName("jc")
    public String jc;  //logo1
    @SerializedName("img")
    public String img; //logo2
    @SerializedName("taskId")
    public String taskId;
    @SerializedName("title")
    public String title;
    @SerializedName("videoReward")
    public VideoRewardEntity videoReward;
    @SerializedName("signUrl")
    public String signUrl;
    @SerializedName("buttonName")
    public String buttonName;
    @SerializedName("rewardDesc")
    public TaskRewardEntity rewardDesc;
    /**
     * leftSecond is an int here, while RewardTaskResponse holds its leftSecond as a long.
     */
    @SerializedName("leftSecond")
    public int leftSecond;
    @SerializedName("taskReward")
    public TaskRewardEntity taskReward;
    @SerializedName("totalSum")
    public int totalSum;
    @SerializedName("taskDesc")
    public String taskDesc;
    @SerializedName("taskStatus")
    public int taskStatus;
    @SerializedName("taskType")
    public int taskType;
    @SerializedName("videoFlag")
    public boolean videoFlag;
    @SerializedName("specialTaskInfo")
    public SpecialTaskInfoEntity specialTaskInfo;
    @SerializedName("appScheme")
    public String appScheme;


    @SerializedName("recordId")
    public String recordId;

    /**
     * icon is an int in this class but a String in the marquee and collect task classes.
     */
    @SerializedName("icon")
    public int icon;
    @SerializedName("completeCoin")
    public int completeCoin;
    @SerializedName("totalCoin")
    public int totalCoin;
    @SerializedName("completeNum")
    public int completeNum;
    @SerializedName("balanceCoins")
    public int balanceCoins;



    public TaskListResponse() {
    }

    /**
     * Reads in writeToParcel's order, which differs from the declaration order above: taskId, then
     * taskType, then title. A change to one side alone shifts every later value into the wrong
     * field.
     */
    protected TaskListResponse(Parcel in) {
        taskId = in.readString();
        taskType = in.readInt();
        title = in.readString();
        taskDesc = in.readString();
        signUrl = in.readString();
        rewardDesc = in.readParcelable(TaskRewardEntity.class.getClassLoader());
        buttonName = in.readString();
        jc = in.readString();
        taskReward = in.readParcelable(TaskRewardEntity.class.getClassLoader());
        // videoFlag is one byte: 1 reads back as true, 0 as false.
        videoFlag = in.readByte() != 0;
        videoReward = in.readParcelable(VideoRewardEntity.class.getClassLoader());
        // specialTaskInfo is written and read as a nested Parcelable, so SpecialTaskInfoEntity has
        // to implement Parcelable.
        specialTaskInfo = in.readParcelable(SpecialTaskInfoEntity.class.getClassLoader());
        taskStatus = in.readInt();
        totalSum = in.readInt();
        leftSecond = in.readInt();
        appScheme = in.readString();
        recordId = in.readString();
        img = in.readString();
        icon = in.readInt();

        // These four counters come after icon on both sides, so their order has to match
        // writeToParcel exactly.
        completeCoin = in.readInt();
        totalCoin = in.readInt();
        completeNum = in.readInt();
        balanceCoins = in.readInt();
    }

    /**
     * createFromParcel forwards to the protected constructor; newArray returns an array of nulls.
     */
    public static final Creator<TaskListResponse> CREATOR = new Creator<TaskListResponse>() {
        @Override
        public TaskListResponse createFromParcel(Parcel in) {
            return new TaskListResponse(in);
        }

        @Override
        public TaskListResponse[] newArray(int size) {
            return new TaskListResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the parcel layout that the Parcel constructor reads back; type
        // is not included.
        dest.writeString(taskId);
        dest.writeInt(taskType);
        dest.writeString(title);
        dest.writeString(taskDesc);
        dest.writeString(signUrl);
        dest.writeParcelable(rewardDesc, flags);
        dest.writeString(buttonName);
        dest.writeString(jc);
        dest.writeParcelable(taskReward, flags);
        dest.writeByte((byte) (videoFlag ? 1 : 0));
        dest.writeParcelable(videoReward, flags);
        dest.writeParcelable(specialTaskInfo, flags);
        dest.writeInt(taskStatus);
        dest.writeInt(totalSum);
        dest.writeInt(leftSecond);
        dest.writeString(appScheme);
        dest.writeString(recordId);
        dest.writeString(img);
        dest.writeInt(icon);

        dest.writeInt(completeCoin);
        dest.writeInt(totalCoin);
        dest.writeInt(completeNum);
        dest.writeInt(balanceCoins);
    }

    /**
     * Plain accessors for type; within this class, setType is the only code that changes it.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the same value as getType, for the adapter's layout choice.
     */
    @Override

    public int getItemType() {
        return type;
    }

}
