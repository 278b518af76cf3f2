/*
 * Gson-mapped group of floating-ball tasks: a group name, a task list and two pools.
 * TaskInfoListBean and PoolBean declare the same 28 keys with the same kinds of types, but each
 * nests its own reward, special-task and sub-list classes. Every numeric value is held as a
 * String. Callers must parse it and handle null or non-numeric text. videoFlag is a boxed Boolean
 * that can be null. Absent keys leave every field null, since no field here is a primitive.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FloatTaskResponseV2 {

    /**
     * groupName : 大金币悬浮球
     * taskInfoList : [{"title":"string","taskId":"string","taskType":"string","img":"string","taskDesc":"string",
     * "balanceCoins":"string","recordId":"string","leftSecond":"string","videoFlag":false,"videoReward":{"coin":
     * "string","rmb":"string"
     * },"taskReward":{"coin":"string","rmb":"string"},"taskInfoVOList":[],"currentRuleNum":"string","bigBagRuleNum":"string",
     * "taskStatus":"string","specialTaskInfo":{},"buttonName":"string","appScheme":"string","rewardDesc":{"coin":"string","rmb":
     * "string"}}]
     * taskPool : [{"icon":"string","title":"string","img":"string","img2":"string","jc":"string","link":"string","balanceCoins":
     * "string","recordId":"string","leftSecond":"string","videoFlag":false,"videoReward":{"coin":"string","rmb":"string"},
     * "taskReward":{"coin":"string","rmb":"string"},"taskInfoVOList":[],"currentRuleNum":"string","bigBagRuleNum":"string",
     * "taskStatus":"string","specialTaskInfo":{},"buttonName":"string","appScheme":"string","rewardDesc":{"coin":"string","rmb":
     * "string"}}]
     * coinPool : [{"icon":"string","title":"string","img":"string","img2":"string","jc":"string","link":"string","balanceCoins":
     * "string","recordId":"string","leftSecond":"string","videoFlag":false,"videoReward":{"coin":"string","rmb":"string"},
     * "taskReward":{"coin":"string","rmb":"string"},"taskInfoVOList":[],"currentRuleNum":"string","bigBagRuleNum":"string",
     * "taskStatus":"string","specialTaskInfo":{},"buttonName":"string","appScheme":"string","rewardDesc":{"coin":"string","rmb":
     * "string"}}]
     */

    @SerializedName("groupName")
    public String groupName;
    /**
     * Each element is a TaskInfoListBean; null when the key is absent.
     */
    @SerializedName("taskInfoList")
    public List<TaskInfoListBean> taskInfoList;
    /**
     * taskPool and coinPool share PoolBean, so one helper can handle both lists, while
     * taskInfoList needs its own type.
     */
    @SerializedName("taskPool")
    public List<PoolBean> taskPool;
    @SerializedName("coinPool")
    public List<PoolBean> coinPool;

    /**
     * One task entry. Numbers such as balanceCoins, leftSecond and taskStatus are strings. Gson
     * stores a JSON number as its text, e.g. 35 becomes "35", and Integer.parseInt("35") gives it
     * back.
     */
    public static class TaskInfoListBean {
        /**
         * title : string
         * taskId : string
         * taskType : string
         * img : string
         * taskDesc : string
         * balanceCoins : string
         * recordId : string
         * leftSecond : string
         * videoFlag : false
         * videoReward : {"coin":"string","rmb":"string"}
         * taskReward : {"coin":"string","rmb":"string"}
         * taskInfoVOList : []
         * currentRuleNum : string
         * bigBagRuleNum : string
         * taskStatus : string
         * specialTaskInfo : {}
         * buttonName : string
         * appScheme : string
         * rewardDesc : {"coin":"string","rmb":"string"}
         */

        @SerializedName("title")
        public String title;
        @SerializedName("taskId")
        public String taskId;
        @SerializedName("taskType")
        public String taskType;
        @SerializedName("img")
        public String img;
        @SerializedName("taskDesc")
        public String taskDesc;
        /**
         * String balance. Parsing with Integer.parseInt overflows past the int range;
         * Long.parseLong covers larger values.
         */
        @SerializedName("balanceCoins")
        public String balanceCoins;
        @SerializedName("recordId")
        public String recordId;
        /**
         * Countdown seconds as text. An empty or missing value has to be handled before parsing,
         * or parseInt throws NumberFormatException.
         */
        @SerializedName("leftSecond")
        public String leftSecond;
        /**
         * Boxed Boolean: null when the key is missing, and using it directly in a condition then
         * throws NullPointerException on unboxing.
         */
        @SerializedName("videoFlag")
        public Boolean videoFlag;
        @SerializedName("videoReward")
        public VideoRewardBean videoReward;
        @SerializedName("taskReward")
        public TaskRewardBean taskReward;
        @SerializedName("currentRuleNum")
        public String currentRuleNum;
        @SerializedName("bigBagRuleNum")
        public String bigBagRuleNum;
        @SerializedName("taskStatus")
        public String taskStatus;
        @SerializedName("specialTaskInfo")
        public SpecialTaskInfoBean specialTaskInfo;
        @SerializedName("buttonName")
        public String buttonName;
        @SerializedName("appScheme")
        public String appScheme;
        @SerializedName("rewardDesc")
        public RewardDescBean rewardDesc;
        /**
         * Elements are TaskInfoVOListBean, which has no fields, so only the list's size carries
         * information.
         */
        @SerializedName("taskInfoVOList")
        public List<TaskInfoVOListBean> taskInfoVOList;
        @SerializedName("totalLimit")
        public String totalLimit;
        @SerializedName("totalSum")
        public String totalSum;
        /**
         * totalLimit, totalSum, totalCoin, img2, completeCoin, jc, icon, link and signUrl are not
         * in the sample block above but map the same way.
         */
        @SerializedName("totalCoin")
        public String totalCoin;
        @SerializedName("img2")
        public String img2;
        @SerializedName("completeCoin")
        public String completeCoin;
        @SerializedName("jc")
        public String jc;
        @SerializedName("icon")
        public String icon;
        @SerializedName("link")
        public String link;
        @SerializedName("signUrl")
        public String signUrl;

        /**
         * VideoRewardBean, TaskRewardBean and RewardDescBean each hold coin and rmb as strings,
         * unlike FloatTaskResponse's int versions.
         */
        public static class VideoRewardBean {
            /**
             * coin : string
             * rmb : string
             */

            @SerializedName("coin")
            public String coin;
            @SerializedName("rmb")
            public String rmb;
        }

        public static class TaskRewardBean {
            /**
             * coin : string
             * rmb : string
             */

            @SerializedName("coin")
            public String coin;
            @SerializedName("rmb")
            public String rmb;
        }

        /**
         * No fields, so specialTaskInfo always parses to an empty instance.
         */
        public static class SpecialTaskInfoBean {
        }

        public static class RewardDescBean {
            /**
             * coin : string
             * rmb : string
             */

            @SerializedName("coin")
            public String coin;
            @SerializedName("rmb")
            public String rmb;
        }

        /**
         * Empty type: every element of taskInfoVOList becomes a bare instance.
         */
        public static class TaskInfoVOListBean {
        }
    }

    /**
     * Pool entry with the same keys as TaskInfoListBean, in a different order. Its nested types
     * are its own, so a PoolBean.TaskRewardBean cannot be assigned to a
     * TaskInfoListBean.TaskRewardBean.
     */
    public static class PoolBean {
        /**
         * icon : string
         * title : string
         * img : string
         * img2 : string
         * jc : string
         * link : string
         * balanceCoins : string
         * recordId : string
         * leftSecond : string
         * videoFlag : false
         * videoReward : {"coin":"string","rmb":"string"}
         * taskReward : {"coin":"string","rmb":"string"}
         * taskInfoVOList : []
         * currentRuleNum : string
         * bigBagRuleNum : string
         * taskStatus : string
         * specialTaskInfo : {}
         * buttonName : string
         * appScheme : string
         * rewardDesc : {"coin":"string","rmb":"string"}
         */

        @SerializedName("icon")
        public String icon;
        @SerializedName("title")
        public String title;
        @SerializedName("img")
        public String img;
        @SerializedName("img2")
        public String img2;
        @SerializedName("jc")
        public String jc;
        @SerializedName("link")
        public String link;
        @SerializedName("balanceCoins")
        public String balanceCoins;
        @SerializedName("recordId")
        public String recordId;
        @SerializedName("leftSecond")
        public String leftSecond;
        /**
         * Boxed like TaskInfoListBean.videoFlag; check for null before unboxing.
         */
        @SerializedName("videoFlag")
        public Boolean videoFlag;
        @SerializedName("videoReward")
        public VideoRewardBean videoReward;
        @SerializedName("taskReward")
        public TaskRewardBean taskReward;
        @SerializedName("currentRuleNum")
        public String currentRuleNum;
        @SerializedName("bigBagRuleNum")
        public String bigBagRuleNum;
        @SerializedName("taskStatus")
        public String taskStatus;
        @SerializedName("specialTaskInfo")
        public SpecialTaskInfoBean specialTaskInfo;
        @SerializedName("buttonName")
        public String buttonName;
        @SerializedName("appScheme")
        public String appScheme;
        @SerializedName("rewardDesc")
        public RewardDescBean rewardDesc;
        /**
         * taskId, taskType, taskDesc and the fields after them are missing from the sample block
         * above, yet Gson fills them whenever the JSON carries those keys.
         */
        @SerializedName("taskId")
        public String taskId;
        @SerializedName("taskType")
        public String taskType;
        @SerializedName("taskDesc")
        public String taskDesc;
        @SerializedName("taskInfoVOList")
        public List<TaskInfoVOListBean> taskInfoVOList;
        @SerializedName("signUrl")
        public String signUrl;
        @SerializedName("totalLimit")
        public String totalLimit;
        @SerializedName("totalSum")
        public String totalSum;
        @SerializedName("totalCoin")
        public String totalCoin;
        @SerializedName("completeCoin")
        public String completeCoin;


        /**
         * Duplicates TaskInfoListBean.VideoRewardBean field for field; converting between them
         * means copying coin and rmb by hand.
         */
        public static class VideoRewardBean {
            /**
             * coin : string
             * rmb : string
             */

            @SerializedName("coin")
            public String coin;
            @SerializedName("rmb")
            public String rmb;
        }

        public static class TaskRewardBean {
            /**
             * coin : string
             * rmb : string
             */

            @SerializedName("coin")
            public String coin;
            @SerializedName("rmb")
            public String rmb;
        }

        public static class SpecialTaskInfoBean {
        }

        public static class RewardDescBean {
            /**
             * coin : string
             * rmb : string
             */

            @SerializedName("coin")
            public String coin;
            @SerializedName("rmb")
            public String rmb;
        }

        /**
         * No fields; the list only conveys how many entries there were.
         */
        public static class TaskInfoVOListBean {
        }
    }
}
