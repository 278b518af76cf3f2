/*
 * Declares setters for a float or integer start and end pair, a duration and a RiseNumberTextView
 * end listener, plus start.
 */
package com.telvavex.module_task.ui.widget;

public interface IRaiseNumber {

    void start();

    void setDuration(long duration);

    void setOnEndListener(RiseNumberTextView.EndListener callback);

    void setFloat(float start,float end);

    void setInteger(int start,int end);

}
