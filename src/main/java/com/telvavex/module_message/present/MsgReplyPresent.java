package com.telvavex.module_message.present;

import com.telvavex.module_message.contract.MsgReplyContract;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.entity.ReplyMsgEntify;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * 互动消息：fromType 作为 msgType 查询，第0页替换列表，之后追加
 */
public class MsgReplyPresent extends BaseMvpPresent<MsgReplyContract.IHomeMessageView<ReplyMsgEntify>> implements MsgReplyContract.IMsgReplyPresent {
    private RxAppCompatActivity activity;

    public MsgReplyPresent(MsgReplyContract.IHomeMessageView<ReplyMsgEntify> mvpView, RxAppCompatActivity activity) {
        super(mvpView);
        this.activity = activity;
    }

    @Override
    public void getMessageData(boolean isFirst, String fromType) {
        if (isFirst) {
            mvpView.showLoadingLayout();
        }
        ApiUtils.queryInteractMsg(activity, String.valueOf(mvpView.getPageNo()), fromType, new DefaultObserver<BaseResponse<List<ReplyMsgEntify>>>(mvpView, isFirst) {
            @Override
            public void onSuccess(BaseResponse<List<ReplyMsgEntify>> response) {
                if (mvpView == null) return;
                if (mvpView.getPageNo() == 0) {
                    mvpView.refreshUI(response.getData());
                } else {
                    mvpView.loadMore(response.getData());
                }
            }

            @Override
            public void onFail(BaseResponse<List<ReplyMsgEntify>> response) {
                super.onFail(response);
                if (mvpView == null) return;
                if (mvpView.getPageNo() == 0) {
                    mvpView.onRefreshFail();
                } else {
                    mvpView.onloadMoreFail();
                }
            }
        });
    }

    @Override
    public CharSequence getPageTitle(String fromType) {
        if ("1".equals(fromType)) {
            return "评论";
        } else if ("2".equals(fromType)) {
            return "赞";
        } else if ("3".equals(fromType)) {
            return "关注";
        }
        return "互动消息";
    }
}
