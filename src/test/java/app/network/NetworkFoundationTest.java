package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralavia.app.entity.UserData;
import com.library.common.http.BaseResponse;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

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
import app.core.user.UserInfo;
import app.locale.LocaleContextWrapper;
import app.net.api.AppApi;
import f.z.s;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NetworkFoundationTest {
    static HttpServer server;
    static final AtomicReference<String> received = new AtomicReference<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/user/info", exchange -> {
            received.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] out = "{\"success\":true,\"error_code\":\"0\",\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** What JannuApp.onCreate does for the locale, until JannuApp is in the build. */
    @Before
    public void setLocaleApplication() {
        LocaleContextWrapper.application = RuntimeEnvironment.getApplication();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void requestBodyCarriesDeviceAppAndUserFields() throws Exception {
        UserInfo.getInstance().setToken("tok-1");
        UserInfo.getInstance().setUserId("42");
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.put("page", 2);
        Buffer buffer = new Buffer();
        builder.toRequestBody().writeTo(buffer);
        JSONObject body = new JSONObject(buffer.readUtf8());
        assertEquals("Android", body.getString("os"));
        assertEquals(26, body.getInt("app_id"));
        assertEquals("tok-1", body.getString("token"));
        assertEquals(42, body.getInt("uid"));
        assertEquals(2, body.getInt("page"));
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
    public void signatureHashIsMd5Hex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", s.b("abc"));
    }

    @Test
    public void apiClientReachesTheServerThatTheSettingNames() {
        UserInfo.getInstance().setToken("tok-2");
        AppApi api = ApiClient.getInstance().retrofit.create(AppApi.class);
        BaseResponse<UserData> response = api.getUserInfo(new RequestBodyBuilder().toRequestBody()).blockingFirst();
        assertTrue(response.isSuccess());
        assertTrue(received.get().contains("\"token\":\"tok-2\""));
    }
}
