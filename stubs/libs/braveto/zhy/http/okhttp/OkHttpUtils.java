/*
 * Stand-in for the okhttputils library, written from the app's callers: request builders over
 * OkHttp 3, answers handed to the callback on the main thread, and a cookie jar so the backend's
 * session cookie rides along with every later call.
 */
package braveto.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import braveto.zhy.http.okhttp.builder.GetBuilder;
import braveto.zhy.http.okhttp.builder.PostFormBuilder;
import braveto.zhy.http.okhttp.builder.PostStringBuilder;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    /**
     * The client carries an in-memory cookie jar keyed by host, so a cookie a response sets goes
     * out with every later request to that host; the library's default client is created without a
     * cookie jar, so cookies are not kept unless one is configured.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .cookieJar(new CookieJar() {
                @Override
                public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
                    Map<String, Cookie> hostCookies = cookies.get(url.host());
                    if (hostCookies == null) {
                        hostCookies = new HashMap<>();
                        cookies.put(url.host(), hostCookies);
                    }
                    for (Cookie cookie : list) {
                        hostCookies.put(cookie.name(), cookie);
                    }
                }

                @Override
                public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                    Map<String, Cookie> hostCookies = cookies.get(url.host());
                    return hostCookies == null ? new ArrayList<Cookie>() : new ArrayList<>(hostCookies.values());
                }
            })
            .build();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static OkHttpClient client() {
        return client;
    }

    public static void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
