/*
 * Exercises the VIP customer screen opened from Home's menu: each test seeds customers or work
 * records straight into the server's store, signs in, opens the screen and checks what the list,
 * its total, the filter chips, search and a customer's detail show. The helpers read the list
 * adapter's items, find the total and the search field by walking the view tree, and tap rows by
 * name, each waiting for the requests that follow. The last two tests leave the screen through the
 * detail's create buttons and check that the card or order screen received the customer's name,
 * phone and plate.
 */
package com.welralor.welralor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welralor.welralor.ui.fragment.card.CardFragment;
import com.welralor.welralor.ui.fragment.createorder.CreateOrderFragment;

import org.junit.Test;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** VIP customers (会员): the list, its filters, search and paging, a customer's detail, and starting a sale from it. */
public class VIPCustomerTest extends ScreenTest {
    /**
     * One day in seconds, matching the second-based lastVisit and workTime values and now().
     */
    private static final long DAY = 86400;

    // ---------------------------------------------------------------- helpers

    private Store.Customer customer(String phone, String name, String carNumber, long lastVisit) {
        Store.Customer c = server().store.upsertCustomer(phone, name, 1, 1, carNumber, null, null, 0, lastVisit);
        // lastVisit is assigned again on the returned record, so the wanted time holds whatever
        // upsertCustomer did with its argument.
        c.lastVisit = lastVisit;
        return c;
    }

    /** The names in the customer list. */
    private List<String> names() {
        ListView list = view(R.id.list);
        List<String> names = new ArrayList<>();
        // Reads the adapter's items rather than row views, so rows off screen still count.
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((com.welralor.welralor.model.response.CustomerSummaryResponse) list.getItemAtPosition(i)).name);
        }
        return names;
    }

    /** The count under the list (the rows have a view with the same id). */
    private String total() {
        // Rows also hold a view with R.id.total, so view(R.id.total) could hit a row; only the
        // direct children of the pull layout's parent are searched.
        ViewGroup screen = (ViewGroup) ((View) view(R.id.pull)).getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).getId() == R.id.total) {
                return ((TextView) screen.getChildAt(i)).getText().toString();
            }
        }
        throw new AssertionError("No total");
    }

    /** Searches through the input dialog (its text field sits in the dialog frame's content view of the same id). */
    private void search(String keyword) {
        chip(R.id.filters, "按客户查找");
        View field = view(R.id.content);
        // R.id.content first yields the dialog frame's content view; following first children down
        // reaches the EditText, and a non-group on the way that is not an EditText would throw
        // ClassCastException.
        while (!(field instanceof android.widget.EditText)) {
            field = ((ViewGroup) field).getChildAt(0);
        }
        ((TextView) field).setText(keyword);
        click(R.id.confirm);
        awaitTasks();
    }

    private void openCustomer(String name) {
        ListView list = view(R.id.list);
        // A name not in the list gives index -1.
        shadowOf(list).performItemClick(names().indexOf(name));
        awaitTasks();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void listWithTimeFilters() {
        customer("13911110001", "今天客", "京B10001", now());
        // Lands at 23:00 yesterday: at 10:00, secondsIntoToday is 36000, so now minus 36000 is
        // midnight, minus 3600 more is an hour before it.
        customer("13911110002", "昨天客", "京B10002", now() - secondsIntoToday() - 3600);
        customer("13911110003", "五天客", "京B10003", now() - 5 * DAY);
        signIn(false);
        openMenu(R.id.vip);
        // 张三 is not seeded here; it is a customer the store already holds.
        assertEquals(Arrays.asList("今天客", "昨天客", "五天客", "张三"), names());
        assertEquals(app().getString(R.string.label_total_orders, 4), total());
        assertTrue(screenTexts().containsAll(Arrays.asList("13911110001", "京B10001", "个人")));

        chip(R.id.filters, "今天");
        assertEquals(Arrays.asList("今天客"), names());
        chip(R.id.filters, "昨天");
        assertEquals(Arrays.asList("昨天客"), names());
        chip(R.id.filters, "近7天");
        assertEquals(Arrays.asList("今天客", "昨天客", "五天客"), names());
        chip(R.id.filters, "近30天");
        assertEquals(Arrays.asList("今天客", "昨天客", "五天客"), names());
        chip(R.id.filters, "全部");
        assertEquals(4, names().size());
    }

    private static long secondsIntoToday() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.HOUR_OF_DAY) * 3600L + c.get(Calendar.MINUTE) * 60L + c.get(Calendar.SECOND);
    }

    @Test
    public void searchByPhoneOrCarNumberAndPage() {
        for (int i = 0; i < 24; i++) {
            // Phones end 00 to 23 and customers are one minute apart, so customer 0 is the most
            // recent.
            customer(String.format("139222200%02d", i), "客" + i, String.format("沪C%05d", i), now() - i * 60);
        }
        signIn(false);
        openMenu(R.id.vip);
        assertEquals(20, names().size());
        assertEquals(app().getString(R.string.label_total_orders, 20), total());

        ListView list = view(R.id.list);
        // A failed bottom pull leaves the next one the same page.
        server().store.customers.add(null);
        pull(list, true);
        assertTrue(toast().startsWith("请求有误"));
        server().store.customers.remove(null);
        pull(list, true);
        // 24 seeded plus the store's own customer makes 25, with 张三 last.
        assertEquals(25, names().size());
        assertEquals("张三", names().get(24));
        assertEquals(app().getString(R.string.label_total_orders, 25), total());

        // A top pull reloads from the first page, back to 20 rows.
        pull(list, false);
        assertEquals(20, names().size());

        // The lowercase letter still finds 张三's plate 京A12345.
        search("京a12345");
        assertEquals(Arrays.asList("张三"), names());
        // This prefix matches phones ending 10 to 19, so customers 10 to 19.
        search("1392222001");
        assertEquals(Arrays.asList("客10", "客11", "客12", "客13", "客14", "客15", "客16", "客17", "客18", "客19"), names());
    }

    @Test
    public void customerDetailShowsCarsCardsCouponsAndSpending() {
        Store st = server().store;
        // A work of status 1 costing 260 two days ago for customer 801, which the detail of 张三 is
        // expected to show as spending, a count of 1 and its date.
        Store.Work w = new Store.Work();
        w.id = st.nextId();
        w.customerId = 801;
        w.status = 1;
        w.actualPrice = new BigDecimal("260");
        w.workTime = now() - 2 * DAY;
        st.works.add(w);
        signIn(false);
        openMenu(R.id.vip);
        // The detail container stays hidden until a customer is picked.
        assertFalse(view(R.id.container).isShown());

        openCustomer("张三");
        assertTrue(view(R.id.container).isShown());
        List<String> detail = texts(view(R.id.container));
        assertTrue(detail.toString(), detail.containsAll(Arrays.asList("张三", "男", "13900000000", "个人", "是",
                "京A12345", "大众 朗逸", "260元", "1", new SimpleDateFormat("yyyy-MM-dd").format(new Date(w.workTime * 1000)),
                "储值卡", "CZ0001", "500元", "洗车套餐", "TC0001", "洗车券")));
        // A card without balance shows no balance row.
        assertEquals(1, Collections.frequency(detail, "余额："));
    }

    @Test
    public void startACardSaleForTheCustomer() {
        // A card sale is first begun for another phone with one card added, so the sale started
        // later from the detail must begin with an empty card list, as asserted at the end.
        signIn(false);
        openMenu(R.id.card);
        click(R.id.addCustomer);
        type(R.id.customerPhone, "13911112222");
        awaitTasks();
        click(R.id.add);
        shadowOf((android.widget.GridView) view(R.id.cards)).performItemClick(0);
        awaitTasks();
        click(R.id.add);
        assertTrue(((ListView) view(R.id.list)).getCount() > 0);

        openMenu(R.id.vip);
        openCustomer("张三");
        click(R.id.createCard);
        // Confirms the prompt the create button brings up; view() looks in showing dialogs first.
        click(R.id.confirm);
        awaitTasks();
        assertTrue(visible(CardFragment.class));
        List<String> card = texts(screen(CardFragment.class));
        assertTrue(card.toString(), card.containsAll(Arrays.asList("张三", "13900000000", "京A12345")));
        assertEquals(0, ((ListView) view(R.id.list)).getCount());
    }

    @Test
    public void startAWorkOrderForTheCustomer() {
        signIn(false);
        openMenu(R.id.vip);
        openCustomer("张三");
        click(R.id.createWork);
        click(R.id.confirm);
        awaitTasks();
        assertTrue(visible(CreateOrderFragment.class));
        List<String> work = texts(screen(CreateOrderFragment.class));
        assertTrue(work.toString(), work.containsAll(Arrays.asList("张三", "13900000000", "京A12345")));
    }
}
