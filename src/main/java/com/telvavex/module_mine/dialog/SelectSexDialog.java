/*
 * Bottom-anchored dialog for choosing a sex as an integer code. Tapping the first row reports 1
 * and the second reports 2, each through the optional listener; the dialog then marks the choice
 * and closes, while the cancel row just closes. The constructor sets the layout and binds views
 * first, so the annotated fields exist before any click or setSelectSex call.
 */
package com.telvavex.module_mine.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvavex.module_mine.R;
import com.telvavex.module_mine.R2;
import com.belraren.common.base.BaseDialog;

/**
 * 性别选择器
 */

public class SelectSexDialog extends BaseDialog {

    @BindView(R2.id.img_boy)
    ImageView imgBoy;
    @BindView(R2.id.rl_boy)
    RelativeLayout rlBoy;
    @BindView(R2.id.img_girl)
    ImageView imgGirl;
    @BindView(R2.id.rl_girl)
    RelativeLayout rlGirl;
    private SelectSexCallBackListener selectSexListener;

    public void setSelectTimeCallBackListener(SelectSexCallBackListener selectSexListener) {
        this.selectSexListener = selectSexListener;
    }

    public SelectSexDialog(Context context) {
        super(context, R.style.style_default_dialog);
        init();
        setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
    }

    private void init() {
        setContentView(R.layout.module_mine_dialog_select_gender);
        ButterKnife.bind(this);
    }

    @OnClick({R2.id.rl_boy, R2.id.rl_girl, R2.id.rl_cancel})
    public void onViewClicked(View view) {
        // With no listener set, a tap still marks the row and closes the dialog.
        if (view.getId() == R.id.rl_boy) {
            if (selectSexListener != null) {
                selectSexListener.selectSex(1);
            }
            setSelectSex(1);
            dismiss();
        } else if (view.getId() == R.id.rl_girl) {
            if (selectSexListener != null) {
                selectSexListener.selectSex(2);
            }
            setSelectSex(2);
            dismiss();
        } else if (view.getId() == R.id.rl_cancel) {
            dismiss();
        }
    }

    /**
     * Shows only the check image matching the code: 1 shows the first, 2 shows the second, and any
     * other value, such as 0, hides both.
     */
    public void setSelectSex(int sex) {
        imgBoy.setVisibility(sex == 1 ? View.VISIBLE : View.GONE);
        imgGirl.setVisibility(sex == 2 ? View.VISIBLE : View.GONE);
    }

    public interface SelectSexCallBackListener {
        void selectSex(int sex);
    }
}
