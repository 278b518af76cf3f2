// Stand-in for the draralio content SDK (not available here): the SDK user's like and follow state, kept in memory
// (the SDK's own user service is not reachable; its answers are computed from the requests made here).
package com.draralio.sdk.common.net;

import android.text.TextUtils;

import com.draralio.sdk.data.entity.CpIsFollowEntity;
import com.draralio.sdk.data.entity.UgcIsLike;
import com.draralio.sdk.data.net.Path;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class LocalContent {
    private static final Set<String> likedVideos = new HashSet<>();
    private static final Set<String> followedCps = new HashSet<>();

    private LocalContent() {
    }

    static synchronized Object answer(Path path, Map<String, String> params) {
        switch (path) {
            case LIKE_UGC_VIDEO:
                mark(likedVideos, params.get("id"), params.get("is_del"));
                return ok(new BaseEntity());
            case COMMU_USER_FOLLOW:
                mark(followedCps, params.get("id"), params.get("is_del"));
                return ok(new BaseEntity());
            case CHECK_UGC_LIKE: {
                UgcIsLike entity = new UgcIsLike();
                for (String id : ids(params.get("ids"))) {
                    entity.getData().video.add(new UgcIsLike.Item(id, likedVideos.contains(id) ? 1 : 0));
                }
                return ok(entity);
            }
            case COMMU_USER_CHECK_FOLLOW: {
                CpIsFollowEntity entity = new CpIsFollowEntity();
                for (String id : ids(params.get("ids"))) {
                    entity.getData().cp.add(new CpIsFollowEntity.Item(id, followedCps.contains(id) ? 1 : 0));
                }
                return ok(entity);
            }
            default:
                return null;
        }
    }

    private static void mark(Set<String> set, String id, String isDel) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if ("1".equals(isDel)) {
            set.remove(id);
        } else {
            set.add(id);
        }
    }

    private static String[] ids(String ids) {
        return TextUtils.isEmpty(ids) ? new String[0] : ids.split(",");
    }

    private static BaseEntity ok(BaseEntity entity) {
        entity.code = 1;
        return entity;
    }
}
