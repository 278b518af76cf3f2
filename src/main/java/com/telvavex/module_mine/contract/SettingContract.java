/*
 * Contract for the settings screen: the presenter measures the cache, clears the cache at a given
 * path and asks for version info. The view gets the size as an already formatted string and the
 * version result as a VersionInfo.
 */
package com.telvavex.module_mine.contract;

import com.belraren.common.basemvp.contract.BaseMvpContract;
import com.belraren.net.http.response.VersionInfo;

public class SettingContract {

    public interface ISetView extends BaseMvpContract.IVIew{

        void totalCacheSize(String size);

        void handleVersionReuslt(VersionInfo result);
    }

    public interface ISetPresent {
        /**
         *获取总的缓存大小
         */
        void getCacheSize();
        /**
         *清除缓存
         */
        void clearCache(String path);

        void queryVersion();
    }
}
