// Stand-in for the JiaoZi video player fork (cn.jzvd, not served in this form): the URLs a player plays.
package cn.jzvd;

import java.util.LinkedHashMap;

public class JZDataSource {
    /** Clarity name to URL; the player uses the entry at currentUrlIndex. */
    public LinkedHashMap<String, Object> urlsMap = new LinkedHashMap<>();
    public int currentUrlIndex;
    /** Restart from the beginning when the end is reached. */
    public boolean looping = false;

    public JZDataSource(String url) {
        urlsMap.put("URL_KEY_DEFAULT", url);
    }

    public Object getCurrentUrl() {
        int index = 0;
        for (Object url : urlsMap.values()) {
            if (index++ == currentUrlIndex) {
                return url;
            }
        }
        return null;
    }

    public boolean containsTheUrl(Object url) {
        return url != null && urlsMap.containsValue(url);
    }
}
