/*
 * Groups a VideoCallActivity, a channel name, a raw list and a FakeVideoData in final fields, each
 * set once by the constructor. FakeVideoCallback holds one of these sessions.
 */
package app.anchor.home;

import com.dralavia.app.entity.FakeVideoData;
import com.dralavia.app.home.VideoCallActivity;

import java.util.List;

public class FakeVideoSession implements d.w.a.f.e_2 {

    public final VideoCallActivity activity;
    public final String channelName;
    public final List list;
    public final FakeVideoData data;

    public FakeVideoSession(VideoCallActivity a, String channelName, List list, FakeVideoData data) {
        this.activity = a;
        this.channelName = channelName;
        this.list = list;
        this.data = data;
    }
}
