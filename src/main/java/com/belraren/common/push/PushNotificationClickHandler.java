/*
 * Handles taps on Umeng push notifications. Each click callback first runs the library's default
 * action, logs the message extras, then persists the message into the "umeng_push" preferences
 * file. savePushData stores the text, title and msg_id. It also stores a pushSchemeData entry,
 * taken from the appScheme extra or, when there are no extras at all, from the custom payload.
 */
package com.belraren.common.push;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * desc   : 点击通知的事件处理
 */

public class PushNotificationClickHandler extends UmengNotificationClickHandler {
/**
	 * 自定义消息的点击行为
	 * @param context
	 * @param msg
	 */

	@Override
	public void launchApp(Context context, UMessage msg) {
		super.launchApp(context, msg);
		LogUtils.iTag("test_push", "通知message:" + String.valueOf(msg.extra));
		savePushData(context, msg);
	}

	/**
	 * 自定义消息的打开行为
	 * @param context
	 * @param msg 自定义消息
	 */
	@Override
	public void openUrl(Context context, UMessage msg) {
		super.openUrl(context, msg);
		LogUtils.iTag("test_push", "通知message:" + String.valueOf(msg.extra));

		savePushData(context, msg);
	}

	/**
	 * 自定义消息的打开行为
	 * @param context
	 * @param msg 自定义消息
	 */
	@Override
	public void openActivity(Context context, UMessage msg) {
		super.openActivity(context, msg);
		LogUtils.iTag("test_push", "通知message:" + String.valueOf(msg.extra));
		savePushData(context, msg);
	}

	/**
	 * 自定义消息的自定义行为
	 * @param context
	 * @param msg 自定义消息
	 */
	@Override
	public void dealWithCustomAction(Context context, UMessage msg) {
		super.dealWithCustomAction(context, msg);
		LogUtils.iTag("test_push","custom:"+msg.custom+" ====messageId:"+msg.message_id+"_msg_id"+msg.msg_id+"_task_id"+msg.task_id+"_builder_id"+msg.builder_id);
		LogUtils.iTag("test_push", "通知message:" + String.valueOf(msg.extra));

		savePushData(context, msg);
	}

	/**
	 * Writes the same keys as MipushtActivity, so whichever path runs last wins. An existing
	 * pushSchemeData is left unchanged when no scheme is found, and it is also kept when the
	 * scheme is empty.
	 */
	private void savePushData(Context context, UMessage msg) {
		SPUtils.getInstance("umeng_push").put("pushText", msg.text);
		SPUtils.getInstance("umeng_push").put("pushTitle", msg.title);
		SPUtils.getInstance("umeng_push").put("pushMsgId", msg.msg_id);
		if (msg.extra != null) {
			for (String str : msg.extra.keySet()) {
				// Only the appScheme key is used; the loop acts as a lookup over the extras map.
				if (str.equals("appScheme")) {
					Object obj = msg.extra.get(str);
					String goToAppScheme = obj.toString();
					LogUtils.iTag("test_push", "goToAppScheme:" + goToAppScheme);
					if (!TextUtils.isEmpty(goToAppScheme)) {
						LogUtils.iTag("test_push", "保存Scheme:" + goToAppScheme);
						SPUtils.getInstance("umeng_push").put("pushSchemeData", goToAppScheme);
					}
				}
			}
		}else {
			// With no extras map, the raw custom string is saved as the scheme, as for a
			// custom-action message.
			if (!TextUtils.isEmpty(msg.custom)) {
				LogUtils.iTag("test_push", "保存Scheme custom:" + msg.custom);
				SPUtils.getInstance("umeng_push").put("pushSchemeData", msg.custom);
			}
		}
	}

}
