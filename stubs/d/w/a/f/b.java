package d.w.a.f;

/**
 * Stand-in for GSYVideoPlayer's sample callback under its shrunk name: each event gets the URL.
 * v prepared, o started, x paused or left, m play error, f auto complete, B complete.
 */
public class b {
    public void v(String url, Object... objects) {
    }

    public void o(String url, Object... objects) {
    }

    public void x(String url, Object... objects) {
    }

    public void m(String url, Object... objects) {
    }

    public void f(String url, Object... objects) {
    }

    public void B(String url, Object... objects) {
    }
}
