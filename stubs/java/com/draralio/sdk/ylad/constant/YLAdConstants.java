// Stand-in for the draralio content SDK (not available here): names of the SDK's ad slots.
package com.draralio.sdk.ylad.constant;

public class YLAdConstants {

    public enum AdName {
        BANNER("banner"),
        COLL("coll"),
        EXPRESS_BANNER("express_banner"),
        FEED_VERTICAL("feed_vertical"),
        MAGIC_CARD("magic_card"),
        MAGIC_VIDEO("magic_video"),
        PAUSE_PLAYER("pause_player"),
        PLAYER_INTERSTITIAL("player_interstitial"),
        POST_PLAYER("post_player"),
        PRE_PLAYER("pre_player"),
        RELATE("relate"),
        VERTICAL_BOX("vertical_box"),
        VERTICAL_COOL("vertical_cool"),
        VERTICAL_INTERSTITIAL("vertical_interstitial");

        public final String value;

        AdName(String value) {
            this.value = value;
        }
    }
}
