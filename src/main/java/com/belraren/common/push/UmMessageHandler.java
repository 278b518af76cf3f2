/*
 * Logs the arrival of each Umeng push message, then returns the library's default notification, so
 * the displayed style is unchanged.
 */
package com.belraren.common.push;

import android.app.Notification;
import android.content.Context;

import com.dravitro.adlibrary.utils.LogUtils;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * @desc   : 通知的显示样式
 */

public class UmMessageHandler extends UmengMessageHandler {

	@Override
	public Notification getNotification(Context context, UMessage msg) {

		LogUtils.i("---test_push 消息到达");
		int builder_id = msg.builder_id;
		return super.getNotification(context, msg);
	}
}
