/*
 * Describes a collection page as decoded by Gson: two counters and a list of posts, each post
 * nesting an optional task, its author and a list of rotating users. Data flows one way, from the
 * JSON keys in each SerializedName into public fields, and the class has no behavior. The nested
 * task classes repeat the shape of MarqueeTaskResponse's task but are separate types, so a value
 * of one cannot be assigned to the other.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyCollectResponse<T> {

    /**
     * collectPicNum : 3
     * collectVideoNum : 0
     * dynamicListVO : [{"dynamicId":"","dynamicType":"","video":"","content":"","img":"","title":"","taskInfoVO":"","praiseNum":"","addTime":""},{"dynamicId":"","dynamicType":"","video":"","content":"","img":"","title":"","taskInfoVO":"","praiseNum":"","addTime":""},{"dynamicId":"","dynamicType":"","video":"","content":"","img":"","title":"","taskInfoVO":"","praiseNum":"","addTime":""}]
     */

    @SerializedName("collectPicNum")
    public int collectPicNum;
    @SerializedName("collectVideoNum")
    public int collectVideoNum;
    /**
     * Stays null, not an empty list, when the key is missing, so a loop over it needs a null check
     * first.
     */
    @SerializedName("dynamicListVO")
    public List<DynamicListVOBean> dynamicListVO;

    /**
     * One collected post. Keys beyond the sample above, such as imgNum, duration, imgRatio,
     * userInfo, praiseFlag, redBagFlag and lunBoUserVOS, are bound too and fall back to 0, false
     * or null when absent.
     */
    public static class DynamicListVOBean {
        /**
         * dynamicId :
         * dynamicType :
         * video :
         * content :
         * img :
         * title :
         * taskInfoVO :
         * praiseNum :
         * addTime :
         */

        @SerializedName("dynamicId")
        public String dynamicId;
        @SerializedName("dynamicType")
        public String dynamicType;
        @SerializedName("video")
        public String video;
        @SerializedName("content")
        public String content;
        @SerializedName("img")
        public String img;
        /**
         * Image count as an int, separate from img, which holds text; 0 when the key is missing.
         */
        @SerializedName("imgNum")
        public int imgNum;
        @SerializedName("title")
        public String title;
        /**
         * Decoded into the nested TaskInfoVOBean below; null when the post carries no task object.
         */
        @SerializedName("taskInfoVO")
        public TaskInfoVOBean taskInfoVO;
        @SerializedName("praiseNum")
        public int praiseNum;
        @SerializedName("addTime")
        public String addTime;
        /**
         * Like imgRatio, held as text with no parsing here; TemplateResponse's sample shows a
         * ratio written as 3:4.
         */
        @SerializedName("duration")
        public String duration;
        @SerializedName("imgRatio")
        public String imgRatio;
        @SerializedName("userInfo")
        public UserInfoBean userInfo;
        /**
         * praiseFlag and redBagFlag read false when the key is absent, which looks the same as an
         * explicit false.
         */
        @SerializedName("praiseFlag")
        public boolean praiseFlag;
        @SerializedName("redBagFlag")
        public boolean redBagFlag;
        /**
         * List of LunBoUserVOSBean entries; null rather than empty when missing.
         */
        @SerializedName("lunBoUserVOS")
        public List<LunBoUserVOSBean> lunBoUserVOS;

        /**
         * Task attached to a post. It binds the same keys as MarqueeTaskResponse's task except
         * link, and its reward and special-info types are nested copies local to this class.
         */
        public static class TaskInfoVOBean {

            /**
             * taskId : 11
             * title : alskdf
             * taskDesc : lkksaldkfj
             * img2 : lasdkfja
             * rewardDesc : {}
             * buttonName : alskdfj
             * jc : laskdjf
             * taskReward : {"coin":10,"rmb":10}
             * videoFlag : true
             * videoReward : {"coin":10,"rmb":10}
             * specialTaskInfo : {}
             * taskStatus : 1
             * totalSum : 1
             * leftSecond : 10
             * appScheme : alksdfj
             * recordId : 1
             * icon : を
             * taskType : 1
             */

            @SerializedName("taskId")
            public String taskId;
            @SerializedName("title")
            public String title;
            @SerializedName("taskDesc")
            public String taskDesc;
            @SerializedName("img2")
            public String img2;
            @SerializedName("rewardDesc")
            public RewardDescBean rewardDesc;
            @SerializedName("buttonName")
            public String buttonName;
            @SerializedName("jc")
            public String jc;
            @SerializedName("taskReward")
            public TaskRewardBean taskReward;
            @SerializedName("videoFlag")
            public boolean videoFlag;
            @SerializedName("videoReward")
            public VideoRewardBean videoReward;
            @SerializedName("specialTaskInfo")
            public SpecialTaskInfoBean specialTaskInfo;
            @SerializedName("taskStatus")
            public int taskStatus;
            @SerializedName("totalSum")
            public int totalSum;
            @SerializedName("totalLimit")
            public int totalLimit;
            @SerializedName("leftSecond")
            public int leftSecond;
            @SerializedName("appScheme")
            public String appScheme;
            @SerializedName("recordId")
            public int recordId;
            @SerializedName("img")
            public String img;
            @SerializedName("icon")
            public String icon;
            @SerializedName("taskType")
            public int taskType;

            /**
             * Empty class: any rewardDesc object decodes to an instance with no data, so only its
             * presence is kept.
             */
            public static class RewardDescBean {
            }

            public static class TaskRewardBean {
                /**
                 * coin : 10
                 * rmb : 10
                 */

                @SerializedName("coin")
                public int coin;
                @SerializedName("rmb")
                public int rmb;
            }

            public static class VideoRewardBean {
                /**
                 * coin : 10
                 * rmb : 10
                 */

                @SerializedName("coin")
                public int coin;
                @SerializedName("rmb")
                public int rmb;
            }

            public static class SpecialTaskInfoBean {
            }
        }

        /**
         * Author of the post; sex is a String here but an int in LunBoUserVOSBean, so the same
         * JSON key lands in different types in the two classes.
         */
        public static class UserInfoBean {
            /**
             * headPic :
             * nickName :
             * userId :
             * sex :
             */

            @SerializedName("headPic")
            public String headPic;
            @SerializedName("nickName")
            public String nickName;
            @SerializedName("userId")
            public String userId;
            @SerializedName("sex")
            public String sex;

        }
        public static class LunBoUserVOSBean {
            /**
             * headPic :
             * nickName :
             * userId :
             * coins :
             * sex :
             */

            @SerializedName("headPic")
            public String headPic;
            @SerializedName("nickName")
            public String nickName;
            @SerializedName("userId")
            public String userId;
            /**
             * coins and sex are ints, unlike the String fields around them; absent keys give 0.
             */
            @SerializedName("coins")
            public int coins;
            @SerializedName("sex")
            public int sex;

        }
    }
}
