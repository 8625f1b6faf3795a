/*
 * Tests the network layer below the screens without starting any activity. It covers the JSON body
 * that RequestBodyBuilder writes, login state taken from the token, the sign field that AppUtils
 * builds, and one ApiClient call against the local Backend. The backend starts once for the class
 * and stops after it, and the locale wrapper gets the application before each test. Each test sets
 * UserInfo's token itself, because UserInfo is a process-wide singleton that the other tests also
 * change.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralavia.app.entity.UserData;
import com.library.common.http.BaseResponse;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.BaseApplication;
import backend.Backend;
import app.core.user.UserInfo;
import app.locale.LocaleContextWrapper;
import app.net.api.AppApi;
import f.z.s;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NetworkFoundationTest {
    /**
     * Shared by every test of the class; the class does not extend AppTest, so it keeps its own
     * backend and never runs AppHost.prepare.
     */
    static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new Backend().start();
    }

    /** What JannuApp.onCreate does for the locale, until JannuApp is in the build. */
    @Before
    public void setLocaleApplication() {
        LocaleContextWrapper.application = RuntimeEnvironment.getApplication();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void requestBodyCarriesDeviceAppAndUserFields() throws Exception {
        UserInfo.getInstance().setToken("tok-1");
        UserInfo.getInstance().setUserId("42");
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.put("page", 2);
        Buffer buffer = new Buffer();
        // writeTo serializes the request body into an okio Buffer, so its UTF-8 text can be parsed
        // as JSON and each field checked.
        builder.toRequestBody().writeTo(buffer);
        JSONObject body = new JSONObject(buffer.readUtf8());
        assertEquals("Android", body.getString("os"));
        assertEquals(26, body.getInt("app_id"));
        assertEquals("tok-1", body.getString("token"));
        assertEquals(42, body.getInt("uid"));
        assertEquals(2, body.getInt("page"));
        // device_id is compared with the value the app's own helper returns rather than with a
        // fixed string.
        assertEquals(s.J0(), body.getString("device_id"));
        assertEquals("Organic", body.getString("utm"));
    }

    @Test
    public void loginStateFollowsTheToken() {
        UserInfo.getInstance().setToken("");
        assertFalse(UserInfo.getInstance().isLoggedIn());
        UserInfo.getInstance().setToken("abc");
        assertTrue(UserInfo.getInstance().isLoggedIn());
    }

    @Test
    public void signatureIsMd5OfTheValuesInKeyOrderWithTheSecret() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", s.b("abc"));
        java.util.TreeMap<String, Object> map = new java.util.TreeMap<>();
        // TreeMap orders keys by String order, where $ sorts before letters: $app, event, time, so
        // the joined values read Zoka|app_launch|5 before the secret is appended as the last item.
        map.put("event", "app_launch");
        map.put("$app", "Zoka");
        map.put("time", 5);
        StringBuilder joined = new StringBuilder();
        java.util.Iterator<Object> values = map.values().iterator();
        while (values.hasNext()) {
            app.util.AppUtils.appendNextItem(values, joined, "|");
        }
        app.util.AppUtils.appendAndPut(joined, "SECRET", map, "sign");
        assertEquals(s.b("Zoka|app_launch|5|SECRET"), map.get("sign"));
    }

    @Test
    public void apiClientReachesTheServerThatTheSettingNames() {
        Backend.User user = backend.createUser(3);
        user.token = "tok-2";
        UserInfo.getInstance().setToken("tok-2");
        // Clearing the instance makes getInstance build a new client, so it uses the server
        // setting and the tok-2 token as they stand now rather than a client left by another test.
        ApiClient.setInstance(null);
        AppApi api = ApiClient.getInstance().retrofit.create(AppApi.class);
        BaseResponse<UserData> response = api.getUserInfo(new RequestBodyBuilder().toRequestBody()).blockingFirst();
        assertTrue(response.isSuccess());
        // The id must match the user created above, which shows that the request reached this
        // backend with this token.
        assertEquals(user.id, response.getData().getUser().getId());
    }
}
