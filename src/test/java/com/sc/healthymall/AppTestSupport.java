package com.sc.healthymall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sc.healthymall.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.ShopServer;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the backend stand-in (started once, reset before every test, on the
 * port of R.string.base_url). Requests run synchronously (trampoline schedulers); the main looper is idled after taps;
 * the activities a test launched are closed after it, so none stays registered for app events.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected static ShopServer server;
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void startBackend() {
        if (server == null) {
            server = ShopServer.start(Uri.parse(context().getString(R.string.base_url)).getPort());
        }
        server.reset();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        idle();
        for (ActivityController<?> controller : launched) {
            controller.close();
        }
        launched.clear();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the keys a login stores, for a seed user. */
    protected static void loggedIn(String userId, String level) {
        SPUtils.put(context(), "userId", userId);
        SPUtils.put(context(), "level", level);
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(context(), cls));
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        launched.add(controller);
        idle();
        return controller.get();
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static void tap(View view) {
        view.performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under root showing exactly text, or null. */
    protected static View withText(View root, String text) {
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

    protected static View row(RecyclerView list, int position) {
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger's tap on view (a row or a view inside one), through the list's touch listeners. */
    protected static void touch(RecyclerView list, View view) {
        Rect r = new Rect();
        view.getDrawingRect(r);
        list.offsetDescendantRectToMyCoords(view, r);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        idle();
    }

    /** Checks that from started cls, and launches what it started. */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = nextStarted(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return launch(cls, next);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs step with the backend stand-in down (every request fails to connect), then starts it again. */
    protected static <T> T offline(Callable<T> step) throws Exception {
        server.stop();
        try {
            return step.call();
        } finally {
            server = ShopServer.start(Uri.parse(base()).getPort());
        }
    }

    /** Opens cls with the stand-in down, then pulls it to refresh with the stand-in back: the rows it then lists. */
    protected static int rowsPulledAfterOutage(Class<? extends Activity> cls) throws Exception {
        Activity screen = offline(() -> launch(cls));
        ((SwipeRefreshLayout.OnRefreshListener) screen).onRefresh();
        idle();
        RecyclerView list = screen.findViewById(R.id.recycleView);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The app's base address: the stand-in's own. */
    protected static String base() {
        return context().getString(R.string.base_url);
    }

    /** Asks the backend stand-in directly, as the app would: POST /method with {k1: v1, ...}. */
    protected static JsonObject call(String method, String... keyValues) throws Exception {
        JsonObject body = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.addProperty(keyValues[i], keyValues[i + 1]);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(base() + method).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
