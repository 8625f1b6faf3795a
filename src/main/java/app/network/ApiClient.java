package app.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The shared Retrofit client of the backend API. The base URL comes from the system property
 * "api.base.url", which defaults to the backend's host.
 */
public class ApiClient {
    public static final String BASE_URL = "https://api.service.example/";

    public static ApiClient instance;

    public Retrofit retrofit;
    /** The HTTP client of the API, also used for plain downloads. */
    public OkHttpClient okHttpClient;

    public ApiClient() {
        this(null);
    }

    public ApiClient(OkHttpClient client) {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
        }
        okHttpClient = client;
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", BASE_URL))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public static void setInstance(ApiClient client) {
        instance = client;
    }
}
