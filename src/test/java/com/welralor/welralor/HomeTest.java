/*
 * Drives the signed-in home screen through its side menu. It checks that every menu entry shows
 * its own fragment and that pausing and resuming while requests run adds no extra progress dialog.
 * It also checks that a newer version held in server().store brings up a fragment tagged
 * "NewVersion", and that only one such fragment remains after the activity is rebuilt. The store
 * fields are set before home asks the backend: before signIn in one test and before launch in
 * another.
 */
package com.welralor.welralor;

import android.app.Dialog;
import android.app.Instrumentation;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.welralor.welralor.ui.fragment.appoint.AppointFragment;
import com.welralor.welralor.ui.fragment.card.CardFragment;
import com.welralor.welralor.ui.fragment.cardquery.CardQueryFragment;
import com.welralor.welralor.ui.fragment.createorder.CreateOrderFragment;
import com.welralor.welralor.ui.fragment.luyitong.LuYiTongFragment;
import com.welralor.welralor.ui.fragment.note.NoteFragment;
import com.welralor.welralor.ui.fragment.overview.OverviewFragment;
import com.welralor.welralor.ui.fragment.purchase.PurchaseFragment;
import com.welralor.welralor.ui.fragment.purchaseQuery.PurchaseQueryFragment;
import com.welralor.welralor.ui.fragment.queryorder.QueryOrderFragment;
import com.welralor.welralor.ui.fragment.vip.VIPFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home: the screens of the menu and the update check. */
public class HomeTest extends ScreenTest {

    @Test
    public void eachMenuItemOpensItsScreen() {
        signIn(false);
        assertTrue(visible(OverviewFragment.class));
        // ids and screens are parallel arrays, so ids[i] must open screens[i] and both arrays
        // change together. The overview comes last, which checks that the menu leads back to the
        // starting screen.
        int[] ids = {R.id.createOrder, R.id.queryOrder, R.id.card, R.id.queryCard, R.id.vip, R.id.purchase,
                R.id.appoint, R.id.note, R.id.purchaseQuery, R.id.luyitong, R.id.overview};
        Class<?>[] screens = {CreateOrderFragment.class, QueryOrderFragment.class, CardFragment.class,
                CardQueryFragment.class, VIPFragment.class, PurchaseFragment.class, AppointFragment.class,
                NoteFragment.class, PurchaseQueryFragment.class, LuYiTongFragment.class, OverviewFragment.class};
        for (int i = 0; i < ids.length; i++) {
            openMenu(ids[i]);
            // The fragment's simple name is the failure message, so a failing run names the entry
            // that did not open its screen.
            assertTrue(screens[i].getSimpleName(), visible(screens[i]));
        }
    }

    @Test
    public void homeComingBackWhileItsRequestsRunShowsTheirProgressOnce() {
        signIn(false);
        ListView menu = view(R.id.menu);
        // The backend answers only once the shop's data is let go: the requests stay running.
        synchronized (server().store) {
            for (int i = 0; i < menu.getCount(); i++)
                if (menu.getItemIdAtPosition(i) == R.id.createOrder) shadowOf(menu).performItemClick(i);
            idle();
            // getShownDialogs also keeps dialogs that were already dismissed, so only those still
            // showing are counted.
            long progress = ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
            assertTrue(progress > 0);
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            // Pause followed by resume stands for leaving home and coming back. The count taken
            // afterwards must equal the one taken before, so resuming must not show another
            // progress dialog for the same running requests.
            instrumentation.callActivityOnPause(activity);
            instrumentation.callActivityOnResume(activity);
            idle();
            assertEquals(progress, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        }
        // Outside the synchronized block the held-back requests can complete, and this waits for
        // them.
        awaitTasks();
    }

    @Test
    public void newerVersionOffersTheUpdate() {
        signIn(false);
        // The fragment is checked as absent first, so its later presence comes from the changed
        // store values.
        assertNull(((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("NewVersion"));

        // These two store values make the version check report an update. The label expects "1.1"
        // as the current version and "1.2" as the offered one.
        server().store.lastVersion = 18;
        server().store.versionName = "1.2";
        // launch makes home ask again, and it now sees the values just set.
        launch();
        awaitTasks();
        assertNotNull(((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("NewVersion"));
        assertEquals(app().getString(R.string.label_new_version, "1.1", "1.2"), text(R.id.version));
    }

    @Test
    public void aDialogTheSystemRebuildsClosesAndHomeAsksAgain() {
        server().store.lastVersion = 18;
        server().store.versionName = "1.2";
        signIn(true);
        assertNotNull(((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("NewVersion"));

        // After the rebuild, exactly one fragment tagged "NewVersion" must exist, so the restored
        // dialog and home's fresh check must not leave two.
        rebuild();
        assertEquals(1, ((FragmentActivity) activity).getSupportFragmentManager().getFragments().stream()
                .filter(f -> "NewVersion".equals(f.getTag())).count());
        assertEquals(app().getString(R.string.label_new_version, "1.1", "1.2"), text(R.id.version));
    }
}
