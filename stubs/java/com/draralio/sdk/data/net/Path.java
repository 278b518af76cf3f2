// Stand-in for the draralio content SDK (not available here): the content service's paths. Media paths are served by
// the app's server at /content/media?type=<type> (see Urls); like/follow state is kept in memory by the SDK stand-in.
package com.draralio.sdk.data.net;

public enum Path {
    /** Short-video (little video) feed. */
    VIDEO_UGC_FEED("/content/media?type=little", Kind.MEDIA_LIST, true),
    /** Long-video channel feed (YLFeedFragment). */
    VIDEO_FEED("/content/media?type=long", Kind.MEDIA_LIST, true),
    VIDEO_DETAIL("/content/media?type=detail", Kind.DETAIL, false),
    /** Play address of one video (HttpProxy). */
    VIDEO_PLAY("/content/media?type=play", Kind.DETAIL, false),
    VIDEO_RELATE("/content/media?type=relate", Kind.MEDIA_LIST, false),
    VIDEO_CP_VIDEO("/content/media?type=cp", Kind.MEDIA_LIST, false),
    VIDEO_SEARCH("/content/media?type=search", Kind.MEDIA_LIST, false),
    VIDEO_UGC_ALBUM("/content/media?type=album", Kind.MEDIA_LIST, false),
    VIDEO_TOPIC("/content/topics", Kind.TOPICS, false),
    COMMENT_COMMENT_LIST("/content/comments", Kind.COMMENTS, false),
    LIKE_UGC_VIDEO("/content/like", Kind.LOCAL, false),
    CHECK_UGC_LIKE("/content/like/check", Kind.LOCAL, false),
    COMMU_USER_FOLLOW("/content/follow", Kind.LOCAL, false),
    COMMU_USER_CHECK_FOLLOW("/content/follow/check", Kind.LOCAL, false);

    public enum Kind {
        MEDIA_LIST, DETAIL, TOPICS, COMMENTS, LOCAL
    }

    private final String path;
    private final Kind kind;
    private final boolean paged;

    Path(String path, Kind kind, boolean paged) {
        this.path = path;
        this.kind = kind;
        this.paged = paged;
    }

    public String getPath() {
        return path;
    }

    public Kind getKind() {
        return kind;
    }

    public boolean isMedia() {
        return kind == Kind.MEDIA_LIST || kind == Kind.DETAIL;
    }

    public boolean isPaged() {
        return paged;
    }

    /** The path an address made by Urls was built from, or null for any other address. */
    public static Path fromUrl(String url) {
        if (url == null) {
            return null;
        }
        for (Path value : values()) {
            if (url.endsWith(value.path)) {
                return value;
            }
        }
        return null;
    }
}
