// Stand-in for the draralio content SDK (not available here): keys of the SDK's stored settings (Preference).
package com.draralio.sdk.common.util;

public class Item {
    public static final String LITTLE_LAST_MEDIA = "little_last_media";
    public static final String PREF_HAS_SHOW_GUIDE = "pref_has_show_guide";
    public static final String PREF_GAME_CONFIG_DISPLAY = "pref_game_config_display";
    public static final String PREF_GAME_CONFIG_ICURL = "pref_game_config_icurl";
    public static final String PREF_GAME_CONFIG_LANDURL = "pref_game_config_landurl";
    public static final String PREF_SEARCH_CONFIG_DISPLAY = "pref_search_config_display";
    public static final String PREF_SEARCH_CONFIG_ICURL = "pref_search_config_icurl";
    public static final String PREF_TOPIC_DISPLAY = "pref_topic_display";
    public static final String PREF_TOPIC_INTERVAL = "pref_topic_interval";
}
