/*
 * Receives Umeng vendor-channel notification clicks in a dedicated activity and parses the JSON
 * message body. It saves the text, title, msg_id and appScheme into the "umeng_push" preferences
 * file, using the same keys as PushNotificationClickHandler. After saving a scheme, it routes to
 * the launch activity through ARouter.
 */
package com.belraren.common.push.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.belraren.common.R;
import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc   : 这里是小米手机不能直接启动 appUI 的行为
 */
public class MipushtActivity extends UmengNotifyClickActivity {

	private static String logTag = MipushtActivity.class.getName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mipush);
		LogUtils.iTag("test_push "+logTag, "MipushtActivity增加推送消息的送达率");
	}

	@Override
	public void onMessage(Intent intent) {
		super.onMessage(intent);
		// body holds the whole message as JSON, with nested body and extra objects and a top-level
		// msg_id read below.
		String body = intent.getStringExtra("body");
		String messageId = intent.getStringExtra("id");
		String taskId = intent.getStringExtra("task_id");
		String pushid = intent.getStringExtra("thirdPushId");
		LogUtils.iTag("test_push "+logTag, body+" ====messageId:"+messageId+" ===taskId:"+taskId+" ====pushid:"+pushid);
		try {
			// Any missing required field (body, title, text, msg_id or extra) throws JSONException
			// and skips every later step, including navigation. Values already saved before the
			// failure stay in preferences, for example title and text when extra is absent.
			JSONObject jSONObject = new JSONObject(body);
			JSONObject jSONObjectBody = jSONObject.getJSONObject("body");
			String title = jSONObjectBody.getString("title");
			String text = jSONObjectBody.getString("text");
			String _msg_id = jSONObject.getString("msg_id");
			LogUtils.iTag("test_push "+logTag, "_title:" + title + "_text:" + text + "_msg_id:" + _msg_id);
			SPUtils.getInstance("umeng_push").put("pushText", text);
			SPUtils.getInstance("umeng_push").put("pushTitle", title);
			SPUtils.getInstance("umeng_push").put("pushMsgId", _msg_id.toString());

			JSONObject jsonObject1 = jSONObject.getJSONObject("extra");

			if (jsonObject1 != null) {
				try {
					// appScheme may be a nested object or a plain string. The object form is tried
					// first and stored as its JSON text.
					JSONObject json = jsonObject1.getJSONObject("appScheme");
					LogUtils.iTag("test_push extraData "+logTag, "对象:" + json.toString());
					if (json != null) {
						SPUtils.getInstance("umeng_push").put("pushSchemeData", json.toString());

						// 跳转启动页
						ARouter.getInstance()
								.build("/module_app/activity/launch")
								.navigation();
					}
				} catch (JSONException e) {
					// 转换异常，属于字符串
					String str = jsonObject1.getString("appScheme");
					// Reached when appScheme is not an object. If appScheme is missing entirely,
					// getString here throws too, which falls to the outer catch and skips
					// navigation.
					LogUtils.iTag("test_push extraData "+logTag, "字符串:" + str);
					SPUtils.getInstance("umeng_push").put("pushSchemeData", str);
					// 跳转启动页
					ARouter.getInstance()
							.build("/module_app/activity/launch")
							.navigation();
				}
			}
		} catch (JSONException e) {
			// Parsing failures are only logged; nothing is saved past the failing field and no
			// navigation happens.
			LogUtils.iTag("test_push 解析异常"+logTag, e.getMessage());
			e.printStackTrace();
		}
	}
}
