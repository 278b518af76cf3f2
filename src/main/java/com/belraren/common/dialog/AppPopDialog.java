/*
 * Shows a centered dialog holding one screen-wide image from a QueryAppPopResponse, and opens the
 * response's scheme link when the image is tapped. The constructor sets the content view and binds
 * views in init before it sets gravity and outside-touch cancelling. The image sizing and loading
 * depend on that binding having run.
 */
package com.belraren.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.belraren.common.R;
import com.belraren.common.R2;
import com.belraren.common.base.BaseDialog;
import com.belraren.common.utils.ImageLoaderUtil;
import com.belraren.common.utils.SchemeUtils;
import com.belraren.net.http.response.QueryAppPopResponse;

/**
 * 描述：App内弹框
 */
public class AppPopDialog extends BaseDialog {

    @BindView(R2.id.app_pop_iv_img)
    ImageView ivImg;

    private QueryAppPopResponse appPopResponse;

    public AppPopDialog(Context context,QueryAppPopResponse appPopResponse) {
        super(context, R.style.dialog_with_alpha_anim);
        this.appPopResponse = appPopResponse;
        // init must run after appPopResponse is assigned, because it reads coverImg to load the
        // image.
        init();
        setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }

    private void init() {
        setContentView(R.layout.dialog_app_pop);
        ButterKnife.bind(this);

        int screenWidth = ScreenUtils.getScreenWidth();
        // The cast assumes the image's parent is a FrameLayout. Width is forced to the screen
        // width, and height wraps the content but is capped at the screen height.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivImg.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ivImg.setLayoutParams(layoutParams);
        ivImg.setMaxWidth(screenWidth);
        ivImg.setMaxHeight(ScreenUtils.getScreenHeight());
        // With a null response or an empty coverImg, no image is loaded and the view stays blank.
        if(appPopResponse != null && !TextUtils.isEmpty(appPopResponse.coverImg)){
            ImageLoaderUtil.load(appPopResponse.coverImg,ivImg);
        }
    }

    @OnClick({R2.id.app_pop_iv_img})
    public void onViewClicked(View view) {
        // A tap only navigates when appScheme is non-empty. The dialog is not dismissed here, so
        // it stays open behind the target screen.
        if(view.getId() == R.id.app_pop_iv_img && appPopResponse != null && !TextUtils.isEmpty(appPopResponse.appScheme)){
            //跳转
            SchemeUtils.goScheme(getActivity(),appPopResponse.appScheme);
        }
    }


}
