package d.c.a.a;

/** Stand-in for vlayout's LayoutHelper under its shrunk name: how a section lays out its items. */
public abstract class c {
}
