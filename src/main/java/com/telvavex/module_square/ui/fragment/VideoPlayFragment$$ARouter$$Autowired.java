/*
 * Fills VideoPlayFragment's provider field by asking ARouter for the mine module provider
 * registered at a route path.
 */
package com.telvavex.module_square.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belraren.common.providers.IModuleMineProvider;

public class VideoPlayFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a VideoPlayFragment; the cast fails for any other object. The provider
    // field is assigned again on every inject call.
    VideoPlayFragment substitute = (VideoPlayFragment)target;
    substitute.moduleMineProvider = (IModuleMineProvider) ARouter.getInstance().build("/module_mine/provider/mine").navigation();
  }
}
