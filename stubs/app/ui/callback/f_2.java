/*
 * Stand-in for SVGAPlayer's dynamic entity (texts and images put into an animation), under the
 * shrunk name the app imports; the app puts nothing into it.
 */
package app.ui.callback;

public class f_2 {
}
