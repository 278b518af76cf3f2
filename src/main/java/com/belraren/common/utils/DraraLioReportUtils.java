/*
 * Sends video analytics events to every registered reporter in the background. Each public video
 * method fills a typed body and passes it to reportAsy. reportAsy queues a task that wraps the
 * body in an entity stamped with device, app and user fields, the event name and a seconds
 * timestamp. The task then posts that entity to each reporter's URL, using that reporter's base
 * params as headers. Before sending, the payload is turned into Gson JSON, then put through
 * XOR.getEncryption with 16, then Base64 encoded, and no callback observes the response.
 */
package com.belraren.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belraren.common.utils.yilanbody.VideoFeedBackReportBody;
import com.belraren.common.utils.yilanbody.VideoPlayReportBody;
import com.belraren.common.utils.yilanbody.VideoPlayTmReportBody;
import com.draralio.sdk.common.executor.Dispatcher;
import com.draralio.sdk.common.executor.handler.YLCoroutineScope;
import com.draralio.sdk.common.net.YLCommonRequest;
import com.draralio.sdk.common.net.YLICallBack;
import com.draralio.sdk.common.util.AESUtil;
import com.draralio.sdk.common.util.BaseApp;
import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.NFSDevice;
import com.draralio.sdk.common.util.XOR;
import com.draralio.sdk.reprotlib.IReporter;
import com.draralio.sdk.reprotlib.ReportEvent;
import com.draralio.sdk.reprotlib.ReportManager;
import com.draralio.sdk.reprotlib.YLReportConfig;
import com.draralio.sdk.reprotlib.body.ReportBody;
import com.draralio.sdk.reprotlib.body.ReportEntity;
import com.draralio.sdk.reprotlib.body.VideoShowReportBody;

import java.util.Collection;
import java.util.Map;

public class DraraLioReportUtils {

    /**
     * Builds a VIDEO_SHOW body from the arguments exactly as given; pos is stored without any
     * range check.
     */
    public static void DraralioVideoShowReport(String videoid, String logid, String referpage,int pos){
        VideoShowReportBody body = new VideoShowReportBody();
        body.setVideoid(videoid);
        body.setLogid(logid);
        body.setReferpage(referpage);
        body.setPos(pos);
        reportAsy(ReportEvent.VIDEO_SHOW,body);
    }

    public static void videoPlayReport(String videoid , String logid, String referpage,String taskid){
        VideoPlayReportBody body = new VideoPlayReportBody();
        body.setVideoid(videoid);
        body.setLogid(logid);
        body.setReferpage(referpage);
        body.setTaskid(taskid);
        reportAsy(ReportEvent.VIDEO_PLAY,body);
    }

    /**
     * bt, et and rt are copied into the VIDEO_PLAY_TM body unchanged; nothing here checks that et
     * is not before bt.
     */
    public static void videoPlayTmReport(String videoid , String taskid, int bt , int et , int rt){
        VideoPlayTmReportBody body = new VideoPlayTmReportBody();
        body.setVideoid(videoid);
        body.setTaskid(taskid);
        body.setBt(bt);
        body.setEt(et);
        body.setRt(rt);
        reportAsy(ReportEvent.VIDEO_PLAY_TM,body);
    }

    public static void videoLikeReport(String videoid , String cpid, String action){
        VideoFeedBackReportBody body = new VideoFeedBackReportBody();
        body.setVideoid(videoid);
        body.setCpid(cpid);
        body.setAction(action);
        reportAsy(ReportEvent.VIDEO_LIKE,body);
    }

    /**
     * 异步调用上报接口
     */
    public static void reportAsy(final ReportEvent event, final ReportBody body) {
        // A null event or body returns before anything is queued, so no background task runs and
        // nothing is sent.
        if (event == null || body==null) return;
        YLCoroutineScope.instance.execute(Dispatcher.BACKGROUND, new Runnable() {
            @Override
            public void run() {
                // The time is read when the task runs on the background thread, not when reportAsy
                // was called, and is cut to whole seconds; for example 12345678 ms becomes 12345.
                long timestamp = System.currentTimeMillis() / 1000;

                // One entity is built per event and shared by every reporter in the loop below, so
                // all reporters receive identical fields and body.
                ReportEntity entity = buildReportEntity(event.getEventName(), timestamp);
                entity.setBody(body);

                try {
                    Collection<IReporter> reporters = ReportManager.instance.getReporters();
                    // A null collection means there are no reporters to send to, and the task ends
                    // quietly.
                    if (reporters == null) {
                        return;
                    }
                    for (IReporter reporter : reporters) {
                        // Each reporter supplies its own URL, and its base params map is sent as
                        // request headers, not as part of the body.
                        sendReportEntity(reporter.getUrl(),reporter.getBaseParams(),entity);
                    }

                } catch (Throwable throwable) {
                    // Because the try wraps the whole loop, one reporter throwing skips the
                    // reporters after it; the error is only printed.
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * Device, app and user values are read fresh on each call, and nothing is cached between
     * events.
     */
    private static ReportEntity buildReportEntity(String event, long timestamp) {

        ReportEntity entity = new ReportEntity();
        entity.setAccess_key(FSDevice.Client.getAccessKey());

        String mac = FSDevice.Wifi.getMacAddress(BaseApp.get());
        // A null or empty MAC becomes an empty string, so the toUpperCase call further down never
        // runs on null.
        if (TextUtils.isEmpty(mac)) {
            mac = "";
        }
        entity.setPlatform("2");
        entity.setMac(mac.toUpperCase());
        entity.setImei(FSDevice.Dev.getDeviceID(BaseApp.get()));
        entity.setBrand(FSDevice.OS.getBrand());
        entity.setModel(FSDevice.OS.getModel());
        entity.setVer(FSDevice.ApplicationInfos.getCurrentVersionName(BaseApp.get()));
        // The network detail id is turned into a string by concatenation, while the operator id is
        // passed through as returned.
        entity.setNt("" + FSDevice.Network.getDetailType(BaseApp.get()).getId());
        entity.setTelecom(FSDevice.Network.getOperation(BaseApp.get()).getId());
        entity.setUdid(UserInfoUtil.getUserId());
        entity.setSdk_ver("3.1.0.0");
        // sn carries the same seconds timestamp that the task computed, as a decimal string.
        entity.setSn(String.valueOf(timestamp));
        entity.setEvent(event);
        entity.setOaid(NFSDevice.instance.getOAID());
        entity.setAaid(NFSDevice.instance.getAAID());
        entity.setVaid(NFSDevice.instance.getVAID());
        entity.setPrid(YLReportConfig.config.getPrid());
        entity.setLoadID(BaseApp.getLoadID());
        return entity;
    }

    /**
     * The steps run in a fixed order: JSON, then XOR with 16, then Base64 of the XOR result's
     * bytes in the platform default charset. A receiver has to undo them in reverse order, and the
     * null callback means success or failure is never seen here.
     */
    private static void sendReportEntity(String url, Map<String,String> header, ReportEntity data) {
        String srcData = new Gson().toJson(data);
        String xorData = XOR.getEncryption(srcData, 16);
        String encodedData = AESUtil.base64Encode(xorData.getBytes());
        YLCommonRequest.request.requestPost(url, header, encodedData, (YLICallBack) null);
    }

}
