/*
 * Presents a bottom sheet of share targets. Tapping a platform row hands the dialog's stored
 * ShareContent to ShareManage.share with the matching ShareSDK platform name, and the cancel text
 * closes the sheet. Content must be supplied through show(ShareContent) before a row is tapped,
 * because the platform share reads its fields. Whether the sheet closes after a share is fixed at
 * construction by dismissOnShare.
 */
package com.belraren.common.mob.share;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belraren.common.R;
import com.belraren.net.http.response.entity.ShareContent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 自定义BottomSheetDialog样式
 */
public class CommonShareDialog extends BottomSheetDialog implements View.OnClickListener {
    /**
     * False unless the three-argument constructor sets it; when true, a platform tap closes the
     * sheet right after the share call is issued.
     */
    private boolean dismissOnShare;

    private Context context;


    private LinearLayout wechatLayout;
    private LinearLayout wechatFriendLayout;
    private LinearLayout sinaLayout;
    private LinearLayout qqLayout;
    private LinearLayout qqZoneLayout;
    private TextView cancelText;
    private ShareContent shareContent;
    private boolean shareEnabled = false;
    /**
     * Handed to ShareManage.share as it is; when it is null, the manager attaches its own listener
     * that toasts the result and reports the share.
     */
    private PlatformActionListener actionListener;


    public CommonShareDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    protected CommonShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * transparent picks the translucent sheet style over the standard one; the one-argument
     * constructor passes false for both flags.
     */
    public CommonShareDialog(Context context, boolean dismissOnShare, boolean transparent) {
        super(context, transparent ? R.style.BottomSheetEditTrans :  R.style.BottomSheetEdit);
        this.context = context;
        this.dismissOnShare = dismissOnShare;
    }

    public CommonShareDialog(Context context) {
        this(context,  false, false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views can only be found after setContentView inflates the layout, so the lookups and
        // click wiring below must stay after it.
        setContentView(R.layout.dialog_common_share);
        wechatLayout = (LinearLayout) findViewById(R.id.ll_wechat);
        wechatFriendLayout = (LinearLayout) findViewById(R.id.ll_wechat_friend);
        sinaLayout = (LinearLayout) findViewById(R.id.ll_sina);
        qqLayout = (LinearLayout) findViewById(R.id.ll_qq);
        qqZoneLayout = (LinearLayout) findViewById(R.id.ll_qq_zone);
        cancelText = (TextView) findViewById(R.id.share_tv_cancel);

        wechatLayout.setOnClickListener(this);
        wechatFriendLayout.setOnClickListener(this);
        sinaLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        qqZoneLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each platform row maps to one ShareSDK name, and the ll_wechat_friend row targets
        // WechatMoments. Analytics tracking at the end runs for every tap, including cancel and
        // unmatched ids.
        int id=v.getId();
        if(id==R.id.ll_wechat){
            shareToPlatform(Wechat.NAME);
            if (dismissOnShare) {
                dismiss();
            }
        } else if(id==R.id.ll_wechat_friend){
            shareToPlatform(WechatMoments.NAME);
            if (dismissOnShare) {
                dismiss();
            }
        } else if(id==R.id.ll_sina){
            shareToPlatform(SinaWeibo.NAME);
            if (dismissOnShare) {
                dismiss();
            }
        } else if(id==R.id.ll_qq){
            shareToPlatform(QQ.NAME);
            if (dismissOnShare) {
                dismiss();
            }
        } else if(id==R.id.ll_qq_zone){
            shareToPlatform(QZone.NAME);
            if (dismissOnShare) {
                dismiss();
            }
        } else if(id==R.id.share_tv_cancel){
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Stores the content first so that a later row tap shares it; calling the inherited show()
     * alone leaves the previous or unset content in place.
     */
    public void show(ShareContent shareContent) {
        this.shareContent=shareContent;
        this.show();
    }

    private void shareToPlatform(String platform) {
        ShareManage.share(context, shareContent, platform, actionListener);
    }
}
