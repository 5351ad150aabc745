/*
 * Screen tests for appointments. Rows are seeded straight into the test server's store with
 * appoint(), and the tests then drive the list with its day chips and tabs, the detail, the create
 * form, and the arrive and cancel actions. The helpers read the names on the grid's visible cells,
 * tap the chip for a day offset from today, and open a row by clicking its cell. Status 1 rows
 * appear on the pending tab, while arrived (3) and cancelled (4) rows appear on the other tab.
 */
package com.welralor.welralor;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.welralor.welralor.ui.fragment.createorder.CreateOrderFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Appointments: the list by day and tab, the detail, creating, arriving and cancelling. */
public class AppointTest extends ScreenTest {

    /** A waiting appointment of the seeded customer 张三, as the backend holds one. */
    private Store.Appoint appoint(String name, int day, int hour, int status) {
        Store.Appoint a = new Store.Appoint();
        // Takes the id from the store's counter, so each seeded row gets its own id.
        a.id = server().store.nextId();
        a.customerId = 801;
        a.name = name;
        a.phone = "13900000000";
        a.sex = 1;
        a.carNumber = "京A12345";
        a.services.addAll(Arrays.asList("洗车", "保养"));
        a.comment = "下午到";
        // day is an offset from today and hour is the hour of that day, both passed on to at().
        a.appointDate = at(day, hour);
        a.status = status;
        a.orderFrom = "电话";
        // One history entry, dated the day before at 9, which the detail test expects to find
        // under the history.
        Store.Op op = new Store.Op();
        op.operator = "店长";
        op.action = "创建预约";
        op.createdAt = at(-1, 9);
        a.history.add(op);
        server().store.appoints.add(a);
        return a;
    }

    /** The names on the appointment cells now shown. */
    private List<String> shownAppoints() {
        AdapterView<?> grid = view(R.id.appoints);
        List<String> names = new ArrayList<>();
        // Only child views are read, so rows scrolled out of view are not included.
        for (int i = 0; i < grid.getChildCount(); i++)
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.name)).getText().toString());
        return names;
    }

    private void chip(int day) {
        Calendar c = inDays(day);
        // The label is month plus one (Calendar months start at 0), then 月, the day of month and
        // 日. For example, MONTH 2 and DATE 5 give 3月5日.
        tapText(view(R.id.filters), (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DATE) + "日");
    }

    private void openAppoint(String name) {
        AdapterView<?> grid = view(R.id.appoints);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (name.equals(((TextView) cell.findViewById(R.id.name)).getText().toString())) {
                int position = grid.getPositionForView(cell);
                // Fires the grid's item listener with the cell's adapter position and id, as a
                // real tap would. awaitTasks then lets the detail load.
                grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
                awaitTasks();
                return;
            }
        }
        // Fails at once, so a missing row cannot pass as an empty detail.
        throw new AssertionError("No appointment " + name);
    }

    private void detailShows(String... expected) {
        List<String> shown = texts(view(R.id.appointDetail));
        for (String e : expected) assertTrue(e + " in " + shown, shown.contains(e));
    }

    @Test
    public void listShowsEachDayPendingAndOthersAndRefreshes() {
        // Seeds seven pending rows, one per day from today; a cancelled and an arrived row on day
        // 3; and a pending row yesterday, which today's chip must not show.
        for (int day = 0; day < 7; day++) appoint("客户" + day, day, 10, 1);
        appoint("已取消", 3, 11, 4);
        appoint("已到店", 3, 12, 3);
        appoint("昨天", -1, 10, 1);
        signIn(false);
        openMenu(R.id.appoint);
        // The screen opens on today's chip and the pending tab.
        assertEquals(Arrays.asList("客户0"), shownAppoints());
        for (int day = 1; day < 7; day++) {
            chip(day);
            assertEquals(Arrays.asList("客户" + day), shownAppoints());
        }
        chip(3);
        click(R.id.tabExpiredAppoint);
        // Later times come first on both tabs. The arrived row at 12 comes before the cancelled
        // one at 11, and after the refresh the new row at 15 comes before the one at 10.
        assertEquals(Arrays.asList("已到店", "已取消"), shownAppoints());
        assertTrue(screenTexts().containsAll(Arrays.asList("已完成", "已取消")));

        click(R.id.tabAppoint);
        // A row added to the store after the screen loaded shows only after the pull-to-refresh.
        appoint("新来的", 3, 15, 1);
        refresh(view(R.id.pull));
        assertEquals(Arrays.asList("新来的", "客户3"), shownAppoints());
    }

    private String text(Dialog root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsCustomerCarServicesAndHistory() {
        appoint("张三", 0, 10, 1);
        signIn(false);
        openMenu(R.id.appoint);
        openAppoint("张三");
        // The car model is not set on the appointment row, so the detail must look it up through
        // customerId 801. Times are compared in the same full() formatting.
        detailShows("张三", "13900000000", "京A12345", "大众 朗逸", full(at(0, 10)), "电话", "洗车", "保养", "下午到",
                "创建预约", full(at(-1, 9)), "店长");
        assertTrue(view(R.id.arrive).isShown());
        assertTrue(view(R.id.cancel).isShown());
    }

    @Test
    public void createFillsTheKnownCustomerAndTheListShowsIt() {
        signIn(false);
        openMenu(R.id.appoint);
        click(R.id.createAppoint);
        awaitTasks();
        Dialog form = ShadowDialog.getLatestDialog();
        // Typing a known phone makes the form look up the customer. After awaitTasks, the name,
        // the plate (split between the province spinner and the rest) and the gender are filled
        // in.
        type(R.id.customerPhone, "13900000000");
        awaitTasks();
        assertEquals("张三", text(form, R.id.customerName));
        assertEquals("A12345", text(form, R.id.carNumber));
        assertEquals("京", ((Spinner) view(R.id.province)).getSelectedItem());
        assertEquals(R.id.male, ((RadioGroup) view(R.id.customerGender)).getCheckedRadioButtonId());

        click(R.id.tabAppointService);
        // The service tab lists all the shop's services, and only the tapped one is sent with the
        // appointment.
        assertEquals(Arrays.asList("洗车", "保养", "维修"), texts(view(R.id.services)));
        tapText(view(R.id.services), "保养");
        click(R.id.tabAppointTime);
        type(R.id.remark, "换机油");
        // A date picked shows even when its time picker is cancelled.
        pickDate(R.id.date, inDays(3));
        click(((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        // Only the first ten characters are compared, so the time part left after a cancelled time
        // picker is not checked.
        assertEquals(full(at(3, 0)).substring(0, 10), text(form, R.id.date).substring(0, 10));
        pickDate(R.id.date, inDays(2));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(14, 30);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        // at() counts in seconds, so 14:30 is at(2, 14) plus 1800.
        assertEquals(full(at(2, 14) + 1800), text(form, R.id.date));
        click(form.findViewById(R.id.add));
        awaitTasks();

        assertEquals(app().getString(R.string.notification_create_appoint_success), toast());
        assertFalse(form.isShowing());
        // The form closes on success. The row written to the store holds the phone, the name, sex
        // 1, the full plate with province, the one chosen service, the remark and the time.
        Store.Appoint a = server().store.appoints.get(0);
        assertEquals(Arrays.asList("13900000000", "张三", 1, "京A12345", Arrays.asList("保养"), "换机油", at(2, 14) + 1800),
                Arrays.asList(a.phone, a.name, a.sex, a.carNumber, a.services, a.comment, a.appointDate));
        chip(2);
        assertEquals(Arrays.asList("张三"), shownAppoints());
        assertTrue(screenTexts().containsAll(Arrays.asList("14:30", "13900000000", "京A12345", "待确认")));
    }

    @Test
    public void missingCarNumberOrServiceIsRefused() {
        signIn(false);
        openMenu(R.id.appoint);
        click(R.id.createAppoint);
        awaitTasks();
        // A phone unknown to the store leaves the plate empty. The first add is refused for the
        // plate, and the second, after a plate is typed, for the missing service.
        type(R.id.customerPhone, "13700000009");
        awaitTasks();
        click(R.id.add);
        assertEquals(app().getString(R.string.notification_invalid_car_number), toast());
        type(R.id.carNumber, "b88888");
        click(R.id.add);
        assertEquals(app().getString(R.string.notification_empty_service), toast());
        awaitTasks();
        // Neither refusal reaches the backend, and the form stays open.
        assertTrue(server().store.appoints.isEmpty());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void arrivedCustomerIsOfferedANewWorkOrder() {
        Store.Appoint a = appoint("张三", 0, 10, 1);
        signIn(false);
        openMenu(R.id.appoint);
        openAppoint("张三");
        click(R.id.arrive);
        awaitTasks();
        // Arrival sets status 3 on the store row itself, hides both actions and appends a history
        // entry. The row then leaves the pending list.
        assertEquals(3, a.status);
        assertEquals(app().getString(R.string.notification_operate_success), toast());
        assertFalse(view(R.id.arrive).isShown());
        assertFalse(view(R.id.cancel).isShown());
        detailShows("创建预约", "客户到店");
        assertTrue(shownAppoints().isEmpty());

        // The confirm button answers the offer of a new work order and opens the order-creation
        // fragment.
        click(R.id.confirm);
        awaitTasks();
        assertTrue(visible(CreateOrderFragment.class));
    }

    @Test
    public void cancelledAppointmentMovesToTheOtherTab() {
        Store.Appoint a = appoint("张三", 0, 10, 1);
        signIn(false);
        openMenu(R.id.appoint);
        openAppoint("张三");
        click(R.id.cancel);
        // Cancel asks for confirmation first. After it, the row has status 4 and moves to the
        // other tab.
        click(R.id.confirm);
        awaitTasks();
        assertEquals(4, a.status);
        assertFalse(view(R.id.cancel).isShown());
        detailShows("取消预约");
        assertTrue(shownAppoints().isEmpty());
        click(R.id.tabExpiredAppoint);
        assertEquals(Arrays.asList("张三"), shownAppoints());
        assertTrue(screenTexts().contains("已取消"));
    }

    @Test
    public void refusedRepliesAreShown() {
        Store.Appoint a = appoint("张三", 0, 10, 1);
        signIn(false);
        openMenu(R.id.appoint);
        openAppoint("张三");
        // Cancelled elsewhere meanwhile: the backend refuses the arrival.
        a.status = 4;
        click(R.id.arrive);
        awaitTasks();
        // The backend's own refusal text becomes the toast, and the row stays cancelled.
        assertEquals("该预约已到店或已取消", toast());
        assertEquals(4, a.status);

        // A broken row makes the backend fail the list: its message shows and the list stays.
        server().store.appoints.add(null);
        refresh(view(R.id.pull));
        // A server-side exception reaches the app as an error reply whose text begins with the
        // request-error prefix. The rows already loaded stay on screen.
        assertTrue(toast().startsWith("请求有误：java.lang.NullPointerException"));
        assertEquals(Arrays.asList("张三"), shownAppoints());
    }
}
