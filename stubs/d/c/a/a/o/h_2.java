package d.c.a.a.o;

/** Stand-in for vlayout's LinearLayoutHelper under its shrunk name: one item per row. */
public class h_2 extends d.c.a.a.c {
}
