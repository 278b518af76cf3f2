package com.telvavex.module_message.present;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.telvavex.module_message.R;
import com.telvavex.module_message.adapter.MessageHeaderAdapter;
import com.telvavex.module_message.contract.HomeMessageContract;
import com.telvavex.module_message.ui.activity.MsgNotificationActivity;
import com.telvavex.module_message.ui.activity.MsgReplyActivity;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.MessageStatusResponse;
import com.belraren.net.http.response.entity.HomeMesageEntity;
import com.belraren.net.http.response.entity.PushMsgEntity;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 消息首页：头部四个互动入口(评论/赞/关注 → MsgReplyActivity，通知 → MsgNotificationActivity)，
 * 列表三行(在线客服、收入助手、推送消息)。未读数与最新一条来自 queryMsgStatus，客服未读数来自七鱼。
 */
public class HomeMessagePresent extends BaseMvpPresent<HomeMessageContract.IHomeMessageView<HomeMesageEntity>> implements HomeMessageContract.IHomeMessagePresent {
    /**
     * 头部入口类型：1 评论、2 赞、3 关注（即互动消息的 fromType），4 通知
     */
    private static final String HEADER_NOTIFY = "4";

    private RxFragment fragment;
    private MessageHeaderAdapter headerAdapter;
    private final List<HomeMesageEntity> headerList = new ArrayList<>();
    private final List<HomeMesageEntity> messageList = new ArrayList<>();
    private boolean qiYuRegistered;

    private final UnreadCountChangeListener qiYuListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            // 客服是第0行，列表有一个头部，所以adapter位置为1
            messageList.get(0).setUnReadUnms(count);
            if (mvpView != null && mvpView.getPageAdapter() != null) {
                mvpView.getPageAdapter().notifyItemChanged(1);
            }
        }
    };

    public HomeMessagePresent(HomeMessageContract.IHomeMessageView<HomeMesageEntity> mvpView, RxFragment fragment) {
        super(mvpView);
        this.fragment = fragment;
        messageList.addAll(Arrays.asList(
                new HomeMesageEntity("1", R.drawable.module_message_icon_service, "在线客服", "有问题请咨询官方客服", "", 0),
                new HomeMesageEntity("2", R.drawable.module_message_icon_income, "收入助手", "", "", 0),
                new HomeMesageEntity("3", R.drawable.module_message_icon_push, "推送消息", "", "", 0)));
        headerList.addAll(Arrays.asList(
                new HomeMesageEntity("1", R.drawable.module_message_icon_reply, "评论", "", "", 0),
                new HomeMesageEntity("2", R.drawable.module_message_icon_praise, "赞", "", "", 0),
                new HomeMesageEntity("3", R.drawable.module_message_icon_focus, "关注", "", "", 0),
                new HomeMesageEntity(HEADER_NOTIFY, R.drawable.module_message_icon_notify, "通知", "", "", 0)));
    }

    @Override
    public void initHeaderView(View headerView) {
        RecyclerView recyclerView = new RecyclerView(headerView.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(headerView.getContext(), headerList.size()));
        headerAdapter = new MessageHeaderAdapter();
        headerAdapter.setNewData(headerList);
        headerAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!UserInfoUtil.isLogin(true)) return;
            HomeMesageEntity entity = headerList.get(position);
            Intent intent;
            if (HEADER_NOTIFY.equals(entity.getType())) {
                intent = new Intent(view.getContext(), MsgNotificationActivity.class);
            } else {
                intent = new Intent(view.getContext(), MsgReplyActivity.class);
                intent.putExtra("fromType", entity.getType());
            }
            view.getContext().startActivity(intent);
            entity.setUnReadUnms(0);
            headerAdapter.notifyItemChanged(position);
        });
        recyclerView.setAdapter(headerAdapter);
        ((ViewGroup) headerView).addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void getMessageData(boolean isFirst) {
        if (isFirst) {
            registerQiYuObserver(true);
        }
        if (!(fragment.getActivity() instanceof RxAppCompatActivity)) return;
        ApiUtils.queryMsgStatus((RxAppCompatActivity) fragment.getActivity(), new DefaultObserver<BaseResponse<MessageStatusResponse>>(mvpView, isFirst) {
            @Override
            public void onSuccess(BaseResponse<MessageStatusResponse> response) {
                if (mvpView == null) return;
                MessageStatusResponse status = response.getData();
                if (status != null) {
                    headerList.get(0).setUnReadUnms(status.replyMsgNum);
                    headerList.get(1).setUnReadUnms(status.praiseMsgNum);
                    headerList.get(2).setUnReadUnms(status.focusMsgNum);
                    headerList.get(3).setUnReadUnms(status.sysMsgNum);
                    if (headerAdapter != null) {
                        headerAdapter.notifyDataSetChanged();
                    }
                    HomeMesageEntity income = messageList.get(1);
                    income.setUnReadUnms(status.financeMsgNum);
                    if (status.financeMsgVO != null) {
                        income.setContent(status.financeMsgVO.msgTitle);
                        income.setEditTime(friendlyTime(status.financeMsgVO.addTime));
                    }
                    HomeMesageEntity push = messageList.get(2);
                    push.setUnReadUnms(status.pushMsgNum);
                    PushMsgEntity pushMsg = status.pushMsgVO;
                    if (pushMsg != null) {
                        if (pushMsg.subPushMsgVOList != null && !pushMsg.subPushMsgVOList.isEmpty()) {
                            push.setContent(pushMsg.subPushMsgVOList.get(0).title);
                        }
                        push.setEditTime(friendlyTime(pushMsg.addTime));
                    }
                }
                mvpView.refreshUI(messageList);
            }

            @Override
            public void onFail(BaseResponse<MessageStatusResponse> response) {
                super.onFail(response);
                // 三个入口是本地的，请求失败也照常展示
                if (mvpView != null) {
                    mvpView.refreshUI(messageList);
                }
            }
        });
    }

    private String friendlyTime(String addTime) {
        return TextUtils.isEmpty(addTime) ? "" : TimeUtils.getFriendlyTimeSpanByNow(addTime);
    }

    @Override
    public void registerQiYuObserver(boolean register) {
        if (qiYuRegistered == register) return;
        qiYuRegistered = register;
        Unicorn.addUnreadCountChangeListener(qiYuListener, register);
    }
}
