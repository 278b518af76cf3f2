package com.belraren.net.http.response.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 推送消息：一条推送可带多条子消息，列表只展示第一条。
 * 条目类型 1 通知、2 金币、3 活动、4 提现（PushMultiMessageAdapter 按子消息类型改写）
 */
public class PushMsgEntity implements MultiItemEntity {

    public String seqId;
    public String addTime;
    public List<SubPushMsgVO> subPushMsgVOList;
    /**
     * 未下发时按通知类展示
     */
    private int itemType = 1;

    public void setType(int type) {
        this.itemType = type;
    }

    public int getType() {
        return itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public static class SubPushMsgVO {
        public String title;
        public String text;
        public String coverImg;
        public String type;      //"1" 提现，"2" 金币
        public String appScheme;
    }
}
