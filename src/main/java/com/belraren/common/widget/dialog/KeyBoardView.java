/*
 * Comment input bar with a switchable emoji panel. Taps on the emoji, like, send, text-field and
 * outside views go through onClick, which either changes the input mode or passes text to the
 * attached IKeyBoardView. switchInputMode keeps the soft keyboard and the emoji panel from showing
 * together. The emoji pager and the bottom navigation row stay in step through onPageSelected and
 * the item click listener set in setBottomAdapter. attachKeyBoardView, setPageAdapter and
 * setBottomAdapter are meant to be called before the user interacts.
 */
package com.belraren.common.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belraren.common.R;
import com.belraren.common.utils.StringUtil;
import com.belraren.common.widget.emoji.EmojiBean;
import com.belraren.custom.widget.emoji.EmojiconEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class KeyBoardView extends RelativeLayout implements
        View.OnClickListener,
        TextWatcher,
        ViewPager.OnPageChangeListener {

    public enum InputMode {
        TEXT,
        EMOJI,
        NONE
    }

    private ImageView emojiButton;

    private EmojiconEditText commentEditText;
    private TextView sendButton;
    private ImageView praiseButton;


    /**
     * Null until attachKeyBoardView; while null, taps that would send or close do nothing beyond
     * hiding the keyboard.
     */
    private IKeyBoardView inputListener;
    private KeyBoardBottomAdapter bottomAdapter;

    private Context context;


    private View outsideView;
    //表情包viewpager
    private ViewPager viewPager;
    //表情包底部导航
    private RecyclerView emojiRecycler;
    //表情包面板
    private LinearLayout emojiPanel;

    /**
     * Starts as NONE so the first switch to either TEXT or EMOJI is never skipped by the same-mode
     * check.
     */
    private KeyBoardView.InputMode inputMode = KeyBoardView.InputMode.NONE;

    public void attachKeyBoardView(IKeyBoardView inputListener) {
        this.inputListener = inputListener;
    }


    public KeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public EmojiconEditText getEtComment() {
        return commentEditText;
    }

    public KeyBoardView(Context context) {
        this(context, null);
    }

    public KeyBoardView(Context context, AttributeSet attrs) {
        // Every constructor ends in the three-argument one, which passes -1 as defStyleAttr and
        // inflates the layout.
        this(context, attrs, -1);
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_keyboard_input, this);
        outsideView = findViewById(R.id.v_out);
        viewPager  = (ViewPager) findViewById(R.id.view_pager);
        emojiPanel = (LinearLayout) findViewById(R.id.ll_emoji_panel);
        emojiButton =  (ImageView) findViewById(R.id.iv_emoji);
        praiseButton = (ImageView) findViewById(R.id.iv_praise);
        sendButton = (TextView) findViewById(R.id.tv_send);
        emojiRecycler = (RecyclerView) findViewById(R.id.recycler_emoji);
        emojiRecycler.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        sendButton.setOnClickListener(this);
        praiseButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        outsideView.setOnClickListener(this);
        commentEditText = (EmojiconEditText) findViewById(R.id.et_comment);
        commentEditText.addTextChangedListener(this);
        commentEditText.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_emoji){
            // Toggles: EMOJI goes to TEXT, while TEXT or NONE goes to EMOJI.
            switchInputMode(inputMode == KeyBoardView.InputMode.EMOJI ? KeyBoardView.InputMode.TEXT : KeyBoardView.InputMode.EMOJI);
        }else if (v.getId() == R.id.iv_praise){  //发送赞
            KeyboardUtils.hideSoftInput(commentEditText);
            if(inputListener != null) {
                // Builds a fixed comment from three copies of one code point and sends it without
                // reading the field.
                String comment = EmojiBean.newString(128077) +
                        EmojiBean.newString(128077) +
                        EmojiBean.newString(128077);
                inputListener.sendComment(comment);
            }
        }else if (v.getId() == R.id.tv_send) {   //发送评论
            if(inputListener != null) {
                String comment = commentEditText.getText().toString();
                // Only text that StringUtil.isAvailableComment accepts is sent; otherwise the
                // keyboard and the field are left as they are.
                if(StringUtil.isAvailableComment(comment)) {
                    KeyboardUtils.hideSoftInput(commentEditText);
                    inputListener.sendComment(comment);
                }
            }
        }else if (v.getId() == R.id.et_comment){  //切换输入模式为文字
            // A tap on the field while the emoji panel is open switches back to text; in TEXT mode
            // the switch returns early, so only the focus calls take effect.
            commentEditText.setFocusable(true);
            commentEditText.setFocusableInTouchMode(true);
            commentEditText.requestFocus();
            switchInputMode(KeyBoardView.InputMode.TEXT);
        }else if (v.getId() == R.id.v_out){
            //隐藏键盘
            KeyboardUtils.hideSoftInput(commentEditText);
            if(inputListener!=null) {
                inputListener.keyBoardDismiss();
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void switchInputMode(KeyBoardView.InputMode mode){
        // A call with the current mode does nothing, so the keyboard is not shown again and the
        // panel is not posted twice.
        if (mode == inputMode){
            return;
        }
        inputMode = mode;
        switch (inputMode){
            case TEXT:
                KeyboardUtils.showSoftInput(commentEditText);
                emojiButton.setImageResource(R.drawable.icon_comment_emoj);
                emojiPanel.setVisibility(View.GONE);
                break;
            case EMOJI:
                KeyboardUtils.hideSoftInput(commentEditText); //隐藏输入法，然后稍后显示表情
                // The panel appears 80 ms later, and only if the mode is still EMOJI, so switching
                // back to text within that window leaves it hidden.
                emojiPanel.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (inputMode == KeyBoardView.InputMode.EMOJI) {
                            emojiPanel.setVisibility(View.VISIBLE);
                        }
                    }
                },80);
                emojiButton.setImageResource(R.drawable.icon_comment_keyboard);
                break;
            default:
                break;
        }
    }


    //监听键盘文字改变，修改按钮显示颜色
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both branches show send and hide like; only the send background differs, main tone for
        // non-empty text and the other shape when the field is empty.
        if(s.length()>0){
            sendButton.setVisibility(View.VISIBLE);
            sendButton.setBackground(context.getResources().getDrawable(R.drawable.shape_4_main_tone));
            praiseButton.setVisibility(View.GONE);
            sendButton.animate().alpha(1f).setDuration(200).start();
            praiseButton.animate().alpha(0f).setDuration(200).start();
        }else{
            sendButton.setVisibility(View.VISIBLE);
            sendButton.setBackground(context.getResources().getDrawable(R.drawable.shape_4_black35));
            praiseButton.setVisibility(View.GONE);
            sendButton.animate().alpha(1f).setDuration(200).start();
            praiseButton.animate().alpha(0f).setDuration(200).start();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    //监听表情，键盘删除按钮
    public void keyDeleteEvent(){
        if (commentEditText == null){
            return;
        }
        // Only a key-down event is sent, and the field handles it like a delete key press.
        commentEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    //监听表情，添加表情
    public void appendEmoji(String emoji){
        // append adds at the end of the text, not at the cursor.
        commentEditText.append(emoji);
    }

    public Editable getText(){
        return commentEditText.getText();
    }

    public void setText(String text){
        commentEditText.setText(text);
    }

    public void setHintText(String hintText) {
        commentEditText.setHint(hintText);
    }


    public void setInputMode(InputMode inputMode) {
        switchInputMode(inputMode);
    }

    public void requestFocusable() {
        commentEditText.setFocusable(true);
        commentEditText.setFocusableInTouchMode(true);
        commentEditText.requestFocus();
        // Shows the keyboard directly, because switchInputMode skips this when the mode is already
        // TEXT.
        KeyboardUtils.showSoftInput(commentEditText);
        switchInputMode(InputMode.TEXT);
    }

    public void setPageAdapter(PagerAdapter adapter){
        if (viewPager != null && adapter != null){
            viewPager.setAdapter(adapter);
        }
    }


    public void setBottomAdapter(KeyBoardBottomAdapter adapter){
        if(emojiRecycler == null ){
            return;
        }
        bottomAdapter = adapter;
        emojiRecycler.setAdapter(bottomAdapter);
        // A tap on nav item n moves the pager to page n, so the row and the pager must share the
        // same length and order.
        bottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                viewPager.setCurrentItem(position);
            }
        });
    }

    //动态改变底部导航栏
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Moves the bottom row's highlight to the page the user lands on.
        setBottomSelect(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Marks only the entry at position as selected and clears the rest; an out-of-range position
     * clears them all. notifyDataSetChanged then rebinds every row so convert redraws the
     * backgrounds.
     */
    private void setBottomSelect(int position){
        if (bottomAdapter == null){
            return;
        }
        List<KeyboardBottomEntity> datas = bottomAdapter.getData();
        for (int i = 0; i < datas.size(); i++){
            if (i == position){
                datas.get(i).setSelect(true);
            }else {
                datas.get(i).setSelect(false);
            }
        }
        bottomAdapter.notifyDataSetChanged();
    }
}
