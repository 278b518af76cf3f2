/*
 * Fills the four provider fields of a MainPagerAdapter when ARouter injects into it. Each field is
 * resolved from a fixed route path and cast to the matching provider interface. The fields are
 * package-private, so this class writes them directly. createFragment checks each field for null
 * before using it, and falls back to the adapter's fragment list when a field is null.
 */
package com.telvavex.module_app.adapter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belraren.common.providers.IModuleMessageProvider;
import com.belraren.common.providers.IModuleMineProvider;
import com.belraren.common.providers.IModuleSquareProvider;
import com.belraren.common.providers.IModuleTaskProvider;

public class MainPagerAdapter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a MainPagerAdapter; any other object makes this cast throw
    // ClassCastException.
    MainPagerAdapter substitute = (MainPagerAdapter)target;
    substitute.mineProvider = (IModuleMineProvider) ARouter.getInstance().build("/module_mine/provider/mine").navigation();
    substitute.messageProvider = (IModuleMessageProvider) ARouter.getInstance().build("/module_message/provider/message").navigation();
    substitute.squareProvider = (IModuleSquareProvider) ARouter.getInstance().build("/module_square/provider/square").navigation();
    substitute.taskProvider = (IModuleTaskProvider) ARouter.getInstance().build("/module_task/provider/task").navigation();
  }
}
