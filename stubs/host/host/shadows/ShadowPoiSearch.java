// Robolectric shadow (host stand-in): the served AMap search SDK (com.amap.api:search) asks AMap's own servers
// (restsdk.amap.com/v3/place/around) for the places around a point, which cannot be reached here. Of PoiSearch
// this shadow has the members the location screen calls: the constructor, setOnPoiSearchListener, setBound and
// searchPOIAsyn, which asks the same path on the app's host setting (HostSetting: the backend stand-in) on a worker
// thread and, as the SDK does, hands the page to the listener on the main thread with AMap's code (1000 = success).
package host.shadows;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.belraren.net.http.manager.HostSetting;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

@Implements(value = PoiSearch.class, isInAndroidSdk = false)
public class ShadowPoiSearch {

    private PoiSearch.Query query;
    private PoiSearch.SearchBound bound;
    private PoiSearch.OnPoiSearchListener listener;

    @Implementation
    protected void __constructor__(Context context, PoiSearch.Query query) {
        this.query = query;
    }

    @Implementation
    protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void setBound(PoiSearch.SearchBound bound) {
        this.bound = bound;
    }

    @Implementation
    protected void searchPOIAsyn() {
        PoiSearch.Query asked = query.clone();
        PoiSearch.SearchBound around = bound.clone();
        PoiSearch.OnPoiSearchListener to = listener;
        new Thread(() -> {
            PoiResult result = null;
            int code = AMapException.CODE_AMAP_SUCCESS;
            try {
                result = search(asked, around);
            } catch (Exception e) {
                code = AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION;
            }
            PoiResult page = result;
            int rcode = code;
            new Handler(Looper.getMainLooper()).post(() -> to.onPoiSearched(page, rcode));
        }, "poi-search").start();
    }

    /** One page of the places within the bound's range of its centre, nearest first, as AMap's place/around answers. */
    private static PoiResult search(PoiSearch.Query asked, PoiSearch.SearchBound around) throws Exception {
        LatLonPoint c = around.getCenter();
        URL url = new URL(HostSetting.apply("https://restsdk.amap.com/v3/place/around") + "?location=" + c.getLongitude() + ","
                + c.getLatitude() + "&radius=" + around.getRange() + "&sortrule=distance&offset=" + asked.getPageSize() + "&page=" + asked.getPageNum());
        JsonObject answer;
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            answer = JsonParser.parseReader(in).getAsJsonObject();
        }
        ArrayList<PoiItem> pois = new ArrayList<>();
        for (JsonElement e : answer.getAsJsonArray("pois")) {
            JsonObject p = e.getAsJsonObject();
            String[] at = p.get("location").getAsString().split(",");
            PoiItem poi = new PoiItem(p.get("id").getAsString(), new LatLonPoint(Double.parseDouble(at[1]), Double.parseDouble(at[0])),
                    p.get("name").getAsString(), p.get("address").getAsString());
            poi.setCityName(p.get("cityname").getAsString());
            poi.setAdCode(p.get("adcode").getAsString());
            poi.setDistance(p.get("distance").getAsInt());
            pois.add(poi);
        }
        return PoiResult.createPagedResult(asked, around, null, null, asked.getPageSize(), answer.get("count").getAsInt(), pois);
    }
}
