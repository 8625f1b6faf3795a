package d.c.a.a.o;

/** Stand-in for vlayout's SingleLayoutHelper under its shrunk name: a section of one full-width item. */
public class j_2 extends d.c.a.a.c {
}
