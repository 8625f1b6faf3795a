/*
 * Stand-in for the emoji library's replacer interface, under the shrunk name JannuApp checks.
 */
package d.y.a;

import android.content.Context;
import android.text.Spannable;

public interface f_2 {
    void replace(Context context, Spannable text, float size);
}
