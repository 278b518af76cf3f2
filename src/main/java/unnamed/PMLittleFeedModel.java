package unnamed;

import com.draralio.sdk.data.entity.MediaList;
import com.draralio.sdk.data.net.Path;
import com.draralio.sdk.data.net.Urls;
import com.draralio.sdk.data.net.YLCallBack;
import com.draralio.sdk.ui.little.LittlePageConfig;
import com.telvavex.module_square.ui.fragment.yl.PMLittleVideoModel;

import java.util.HashMap;

/**
 * 功能：小视频推荐流播放（默认类型 LITTLE_VIDEO），三种刷新都请求推荐流接口
 */
public class PMLittleFeedModel extends PMLittleVideoModel {

    @Override
    protected void requestVideoData(int refreshType, YLCallBack<MediaList> callBack, LittlePageConfig config) {
        HashMap<String, String> map = new HashMap<>();
        // load_type: 0 首次，1 下拉刷新，2 加载更多；每页 8 条
        map.put("load_type", String.valueOf(loadType(refreshType)));
        map.put("sz", String.valueOf(8));
        if (config != null) {
            map.put("video_type", String.valueOf(config.videoType));
        }
        requestData(Urls.getCommonUrl(Path.VIDEO_UGC_FEED), map, callBack);
    }

    private static int loadType(int refreshType) {
        if (refreshType == REFRESH_TYPE_DOWN) {
            return 1;
        } else if (refreshType == REFRESH_TYPE_UP) {
            return 2;
        }
        return 0;
    }
}
