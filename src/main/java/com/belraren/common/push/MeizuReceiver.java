package com.belraren.common.push;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 * desc   : 魅族的推送接收器
 */


public class MeizuReceiver extends MeizuPushReceiver {
}
