package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvavex.module_square.provider.ModuleSquareProvider;
import com.telvavex.module_square.ui.activity.CreateVideoActivity;
import com.telvavex.module_square.ui.activity.DynamicPublishActivity;
import com.telvavex.module_square.ui.activity.HTLongVideoDetailActivity;
import com.telvavex.module_square.ui.activity.SearchActivity;
import com.telvavex.module_square.ui.activity.SelectLocationActivity;
import com.telvavex.module_square.ui.activity.SquareDetailListActivity;
import com.telvavex.module_square.ui.activity.VideoSynthesisActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter route table of group "module_square", in the form arouter-compiler's RouteProcessor generates. */
public class ARouter$$Group$$module_square implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_square/activity/dynamicPublish", RouteMeta.build(RouteType.ACTIVITY, DynamicPublishActivity.class, "/module_square/activity/dynamicPublish", "module_square", null, -1, -2147483648));
    atlas.put("/module_square/activity/location", RouteMeta.build(RouteType.ACTIVITY, SelectLocationActivity.class, "/module_square/activity/location", "module_square", null, -1, -2147483648));
    atlas.put("/module_square/activity/generateVideo", RouteMeta.build(RouteType.ACTIVITY, VideoSynthesisActivity.class, "/module_square/activity/generateVideo", "module_square", null, -1, -2147483648));
    atlas.put("/module_square/activity/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/module_square/activity/search", "module_square", null, -1, -2147483648));
    atlas.put("/module_square/activity/squareDetailList", RouteMeta.build(RouteType.ACTIVITY, SquareDetailListActivity.class, "/module_square/activity/squareDetailList", "module_square", null, -1, -2147483648));
    atlas.put("/module_square/activity/createVideo", RouteMeta.build(RouteType.ACTIVITY, CreateVideoActivity.class, "/module_square/activity/createVideo", "module_square", null, -1, -2147483648));
    atlas.put("/module_square/activity/longDetail", RouteMeta.build(RouteType.ACTIVITY, HTLongVideoDetailActivity.class, "/module_square/activity/longDetail", "module_square", null, -1, -2147483648));
    atlas.put("/module_square/provider/square", RouteMeta.build(RouteType.PROVIDER, ModuleSquareProvider.class, "/module_square/provider/square", "module_square", null, -1, -2147483648));
  }
}
