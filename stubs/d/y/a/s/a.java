/*
 * Stand-in for the emoji provider that JannuApp installs under its shrunk name: it hands on to the
 * served Google emoji set, which it also installs in the served library's manager (EmojiEditText
 * needs that), and a() gives its categories as the manager stand-in's types.
 */
package d.y.a.s;

import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.emoji.EmojiCategory;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import d.y.a.b;

public class a {
    private final GoogleEmojiProvider provider = new GoogleEmojiProvider();

    public a() {
        EmojiManager.install(provider);
    }

    public b.Category[] a() {
        EmojiCategory[] categories = provider.getCategories();
        b.Category[] result = new b.Category[categories.length];
        for (int i = 0; i < categories.length; i++) {
            com.vanniktech.emoji.emoji.Emoji[] emojis = categories[i].getEmojis();
            b.Emoji[] converted = new b.Emoji[emojis.length];
            for (int j = 0; j < emojis.length; j++) {
                converted[j] = convert(emojis[j]);
            }
            result[i] = new b.Category(converted);
        }
        return result;
    }

    private static b.Emoji convert(com.vanniktech.emoji.emoji.Emoji emoji) {
        b.Emoji result = new b.Emoji(emoji.getUnicode());
        for (com.vanniktech.emoji.emoji.Emoji variant : emoji.getVariants()) {
            result.l.add(convert(variant));
        }
        return result;
    }
}
