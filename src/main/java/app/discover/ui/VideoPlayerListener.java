/*
 * Player callback for a discover video item. It calls d.w.a.c.d().b(true) in o, does the same in v
 * only while the holder's player is not fullscreen, and calls d.w.a.c.d().b(false) in x.
 */
package app.discover.ui;

/*
 * 视频监听
 * */
public class VideoPlayerListener extends d.w.a.f.b {

    public final VideoViewHolder holder;

    public VideoPlayerListener(VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void o(String url, Object... objects) {
        d.w.a.c.d().b(true);
    }

    @Override
    public void v(String url, Object... objects) {
        if (!holder.player.isIfCurrentIsFullscreen()) {
            d.w.a.c.d().b(true);
        }
    }

    @Override
    public void x(String url, Object... objects) {
        d.w.a.c.d().b(false);
    }
}
