/*
 * Bottom dialog offering three picture choices plus cancel. ButterKnife binds the three rows and a
 * shared click handler after the layout is set. A row tap reports its index to the listener and
 * closes the dialog; cancel only closes it.
 */
package com.telvavex.module_mine.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvavex.module_mine.R;
import com.telvavex.module_mine.R2;
import com.belraren.common.base.BaseDialog;

public class EditUserPicDialog extends BaseDialog {
    /**
     * Optional; with no listener a row tap only closes the dialog.
     */
    private OnItemClickListener listener;
    public void setOnItemClick(final OnItemClickListener listener) {
        this.listener = listener;
    }
    /**
     * These fields are filled by the generated EditUserPicDialog_ViewBinding when init calls
     * ButterKnife.bind.
     */
    @BindView(R2.id.rlOne)
    RelativeLayout rlOne;
    @BindView(R2.id.rlTwo)
    RelativeLayout rlTwo;
    @BindView(R2.id.rlThree)
    RelativeLayout rlThree;

    public EditUserPicDialog(Context context) {
        super(context, R.style.style_default_dialog);
        init();
        setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
    }

    private void init() {
        setContentView(R.layout.module_mine_dialog_edit_userpic);
        // Binding has to follow setContentView, because the views are looked up in the dialog's
        // window.
        ButterKnife.bind(this);
    }

    /**
     * The annotation lists R2 ids, while the body compares R ids at runtime.
     */
    @OnClick({R2.id.rlOne, R2.id.rlTwo, R2.id.rlThree, R2.id.rl_cancel})
    public void onViewClicked(View v) {
        // Rows map to indices 1, 2 and 3 in layout order, for example rlTwo reports 2.
        if (v.getId() == R.id.rlOne) {
            if (listener!=null){
                listener.clickIndex(1);
            }
            dismiss();
        }else if (v.getId() == R.id.rlTwo) {
            if (listener!=null){
                listener.clickIndex(2);
            }
            dismiss();
        }else if (v.getId() == R.id.rlThree) {
            if (listener!=null){
                listener.clickIndex(3);
            }
            dismiss();
        }else if (v.getId() == R.id.rl_cancel) {
            dismiss();
        }
    }
    public interface OnItemClickListener {
        void clickIndex(int type);
    }

}
