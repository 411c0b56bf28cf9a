package braveto.ducha;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;
import ducha.backend.Backend;
import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.MediaType;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in once and points the app at it before Constants loads; runs the main
 * looper until the backend's answer has landed; and the small view, file and request helpers the
 * test classes share.
 */
public class TestBackend {
    private static Backend backend;

    public static synchronized Backend get() {
        if (backend == null) {
            try {
                backend = Backend.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            String host = "http://127.0.0.1:" + backend.port();
            System.setProperty("ducha.baseUrl", host + Backend.CONTEXT);
            System.setProperty("ducha.bosEndpoint", host);
        }
        return backend;
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds; a condition that
     * throws (a list still empty while it reloads) counts as not yet.
     */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            RuntimeException failure = null;
            try {
                if (condition.call()) {
                    return;
                }
            } catch (RuntimeException e) {
                failure = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the backend", failure);
            }
            Thread.sleep(20);
        }
    }

    /** No request of the app's is running or waiting to run. */
    public static boolean requestsDone() {
        Dispatcher requests = OkHttpUtils.client().dispatcher();
        return requests.runningCallsCount() + requests.queuedCallsCount() == 0;
    }

    /**
     * A test's work ends with the test: after it, the answers to the app's requests still in flight
     * land and their callbacks run, then the screens it opened are destroyed, which stops their
     * timers and receivers. Otherwise they run into the next test: a toast, a sign-out, a draft.
     */
    public static class Settle extends ExternalResource implements Application.ActivityLifecycleCallbacks {
        private final List<Activity> screens = new ArrayList<>();

        @Override
        protected void before() {
            RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(this);
        }

        @Override
        protected void after() {
            try {
                until(() -> requestsDone() && shadowOf(Looper.getMainLooper()).isIdle());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            for (Activity screen : new ArrayList<>(screens)) {
                ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(screen);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            screens.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            screens.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {}

        @Override
        public void onActivityResumed(Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivityStopped(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    }

    /** The view under root whose text is exactly the given text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static JsonObject json(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
        return o;
    }

    /** Posts a JSON body as the app does, as the user logged in last; returns the answer. */
    public static JsonObject call(String url, JsonObject body) throws Exception {
        String[] out = {null};
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(body.toString()).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        out[0] = "{}";
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        out[0] = response;
                    }
                });
        TestBackend.until(() -> out[0] != null);
        return new JsonParser().parse(out[0]).getAsJsonObject();
    }

    /** The row view of the recycler view at the position, laid out first. */
    public static View row(RecyclerView list, int position) throws Exception {
        TestBackend.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static File phoneFile(String name, String text) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** The intent the activity last started for a result, checked to open the given screen. */
    public static Intent forResult(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
