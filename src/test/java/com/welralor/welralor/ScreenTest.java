package com.welralor.welralor;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welralor.welralor.app.TestWelraLorApplication;
import com.welralor.welralor.ui.activity.HomeActivity;
import com.welralor.welralor.util.AccountUtils;
import com.welralor.welralor.util.task.TaskFragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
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
        activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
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
                activity = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            idle();
        }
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

    /** The texts of the shown text views of the dialog in front, or else of the front activity. */
    protected List<String> screenTexts() {
        Dialog dialog = frontDialog();
        List<String> texts = new ArrayList<>();
        collectTexts(dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
