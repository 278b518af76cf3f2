// Stand-in for the draralio content SDK (not available here): marks a method that YLEventEngine calls with posted events.
package com.draralio.sdk.common.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface YLSubscribe {
    ThreadMode threadMode() default ThreadMode.MAIN;
}
