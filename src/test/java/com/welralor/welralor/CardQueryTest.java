/*
 * Screen tests for the card and coupon sales query. sale() seeds a sale by posting a CardRequest
 * through seed() to the cardlist endpoint. The tests then open the query menu and check the list
 * order, the time and customer filters, paging, one sale's detail, settling its credit and
 * printing its receipt. rows() reads adapter items rather than visible views, and it also checks
 * the total label against their count each time it is called.
 */
package com.welralor.welralor;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.gprinter.service.GpPrintService;
import com.welralor.welralor.app.TestWelraLorApplication;
import com.welralor.welralor.model.request.CardRequest;
import com.welralor.welralor.model.response.CardCouponResponse;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Card and coupon query: the sales list and its filters, a sale's detail, settling credit, the receipt. */
public class CardQueryTest extends ScreenTest {

    /**
     * Sends the stand-in what the app's card checkout sends: one 储值卡 (1000元, sold by 收银员) and
     * two 洗车券, paid in cash or with {@code credit} on credit. Returns the sale's id.
     */
    private long sale(String phone, String credit) {
        CardRequest r = new CardRequest();
        r.phone = phone;
        r.name = "张三";
        r.carNumber = "京A12345";
        r.customerType = 1;
        CardRequest.Card card = new CardRequest.Card();
        card.id = 403;
        card.count = 1;
        // Sets one card at 1000, sold by worker 2, and the order's original and actual prices are
        // both set to the card price.
        card.price = r.originalPrice = r.price = new BigDecimal("1000");
        card.workers.add(2L);
        r.cards.add(card);
        CardRequest.Coupon coupon = new CardRequest.Coupon();
        coupon.id = 501;
        coupon.count = 2;
        r.coupons.add(coupon);
        // Null credit means a cash sale with amount zero. Otherwise it is part credit with the
        // credit as amount, so "400" on 1000 leaves 600 paid.
        r.checkoutType = credit == null ? CardRequest.CHECKOUT_TYPE_CASH : CardRequest.CHECKOUT_TYPE_PART_CREDIT;
        r.amount = credit == null ? BigDecimal.ZERO : new BigDecimal(credit);
        // The new sale's id is read from the data object of the JSON reply.
        return seed("cardlist", r).getAsJsonObject("data").get("id").getAsLong();
    }

    private List<Long> rows() {
        ListView list = view(R.id.list);
        List<Long> ids = new ArrayList<>();
        // Each row is identified by its workId, which matches the id returned by sale().
        for (int i = 0; i < list.getCount(); i++) ids.add(((CardCouponResponse) list.getItemAtPosition(i)).workId);
        assertEquals(app().getString(R.string.label_total_orders, ids.size()), text(R.id.total));
        return ids;
    }

    private void openSale(long id) {
        ListView list = view(R.id.list);
        // The position is the row's index in the adapter, found through rows(), which also
        // rechecks the total.
        shadowOf(list).performItemClick(rows().indexOf(id));
        awaitTasks();
    }

    @Test
    public void browseSalesByTimeAndCustomer() {
        signIn(false);
        long paid = sale("13900000000", null);
        long credit = sale("13911112222", "400");
        long old = sale("13900000000", null);
        // Moving createdAt back 86400 seconds (one day) takes this sale out of the default filter
        // and into the one under chip 1.
        server().store.work(old).createdAt -= 86400;
        openMenu(R.id.queryCard);
        // Nothing is chosen yet: no detail and no message.
        assertNull(toast());
        assertFalse(view(R.id.contentContainer).isShown());
        // Newest first: the credit sale was posted after the paid one.
        assertEquals(Arrays.asList(credit, paid), rows());
        chip(R.id.filters, 1);
        assertEquals(Arrays.asList(old), rows());
        chip(R.id.filters, 3);
        // Chip 3 covers all three sales.
        assertEquals(3, rows().size());
        chip(R.id.filters, 4);
        ((EditText) ((ViewGroup) ((ViewGroup) view(R.id.content)).getChildAt(0)).getChildAt(0)).setText("1391111");
        click(view(R.id.confirm));
        awaitTasks();
        assertEquals(Arrays.asList(credit), rows());
    }

    @Test
    public void pagesOfTwentyAFailedPageComesNextAndAFilterStartsAgainOnPageOne() {
        signIn(false);
        for (int i = 0; i < 22; i++) sale("13900000000", null);
        openMenu(R.id.queryCard);
        // Pages hold twenty rows, so the first load of 22 sales shows 20.
        assertEquals(20, rows().size());
        // A broken row makes the backend fail the bottom pull; the next pull asks for page 2 again.
        server().store.works.add(null);
        pull(view(R.id.list), true);
        assertTrue(toast().startsWith("请求有误"));
        // With the broken row removed, the retried bottom pull fetches page 2 and brings the list
        // to 22. A filter chip then reloads from page 1.
        server().store.works.remove(null);
        pull(view(R.id.list), true);
        assertEquals(22, rows().size());
        chip(R.id.filters, 2);
        assertEquals(20, rows().size());
    }

    @Test
    public void openSaleDetail() {
        signIn(false);
        long id = sale("13900000000", "400");
        openMenu(R.id.queryCard);
        openSale(id);
        List<String> texts = screenTexts();
        // The detail shows the sale number, its state, the operator, the pay type, the credit and
        // the price, the customer, the card with its seller, the coupon count and the history
        // entry.
        for (String t : new String[]{server().store.work(id).no, "挂账中", "经办人: 店长", "部分挂账", "400元", "1000元",
                "张三", "个人", "储值卡", "销售：收银员 ", "洗车券", "x2", "店长：开卡，挂账 400"}) {
            assertTrue(t + " in " + texts, texts.contains(t));
        }
        // A sale still on credit offers both settling and printing.
        assertTrue(view(R.id.cash).isShown() && view(R.id.print).isShown());
    }

    @Test
    public void settleCreditSale() {
        signIn(false);
        long id = sale("13900000000", "400");
        openMenu(R.id.queryCard);
        openSale(id);
        click(R.id.cash);
        // The summary splits the 1000 total into 600 paid and 400 owed.
        assertEquals("已付 600 元，欠款 400 元", text(R.id.priceSummary));
        click(view(R.id.confirm));
        awaitTasks();
        assertEquals("收款成功", toast());
        // Settling sets status 1 in the store, shows the finished state with cash as the pay type,
        // hides the settle button and adds a history entry for the 400.00 received.
        assertEquals(1, server().store.work(id).status);
        assertEquals("已完成", text(R.id.receiptStatus));
        assertEquals("现金支付", text(R.id.payType));
        assertFalse(view(R.id.cash).isShown());
        assertTrue(screenTexts().contains("店长：收款 400.00"));
    }

    @Test
    public void printSaleReceiptChoosingThePrinterFirst() {
        signIn(false);
        long id = sale("13900000000", "400");
        openMenu(R.id.queryCard);
        openSale(id);
        click(R.id.print);
        // The first print asks for a printer. Tapping the first listed device connects to it
        // without printing anything.
        shadowOf((ListView) view(R.id.list)).performItemClick(0);
        assertEquals(TestWelraLorApplication.PRINTER_ADDRESS, GpPrintService.connectedDevice(0));
        assertEquals(0, GpPrintService.receipts().size());
        // The second print sends exactly one receipt, starting with the shop name and the sale
        // number, each on its own line.
        click(R.id.print);
        List<String> receipts = GpPrintService.receipts();
        assertEquals(1, receipts.size());
        String receipt = receipts.get(0);
        assertTrue(receipt, receipt.startsWith(server().store.shopName + "\n" + server().store.work(id).no + "\n"));
        for (String line : new String[]{"订单实价：1000元", "部分挂账", "挂账金额：400元", "客户姓名：张三",
                "**售出会员卡**", "储值卡 x1", "小计：¥1000", "**售出优惠券**", "洗车券", "x2"}) {
            // Each expected text is matched with a newline on both sides, so it must stand as a
            // whole line of the receipt.
            assertTrue(line + " in " + receipt, receipt.contains("\n" + line + "\n"));
        }
    }
}
