package d.a0.a.a;

import android.view.View;

import com.yuyakaido.android.cardstackview.Direction;

/**
 * Stand-in for CardStackView's listener under its shrunk name: d dragging, c swiped, b canceled,
 * a appeared, l disappeared, f rewinding started, onCardRewound rewound.
 */
public interface a {
    void d(Direction direction, float ratio);

    void c(Direction direction);

    void b();

    void a(View view, int position);

    void l(View view, int position);

    void f();

    void onCardRewound();
}
