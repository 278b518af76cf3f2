package com.telvavex.module_message.contract;

import com.belraren.common.basemvp.activity.IRecyclerView;

/**
 * 互动消息(评论/赞/关注)，fromType 即请求的 msgType："1" 评论、"2" 赞、"3" 关注
 */
public class MsgReplyContract {

    public interface IHomeMessageView<T> extends IRecyclerView<T> {
    }

    public interface IMsgReplyPresent {
        void getMessageData(boolean isFirst, String fromType);

        CharSequence getPageTitle(String fromType);
    }
}
