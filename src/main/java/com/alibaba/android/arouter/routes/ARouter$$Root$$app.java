package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter root table of module "app", in the form arouter-compiler's RouteProcessor generates. */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("module_app", ARouter$$Group$$module_app.class);
    routes.put("module_common", ARouter$$Group$$module_common.class);
    routes.put("module_message", ARouter$$Group$$module_message.class);
    routes.put("module_mine", ARouter$$Group$$module_mine.class);
    routes.put("module_square", ARouter$$Group$$module_square.class);
    routes.put("module_task", ARouter$$Group$$module_task.class);
  }
}
