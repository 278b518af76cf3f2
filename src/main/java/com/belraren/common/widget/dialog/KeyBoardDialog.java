/*
 * Hosts a KeyBoardView as a bottom-anchored, full-width dialog for writing comments. The view
 * reports sends and close requests back through IKeyBoardView, and emoji and delete taps arrive as
 * KeyBoardEmojiEvent posts on the main thread. Results go to a KeyBoardListener that is held only
 * weakly. setInputMode must be called before the view is created to open straight into the emoji
 * panel; otherwise the text field takes focus and the soft keyboard is shown.
 */
package com.belraren.common.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belraren.common.R;
import com.belraren.common.event.KeyBoardEmojiEvent;
import com.belraren.net.http.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KeyBoardDialog extends DialogFragment implements IKeyBoardView {

    public interface KeyBoardListener {

        void sendComment(String comment);

        void onDialogDismiss(String comment);
    }

    /**
     * Weak, so the dialog does not keep the listener alive; null with the no-argument constructor,
     * and once the listener is collected, sends and dismiss text are not delivered.
     */
    private WeakReference<KeyBoardListener> listenerRef;


    private KeyBoardView keyBoardView;
    private KeyBoardView.InputMode inputMode;
    private KeyBoardBottomAdapter bottomAdapter;

    public void setInputMode(KeyBoardView.InputMode inputMode) {
        this.inputMode = inputMode;
    }


    public KeyBoardDialog() {
    }

    public KeyBoardDialog(KeyBoardListener listener) {
        if (listener != null) {
            listenerRef = new WeakReference<KeyBoardListener>
                    (listener);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events are received from creation until
        // destruction.
        EventBus.getDefault().register(this);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.style_default_dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.i("zjz", "onStart");
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //修改弹窗的宽度和位置 居底部
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.i("zjz", "onCreateView" + inputMode);
        View view = inflater.inflate(R.layout.layout_keyboard_dialog, container, false);
        keyBoardView = (KeyBoardView) view.findViewById(R.id.keyboard_input);
        keyBoardView.attachKeyBoardView(this);
        bottomAdapter = new KeyBoardBottomAdapter();
        bottomAdapter.setDatas();
        // Any other mode, including null, falls back to focusing the text field.
        if (inputMode == KeyBoardView.InputMode.EMOJI) {
            keyBoardView.setInputMode(inputMode);
        } else {
            keyBoardView.requestFocusable();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null != keyBoardView) {
            // The child fragment manager is used because the pager's pages are fragments nested
            // inside this one.
            keyBoardView.setPageAdapter(new KeyBoardEmojiPagerAdapter(getChildFragmentManager()));
            keyBoardView.setBottomAdapter(bottomAdapter);
        }
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }


    //监听eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(KeyBoardEmojiEvent event) {
        // A literal "delete" payload acts as a backspace; every other payload is appended as emoji
        // text.
        if ("delete".equals(event.getEmoji())) {
            //软键盘删除动作
            keyBoardView.keyDeleteEvent();
        } else {
            keyBoardView.appendEmoji(event.getEmoji());
        }
    }


    @Override
    public void sendComment(String comment) {
        // The field is cleared only when a listener took the text; the dialog closes either way.
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().sendComment(comment);
            keyBoardView.setText("");
        }
        dismiss();
    }

    @Override
    public void keyBoardDismiss() {
        dismiss();
    }

    /**
     * content must not be null. show commits a fragment transaction, so keyBoardView is set here
     * only if this instance already built its view earlier.
     */
    public void onShowDialog(FragmentManager manager, String tagString, String content) {
        show(manager, tagString);
        // For this one fixed literal the field is cleared after a one-second delay instead of
        // being filled.
        if (content.equals("说点什么...")) {
            if (keyBoardView != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        keyBoardView.setText("");
                    }
                }, 1000);
            }
        } else {
            if (keyBoardView != null) {
                keyBoardView.setText(content);
            }
        }
    }

    public void clearText(){
        if (keyBoardView != null) {
            keyBoardView.setText("");
        }
    }

    public void setHintText(String hintText) {
        if (keyBoardView != null) {
            keyBoardView.setHintText(hintText);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismiss passes the field's current text to the listener, so the caller can keep an
        // unsent draft; after a delivered send the text is already empty.
        if (keyBoardView != null) {
            if (TextUtils.isEmpty(keyBoardView.getText().toString())) {
                keyBoardView.setText("");
            }
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onDialogDismiss(keyBoardView.getText().toString());
            }
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering removes this fragment from the default EventBus, so no further events
        // reach it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
