/*
 * Stand-in for the emoji library's manager internals that JannuApp fills under their shrunk names
 * (the served com.vanniktech:emoji has other internals): the categories (e), the emoji of each
 * unicode (d_4), the replacer (g, default c), the pattern of all unicodes (f) and the order of the
 * pattern's alternatives (b_3, longest first, so that a code wins over its prefixes).
 */
package d.y.a;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class b {
    public static final b a = new b();
    public static final f_2 c = (context, text, size) -> com.vanniktech.emoji.EmojiManager.getInstance().replaceWithImages(context, text, size);
    public static final Comparator<String> b_3 = (first, second) -> second.length() - first.length();

    public Category[] e = new Category[0];
    public final Map<String, Emoji> d_4 = new LinkedHashMap<>();
    public f_2 g = c;
    public Pattern f;

    /** An emoji: its unicode (h) and its variants (l). */
    public static final class Emoji {
        public final String h;
        public final List<Emoji> l = new ArrayList<>();

        public Emoji(String unicode) {
            this.h = unicode;
        }
    }

    /** A category: a() is its emoji. */
    public static final class Category {
        private final Emoji[] emojis;

        public Category(Emoji[] emojis) {
            this.emojis = emojis;
        }

        public Emoji[] a() {
            return emojis;
        }
    }
}
