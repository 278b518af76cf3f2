package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvavex.module_app.provider.ModuleTabProvider;
import com.telvavex.module_app.ui.activity.LaunchActivity;
import com.telvavex.module_app.ui.activity.MainActivity;
import com.telvavex.module_app.ui.activity.WholeTrasnsDialogActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter route table of group "module_app", in the form arouter-compiler's RouteProcessor generates. */
public class ARouter$$Group$$module_app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_app/activity/launch", RouteMeta.build(RouteType.ACTIVITY, LaunchActivity.class, "/module_app/activity/launch", "module_app", null, -1, -2147483648));
    atlas.put("/module_app/activity/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/module_app/activity/main", "module_app", null, -1, -2147483648));
    atlas.put("/module_app/activity/dialog", RouteMeta.build(RouteType.ACTIVITY, WholeTrasnsDialogActivity.class, "/module_app/activity/dialog", "module_app", null, -1, -2147483648));
    atlas.put("/module_app/provider/appTab", RouteMeta.build(RouteType.PROVIDER, ModuleTabProvider.class, "/module_app/provider/appTab", "module_app", null, -1, -2147483648));
  }
}
