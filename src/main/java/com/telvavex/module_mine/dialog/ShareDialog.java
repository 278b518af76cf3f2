/*
 * Bottom dialog that shows the user's name, avatar, balances and a QR code, and shares a
 * screenshot of its scroll view. The constructor binds views and then starts two requests: one
 * fetches the share content and draws the QR code from its URL on a worker thread, and the other
 * fills the money and coin texts. A share tap renders the scroll view to a file, puts that path
 * into the share content's cover image and hands both to ShareManage with a platform name. Until
 * the content request succeeds, share taps do nothing.
 */
package com.telvavex.module_mine.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ThreadUtils;
import com.telvavex.module_mine.R;
import com.telvavex.module_mine.R2;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.base.BaseDialog;
import com.belraren.common.mob.share.ShareManage;
import com.belraren.common.mob.utils.QRCodeUtil;
import com.belraren.common.mob.utils.ShareUtils;
import com.belraren.common.picselector.GlideEngine;
import com.belraren.common.utils.StringUtil;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.TotalBalanceResponse;
import com.belraren.net.http.response.entity.ShareContent;

import java.io.File;
import java.util.List;

public class ShareDialog extends BaseDialog {


    @BindView(R2.id.module_mine_iv_head)
    ImageView ivHead;
    @BindView(R2.id.module_mine_tv_name)
    TextView tvName;
    @BindView(R2.id.module_mine_tv_money)
    TextView tvMoney;
    @BindView(R2.id.module_mine_tv_coins)
    TextView tvCoins;
    @BindView(R2.id.module_mine_iv_qrcode)
    ImageView ivQrcode;
    @BindView(R2.id.module_mine_sv_share)
    ScrollView  svShare;

    private LinearLayout shareLayout;
    private ShareContent shareContent;

    /**
     * init must run before the name, avatar and balance texts are set, since it binds the fields
     * they write to; the avatar is loaded only when a head picture is stored.
     */
    public ShareDialog(Context context,LinearLayout shareLayout) {
        super(context, R.style.style_default_dialog);
        this.shareLayout = shareLayout;
        init();
        setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
        loadShareContent();
        tvName.setText(UserInfoUtil.getUserInfo("nickName"));

        String headPic = UserInfoUtil.getUserInfo("headPic");
        if (!TextUtils.isEmpty(headPic)){
            GlideEngine.createGlideEngine().loadCircleImage(getActivity(),headPic,ivHead);
        }

        loadTotalBalance();
    }

    /**
     * Sets the texts directly; a balance reply that arrives later overwrites them.
     */
    public void setCoinsAndMoney(String coins,String money){
        tvCoins.setText(coins);
        tvMoney.setText(money);
    }

    private void init() {
        setContentView(R.layout.module_mine_dialog_share);
        ButterKnife.bind(this);
    }

    /**
     * Each share row maps to a fixed platform name string that is passed on to ShareManage; cancel
     * only closes the dialog.
     */
    @OnClick({R2.id.ll_wechat, R2.id.ll_wechat_friend, R2.id.ll_qq, R2.id.ll_sina, R2.id.ll_qq_zone, R2.id.share_tv_cancel})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (view.getId() == R.id.share_tv_cancel) {
            dismiss();
        } else if (id == R.id.ll_wechat) {//微信好友
            share("Wechat");
        } else if (id == R.id.ll_wechat_friend) {//微信朋友圈
            share("WechatMoments");
        } else if (id == R.id.ll_sina) {//新浪微博
            share("SinaWeibo");
        } else if (id == R.id.ll_qq) { //QQ好友
            share("QQ");
        } else if (id == R.id.ll_qq_zone) {//QQ空间
            share("QZone");
        }
    }

    private void share(String platformName){
        // The image is written to the same file name every time under ShareUtils' file root.
        // Sharing is skipped when saving fails or when shareContent has not arrived yet.
        String path=ShareUtils.getFileRoot(mContext)
                + File.separator
                +"share_img.jpg";
        if (ShareUtils.saveScrollViewToImgPath(path, svShare)) {
            if (shareContent != null) {
                shareContent.coverImg=path;
                ShareManage.share(mContext, shareContent, platformName);
            }
        }
    }

    /**
     * 获取分享内容
     */
    private void loadShareContent(){
        // The request fills shareContent asynchronously; a null payload leaves it null, and then
        // no QR code is drawn.
        ApiUtils.queryShareContent(mContext, "3", UserInfoUtil.getUserId(), "1", "", new DefaultObserver<BaseResponse<ShareContent>>() {
            @Override
            public void onSuccess(BaseResponse<ShareContent> response) {
                shareContent = response.getData();
                if (shareContent == null) {
                    return;
                }
                createQrCode(response.getData().shareUrl);
            }
        });
    }
    private void loadTotalBalance(){
        ApiUtils.queryTotalBalance(mContext,new DefaultObserver<BaseResponse<List<TotalBalanceResponse>>>(){
            @Override
            public void onSuccess(BaseResponse<List<TotalBalanceResponse>> response) {
                // Each entry updates one text according to its money type. For C2, totalMoney is
                // divided by 100 before formatting, so 1234 is formatted from 12.34. C1 shows the
                // raw total, and other types are ignored.
                if (response != null && response.getData() != null) {
                    for (int i = 0; i < response.getData().size(); i++) {
                        TotalBalanceResponse data = response.getData().get(i);
                        if ("C2".equals(data.moneyType)) {
                            tvMoney.setText(StringUtil.formatDouble(data.totalMoney / 100.00));
                        } else if ("C1".equals(data.moneyType)) {
                            tvCoins.setText(String.valueOf(data.totalMoney));
                        }

                    }
                }
            }
        });
    }
    //生成二维码图片
    private  void createQrCode(final String uri){
        // Encoding the 800 by 800 bitmap runs on a new thread, and only setting it on the view is
        // posted back to the UI thread; any failure is printed and leaves the QR view empty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //绘制Bitmap
                    final Bitmap bitmap = QRCodeUtil.encodeAsBitmap(uri, 800,800);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivQrcode.setImageBitmap(bitmap);
                        }
                    });
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }).start();
    }
}
