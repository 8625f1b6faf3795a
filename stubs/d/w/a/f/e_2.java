package d.w.a.f;

/** Stand-in for GSYVideoPlayer's playback-state listener type under its shrunk name. */
public interface e_2 {
}
