package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvavex.module_mine.provider.ModuleMineProvider;
import com.telvavex.module_mine.ui.activity.AccountCancelCheckActivity;
import com.telvavex.module_mine.ui.activity.AccountCancelConfirmActivity;
import com.telvavex.module_mine.ui.activity.AccountCancelDescActivity;
import com.telvavex.module_mine.ui.activity.AccountCancelLoadingActivity;
import com.telvavex.module_mine.ui.activity.EditUserInfoActivity;
import com.telvavex.module_mine.ui.activity.FeedBackActivity;
import com.telvavex.module_mine.ui.activity.LoginActivity;
import com.telvavex.module_mine.ui.activity.MyCollectActivity;
import com.telvavex.module_mine.ui.activity.MyFocusActivity;
import com.telvavex.module_mine.ui.activity.MyIncomeActivity;
import com.telvavex.module_mine.ui.activity.PrivacyActivity;
import com.telvavex.module_mine.ui.activity.SettingActivity;
import com.telvavex.module_mine.ui.activity.UserGalleryActivity;
import com.telvavex.module_mine.ui.activity.UserInfoActivity;
import com.telvavex.module_mine.ui.activity.WithDrawActivity;
import com.telvavex.module_mine.ui.activity.WithDrawControlActivity;
import com.telvavex.module_mine.ui.activity.WithDrawRecordActivity;
import com.telvavex.module_mine.ui.fragment.LoginFragment;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter route table of group "module_mine", in the form arouter-compiler's RouteProcessor generates. */
public class ARouter$$Group$$module_mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_mine/activity/loginAndRegister", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/module_mine/activity/loginAndRegister", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/fragment/login", RouteMeta.build(RouteType.FRAGMENT, LoginFragment.class, "/module_mine/fragment/login", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/activity/userInfo", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/module_mine/activity/userInfo", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/activity/usergallery", RouteMeta.build(RouteType.ACTIVITY, UserGalleryActivity.class, "/module_mine/activity/usergallery", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/fragment/focus", RouteMeta.build(RouteType.ACTIVITY, MyFocusActivity.class, "/module_mine/fragment/focus", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/fragment/collect", RouteMeta.build(RouteType.ACTIVITY, MyCollectActivity.class, "/module_mine/fragment/collect", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/activity/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/module_mine/activity/setting", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/activity/bindAccount", RouteMeta.build(RouteType.ACTIVITY, PrivacyActivity.class, "/module_mine/activity/bindAccount", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/activity/acclogoff_apply", RouteMeta.build(RouteType.ACTIVITY, AccountCancelCheckActivity.class, "/module_mine/activity/acclogoff_apply", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/activity/acclogoff_ensure", RouteMeta.build(RouteType.ACTIVITY, AccountCancelConfirmActivity.class, "/module_mine/activity/acclogoff_ensure", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/activity/feedBack", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/module_mine/activity/feedBack", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/activity/myincome", RouteMeta.build(RouteType.ACTIVITY, MyIncomeActivity.class, "/module_mine/activity/myincome", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/activity/withdraw", RouteMeta.build(RouteType.ACTIVITY, WithDrawActivity.class, "/module_mine/activity/withdraw", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/activity/withdrawrecord_control", RouteMeta.build(RouteType.ACTIVITY, WithDrawControlActivity.class, "/module_mine/activity/withdrawrecord_control", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/activity/withdrawrecord", RouteMeta.build(RouteType.ACTIVITY, WithDrawRecordActivity.class, "/module_mine/activity/withdrawrecord", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/activity/editUserInfo", RouteMeta.build(RouteType.ACTIVITY, EditUserInfoActivity.class, "/module_mine/activity/editUserInfo", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/activity/acclogoff_desc", RouteMeta.build(RouteType.ACTIVITY, AccountCancelDescActivity.class, "/module_mine/activity/acclogoff_desc", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/activity/acclogoff_loading", RouteMeta.build(RouteType.ACTIVITY, AccountCancelLoadingActivity.class, "/module_mine/activity/acclogoff_loading", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/provider/mine", RouteMeta.build(RouteType.PROVIDER, ModuleMineProvider.class, "/module_mine/provider/mine", "module_mine", null, -1, -2147483648));
  }
}
