/*
 * Hosts a TextureView created in code and bridges it to the shared MediaPlayerControler player.
 * When the texture becomes available it wraps it in a Surface, passes that and the view's measured
 * size to the controller, and then tells its OnVideoProgressListener, which in the splash layout
 * starts playback. Each rendered frame becomes a progress fraction for the listener, and a frame
 * at the full duration seeks back to the start. The Surface is released when the texture is
 * destroyed.
 */
package com.dravitro.adlibrary.sdk.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.dravitro.adlibrary.sdk.video.MediaPlayerControler;
import com.dravitro.adlibrary.sdk.video.MediaPlayerWrapper;
import com.dravitro.adlibrary.utils.LogUtils;

public class BBAdVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {

    private static String logTag = "BBAdVideoView";
    private Context context;
    private TextureView textureView;

    /**
     * Wraps the current SurfaceTexture; created in onSurfaceTextureAvailable, and released and set
     * to null in onSurfaceTextureDestroyed.
     */
    private Surface surface;
    /**
     * When set, reattached to the TextureView on the next availability in place of the texture
     * just created.
     */
    private SurfaceTexture savedSurfaceTexture;

    private OnVideoProgressListener progressListener;

    public BBAdVideoView(Context context) {
        this(context,null);
    }

    public BBAdVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initTextureView();
    }
    /**
     * Must be set before the texture becomes available; otherwise the availability callback that
     * starts playback in the splash layout is missed.
     */
    public void setOnVideoProgressUpdateListener(OnVideoProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    private void initTextureView() {
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView);
    }
    public TextureView getmTextureView() {
        return textureView;
    }
    public Surface getmSurface() {
        return surface;
    }

    public MediaPlayer getCurrMediaPlayer() {
        return MediaPlayerControler.getInstance().getCurrMediaPlayer();
    }

    public MediaPlayerWrapper getCurrMediaPlayerWrapper(){
        return MediaPlayerControler.getInstance().getCurrMediaPlayerWrapper();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        LogUtils.e(logTag,"onSurfaceTextureAvailable: "+surfaceTexture.hashCode()+
                "__width:"+width+"__height:"+height);

        // A stored texture is attached back to the TextureView and wrapped instead of the new one;
        // without one, the texture passed in is wrapped directly.
        if (savedSurfaceTexture != null) {
            textureView.setSurfaceTexture(savedSurfaceTexture);
            surface = new Surface(textureView.getSurfaceTexture());
        } else {
            surface = new Surface(surfaceTexture);
        }
        // The controller gets the surface before the listener is called, so the listener can start
        // a player that draws into it.
        MediaPlayerControler.getInstance().setCurrentSurface(surface,textureView, getMeasuredWidth(), getMeasuredHeight());
        if(progressListener!=null){
            progressListener.onSurfaceTextureAvailable(surfaceTexture, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        LogUtils.e(logTag,"onSurfaceTextureSizeChanged: "+surface.hashCode()+
                "__width:"+width+"__height:"+height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        LogUtils.e(logTag,"onSurfaceTextureDestroyed: "+surface.hashCode());
        if (this.surface != null) {
            this.surface.release();
        }
        this.surface=null;
        // Returning true lets the TextureView release the SurfaceTexture itself after this
        // callback.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        //在视频尾帧时，监测是否播放完能完成
        if(progressListener!=null){
            // Runs on every new frame, but only when a listener is set and the controller has a
            // current player wrapper.
            MediaPlayerWrapper mediaPlayerWrapper = getCurrMediaPlayerWrapper();
            if(mediaPlayerWrapper!=null){
                int currentPosition = mediaPlayerWrapper.getCurrentPosition();
                int totalDuration = mediaPlayerWrapper.getTotalCurrent();
                LogUtils.e("onSurfaceTextureUpdated currentPosition : "+currentPosition+"__totalDuration:"+totalDuration);
                // Float division: 15000 ms of 30000 gives 0.5. A zero total gives NaN or infinity
                // rather than an exception, and the seek below is then skipped.
                float progress = (float) currentPosition / totalDuration;
                progressListener.onProgress(progress,currentPosition);
                // Exactly 1.0 only when the position equals the total; the player is then moved
                // back to its first frame.
                if(progress == 1.0f){
                    getCurrMediaPlayer().seekTo(0);
                }
            }

        }

    }
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        LogUtils.i(logTag,"onVisibilityChanged visibility:"+visibility);
    }
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        LogUtils.i(logTag,"onWindowVisibilityChanged visibility:"+visibility);

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        LogUtils.i(logTag,"onWindowVisibilityChanged hasWindowFocus :"+hasWindowFocus);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LogUtils.i(logTag,"dispatchTouchEvent MotionEvent :"+ev.getAction());
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.i(logTag,"onAttachedToWindow");
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.i(logTag,"onDetachedFromWindow");

    }


    /**
     * Implemented by BBAdSplashLayout to receive frame progress and the moment the surface is
     * ready for a player.
     */
    public interface OnVideoProgressListener {
        void onProgress(float progress, long currentPosition);
        void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height);
    }
}
