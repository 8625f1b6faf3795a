package d.d.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/* Stand-in for the Google Play billing library's internals under their shrunk names (no served version has them). It answers unpaid: with no Play billing service on the device the client never connects. */
/** The connection to the Play billing service; it reports the setup result to the listener. */
public class r_2 implements ServiceConnection {
    private final d_2 client;
    private final e_2 listener;

    public r_2(d_2 client, e_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.a = 2;
        listener.a(s.i);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.a = 0;
        listener.a(s.j);
    }
}
