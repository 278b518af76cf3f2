/*
 * Gson target for one product with its coupon and sales data. Prices are doubles, coupon and sales
 * counts are ints, and times are plain strings, so any date logic needs parsing first. Missing
 * numeric keys read as 0 and missing strings as null.
 */
package com.belraren.net.http.response.entity;

import com.google.gson.annotations.SerializedName;

public class DTKEntity {


        /**
         * actualPrice : 1.18
         * androidCouponClickUrl : http://fff.com
         * commissionRate : 10
         * couponEndTime : 2021-02-28
         * couponId : 6103a965f51100293ede182b
         * couponLink : http://fff.com
         * couponPrice : 6
         * couponReceiveNum : 3637
         * couponRemainNum : 5000
         * couponStartTime : 2021-01-28
         * couponTotalNum : 10000
         * dailySales : 0
         * dtitle : 【口罩包邮】一次性口罩两包20个装【散装】
         * editTime : 2021-05-03 00:17:29
         * goodsId : 616348087351
         * goodsSource : T
         * id : 6096
         * mothSales : 19321
         * originPrice : 7.18
         * title : 户外便携车载计生用品成人情趣结婚新婚房成年随身包快安全套不大
         * tpwd : 2S7hYko6OkQ
         * videoCommentCount : 0
         * videoCoverImg :
         * videoLikeCount : 0
         * videoShareCount : 0
         * videoUrl :
         * tags : 码上购,出单快
         */

        @SerializedName("actualPrice")
        public double actualPrice;
        @SerializedName("androidCouponClickUrl")
        public String androidCouponClickUrl;
        @SerializedName("commissionRate")
        public int commissionRate;
        @SerializedName("couponEndTime")
        public String couponEndTime;
        @SerializedName("couponId")
        public String couponId;
        @SerializedName("couponLink")
        public String couponLink;
        /**
         * couponPrice is an int, and Gson's int reading rejects a fractional number such as 6.5
         * with a syntax error, so the JSON must carry whole numbers here.
         */
        @SerializedName("couponPrice")
        public int couponPrice;
        @SerializedName("couponReceiveNum")
        public int couponReceiveNum;
        @SerializedName("couponRemainNum")
        public int couponRemainNum;
        @SerializedName("couponStartTime")
        public String couponStartTime;
        @SerializedName("couponTotalNum")
        public int couponTotalNum;
        @SerializedName("dailySales")
        public int dailySales;
        @SerializedName("dtitle")
        public String dtitle;
        @SerializedName("editTime")
        public String editTime;
        /**
         * goodsId is a String even though the sample shows digits; Gson reads a JSON number into
         * it as text.
         */
        @SerializedName("goodsId")
        public String goodsId;
        @SerializedName("goodsSource")
        public String goodsSource;
        /**
         * id is a String even though the sample shows a number; Gson turns 6096 into "6096".
         */
        @SerializedName("id")
        public String id;
        @SerializedName("mainPic")
        public String mainPic;
        /**
         * SerializedName fixes the JSON key, so renaming the Java field leaves parsing unchanged,
         * but the key text must match the server's exactly.
         */
        @SerializedName("mothSales")
        public int mothSales;
        @SerializedName("originPrice")
        public double originPrice;
        @SerializedName("title")
        public String title;
        @SerializedName("tpwd")
        public String tpwd;
        @SerializedName("videoCommentCount")
        public int videoCommentCount;
        @SerializedName("videoCoverImg")
        public String videoCoverImg;
        @SerializedName("videoLikeCount")
        public int videoLikeCount;
        @SerializedName("videoShareCount")
        public int videoShareCount;
        @SerializedName("videoUrl")
        public String videoUrl;
        @SerializedName("tags")
        public String tags;

}
