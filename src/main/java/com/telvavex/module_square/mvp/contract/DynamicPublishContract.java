/*
 * Declares the view and presenter pair for publishing a dynamic. The presenter loads dynamic
 * types, fetches a Qiniu upload token and releases the post. The view receives the type list and
 * the token with its key.
 */
package com.telvavex.module_square.mvp.contract;

import com.belraren.common.basemvp.contract.BaseMvpContract;
import com.belraren.net.http.response.DynamicTypeResponse;
import com.belraren.net.http.response.DynamicUploadEntity;

import java.util.List;

public class DynamicPublishContract {
    public interface View extends BaseMvpContract.IVIew {
        void setDynamicTypeList(List<DynamicTypeResponse> datas);

        void setQiniuToken(String token, String key);
    }

    public interface Present extends BaseMvpContract.IPresent {
        void getDynamicType();

        void getQiniuToken(String content, String title);

        void dynamicRelease(DynamicUploadEntity uploadEntity, String key, String typeId, String keyHead, String content);
    }
}
