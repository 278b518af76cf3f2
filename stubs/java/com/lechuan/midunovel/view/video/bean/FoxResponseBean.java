// Stand-in for Tuia Fox ad SDK (not served here): the ad data handed to custom-rendered ads.
package com.lechuan.midunovel.view.video.bean;

public class FoxResponseBean {

    public static class DataBean {
        private String extTitle;
        private String extDesc;
        private String imageUrl;
        private String activityUrl;

        public String getExtTitle() {
            return extTitle;
        }

        public String getExtDesc() {
            return extDesc;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getActivityUrl() {
            return activityUrl;
        }
    }
}
