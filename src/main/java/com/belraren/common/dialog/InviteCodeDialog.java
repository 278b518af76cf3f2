/*
 * Centered dialog with one text field for an invite code. Cancel dismisses it, while confirm
 * passes the field's raw, untrimmed text to the callback and leaves the dialog open, so the caller
 * decides when to close it.
 */
package com.belraren.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belraren.common.R;
import com.belraren.common.base.BaseDialog;

public class InviteCodeDialog extends BaseDialog {
    /**
     * Holds the text that is sent as the invite code on confirm.
     */
    @BindView(2131427714)
    EditText etBindPhoneNum;

    private InviteCodeDialog.CallBack callback;

    public void setCallback(InviteCodeDialog.CallBack callback) {
        this.callback = callback;
    }

    public InviteCodeDialog(Context context) {
        super(context, R.style.dialog_with_alpha_anim);
        init();
        setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
    }

    private void init() {
        setContentView(R.layout.module_task_dialog_write_invite_code);
        ButterKnife.bind(this);
    }

    /**
     * The two clicks are told apart by view id; any other id does nothing.
     */
    @OnClick({2131429343, 2131429344})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvInviteCancel) {
            dismiss();
        } else if (view.getId() == R.id.tvInviteOk) {
            // Nothing is validated here, and the dialog stays visible until the callback or
            // another caller dismisses it.
            if (callback != null) callback.onRightClick(etBindPhoneNum.getText().toString());
        }
    }


    public interface CallBack {
        void onRightClick(String inviteCode);
    }
}
