// Stand-in for the JiaoZi video player fork (cn.jzvd, not served in this form): the media engine a player drives.
package cn.jzvd;

public abstract class JZMediaInterface {
    protected final Jzvd jzvd;

    protected JZMediaInterface(Jzvd jzvd) {
        this.jzvd = jzvd;
    }

    /** Gets the source ready; calls jzvd.onPrepared() when it is. */
    public abstract void prepare();

    public abstract void start();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();
}
