/*
 * Stand-in for the app's backend (the server behind app/net/api and WebscoketManager): an HTTP and
 * websocket server on 127.0.0.1 with its state in memory. Answers are computed from the requests
 * and that state, in the app's envelope {success, error_code, error_message, data}. start() points
 * the app at it through the system properties api.base.url and ws.url. It grows with the jobs.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;
import toheart.pb.Basic;

public class Backend extends Dispatcher {
    /** A user of the app. */
    public static class User {
        public long id;
        public String nickname;
        public String avatar = "";
        public int gender = 3;
        public String birthday = "";
        public String introduction = "";
        public int login_type;
        public int role = 1;
        public int vip_state = 3;
        public int diamonds;
        public String pwd;
        public String token;
        public String fcm_token;
        public long stay;
        public boolean destroyed;
    }

    private final Gson gson = new Gson();
    private final MockWebServer server = new MockWebServer();
    private final Map<String, Function<JsonObject, Object>> routes = new HashMap<>();
    public final Map<Long, User> users = new HashMap<>();
    /** Social logins: "type_id:third_token" to user id. */
    public final Map<String, Long> socialAccounts = new HashMap<>();
    /** The /v1/dig events, each its query parameters. */
    public final List<Map<String, String>> events = new CopyOnWriteArrayList<>();
    /** Websocket frames received, as their pn names. */
    public final List<String> frames = new CopyOnWriteArrayList<>();
    public final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    public String latestVersion = "1.0";
    public String helpLink;
    private long nextId = 100001;

    public Backend() {
        routes.put("/v1/user/socialLogin", this::socialLogin);
        routes.put("/v1/user/accountLogin", this::accountLogin);
        routes.put("/v1/user/info", body -> userData(user(body), false));
        routes.put("/v1/config", body -> config());
        routes.put("/v1/index/up", body -> update());
        routes.put("/v1/config/help", body -> help());
        routes.put("/v1/user/fcmcode", body -> {
            user(body).fcm_token = string(body, "fcm_token");
            return JsonNull.INSTANCE;
        });
        routes.put("/v1/user/destroy", body -> {
            user(body).destroyed = true;
            return JsonNull.INSTANCE;
        });
        routes.put("/v1/user/stay", body -> {
            user(body).stay += body.has("time") ? body.get("time").getAsLong() : 60;
            return JsonNull.INSTANCE;
        });
    }

    /** Starts on 127.0.0.1 and points the app at this server. */
    public Backend start() throws IOException {
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("api.base.url", server.url("/").toString());
        System.setProperty("ws.url", "ws://127.0.0.1:" + server.getPort() + "/to");
        return this;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** An error thrown by a route becomes an unsuccessful answer with its code. */
    static class Failure extends RuntimeException {
        final String code;

        Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if (path.equals("/to")) {
            return new MockResponse().withWebSocketUpgrade(new Session());
        }
        if (path.equals("/v1/dig")) {
            Map<String, String> event = new HashMap<>();
            for (String name : url.queryParameterNames()) {
                event.put(name, url.queryParameter(name));
            }
            events.add(event);
            return envelope(true, "0", "", JsonNull.INSTANCE);
        }
        Function<JsonObject, Object> route = routes.get(path);
        if (route == null) {
            return new MockResponse().setResponseCode(404);
        }
        String text = request.getBody().readUtf8();
        JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        try {
            return envelope(true, "0", "", route.apply(body));
        } catch (Failure failure) {
            return envelope(false, failure.code, failure.getMessage(), JsonNull.INSTANCE);
        }
    }

    private MockResponse envelope(boolean success, String code, String message, Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", success);
        envelope.addProperty("error_code", code);
        envelope.addProperty("error_message", message);
        envelope.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(envelope.toString());
    }

    static String string(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    /** The user whose token the request carries. */
    public User user(JsonObject body) {
        User user = userByToken(string(body, "token"));
        if (user == null) {
            throw new Failure("1001", "token invalid");
        }
        return user;
    }

    public User userByToken(String token) {
        for (User user : users.values()) {
            if (token != null && token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    /** A new account; its id + password login is the id and pwd given back. */
    public synchronized User createUser(int loginType) {
        User user = new User();
        user.id = nextId++;
        user.nickname = "User" + user.id;
        user.login_type = loginType;
        user.pwd = UUID.randomUUID().toString().substring(0, 8);
        users.put(user.id, user);
        return user;
    }

    private Object socialLogin(JsonObject body) {
        String type = string(body, "type_id");
        String thirdToken = string(body, "third_token");
        if (thirdToken.isEmpty()) {
            throw new Failure("1002", "third_token missing");
        }
        String key = type + ":" + thirdToken;
        Long id = socialAccounts.get(key);
        boolean register = id == null;
        User user;
        if (register) {
            user = createUser(Integer.parseInt(type));
            socialAccounts.put(key, user.id);
        } else {
            user = users.get(id);
        }
        return userData(login(user), register);
    }

    private Object accountLogin(JsonObject body) {
        User user = users.get(body.has("id") ? body.get("id").getAsLong() : -1);
        if (user == null || !user.pwd.equals(string(body, "pwd"))) {
            throw new Failure("1003", "wrong id or password");
        }
        if (user.destroyed) {
            throw new Failure("7000", "account canceled");
        }
        return userData(login(user), false);
    }

    private User login(User user) {
        user.token = UUID.randomUUID().toString();
        return user;
    }

    private JsonObject userData(User user, boolean register) {
        JsonObject data = new JsonObject();
        data.addProperty("token", user.token);
        data.addProperty("register", register);
        JsonObject bean = gson.toJsonTree(user).getAsJsonObject();
        bean.remove("pwd");
        bean.remove("token");
        bean.remove("fcm_token");
        bean.remove("stay");
        data.add("user", bean);
        return data;
    }

    private JsonObject config() {
        JsonObject data = new JsonObject();
        data.addProperty("call_transfer", 30);
        data.addProperty("cost_timing", 60);
        data.addProperty("first_timing", 10);
        data.addProperty("heartbeat", 30);
        data.addProperty("album_price", 20);
        data.addProperty("official", 10000);
        data.addProperty("agora", "backend-stand-in");
        return data;
    }

    private JsonObject update() {
        JsonObject data = new JsonObject();
        data.addProperty("version", latestVersion);
        data.addProperty("link", "market://details?id=com.videochat.zokapro");
        data.addProperty("tips", "A new version is out.");
        return data;
    }

    private JsonObject help() {
        JsonObject data = new JsonObject();
        data.addProperty("link", helpLink != null ? helpLink : server.url("/help").toString());
        return data;
    }

    /** Sends an ErrorResponse frame (1 token invalid, 3 expired, 4 device conflict) to every session. */
    public void sendError(Basic.ErrorCode code) {
        for (WebSocket socket : sockets) {
            socket.send(frame(Basic.PbNum.Error, Basic.ErrorResponse.newBuilder().setErrorCode(code).build()));
        }
    }

    static ByteString frame(Basic.PbNum pn, Message payload) {
        return ByteString.of(Basic.Message.newBuilder().setPn(pn).setMsg(Any.pack(payload)).build().toByteArray());
    }

    /** One websocket session: Login with a known token, then heartbeats and app states. */
    class Session extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            sockets.add(webSocket);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            try {
                Basic.Message message = Basic.Message.parseFrom(bytes.toByteArray());
                frames.add(message.getPn().name());
                switch (message.getPn()) {
                    case Login:
                        String token = message.getMsg().unpack(Basic.LoginRequest.class).getToken();
                        webSocket.send(userByToken(token) != null
                                ? frame(Basic.PbNum.Login, Basic.LoginResponse.getDefaultInstance())
                                : frame(Basic.PbNum.Error, Basic.ErrorResponse.newBuilder().setErrorCode(Basic.ErrorCode.TokenInvalid).build()));
                        break;
                    case HeartBeat:
                        webSocket.send(frame(Basic.PbNum.HeartBeat, Basic.HeartBeatResponse.getDefaultInstance()));
                        break;
                    case AppState:
                        webSocket.send(frame(Basic.PbNum.AppState, Basic.AppShowStateResponse.getDefaultInstance()));
                        break;
                    default:
                        break;
                }
            } catch (InvalidProtocolBufferException e) {
                webSocket.close(1003, "bad frame");
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sockets.remove(webSocket);
            webSocket.close(code, reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sockets.remove(webSocket);
        }
    }
}
