package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.telvavex.module_square.provider.ModuleSquareProvider;
import com.telvavex.module_message.provider.ModuleMessageProvider;
import com.telvavex.module_task.provider.ModuleTaskProvider;
import com.telvavex.module_mine.provider.ModuleMineProvider;
import com.telvavex.module_app.provider.ModuleTabProvider;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter provider table of module "app", in the form arouter-compiler's RouteProcessor generates. */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.belraren.common.providers.IModuleSquareProvider", RouteMeta.build(RouteType.PROVIDER, ModuleSquareProvider.class, "/module_square/provider/square", "module_square", null, -1, -2147483648));
    providers.put("com.belraren.common.providers.IModuleMessageProvider", RouteMeta.build(RouteType.PROVIDER, ModuleMessageProvider.class, "/module_message/provider/message", "module_message", null, -1, -2147483648));
    providers.put("com.belraren.common.providers.IModuleTaskProvider", RouteMeta.build(RouteType.PROVIDER, ModuleTaskProvider.class, "/module_task/provider/task", "module_task", null, -1, -2147483648));
    providers.put("com.belraren.common.providers.IModuleMineProvider", RouteMeta.build(RouteType.PROVIDER, ModuleMineProvider.class, "/module_mine/provider/mine", "module_mine", null, -1, -2147483648));
    providers.put("com.belraren.common.providers.IBottomTabPosProvider", RouteMeta.build(RouteType.PROVIDER, ModuleTabProvider.class, "/module_app/provider/appTab", "module_app", null, -1, -2147483648));
  }
}
