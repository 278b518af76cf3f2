/*
 * Contract for the withdrawal screen: the presenter applies for a withdrawal, polls its status by
 * remittanceUuid and binds a WeiXin account. The view gets the list of task entries that can be
 * withdrawn, the bind result, the raw status response and separate success and failure callbacks
 * for the application.
 */
package com.telvavex.module_mine.contract;

import com.belraren.common.basemvp.contract.BaseMvpContract;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.QueryStatusResponse;
import com.belraren.net.http.response.TaskActiveListResponse;

import java.util.List;

public class WithDrawContract {
    public interface IWithDrawView extends BaseMvpContract.IVIew{

        /**
         * 设置可提现
         */
        void setTaskActiveList(List<TaskActiveListResponse> data);


        /**
         * The bind result arrives as a plain string with no success flag.
         */
        void bindWxSuccess(String data);

        /**
         * 提现状态
         */
        void withDrawStatus(BaseResponse<QueryStatusResponse> response);


        /**
         * 提现失败
         */
        void withDrawFail();

        /**
         * 提现申请成功
         */
        void applyWithDrawResult(String message);
    }

    /**
     * Presenter for withdrawals: status, application and WeiXin binding are independent calls that
     * share no arguments.
     */
    public interface IWithDrawPresent {

        /**
         * 查询状态
         */
        void queryWithDrawStatus(String remittanceUuid);

        /**
         * 提现
         */

        void applyWithDraw(long baseMoney, String name, String alipayAccount, String bankAccount, String bankName, String mobile);



        /**
         * 绑定微信
         */
        void bindWeiXin(String openId, String accessToken, String nickname, String headImg, String unionId);

    }
    
}
