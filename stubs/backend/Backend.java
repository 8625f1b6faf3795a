/*
 * Stand-in for the app's backend (the server behind app/net/api and WebscoketManager): an HTTP and
 * websocket server on 127.0.0.1 with its state in memory. Answers are computed from the requests
 * and that state, in the app's envelope {success, error_code, error_message, data}. start() points
 * the app at it through the system properties api.base.url and ws.url, and starts the translation
 * stand-in beside it. It grows with the jobs.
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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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

/**
 * Routes each HTTP request in a fixed order in dispatch: /to becomes a websocket Session, /v1/dig
 * is logged with no token check, /v1/message/upload and stored /media/ files are answered
 * directly, and only then does a path in failing answer 500 (even with no route), an unknown path
 * 404, and any other path runs its route on the JSON body. Most routes first resolve the caller
 * through user(), whose Failure, like any other, turns into an unsuccessful envelope with that
 * error code. The routes and tests share the in-memory maps and lists, and these are read and
 * changed from the mock server's threads as well as from the test's.
 */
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
        /** Free call seconds; a new account starts with FREE_SECONDS, which calls spend first. */
        public int seconds = FREE_SECONDS;
        /** Chat messages still free; later ones cost MESSAGE_PRICE diamonds each. */
        public int freeMessages = FREE_MESSAGES;
        /** Constellation matches made (/v1/constellation/match); the next one is the next anchor. */
        public int matches;
        public String pwd;
        public String token;
        public String fcm_token;
        public long stay;
        public boolean destroyed;
        public final java.util.Set<Long> liked = new java.util.HashSet<>();
        public final java.util.Set<Long> blocked = new java.util.HashSet<>();
        public final java.util.Set<Long> unlockedAlbums = new java.util.HashSet<>();
        /** The user's call records, newest last (CallRecord's fields). */
        public final List<JsonObject> calls = new CopyOnWriteArrayList<>();
    }

    /** An anchor (host) of the seed data. */
    public static class Anchor {
        public long id;
        public String nickname;
        public String avatar = "";
        public String birthday = "2000-01-01";
        public String introduction;
        public String country_code;
        public String country_name;
        public String country_icon = "";
        public int online = 1;
        public int price = 60;
        public int levels = 1;
        public int likes;
        /** The paths (under /media/) of her album videos, which the profile lists. */
        public transient java.util.List<String> albumVideos = new ArrayList<>();
    }

    /** A product of the stores: VIP (product_type 1), coins (2), the default offer (3) or the call's VIP offer (5). */
    public static class Product {
        public int id;
        public int product_type;
        public String name;
        public int diamonds;
        public int days;
        public String discount = "";
        public String display_price;
        public String display_unit = "$";
        public String google;
        public String goo_price;
        public String sign = "";
    }

    /** An order of /v1/payment/pay; paid only once its purchase is verified. */
    public static class Order {
        public String order_no;
        public long user;
        public Product product;
        public int payment;
        public boolean paid;
        /** The payment's provider (Paytm, UPI, the pay page) told the server that it was paid. */
        public boolean confirmed;
    }

    /** The diamonds an anchor's album costs to unlock. */
    public static final int ALBUM_PRICE = 20;
    public static final int FREE_SECONDS = 60;
    public static final int FREE_MESSAGES = 3;
    public static final int MESSAGE_PRICE = 10;
    private final Gson gson = new Gson();
    private final MockWebServer server = new MockWebServer();
    /** The chat translation service beside it (gRPC, stubs/translate). */
    public final translate.TranslateServer translator = new translate.TranslateServer();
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
    public final List<Anchor> anchors = new CopyOnWriteArrayList<>();
    public final List<Product> products = new CopyOnWriteArrayList<>();
    public final Map<String, Order> orders = new HashMap<>();
    /** The channels of the calls connected (/v1/anchor/connect/create) and refused. */
    public final List<String> connects = new CopyOnWriteArrayList<>();
    public final List<String> refusals = new CopyOnWriteArrayList<>();
    /** The chat messages sent (/v1/message/send), each its record. */
    public final List<JsonObject> messages = new CopyOnWriteArrayList<>();
    /** The constellation match's settings: the chance out of 10 that the anchor likes back, and
     * that the match screen offers a call rather than a greeting. */
    public int matchLikeRate = 7;
    public int matchCallPageRate = 8;
    /** How long an unanswered fake call plays the anchor's cover video (/v1/token/spare). */
    public int fakeSeconds = 10;
    /** The anchor whose chats follow the seed story script, and each such channel's step in it. */
    public static final long STORY_ANCHOR = 5006;
    public final Map<String, Integer> scriptSteps = new java.util.concurrent.ConcurrentHashMap<>();
    /** The files uploaded (/v1/message/upload), by the path they are served at. */
    public final Map<String, byte[]> media = new java.util.concurrent.ConcurrentHashMap<>();
    /** The seed gifts (id, name, price) and the gifts sent (/v1/gifts/send: dst_id, gift_id). */
    public final List<JsonObject> gifts = new CopyOnWriteArrayList<>();
    public final List<JsonObject> giftsSent = new CopyOnWriteArrayList<>();
    /** The reports made (/v1/user/inform/create): anchor_id, type and content. */
    public final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    /** The scores given to anchors after calls (/v1/profile/mark), by anchor id. */
    public final Map<Long, String> marks = new java.util.concurrent.ConcurrentHashMap<>();
    /** The senders whose messages were marked read (/v1/message/read), each as "sender>receiver". */
    public final List<String> reads = new CopyOnWriteArrayList<>();
    /** The page locations reported (/v1/user/report_call_location). */
    public final List<String> locations = new CopyOnWriteArrayList<>();
    /** Ads by type (2 floating, 3 popup, 4 message banner): title and redirect. */
    public final Map<Integer, List<JsonObject>> ads = new HashMap<>();
    /** Verifies a Play purchase (its original JSON) for an order; the stand-in knows none. */
    public java.util.function.BiPredicate<Order, String> playVerifier = (order, data) -> false;
    public String helpLink;
    /** The paths that answer 500, as a server in trouble does: none unless a test adds them. */
    public final java.util.Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();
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
        routes.put("/v1/user/update", body -> {
            User user = user(body);
            if (body.has("nickname")) user.nickname = string(body, "nickname");
            if (body.has("gender")) user.gender = body.get("gender").getAsInt();
            if (body.has("introduction")) user.introduction = string(body, "introduction");
            if (body.has("birthday")) user.birthday = string(body, "birthday");
            if (body.has("pic")) user.avatar = string(body, "pic");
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
        routes.put("/v1/user/report_call_location", body -> {
            user(body);
            locations.add(string(body, "page_location"));
            return JsonNull.INSTANCE;
        });
        routes.put("/v1/message/send", body -> {
            User user = user(body);
            if (user.freeMessages > 0) {
                user.freeMessages--;
            } else if (user.diamonds >= MESSAGE_PRICE) {
                user.diamonds -= MESSAGE_PRICE;
            } else {
                throw new Failure("ConsumeDiamondsFail", "not enough coins");
            }
            messages.add(JsonParser.parseString(string(body, "payload")).getAsJsonObject());
            return JsonNull.INSTANCE;
        });
        routes.put("/v1/message/read", body -> {
            user(body);
            reads.add(string(body, "send_id") + ">" + string(body, "receive_id"));
            return JsonNull.INSTANCE;
        });
        routes.put("/v1/token/rtm", body -> token("rtm", "rtm:" + user(body).id));
        routes.put("/v1/token/rtc", body -> token("rtc", "rtc:" + user(body).id + ":" + string(body, "channel")));
        routes.put("/v1/anchor/connect/create", body -> {
            user(body);
            JsonObject data = new JsonObject();
            data.addProperty("channel", string(body, "channel"));
            connects.add(string(body, "channel"));
            return data;
        });
        routes.put("/v1/token/spare", body -> {
            // A call that the anchor did not answer goes on with her cover video for fakeSeconds.
            JsonObject config = new JsonObject();
            config.addProperty("blurred_second", fakeSeconds / 2);
            config.addProperty("max_second", fakeSeconds);
            config.addProperty("voice", false);
            JsonObject data = new JsonObject();
            data.add("config", config);
            data.add("list", anchorPage(new JsonObject()).get("list"));
            return data;
        });
        routes.put("/v1/anchor/connect/start", body -> JsonNull.INSTANCE);
        routes.put("/v1/anchor/connect/close", body -> JsonNull.INSTANCE);
        routes.put("/v1/anchor/connect/refuse", body -> {
            refusals.add(string(body, "channel"));
            return JsonNull.INSTANCE;
        });
        routes.put("/v1/user/profit", body -> {
            List<JsonObject> calls = user(body).calls;
            int page = body.has("page") ? Math.max(1, body.get("page").getAsInt()) : 1;
            JsonObject data = new JsonObject();
            data.add("records", gson.toJsonTree(calls.subList(Math.min(calls.size(), (page - 1) * 20), Math.min(calls.size(), page * 20))));
            return data;
        });
        routes.put("/v1/deduction/finish", body -> {
            User user = user(body);
            int free = Math.min(user.seconds, 60);
            user.seconds -= free;
            int deduction = 60 - free;
            user.diamonds -= deduction;
            if ("hang_up".equals(string(body, "type"))) {
                JsonObject call = new JsonObject();
                call.addProperty("extra_id", string(body, "channel"));
                call.addProperty("deduction", deduction);
                call.addProperty("created_at", new java.util.Date().toString());
                user.calls.add(call);
            }
            JsonObject data = new JsonObject();
            data.addProperty("consumed", deduction);
            data.addProperty("balance", user.diamonds);
            return data;
        });
        routes.put("/v1/constellation/constellation_info", body -> {
            JsonObject data = constellationUser(user(body));
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (Anchor anchor : anchors) {
                JsonObject girl = new JsonObject();
                girl.addProperty("constellation", constellationOf(anchor));
                girl.addProperty("avatar", anchor.avatar);
                list.add(girl);
            }
            data.add("list", list);
            return data;
        });
        routes.put("/v1/constellation/match", body -> {
            User user = user(body);
            Anchor anchor = anchors.get(user.matches++ % anchors.size());
            JsonObject match = new JsonObject();
            match.addProperty("id", anchor.id);
            match.addProperty("nickname", anchor.nickname);
            match.addProperty("avatar", anchor.avatar);
            match.addProperty("cover_video_url", server.url("/media/cover-" + anchor.id + ".mp4").toString());
            match.addProperty("constellation", constellationOf(anchor));
            match.addProperty("constellation_score", 80 + (int) (anchor.id % 20));
            match.addProperty("match_star_num", 4);
            match.addProperty("country_icon", anchor.country_icon);
            match.addProperty("price", anchor.price);
            match.addProperty("online", 3);
            match.addProperty("birthday", anchor.birthday);
            match.addProperty("likes", anchor.likes);
            JsonObject config = new JsonObject();
            config.addProperty("like_rate", matchLikeRate);
            config.addProperty("call_page_rate", matchCallPageRate);
            JsonObject data = constellationUser(user);
            data.add("user", match);
            data.add("config", config);
            return data;
        });
        routes.put("/v1/user/script", body -> {
            String channel = string(body, "channel_id");
            return channel.contains(String.valueOf(STORY_ANCHOR)) ? script(scriptSteps.getOrDefault(channel, 0)) : JsonNull.INSTANCE;
        });
        routes.put("/v1/user/answer_script", body -> {
            // Answers 1 and 2 lead to step 1, answer 3 ends the script.
            int step = body.get("script_id").getAsInt() < 3 ? 1 : 2;
            scriptSteps.put(string(body, "channel_id"), step);
            return script(step);
        });
        routes.put("/v1/gifts/list", body -> {
            JsonObject data = new JsonObject();
            data.addProperty("total", gifts.size());
            data.add("gifts", gson.toJsonTree(gifts));
            return data;
        });
        routes.put("/v1/gifts/send", body -> {
            User user = user(body);
            int price = -1;
            for (JsonObject gift : gifts) {
                if (gift.get("id").getAsInt() == body.get("gift_id").getAsInt()) price = gift.get("price").getAsInt();
            }
            if (price < 0) throw new Failure("3002", "no such gift");
            if (user.diamonds < price) throw new Failure("3001", "insufficient balance");
            user.diamonds -= price;
            giftsSent.add(body);
            return account(user);
        });
        routes.put("/v1/user/inform/create", body -> {
            user(body);
            reports.add(body);
            return JsonNull.INSTANCE;
        });
        routes.put("/v1/profile/mark", body -> {
            user(body);
            marks.put(body.get("be_like").getAsLong(), string(body, "option_id"));
            return JsonNull.INSTANCE;
        });
        // The logged-in account's id and the password it logs in with.
        routes.put("/v1/user/pwd", body -> {
            User user = user(body);
            JsonObject data = new JsonObject();
            data.addProperty("id", user.id);
            data.addProperty("pwd", user.pwd);
            return data;
        });
        routes.put("/v1/user/album/unlock", body -> {
            User user = user(body);
            if (user.diamonds < ALBUM_PRICE) {
                throw new Failure("3001", "insufficient balance");
            }
            user.diamonds -= ALBUM_PRICE;
            user.unlockedAlbums.add(body.get("be_like").getAsLong());
            return JsonNull.INSTANCE;
        });
        routes.put("/v1/index/languages", body -> countries());
        routes.put("/v1/anchor/list/v3", body -> anchorPage(body));
        routes.put("/v1/anchor/discovery/v2", body -> anchorPage(body));
        routes.put("/v1/anchor/index_recommend", body -> anchorPage(new JsonObject()));
        routes.put("/v1/user/profile", this::profile);
        routes.put("/v1/profile/like", body -> {
            User user = user(body);
            long id = body.get("be_like").getAsLong();
            if (!user.liked.remove(id)) user.liked.add(id);
            return JsonNull.INSTANCE;
        });
        routes.put("/v1/user/account", body -> account(user(body)));
        routes.put("/v1/anchor/list/like", body -> anchorsIn(user(body).liked, body));
        routes.put("/v1/user/block/list", body -> anchorsIn(user(body).blocked, body));
        routes.put("/v1/user/block", body -> {
            java.util.Set<Long> blocked = user(body).blocked;
            long id = body.get("block_id").getAsLong();
            JsonObject data = new JsonObject();
            data.addProperty("block", !blocked.remove(id) && blocked.add(id));
            return data;
        });
        routes.put("/v1/user/block/check", body -> {
            JsonObject data = new JsonObject();
            data.addProperty("block", user(body).blocked.contains(body.get("block_id").getAsLong()));
            return data;
        });
        routes.put("/v1/adverts/list", body -> {
            JsonObject data = new JsonObject();
            data.add("list", gson.toJsonTree(ads.getOrDefault(body.get("type").getAsInt(), List.of())));
            return data;
        });
        routes.put("/v1/payment/product/list", body -> productData(body.has("product_type") ? body.get("product_type").getAsInt() : 1));
        routes.put("/v1/payment/task/find", body -> productData(3));
        routes.put("/v1/payment/pay", this::pay);
        routes.put("/v1/payment/query/google", body -> {
            Order order = order(user(body), string(body, "order_no"));
            if (!order.paid && !playVerifier.test(order, string(body, "data"))) {
                throw new Failure("8001", "purchase not verified");
            }
            return paid(order);
        });
        Function<JsonObject, Object> query = body -> {
            Order order = order(user(body), string(body, "order_no"));
            if (!order.confirmed) {
                throw new Failure("8002", "order not paid");
            }
            return paid(order);
        };
        // Orders are paid only where the payment's provider confirms them to the server, which
        // none does here.
        routes.put("/v1/payment/query", query);
        routes.put("/v1/payment/query/paytm", query);
        seed();
    }

    private void seed() {
        String[][] countries = {{"IN", "India"}, {"PH", "Philippines"}, {"US", "United States"}};
        for (int i = 0; i < 6; i++) {
            Anchor anchor = new Anchor();
            anchor.id = 5001 + i;
            anchor.nickname = "Anchor" + (i + 1);
            anchor.introduction = "Hello, I am " + anchor.nickname + ".";
            anchor.country_code = countries[i % 3][0];
            anchor.country_name = countries[i % 3][1];
            anchor.levels = i == 0 ? 4 : 1;
            anchor.likes = 10 * i;
            // Every other anchor has two album videos, served as uploaded media are.
            for (int n = 1; i % 2 == 0 && n <= 2; n++) {
                String path = "/media/album-" + anchor.id + "-" + n + ".mp4";
                media.put(path, ("video " + n + " of " + anchor.nickname).getBytes(StandardCharsets.UTF_8));
                anchor.albumVideos.add(path);
            }
            anchors.add(anchor);
        }
        Object[][] giftRows = {{"Rose", 10}, {"Heart", 20}, {"Kiss", 50}, {"Ring", 100}, {"Crown", 300}, {"Car", 500}};
        for (Object[] row : giftRows) {
            JsonObject gift = new JsonObject();
            gift.addProperty("id", gifts.size() + 1);
            gift.addProperty("name", (String) row[0]);
            gift.addProperty("price", (int) row[1]);
            gifts.add(gift);
        }
        Object[][] products = {{2, "60 coins", 60, 0, "0.99"}, {2, "300 coins", 300, 0, "4.99"}, {2, "1200 coins", 1200, 30, "19.99"},
                {1, "VIP 1 month", 0, 30, "9.99"}, {1, "VIP 3 months", 0, 90, "24.99"}, {5, "VIP 1 week", 0, 7, "2.99"}, {3, "New user pack", 500, 0, "1.99"}};
        for (Object[] row : products) {
            Product product = new Product();
            product.id = this.products.size() + 1;
            product.product_type = (int) row[0];
            product.name = (String) row[1];
            product.diamonds = (int) row[2];
            product.days = (int) row[3];
            product.display_price = product.goo_price = (String) row[4];
            product.google = "sku_" + product.id;
            if (product.product_type == 3) {
                product.discount = "80% OFF";
                product.sign = "new_user_pack";
            }
            this.products.add(product);
        }
    }

    private JsonObject token(String kind, String value) {
        JsonObject data = new JsonObject();
        data.addProperty(kind, value);
        data.addProperty("expire", System.currentTimeMillis() / 1000 + 3600);
        return data;
    }

    private JsonObject countries() {
        JsonObject data = new JsonObject();
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("code", "");
        all.addProperty("name", "All");
        list.add(all);
        for (Anchor anchor : anchors) {
            if (list.toString().contains("\"" + anchor.country_code + "\"")) continue;
            JsonObject country = new JsonObject();
            country.addProperty("code", anchor.country_code);
            country.addProperty("name", anchor.country_name);
            country.addProperty("icon", "");
            list.add(country);
        }
        data.add("countries", list);
        return data;
    }

    /** A page (page from 1, 20 a page) of the anchors, of one country when language_code names it. */
    private JsonObject anchorPage(JsonObject body) {
        String country = string(body, "language_code");
        int page = body.has("page") ? Math.max(1, body.get("page").getAsInt()) : 1;
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        int total = 0;
        for (Anchor anchor : anchors) {
            if (!country.isEmpty() && !country.equals(anchor.country_code)) continue;
            if (total++ / 20 == page - 1) list.add(gson.toJsonTree(anchor));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", total);
        data.add("list", list);
        return data;
    }

    /** What the constellation answers share: the user's sign (1 with no birthday) and today's matches. */
    private JsonObject constellationUser(User user) {
        JsonObject data = new JsonObject();
        data.addProperty("my_constellation", 1);
        data.addProperty("today_times", user.matches);
        data.addProperty("count_down", 0);
        return data;
    }

    private static int constellationOf(Anchor anchor) {
        return (int) (anchor.id % 12) + 1;
    }

    /** A step of the seed story script: its answer options, none once it has ended (step 2). */
    private JsonObject script(int step) {
        String[][] steps = {{"1", "Hi! How are you?", "2", "Who are you?"}, {"3", "Let's talk on video"}, {}};
        String[] options = steps[step];
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (int i = 0; i < options.length; i += 2) {
            JsonObject option = new JsonObject();
            option.addProperty("script_id", Integer.parseInt(options[i]));
            option.addProperty("answer", options[i + 1]);
            list.add(option);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", "story-1");
        data.addProperty("finished", step == 2);
        data.add("options", list);
        return data;
    }

    /** The page (20 a page) of the seed anchors whose ids are in ids. */
    private JsonObject anchorsIn(java.util.Set<Long> ids, JsonObject body) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        int page = body.has("page") ? Math.max(1, body.get("page").getAsInt()) : 1;
        int index = 0;
        for (Anchor anchor : anchors) {
            if (ids.contains(anchor.id) && index++ / 20 == page - 1) list.add(gson.toJsonTree(anchor));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    public Anchor anchor(long id) {
        for (Anchor anchor : anchors) {
            if (anchor.id == id) return anchor;
        }
        throw new Failure("2001", "no such anchor");
    }

    private JsonObject profile(JsonObject body) {
        User user = user(body);
        Anchor anchor = anchor(body.get("be_like").getAsLong());
        JsonObject data = new JsonObject();
        JsonObject bean = gson.toJsonTree(anchor).getAsJsonObject();
        bean.addProperty("cover_video", server.url("/media/cover-" + anchor.id + ".mp4").toString());
        com.google.gson.JsonArray videos = new com.google.gson.JsonArray();
        for (String path : anchor.albumVideos) {
            JsonObject video = new JsonObject();
            video.addProperty("video", server.url(path).toString());
            video.addProperty("img", "");
            videos.add(video);
        }
        bean.add("album_videos", videos);
        data.add("anchor", bean);
        com.google.gson.JsonArray albums = new com.google.gson.JsonArray();
        for (int i = 0; i < 3; i++) {
            JsonObject album = new JsonObject();
            album.addProperty("id", i + 1);
            album.addProperty("user_id", anchor.id);
            album.addProperty("resource", "");
            albums.add(album);
        }
        data.add("albums", albums);
        JsonObject profile = new JsonObject();
        profile.addProperty("likes", anchor.likes + (user.liked.contains(anchor.id) ? 1 : 0));
        profile.addProperty("conn_rate", 90);
        data.add("profile", profile);
        data.addProperty("checkLike", user.liked.contains(anchor.id) ? 1 : 0);
        data.addProperty("albums_unlock", user.unlockedAlbums.contains(anchor.id));
        return data;
    }

    private JsonObject account(User user) {
        JsonObject data = new JsonObject();
        data.addProperty("diamonds", user.diamonds);
        data.addProperty("seconds", user.seconds);
        JsonObject limit = new JsonObject();
        limit.addProperty("show", true);
        limit.addProperty("limit", user.freeMessages);
        data.add("vip_limit_message", limit);
        return data;
    }

    private JsonObject productData(int type) {
        JsonObject data = new JsonObject();
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (Product product : products) {
            if (product.product_type == type) list.add(gson.toJsonTree(product));
        }
        data.add("list", list);
        // name, settle_style and type of each payment method
        Object[][] methods = {{"Google Play", 1, 1}, {"Web", 3, 2}, {"Paytm", 2, 1}, {"UPI", 6, 1}};
        com.google.gson.JsonArray payment = new com.google.gson.JsonArray();
        for (Object[] row : methods) {
            JsonObject method = new JsonObject();
            method.addProperty("name", (String) row[0]);
            method.addProperty("settle_style", (int) row[1]);
            method.addProperty("type", (int) row[2]);
            payment.add(method);
        }
        data.add("payment", payment);
        return data;
    }

    private JsonObject pay(JsonObject body) {
        User user = user(body);
        int id = body.get("id").getAsInt();
        Order order = new Order();
        order.order_no = "O" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        order.user = user.id;
        order.payment = body.get("payment").getAsInt();
        for (Product product : products) {
            if (product.id == id) order.product = product;
        }
        if (order.product == null) {
            throw new Failure("8000", "no such product");
        }
        orders.put(order.order_no, order);
        JsonObject data = new JsonObject();
        data.addProperty("order_no", order.order_no);
        data.add("product", gson.toJsonTree(order.product));
        // Paytm's app and UPI apps take the order's parameters in a URI; the other methods pay on the page.
        String price = order.product.display_price;
        data.addProperty("order_string", order.payment == 2
                ? "paytmmp://pay?mid=MERCHANT&orderId=" + order.order_no + "&txnToken=" + UUID.randomUUID() + "&amount=" + price
                : order.payment == 6 ? "upi://pay?pa=merchant@upi&pn=Merchant&tr=" + order.order_no + "&am=" + price + "&cu=INR"
                : server.url("/h5/pay?order_no=" + order.order_no).toString());
        return data;
    }

    private Order order(User user, String orderNo) {
        Order order = orders.get(orderNo);
        if (order == null || order.user != user.id) {
            throw new Failure("8003", "no such order");
        }
        return order;
    }

    /** Credits a verified order once: its coins, or its VIP days. */
    private JsonObject paid(Order order) {
        if (!order.paid) {
            order.paid = true;
            User user = users.get(order.user);
            user.diamonds += order.product.diamonds;
            if (order.product.days > 0) user.vip_state = 1;
        }
        JsonObject data = new JsonObject();
        data.addProperty("order_no", order.order_no);
        data.add("product", gson.toJsonTree(order.product));
        return data;
    }

    /** Starts on 127.0.0.1 and points the app at this server. */
    public Backend start() throws IOException {
        translator.start();
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("api.base.url", server.url("/").toString());
        System.setProperty("ws.url", "ws://127.0.0.1:" + server.getPort() + "/to");
        return this;
    }

    public void stop() throws IOException {
        translator.stop();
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
        if (path.equals("/v1/message/upload")) {
            return upload(request);
        }
        if (path.startsWith("/media/") && media.containsKey(path)) {
            // A HEAD request (a downloader's first look) gets the length without the body.
            return "HEAD".equals(request.getMethod())
                    ? new MockResponse().setHeader("Content-Length", media.get(path).length)
                    : new MockResponse().setBody(new okio.Buffer().write(media.get(path)));
        }
        Function<JsonObject, Object> route = routes.get(path);
        if (failing.contains(path)) {
            return new MockResponse().setResponseCode(500);
        }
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

    /** Keeps the multipart body's "file" part, served back at the uploadPath answered. */
    private MockResponse upload(RecordedRequest request) {
        String contentType = request.getHeader("Content-Type");
        String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        try (okhttp3.MultipartReader reader = new okhttp3.MultipartReader(request.getBody(), boundary)) {
            for (okhttp3.MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                String disposition = part.headers().get("Content-Disposition");
                if (disposition != null && disposition.contains("name=\"file\"")) {
                    String path = "/media/" + UUID.randomUUID() + "-" + disposition.replaceAll(".*filename=\"([^\"]*)\".*", "$1");
                    media.put(path, part.body().readByteArray());
                    JsonObject data = new JsonObject();
                    data.addProperty("uploadPath", request.getRequestUrl().resolve(path).toString());
                    return envelope(true, "0", "", data);
                }
            }
        } catch (java.io.IOException e) {
            return envelope(false, "4001", e.getMessage(), JsonNull.INSTANCE);
        }
        return envelope(false, "4002", "no file", JsonNull.INSTANCE);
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
        data.addProperty("diamonds", user.diamonds);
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
        data.addProperty("album_price", ALBUM_PRICE);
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
