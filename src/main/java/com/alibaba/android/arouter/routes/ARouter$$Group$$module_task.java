package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvavex.module_task.provider.ModuleTaskProvider;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter route table of group "module_task", in the form arouter-compiler's RouteProcessor generates. */
public class ARouter$$Group$$module_task implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_task/provider/task", RouteMeta.build(RouteType.PROVIDER, ModuleTaskProvider.class, "/module_task/provider/task", "module_task", null, -1, -2147483648));
  }
}
