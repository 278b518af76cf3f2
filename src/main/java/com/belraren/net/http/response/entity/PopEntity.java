/*
 * Gson target for a popup's content: titles, reward text, cover image, link, appScheme and a
 * dynamicJson layout payload. Every field is a string, so numeric ones need parsing before use.
 */
package com.belraren.net.http.response.entity;

import com.google.gson.annotations.SerializedName;

public class PopEntity {

    /**
     * appScheme : leanback://game
     * imgRatio : 1.5
     * rewardDesc : 奖励100金币
     * taskId : xtk_1585565730
     * title2 : 打开乐享游戏，即可快速参与
     * dynamicJson : {"lightspot":"86|174,107|83,129|160","stateLight":"welcomeV2_imglight_4","stateLightIntervalDelayDuration":3000,"background":[{"blue":"handgame_loop_content_blue","corner":"0","green":"handgame_loop_content_green","junction":"0|0|107|30|0|0|0|0","red":"handgame_loop_content_red"}],"stateLightInterval":500,"square":{"blue":"welcome_square_blue","bottom":1330,"green":"welcome_square_green","left":776,"red":"welcome_square_red","right":1080,"top":1190},"stateLightIntervalDelayNumber":2,"hand":{"blank":"0|0|0|0","move":0,"bottom":656,"left":238,"maxTime":3000,"minTime":3000,"right":578,"showFirstTime":600,"showTime":5000,"top":296},"username":"玩家777","scaleInterval":1000,"stateLightStartDelayDuration":0,"lightImages":[{"right":"674","bottom":"174","imgKey":"scan_lightspot","top":"131","left":"626"},{"imgKey":"introduction_lightspot1","top":"16","left":"151","right":"1029","bottom":"41"},{"imgKey":"introduction_lightspot2","top":"101","left":"41","right":"135","bottom":"183"}],"backImageUrl":"base.png","showTime":2000}
     * title1 : 奖励领取通道
     */

    @SerializedName("appScheme")
    public String appScheme;
    /**
     * imgRatio is text such as "1.5"; parse it to a float before using it for sizing.
     */
    @SerializedName("imgRatio")
    public String imgRatio;
    @SerializedName("link")
    public String link;
    @SerializedName("rewardDesc")
    public String rewardDesc;
    @SerializedName("taskId")
    public String taskId;
    @SerializedName("title2")
    public String title2;
    /**
     * Gson fills a String only from a JSON string, number or boolean. The server must therefore
     * send this payload as an encoded string, because a raw JSON object here fails to parse, and
     * callers then parse the string a second time.
     */
    @SerializedName("dynamicJson")
    public String dynamicJson;
    @SerializedName("coverImg")
    public String coverImg;
    @SerializedName("title1")
    public String title1;

}
