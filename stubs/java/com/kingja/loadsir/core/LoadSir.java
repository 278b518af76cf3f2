// Replacement for LoadSir (not served here): holds the status pages added to its Builder and wraps a content view
// with them (register), returning the LoadService that switches between content and status pages.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {

    private final List<Callback> callbacks;

    private LoadSir(Builder builder) {
        this.callbacks = new ArrayList<>(builder.callbacks);
    }

    public LoadService register(View target, Callback.OnReloadListener onReloadListener) {
        return new LoadService(target, callbacks, onReloadListener);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            if (callback != null) {
                callbacks.add(callback);
            }
            return this;
        }

        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}
