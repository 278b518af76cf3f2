/*
 * Presenter for the settings screen: it reports and clears the app cache size and fetches version
 * info. Cache work runs on an io thread and delivers results on the Android main thread; each
 * subscription is handed to add. queryVersion needs the held context to be an RxAppCompatActivity,
 * because it is cast to one.
 */
package com.telvavex.module_mine.present;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.telvavex.module_mine.contract.SettingContract;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.utils.StringUtil;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.VersionInfo;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SettingPresent extends BaseMvpPresent<SettingContract.ISetView>
        implements SettingContract.ISetPresent {
    private Context context;

    public SettingPresent(SettingContract.ISetView mvpView, Context context) {
        super(mvpView);
        this.context=context;
    }

    @Override
    public void getCacheSize() {
        // Measures the cache on an io thread and shows the text on the main thread; on error the
        // error handler shows "0KB" instead.
        add(Observable.<String>create(emitter -> loadCacheSize(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cacheSize -> showCacheSize(cacheSize), throwable -> showCacheError(throwable)));
    }
    private void loadCacheSize(ObservableEmitter emitter)throws Exception {
        // Emits a single value, the size text from StringUtil, and nothing else.
        emitter.onNext(StringUtil.getTotalCacheSize(context));
    }

    private void showCacheSize(String cacheSize)throws Exception  {
        if(mvpView!=null)
            mvpView.totalCacheSize(cacheSize);
    }

    private void showCacheError(Throwable throwable)throws Exception   {
        if(mvpView!=null)
            mvpView.totalCacheSize("0KB");
    }




    @Override
    public void clearCache(String cacheName) {
        // Clearing runs on an io thread even though subscribeOn comes after observeOn, because
        // subscribeOn affects the source wherever it appears in the chain.
        add(Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter e) throws Exception {
                StringUtil.clearAllCache(context);
                e.onNext(1);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if(mvpView!=null){
                            // After clearing, the size is set straight to "0KB" rather than
                            // measured again, and the toast names the cleared cache using
                            // cacheName.
                            mvpView.totalCacheSize("0KB");
                            ToastUtils.showShort(String.format("已为您清除%s缓存",cacheName));
                        }

                    }
                }));

    }


    //获取版本信息
    @Override
    public void queryVersion() {
        // A ClassCastException is thrown here if the presenter was built with a context that is
        // not an RxAppCompatActivity.
        ApiUtils.queryVersion((RxAppCompatActivity) context, new DefaultObserver<BaseResponse<VersionInfo>>(){
            @Override
            public void onSuccess(BaseResponse<VersionInfo> response) {
                if(mvpView!=null)
                mvpView.handleVersionReuslt(response.getData());
            }
        });
    }
}
