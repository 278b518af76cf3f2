/*
 * Builds ObservableTransformers that subscribe upstream on the IO scheduler, deliver results on
 * the Android main thread and attach an RxLifecycle binding. A Context is bound until its
 * activity's DESTROY event, but only if it is one of three RxLifecycle activity types. A fragment
 * is bound either to its current lifecycle or until DESTROY_VIEW, depending on the overload. Each
 * public overload returns a lambda that passes to a private helper, so the scheduling and binding
 * happen when compose is applied.
 */
package com.belraren.common.api;

import android.content.Context;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.RxActivity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {

    public static <T>ObservableTransformer<T, T> observableIO2Main(Context context) {
        return upstream -> ioToMainForContext(context, upstream);
    }

    /**
     * The raw Observable types let one helper serve any element type, while the public generic
     * signature keeps callers typed.
     */
    private static ObservableSource ioToMainForContext(Context context, Observable upstream) {
        Observable result = upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return bindUntilDestroy(context, result);
    }

    /**
     * 线程统一处理 + 生命周期绑定
     */
    public static <T> ObservableTransformer<T, T> observableIO2Main(Context context, RxFragment fragment) {
        // A non-null context takes precedence and the fragment is ignored. When context is null,
        // fragment has to be non-null.
        if (context != null) {
            return upstream -> ioToMainBoundToContext(context, upstream);
        }
        return upstream -> ioToMainBoundToFragment(fragment, upstream);
    }

    private static ObservableSource ioToMainBoundToContext(Context context, Observable upstream) {
        Observable result = upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return bindUntilDestroy(context, result);
    }

    /**
     * bindToLifecycle ends the stream at the event opposite to the one when it was subscribed, so
     * a subscription made in onResume ends at onPause.
     */
    private static ObservableSource ioToMainBoundToFragment(RxFragment fragment, Observable upstream) {
        return upstream.subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .compose(fragment.bindToLifecycle());
    }

    private static ObservableSource ioToMainFragmentBound(RxFragment fragment, Observable upstream) {
        // Bound until the fragment's view is destroyed, as activities are bound until DESTROY: a page asked for while
        // resumed still arrives when a popup pauses the screen.
        return upstream.subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }

    public static <T>ObservableTransformer<T, T> observableIO2Main(RxFragment fragment) {
        return upstream -> ioToMainFragmentBound(fragment, upstream);
    }

    /**
     * Contexts of other types, such as the application context or a plain Activity, get no
     * lifecycle binding and run until the upstream ends.
     */
    private static <T> ObservableSource<T> bindUntilDestroy(Context context, final Observable<T> observable) {
        if (context instanceof RxActivity) {
            return observable.compose(((RxActivity) context).bindUntilEvent(ActivityEvent.DESTROY));
        }
        if (context instanceof RxFragmentActivity) {
            return observable.compose(((RxFragmentActivity) context).bindUntilEvent(ActivityEvent.DESTROY));
        }
        if (context instanceof RxAppCompatActivity) {
            return observable.compose(((RxAppCompatActivity) context).bindUntilEvent(ActivityEvent.DESTROY));
        }
        return observable;
    }
}
