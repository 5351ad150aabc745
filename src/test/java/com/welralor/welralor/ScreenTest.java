package com.welralor.welralor;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welralor.welralor.app.TestWelraLorApplication;
import com.welralor.welralor.constant.Constants;
import com.welralor.welralor.ui.activity.HomeActivity;
import com.welralor.welralor.util.AccountUtils;
import com.welralor.welralor.util.task.TaskFragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does: launches it as a launcher would, follows each activity it starts,
 * types, clicks and waits on the main looper until the stand-in's answers are shown.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "123456";

    /** The activity in front. */
    protected Activity activity;

    /** The controller of the activity in front. */
    private ActivityController<? extends Activity> controller;

    /** The stand-in's session cookie for the requests of seed(). */
    private String session;

    /**
     * A new process: the session account and the local broadcast manager are statics the app
     * keeps for its process, and the receivers of an earlier test's screens would still answer.
     */
    @Before
    public void newProcess() throws ReflectiveOperationException {
        AccountUtils.removeSessionAccount();
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
    }

    /**
     * Android's media provider, which Robolectric leaves out: for an app of target SDK 19 that
     * hands the camera a file URI, Android has the file scanned; the scan hands back the file.
     */
    public static class MediaScan extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Answers the capture the screen asked the camera app for, as that app does: an image written
     * to EXTRA_OUTPUT, then RESULT_OK. Returns the photo.
     */
    protected File answerCamera() throws IOException {
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        File photo = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, 0xFF0000);
        assertTrue(ImageIO.write(image, "png", photo));
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        idle();
        return photo;
    }

    protected StandIn server() {
        return TestWelraLorApplication.sServer;
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app(), HomeActivity.class);
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        activity = controller.get();
        return settle();
    }

    /** Runs what is due on the main looper, then brings up each activity started meanwhile. */
    @SuppressWarnings("unchecked")
    protected Activity settle() {
        idle();
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            try {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                controller = Robolectric.buildActivity(type, next).setup();
                activity = controller.get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        return activity;
    }

    /** The system rebuilds the activity in front from its saved state, as on a configuration change. */
    protected Activity rebuild() {
        controller.recreate();
        activity = controller.get();
        awaitTasks();
        return activity;
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until every request the front activity started has been answered and shown. */
    protected void awaitTasks() {
        waitFor("the requests to finish", () -> {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof TaskFragment) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Signs in with the seeded user from a fresh start and returns Home. */
    protected HomeActivity signIn(boolean remember) {
        launch();
        type(R.id.account, PHONE);
        type(R.id.password, PASSWORD);
        if (remember) {
            click(R.id.rememberPassword);
        }
        click(R.id.signIn);
        waitFor("Home", () -> settle() instanceof HomeActivity);
        awaitTasks();
        return (HomeActivity) activity;
    }

    protected void openMenu(int id) {
        ListView menu = (ListView) activity.findViewById(R.id.menu);
        for (int i = 0; i < menu.getCount(); i++) {
            if (menu.getItemIdAtPosition(i) == id) {
                shadowOf(menu).performItemClick(i);
                awaitTasks();
                return;
            }
        }
        fail("No menu item " + id);
    }

    /** The dialog in front: the last shown that still shows (a progress dialog comes and goes on top). */
    protected Dialog frontDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The view with this id in the newest showing dialog that has it, or else in the front activity. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        View view = null;
        for (int i = shown.size() - 1; i >= 0 && view == null; i--) {
            view = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
        }
        if (view == null) {
            view = activity.findViewById(id);
        }
        assertNotNull("No view " + id, view);
        return (T) view;
    }

    protected void click(int id) {
        click(view(id));
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    protected void type(int id, String text) {
        ((TextView) view(id)).setText(text);
        idle();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of the view with this id (see view). */
    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Clicks the view with this id (a tab, say) and waits for the requests it started. */
    protected void tab(int id) {
        click(id);
        awaitTasks();
    }

    /** Taps the chip at this position of the chip list with this id and waits for the requests. */
    protected void chip(int listId, int index) {
        click(((ViewGroup) view(listId)).getChildAt(index));
        awaitTasks();
    }

    /** Taps the chip of the chip list with this id whose name (R.id.name) is this and waits for the requests. */
    protected void chip(int listId, String name) {
        ViewGroup chips = view(listId);
        for (int i = 0; i < chips.getChildCount(); i++) {
            TextView chip = chips.getChildAt(i).findViewById(R.id.name);
            if (name.equals(chip.getText().toString())) {
                click(chip);
                awaitTasks();
                return;
            }
        }
        throw new AssertionError("No chip " + name);
    }

    /** Taps the first shown view under root whose text is this and waits for the requests it started. */
    protected void tapText(View root, String text) {
        View v = find(root, text);
        assertNotNull("No " + text, v);
        click(v);
        awaitTasks();
    }

    /** The first shown view under root, in layout order, whose text is this; null if none. */
    protected static View find(View root, String text) {
        return first(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The first shown view under root, in layout order, that passes the test; null if none. */
    protected static View first(View root, Predicate<View> test) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = first(((ViewGroup) root).getChildAt(i), test);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Whether Home shows the screen of this fragment class (tagged with the class's name). */
    protected boolean visible(Class<?> type) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(type.getName()).isVisible();
    }

    /** The view of Home's screen of this fragment class (tagged with the class's name). */
    protected View screen(Class<?> type) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(type.getName()).getView();
    }

    /** The decor view of the dialog in front, or else of the front activity. */
    protected View front() {
        Dialog dialog = frontDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** The texts of the shown text views of the dialog in front, or else of the front activity. */
    protected List<String> screenTexts() {
        return texts(front());
    }

    /** The non-empty texts of the shown text views under root, in layout order. */
    protected static List<String> texts(View root) {
        return texts(root, false);
    }

    /** The texts of the shown text views under root, in layout order, with the empty ones if asked. */
    protected static List<String> texts(View root, boolean empty) {
        List<String> texts = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (root instanceof TextView && (empty || ((TextView) root).getText().length() > 0)) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i), empty));
            }
        }
        return texts;
    }

    /** Drags the view from (x, y) by (dx, dy) in ten steps, lets go, lets a second pass, waits for the requests. */
    protected void drag(View v, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x + dx * i / 10, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        awaitTasks();
    }

    /** Scrolls the list to its top (or end) and drags its SwipyRefreshLayout down (or up) from the middle. */
    protected void pull(ListView list, boolean bottom) {
        list.setSelection(bottom ? list.getCount() - 1 : 0);
        idle();
        assertFalse(list.canScrollList(bottom ? 1 : -1));
        View layout = (View) list.getParent();
        drag(layout, layout.getWidth() / 2f, layout.getHeight() / 2f, 0, bottom ? -400 : 400);
    }

    /** Pulls a SwipeRefreshLayout down and calls its listener as the end of its undrawn spinner animation would. */
    protected void refresh(View layout) {
        drag(layout, layout.getWidth() / 2f, 20, 0, 600);
        assertTrue(((SwipeRefreshLayout) layout).isRefreshing());
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
        awaitTasks();
        assertFalse(((SwipeRefreshLayout) layout).isRefreshing());
    }

    /** Taps the date field, turns the picker to this day and confirms. */
    protected void pickDate(int fieldId, Calendar day) {
        click(fieldId);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Now, so many days from today, by the device clock. */
    protected static Calendar inDays(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return c;
    }

    /** Seconds of the day that is `day` days from today, at hour:00, by the device clock. */
    protected static long at(int day, int hour) {
        Calendar c = inDays(day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /** Seconds since the epoch, now. */
    protected static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** These seconds as the app shows a full date and time. */
    protected static String full(long seconds) {
        Constants.TEMP_DATE.setTime(seconds * 1000L);
        return Constants.FULL_DATE_FORMAT.format(Constants.TEMP_DATE);
    }

    /** Posts this request as JSON to the stand-in as the seeded user (signing in once); returns the reply. */
    protected JsonObject seed(String path, Object request) {
        if (session == null) {
            http("auth/login", "application/x-www-form-urlencoded", "phone=" + PHONE + "&password=" + PASSWORD);
        }
        return http(path, "application/json", new Gson().toJson(request));
    }

    /** Posts the body to the stand-in with the session cookie, keeping the one it sets; returns the reply. */
    private JsonObject http(String path, String type, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            if (session != null) {
                c.setRequestProperty("Cookie", session);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            if (c.getHeaderField("Set-Cookie") != null) {
                session = c.getHeaderField("Set-Cookie").split(";")[0];
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
            }
            return JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
