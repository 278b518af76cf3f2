package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belraren.common.web.WebViewActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter route table of group "module_common", in the form arouter-compiler's RouteProcessor generates. */
public class ARouter$$Group$$module_common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_common/activity/web", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/module_common/activity/web", "module_common", null, -1, -2147483648));
    atlas.put("/module_common/activity/ecwebview", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/module_common/activity/ecwebview", "module_common", null, -1, -2147483648));
  }
}
