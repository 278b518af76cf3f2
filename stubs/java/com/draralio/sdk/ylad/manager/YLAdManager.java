// Stand-in for the draralio content SDK (not available here): ad slots of one page. Slots are put into a list only
// where the slot's configuration says (AdConfigService); with none configured, lists are left as they are.
package com.draralio.sdk.ylad.manager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.draralio.sdk.ylad.YLAdSimpleListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.IYLAdEngine;
import com.draralio.sdk.ylad.entity.AdPageConfig;
import com.draralio.sdk.ylad.service.AdConfigService;
import com.draralio.sdk.ylad.service.AdEngineService;

import java.util.ArrayList;
import java.util.List;

public class YLAdManager {
    private final List<IYLAdEngine> engines = new ArrayList<>();
    private ViewGroup playerContainer;
    private YLAdSimpleListener adListener;

    private YLAdManager() {
    }

    public static YLAdManager with(Fragment fragment) {
        return new YLAdManager();
    }

    public YLAdManager playerContainer(ViewGroup container) {
        this.playerContainer = container;
        return this;
    }

    public YLAdManager setAdListener(YLAdSimpleListener listener) {
        this.adListener = listener;
        return this;
    }

    public IYLAdEngine getEngine(YLAdConstants.AdName adName, String tag) {
        IYLAdEngine engine = AdEngineService.instance.createEngine(adName);
        engines.add(engine);
        return engine;
    }

    /** Slot shown over list items (cards); it adds no list item. */
    public void attachEngineByName(YLAdConstants.AdName adName, List list) {
        AdPageConfig config = AdConfigService.service.getAdConfig(adName.value);
        if (config != null) {
            engines.add(AdEngineService.instance.createEngine(adName));
        }
    }

    /** Puts a slot into the list at the configured first position and then after every interval. */
    @SuppressWarnings("unchecked")
    public void insertEngineByName(YLAdConstants.AdName adName, List list) {
        AdPageConfig config = AdConfigService.service.getAdConfig(adName.value);
        if (config == null || list == null) {
            return;
        }
        int step = Math.max(config.getInterval_num(), 1) + 1;
        for (int position = Math.max(config.getFirst_pos(), 0); position <= list.size(); position += step) {
            IYLAdEngine engine = AdEngineService.instance.createEngine(adName);
            engines.add(engine);
            list.add(position, engine);
        }
    }

    public void reset() {
        for (IYLAdEngine engine : engines) {
            engine.reset();
        }
    }
}
