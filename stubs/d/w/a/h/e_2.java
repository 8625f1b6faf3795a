package d.w.a.h;

/** Stand-in for GSYVideoPlayer's second player manager under its shrunk name; plays like d_2. */
public class e_2 extends d_2 {
}
