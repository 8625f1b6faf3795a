package app.state;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.network.TokenListener;

/** App-wide state: the listeners told when the token is refused. */
public class GlobalState {
    public static final List<TokenListener> listeners = new CopyOnWriteArrayList<>();
}
