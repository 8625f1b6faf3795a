package d.w.a.i;

/** Stand-in for GSYVideoPlayer's render holder under its shrunk name: a is the render view. */
public class a {
    public d.w.a.i.d.a a;
}
