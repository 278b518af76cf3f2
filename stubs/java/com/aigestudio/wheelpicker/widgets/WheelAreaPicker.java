// Replacement for WheelPicker (com.aigestudio.wheelpicker, not served here): province, city and
// area wheels over the region list in the app's asset "pca-code.json" (an array of
// {"code","name","children":[...]} three levels deep, as china-division's pca-code.json).
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class WheelAreaPicker extends LinearLayout implements WheelPicker.OnItemSelectedListener {
    static final String ASSET = "pca-code.json";

    private final WheelPicker provinceWheel;
    private final WheelPicker cityWheel;
    private final WheelPicker areaWheel;
    /** Top level of the region list; empty when the asset is missing. */
    private JSONArray provinces = new JSONArray();

    public WheelAreaPicker(Context context) {
        this(context, null);
    }

    public WheelAreaPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        provinceWheel = addWheel(context);
        cityWheel = addWheel(context);
        areaWheel = addWheel(context);
        try (InputStream in = context.getAssets().open(ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            provinces = new JSONArray(out.toString("UTF-8"));
        } catch (Exception e) {
            // No region list: the wheels stay empty and the getters answer "" and 0.
        }
        provinceWheel.setData(names(provinces));
        onItemSelected(provinceWheel, null, 0);
    }

    private WheelPicker addWheel(Context context) {
        WheelPicker wheel = new WheelPicker(context);
        wheel.setOnItemSelectedListener(this);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker == provinceWheel) {
            cityWheel.setData(names(children(selected(provinces, provinceWheel))));
            cityWheel.setSelectedItemPosition(0);
            picker = cityWheel;
        }
        if (picker == cityWheel) {
            areaWheel.setData(names(children(selectedCity())));
            areaWheel.setSelectedItemPosition(0);
        }
    }

    private static List<String> names(JSONArray items) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            names.add(item == null ? "" : item.optString("name"));
        }
        return names;
    }

    private static JSONArray children(JSONObject item) {
        JSONArray children = item == null ? null : item.optJSONArray("children");
        return children == null ? new JSONArray() : children;
    }

    private static JSONObject selected(JSONArray items, WheelPicker wheel) {
        return items.optJSONObject(wheel.getCurrentItemPosition());
    }

    private JSONObject selectedProvince() {
        return selected(provinces, provinceWheel);
    }

    private JSONObject selectedCity() {
        return selected(children(selectedProvince()), cityWheel);
    }

    private JSONObject selectedArea() {
        return selected(children(selectedCity()), areaWheel);
    }

    private static String name(JSONObject item) {
        return item == null ? "" : item.optString("name");
    }

    /** Codes are numeric strings or numbers in the list; 0 when absent. */
    private static int code(JSONObject item) {
        if (item == null) {
            return 0;
        }
        try {
            return Integer.parseInt(item.optString("code").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getProvince() {
        return name(selectedProvince());
    }

    public String getCity() {
        return name(selectedCity());
    }

    public String getArea() {
        return name(selectedArea());
    }

    public int getProvinceCode() {
        return code(selectedProvince());
    }

    public int getCityCode() {
        return code(selectedCity());
    }
}
