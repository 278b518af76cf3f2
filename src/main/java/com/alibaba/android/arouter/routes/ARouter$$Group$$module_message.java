package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvavex.module_message.provider.ModuleMessageProvider;
import com.telvavex.module_message.ui.activity.MsgIncomeAssistantActivity;
import com.telvavex.module_message.ui.activity.MsgPushActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter route table of group "module_message", in the form arouter-compiler's RouteProcessor generates. */
public class ARouter$$Group$$module_message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_message/activity/incomeAssistant", RouteMeta.build(RouteType.ACTIVITY, MsgIncomeAssistantActivity.class, "/module_message/activity/incomeAssistant", "module_message", null, -1, -2147483648));
    atlas.put("/module_message/activity/PushMsg", RouteMeta.build(RouteType.ACTIVITY, MsgPushActivity.class, "/module_message/activity/PushMsg", "module_message", null, -1, -2147483648));
    atlas.put("/module_message/provider/message", RouteMeta.build(RouteType.PROVIDER, ModuleMessageProvider.class, "/module_message/provider/message", "module_message", null, -1, -2147483648));
  }
}
