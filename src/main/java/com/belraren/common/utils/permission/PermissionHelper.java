/*
 * Wraps runtime permission requests and two permission checks for the rest of the app. Every
 * public request method names one permission, one permission group or a fixed set of them, and
 * funnels into requestPermissionWithCallbacks. That method builds a PermissionUtils request,
 * answers the rationale step itself, and maps the granted and denied results onto the two listener
 * interfaces declared at the bottom. The single-listener overloads go through requestPermission,
 * which passes a null denied listener, so a denial there produces no callback. The record check
 * instead probes the microphone directly, using the static audio settings and the static
 * audioRecord slot it fills and empties within one call.
 */
package com.belraren.common.utils.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.List;

public class PermissionHelper {

    /**
     * Capture settings for the record-permission probe: microphone source, 44100 Hz, stereo,
     * 16-bit PCM. They are public and mutable, and the probe reads them on every call, so a change
     * here alters the next probe.
     */
    public static int audioSource = MediaRecorder.AudioSource.MIC;
    public static int sampleRateInHz = 44100;
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Overwritten on each probe call with AudioRecord.getMinBufferSize for the current settings,
     * then used as the buffer size of the new recorder.
     */
    public static int bufferSizeInBytes;
    /**
     * Released and cleared at the end of every probe call, so each call creates a new instance.
     */
    public static AudioRecord audioRecord;

    /**
     * 请求相机权限
     * @param permissionListener
     */
    public static void requestCamera(OnPermissionGrantedListener permissionListener){
        requestPermission(permissionListener, Manifest.permission_group.CAMERA);
    }

    /**
     * 请求存储权限
     * @param permissionListener
     */
    public static void requestStorage(OnPermissionGrantedListener permissionListener){
        requestPermission(permissionListener, Manifest.permission_group.STORAGE);
    }

    /**
     * 请求麦克风权限
     * @param permissionListener
     */
    public static void requestMicrophone(OnPermissionGrantedListener permissionListener){
        requestPermission(permissionListener, Manifest.permission_group.MICROPHONE);
    }

    /**
     * 请求手机权限
     * @param permissionListener
     */
    public static void requestPhone(OnPermissionGrantedListener permissionListener){
        requestPermission(permissionListener, Manifest.permission_group.PHONE);
    }

    public static void requestPhone(OnPermissionGrantedListener permissionGrantedListener, OnPermissionDeniedListener permissionDeniedListener){
        requestPermissionWithCallbacks(permissionGrantedListener,permissionDeniedListener, Manifest.permission_group.PHONE);
    }

    public static void requestPhoneState(OnPermissionGrantedListener permissionListener, OnPermissionDeniedListener permissionDeniedListener){
        // Asks for the single READ_PHONE_STATE permission rather than the whole phone group that
        // requestPhone uses.
        requestPermissionWithCallbacks(permissionListener,permissionDeniedListener, Manifest.permission.READ_PHONE_STATE);
    }

    public static void requestPhoneState(OnPermissionGrantedListener permissionListener){
        requestPermission(permissionListener, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 请求短信权限
     * @param permissionListener
     */
    public static void requestSms(OnPermissionGrantedListener permissionListener){
        requestPermission(permissionListener, Manifest.permission_group.SMS);
    }

    /**
     * 请求地址权限
     * @param permissionListener
     */
    public static void requestLocation(OnPermissionGrantedListener permissionListener){
        requestPermission(permissionListener, Manifest.permission_group.LOCATION);
    }

    public static void requestCalendar(OnPermissionGrantedListener permissionListener){
        requestPermission(permissionListener, Manifest.permission_group.CALENDAR);
    }

    public static void requestCalendar(OnPermissionGrantedListener permissionListener,OnPermissionDeniedListener permissionDeniedListener){
        requestPermissionWithCallbacks(permissionListener,permissionDeniedListener, Manifest.permission_group.CALENDAR);
    }

    public static void requestLocation(OnPermissionGrantedListener permissionListener,OnPermissionDeniedListener permissionDeniedListener){
        requestPermissionWithCallbacks(permissionListener,permissionDeniedListener, Manifest.permission_group.LOCATION);
    }

    public static void requestPhoneAndStorage(OnPermissionGrantedListener permissionListener) {
        // Both groups go into one varargs request, so the listener answers for the pair, not for
        // each group separately.
        requestPermission(permissionListener, Manifest.permission_group.STORAGE, Manifest.permission_group.PHONE);
    }

    public static void requestMainPermission(OnPermissionGrantedListener permissionGrantedListener,OnPermissionDeniedListener permissionDeniedListener ){
        requestPermissionWithCallbacks(permissionGrantedListener,permissionDeniedListener, Manifest.permission_group.STORAGE, Manifest.permission_group.PHONE,Manifest.permission_group.CAMERA);
    }

    /**
     * Grant-only variant: the null denied listener means a refusal is dropped by the null check in
     * onDenied.
     */
    private static void requestPermission(OnPermissionGrantedListener permissionListener, String... permission){
        requestPermissionWithCallbacks(permissionListener,null, permission);
    }

    private static void requestPermissionWithCallbacks(OnPermissionGrantedListener permissionGrantedListener,
                                                       OnPermissionDeniedListener deniedListener,
                                                       String... permission) {
        // The rationale callback is answered at once with again(true), so no explanation of its
        // own is shown to the user at that step.
        PermissionUtils.permission(permission).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(ShouldRequest shouldRequest) {
                shouldRequest.again(true);
            }
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {

                // The null checks here and in onDenied let callers pass either listener as null.
                if (permissionGrantedListener != null) {
                    permissionGrantedListener.onPermissionGranted();
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                if (deniedListener != null) {
                    deniedListener.onPermissionDenied();
                }
            }
        }).request();
    }

    public static boolean isHasCalendarPermission(Context context) {
        // Only WRITE_CALENDAR is checked, so the result reflects that one permission rather than
        // the whole calendar group that requestCalendar asks for.
        return context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 通过API能否录音方式检查是否有权限
     * @return true 有 false 没有
     */
    public static boolean isHasRecordPermission(Context context){
        bufferSizeInBytes = 0;
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz,channelConfig,audioFormat);
        // After any completed call the field is null again, so a new recorder is normally built
        // here; an existing one is reused only if it is still set.
        if(audioRecord == null){
            audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
        }

        // Starting may throw IllegalStateException when recording is not possible; catching it
        // lets the state check below decide the result instead of the exception escaping.
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        //根据开始录音判断是否有录音权限
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            // Releasing and clearing before returning false frees the recorder and forces a fresh
            // one on the next call.
            audioRecord.release();
            audioRecord = null;
            return false;
        }

        // Recording did start, so it is stopped before release; the probe reads no audio data.
        audioRecord.stop();
        audioRecord.release();
        audioRecord=null;
        return true;
    }

    /**
     * Called with no arguments: the list of granted permissions from PermissionUtils is not passed
     * on.
     */
    public interface OnPermissionGrantedListener {
        void onPermissionGranted();
    }

    public interface OnPermissionDeniedListener {
        void onPermissionDenied();
    }
}
