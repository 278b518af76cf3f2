/*
 * Application class for this module that runs the base setup and teardown first, then calls its
 * own module hooks, which are empty here, so the module adds no work of its own.
 */
package com.telvavex.module_app;

import android.app.Application;

import com.belraren.common.base.BaseApplication;

public class ModuleAppApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so the hook sees an application whose base setup is already
        // done.
        moduleAppOnCreate(this);
    }
    
    @Override
    public void onTerminate() {
        super.onTerminate();
        moduleAppTerminate();
    }

    @Override
    public void moduleAppOnCreate(Application application) {

    }
    @Override
    public void moduleAppTerminate() {

    }
}
