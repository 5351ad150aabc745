/*
 * Drives the work-order query screen end to end and checks what it shows against the server's
 * store. Orders are seeded in two ways: post writes an order straight to the server, and order
 * builds one through the create-order and checkout screens. The tests then open the query menu and
 * find rows with openOrder and rows. They cover list tabs, filter chips and paging, the detail
 * view, settling credit, refunds with or without returned products, stashed orders, and printing.
 * Most screen steps are followed by awaitTasks so the server's answer is on screen before anything
 * is asserted.
 */
package com.welralor.welralor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.gprinter.service.GpPrintService;
import com.welralor.welralor.app.TestWelraLorApplication;
import com.welralor.welralor.broadcast.Broadcasts;
import com.welralor.welralor.model.request.OrderRequest;
import com.welralor.welralor.model.response.StashWorkResponse;
import com.welralor.welralor.model.response.WorkResponse;
import com.welralor.welralor.ui.fragment.createorder.CreateOrderFragment;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Work-order query: the list and its filters, the detail and what it offers, the receipt. */
public class QueryOrderTest extends ScreenTest {

    // ---------------------------------------------------------------- seeding

    /**
     * Sends the stand-in what the app's checkout sends: an order for 张三 with 普通洗车 (30元) and,
     * when asked, two 机油滤清器 (120元), paid (1), stashed (3) or all on credit (4). Returns its id.
     */
    private long post(int status, String phone, String carNumber, boolean products) {
        // Builds the same request checkout would send, so the list and detail read it like any
        // other order.
        OrderRequest r = new OrderRequest();
        r.phone = phone;
        r.name = "张三";
        r.carNumber = carNumber;
        r.customerType = 1;
        OrderRequest.Service s = new OrderRequest.Service();
        s.serviceId = 101;
        s.count = 1;
        // The chained assignment sets both prices of the service line and of the order to 30.
        s.originalPrice = s.price = r.originalPrice = r.price = new BigDecimal("30");
        r.services.add(s);
        if (products) {
            OrderRequest.Product p = new OrderRequest.Product();
            p.productId = 303;
            p.count = 2;
            p.originalPrice = p.price = new BigDecimal("120");
            r.products.add(p);
            // The order total becomes 150, which is 30 for the service plus 120 for the product
            // line.
            r.originalPrice = r.price = new BigDecimal("150");
        }
        r.status = status;
        // Only an all-credit order (status 4) owes anything: its credit amount is its whole price,
        // and every other status gets zero.
        r.givingCreditAmount = status == 4 ? r.price : BigDecimal.ZERO;
        // seed answers with the stored order as JSON, and the new id is read from data.id.
        return seed("worklist", r).getAsJsonObject("data").get("id").getAsLong();
    }

    /**
     * Makes an order on the create-order screen for 张三 (13900000000) with 普通洗车 (30元) and, when
     * asked, 美孚一号 (420元); checks it out on the pay tab given (0 cash, 1 prepaid card, 2 all
     * credit, 3 part credit of {@code credit}) or, with -1, stashes it. Returns its id.
     */
    private long order(boolean product, int payTab, String credit) {
        openMenu(R.id.createOrder);
        click(R.id.addCustomer);
        type(R.id.customerPhone, "13900000000");
        // Waits for the phone-number lookup before the service dialog opens.
        awaitTasks();
        click(view(R.id.add));
        shadowOf((GridView) view(R.id.servicesGrid)).performItemClick(0);
        awaitTasks();
        click(view(R.id.add));
        if (product) {
            click(R.id.tabProduct);
            awaitTasks();
            shadowOf((GridView) view(R.id.productsGrid)).performItemClick(0);
            awaitTasks();
            click(view(R.id.add));
        }
        if (payTab < 0) {
            click(R.id.stash);
        } else {
            click(R.id.submitOrder);
            awaitTasks();
            // The pay tab is picked by its child index in the RadioGroup, so 0 to 3 must match the
            // tabs' order on screen.
            click(((RadioGroup) view(R.id.tabs)).getChildAt(payTab));
            // The credit amount is only typed for part credit, where a null credit leaves the
            // field untouched.
            if (credit != null) ((TextView) view(R.id.creditAmount)).setText(credit);
        }
        click(view(R.id.confirm));
        awaitTasks();
        // The order just confirmed is taken to be the last one in the store's list.
        List<Store.Work> works = server().store.works;
        return works.get(works.size() - 1).id;
    }

    // ---------------------------------------------------------------- screen helpers

    private void openOrder(long id) {
        // Scans the rows the adapter holds for the order id and taps the first match.
        ListView list = view(R.id.workList);
        for (int i = 0; i < list.getCount(); i++) {
            if (((WorkResponse) list.getItemAtPosition(i)).id == id) {
                shadowOf(list).performItemClick(i);
                awaitTasks();
                return;
            }
        }
        // Fails the test at once if the order is not in the loaded rows, for example when it sits
        // on a later page.
        throw new AssertionError("No row of order " + id);
    }

    /**
     * Collects the order ids of every row in list order.
     */
    private List<Long> rows() {
        ListView list = view(R.id.workList);
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) ids.add(((WorkResponse) list.getItemAtPosition(i)).id);
        // Each call also checks that the total label reports the same count as the rows.
        assertEquals(app().getString(R.string.label_total_orders, ids.size()), text(R.id.total));
        return ids;
    }

    private boolean shown(int id) {
        return view(id).isShown();
    }

    // ---------------------------------------------------------------- the list

    @Test
    public void browseOrdersByStatusTimeCustomerAndClerk() {
        // Three orders are seeded: a paid one, a full-credit one made under staff 2, and a stashed
        // one.
        signIn(false);
        long paid = post(1, "13900000000", "京A12345", false);
        // Changing staffId between posts makes the credit order belong to a different clerk, which
        // the clerk filter relies on below.
        server().store.user.staffId = 2;
        long credit = post(4, "13911112222", "沪B99999", false);
        server().store.user.staffId = 1;
        long stash = post(3, "13900000000", "京A12345", false);
        // Moves the stashed order back one day (86400 seconds), so only the time filters can bring
        // it up.
        server().store.work(stash).workTime -= 86400;
        openMenu(R.id.queryOrder);
        // By default the list holds only the credit and paid orders, with the credit one first.
        assertEquals(Arrays.asList(credit, paid), rows());

        tab(R.id.tabCredit);
        assertEquals(Arrays.asList(credit), rows());
        tab(R.id.tabAll);
        // Chip 1 leaves only the stashed order, the one moved a day back, and chip 2 brings all
        // three back.
        chip(R.id.filter, 1);
        assertEquals(Arrays.asList(stash), rows());
        chip(R.id.filter, 2);
        assertEquals(3, rows().size());

        // Chip 4 opens a dialog whose first field takes a car-number prefix, and only the credit
        // order matches the one typed.
        chip(R.id.filter, 4);
        ((EditText) ((ViewGroup) ((ViewGroup) view(R.id.content)).getChildAt(0)).getChildAt(0)).setText("沪B");
        click(view(R.id.confirm));
        awaitTasks();
        assertEquals(Arrays.asList(credit), rows());

        // Chip 5 loads the clerks into a spinner, and choosing position 1 keeps only the order
        // made under staff 2.
        chip(R.id.filter, 5);
        awaitTasks();
        Spinner clerks = view(R.id.worker);
        assertEquals("收银员", clerks.getItemAtPosition(1).toString());
        clerks.setSelection(1);
        click(view(R.id.confirm));
        awaitTasks();
        assertEquals(Arrays.asList(credit), rows());
    }

    @Test
    public void pagesOfTwentyAndAFilterStartsAgainOnPageOne() {
        signIn(false);
        long credit = post(4, "13900000000", "京A12345", false);
        // The credit order plus 21 paid ones make 22, so one page of 20 leaves two for the second
        // page.
        for (int i = 0; i < 21; i++) post(1, "13900000000", "京A12345", false);
        openMenu(R.id.queryOrder);
        assertEquals(20, rows().size());
        // a bottom pull that failed is asked for again by the next one
        server().store.works.add(null);
        pull(view(R.id.workList), true);
        server().store.works.remove(null);
        pull(view(R.id.workList), true);
        assertEquals(22, rows().size());
        assertTrue(rows().contains(credit));
        // After the second page, a tab asks for the first page of its own orders.
        tab(R.id.tabCredit);
        assertEquals(Arrays.asList(credit), rows());
        tab(R.id.tabAll);
        assertEquals(20, rows().size());
        // A top pull reloads from page one, so the count stays at 20.
        pull(view(R.id.workList), false);
        assertEquals(20, rows().size());
    }

    // ---------------------------------------------------------------- the detail

    @Test
    public void openWorkDetail() {
        signIn(false);
        long id = order(true, 0, null);
        openMenu(R.id.queryOrder);
        openOrder(id);
        List<String> texts = screenTexts();
        // The 450元 total is the 30元 service plus the 420元 product, and 420元 is also the product
        // line's subtotal.
        for (String t : new String[]{server().store.work(id).no, "已完成", "经办人: 店长", "现金支付", "450元",
                "张三", "13900000000", "京A12345", "普通洗车", "美孚一号全合成机油 5W-30 4L", "小计: 420元"}) {
            assertTrue(t + " in " + texts, texts.contains(t));
        }
        // A finished order offers printing and refunds, but not abandon, continue or settle.
        assertTrue(shown(R.id.print) && shown(R.id.returnAndRefunding));
        assertFalse(shown(R.id.abandon) || shown(R.id.continueCreate) || shown(R.id.cash));
    }

    @Test
    public void fullCreditOrderShowsNoCardExtraOfTheOrderShownBefore() {
        signIn(false);
        long byCard = order(false, 1, null);
        long credit = post(4, "13900000000", "京A12345", false);
        openMenu(R.id.queryOrder);
        openOrder(byCard);
        // The card-paid order shows a 0元 extra. The full-credit order opened next must clear both
        // the label and the value rather than keep the previous order's text.
        assertEquals("0元", text(R.id.priceExtra));
        openOrder(credit);
        assertEquals("全部挂账", text(R.id.payType));
        assertEquals("", text(R.id.priceExtraLabel) + text(R.id.priceExtra));
    }

    // ---------------------------------------------------------------- settling credit

    @Test
    public void settleCreditOrderWithPrepaidCard() {
        signIn(false);
        // Part credit of 20 on a 30元 order means 10 paid and 20 owed, as the summary shows after
        // opening settlement.
        long id = order(false, 3, "20");
        openMenu(R.id.queryOrder);
        openOrder(id);
        click(R.id.cash);
        awaitTasks();
        assertEquals("已付 10 元，欠款 20 元", text(R.id.priceSummary));
        click(((RadioGroup) view(R.id.tabs)).getChildAt(1));
        click(view(R.id.confirm));
        awaitTasks();
        assertEquals("收款成功", toast());
        // Once the 20 owed is settled with the card, card 811 is expected to hold 480.
        assertEquals("480", server().store.card(811).remain.stripTrailingZeros().toPlainString());
        assertEquals("已完成", text(R.id.receiptStatus));
        assertEquals("会员卡支付", text(R.id.payType));
        assertFalse(shown(R.id.cash));
    }

    @Test
    public void settleCreditOrderWithCashWhenTheCardIsShort() {
        signIn(false);
        long id = order(false, 2, null);
        // With only 10 left on the card, the 30元 owed cannot be taken from it.
        server().store.card(811).remain = new BigDecimal("10");
        openMenu(R.id.queryOrder);
        openOrder(id);
        click(R.id.cash);
        awaitTasks();
        RadioGroup tabs = view(R.id.tabs);
        click(tabs.getChildAt(1));
        click(view(R.id.confirm));
        // The card attempt is refused with a toast before any server call, and the order stays on
        // credit (status 4).
        assertEquals("会员卡余额不足", toast());
        assertEquals(4, server().store.work(id).status);

        // Paying the same amount in cash completes the order (status 1) and leaves the card's 10
        // untouched.
        click(tabs.getChildAt(0));
        click(view(R.id.confirm));
        awaitTasks();
        assertEquals(1, server().store.work(id).status);
        assertEquals("10", server().store.card(811).remain.toPlainString());
        assertEquals("现金支付", text(R.id.payType));
        assertEquals("30元", text(R.id.priceAmount));
    }

    @Test
    public void aCardWithNoBalanceIsShownAsNotEnough() {
        signIn(false);
        long id = order(false, 2, null);
        // A card whose balance is null is labelled as not enough, the same as a short one.
        server().store.card(811).remain = null;
        openMenu(R.id.queryOrder);
        openOrder(id);
        click(R.id.cash);
        awaitTasks();
        click(((RadioGroup) view(R.id.tabs)).getChildAt(1));
        assertTrue(text(R.id.cardInfo), text(R.id.cardInfo).endsWith("(余额不足)"));
    }

    // ---------------------------------------------------------------- refunds

    @Test
    public void refundMoneyOnlyWithinWhatWasPaid() {
        signIn(false);
        long id = order(false, 0, null);
        openMenu(R.id.queryOrder);
        openOrder(id);
        click(R.id.returnAndRefunding);
        // An empty amount is rejected, 31 is more than the 30 paid, and a lone "." counts as
        // empty.
        click(view(R.id.confirm));
        assertEquals("请输入退款金额", toast());
        ((TextView) view(R.id.cashRefundAmount)).setText("31");
        click(view(R.id.confirm));
        assertEquals("退款金额超出可退金额", toast());
        ((TextView) view(R.id.cashRefundAmount)).setText(".");
        click(view(R.id.confirm));
        assertEquals("请输入退款金额", toast());
        ((TextView) view(R.id.cashRefundAmount)).setText("20");
        click(view(R.id.confirm));
        awaitTasks();
        assertEquals("退款成功", toast());
        // setScale(2) makes the comparison ignore how many decimals the stored amount carries.
        assertEquals(new BigDecimal("20.00"), server().store.work(id).chargeback.setScale(2));
        assertEquals("已取消", text(R.id.receiptStatus));
        assertEquals("20元", text(R.id.refundAmount));
        assertEquals("否", text(R.id.isRefundProduct));
    }

    /** Refunds 10元 with one returned product, on option 2 (restocked) or 3 (not restocked). */
    private void refundWithProduct(long id, int option) {
        // The money step comes first, and confirming it moves on to the list of products to
        // return.
        openOrder(id);
        click(R.id.returnAndRefunding);
        ((TextView) view(R.id.cashRefundAmount)).setText("10");
        click(view(option));
        click(view(R.id.confirm));
        awaitTasks();
        ListView products = view(R.id.list);
        EditText count = (EditText) products.getChildAt(0).findViewById(R.id.count);
        // An empty return count is rejected with a toast, and 1 is accepted.
        count.setText("");
        click(view(R.id.confirm));
        assertEquals("退货数量有误", toast());
        count.setText("1");
        click(view(R.id.confirm));
        awaitTasks();
        assertEquals("退款成功", toast());
    }

    @Test
    public void refundWithReturnedProductsRestockedOrNot() {
        signIn(false);
        long restocked = order(true, 0, null);
        // The second order is posted directly so that it holds product 303, and its restock can be
        // checked on its own.
        long kept = post(1, "13900000000", "京A12345", true);
        openMenu(R.id.queryOrder);
        refundWithProduct(restocked, R.id.refundOption2);
        // Option 2 puts the returned unit back, and product 301's stock is expected to be 20
        // afterwards.
        assertEquals(20, server().store.product(301).stock);
        assertEquals("是", text(R.id.isRefundProduct));
        assertEquals("是", text(R.id.isRefundProductRestock));
        assertTrue(screenTexts().contains("美孚一号全合成机油 5W-30 4L"));

        refundWithProduct(kept, R.id.refundOption3);
        // Option 3 does not restock, so product 303 is expected to stay at 18 while the order
        // records one returned unit.
        assertEquals(18, server().store.product(303).stock);
        assertEquals(1, server().store.work(kept).productBack.get(0).quantity);
        assertEquals("是", text(R.id.isRefundProduct));
        assertEquals("否", text(R.id.isRefundProductRestock));
    }

    // ---------------------------------------------------------------- orders in progress

    @Test
    public void abandonInProgressOrder() {
        signIn(false);
        // A pay tab of -1 stashes the order instead of checking it out, leaving it in progress.
        long id = order(false, -1, null);
        openMenu(R.id.queryOrder);
        openOrder(id);
        assertEquals("进行中", text(R.id.receiptStatus));
        click(R.id.abandon);
        click(view(R.id.confirm));
        awaitTasks();
        // Abandoning deletes the order on the server, hides the detail, and leaves the in-progress
        // tab empty.
        assertNull(server().store.work(id));
        assertFalse(shown(R.id.container));
        tab(R.id.tabInProgress);
        assertEquals(Collections.<Long>emptyList(), rows());
    }

    @Test
    public void continueInProgressOrder() {
        signIn(false);
        long id = order(false, -1, null);
        List<StashWorkResponse> sent = new ArrayList<>();
        // The receiver is registered before the click so it sees the broadcast that carries the
        // stashed order to the create-order screen.
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add((StashWorkResponse) intent.getSerializableExtra(Broadcasts.EXTRA_WORK));
            }
        }, Broadcasts.FILTER_CONTINUE_WORK);
        openMenu(R.id.queryOrder);
        openOrder(id);
        click(R.id.continueCreate);
        awaitTasks();
        assertTrue(visible(CreateOrderFragment.class));
        // Exactly one broadcast is expected, and it must carry this order's id.
        assertEquals(1, sent.size());
        assertEquals(id, sent.get(0).id);
        assertTrue(screenTexts().contains("总计: 30元"));
    }

    // ---------------------------------------------------------------- printing

    @Test
    public void printReceiptChoosingThePrinterFirst() {
        signIn(false);
        long id = order(false, 3, "20");
        openMenu(R.id.queryOrder);
        openOrder(id);
        // With no printer connected, the first tap lists printers instead of printing.
        click(R.id.print);
        ListView printers = view(R.id.list);
        assertEquals(1, printers.getCount());
        assertTrue(screenTexts().containsAll(Arrays.asList("GP-58", TestWelraLorApplication.PRINTER_ADDRESS)));
        shadowOf(printers).performItemClick(0);
        assertEquals("打印机已连接", toast());
        assertEquals(TestWelraLorApplication.PRINTER_ADDRESS, GpPrintService.connectedDevice(0));
        // Connecting to a printer prints nothing yet, and the second tap prints the one receipt.
        assertEquals(Collections.<Long>emptyList(), GpPrintService.receipts());

        click(R.id.print);
        List<String> receipts = GpPrintService.receipts();
        assertEquals(1, receipts.size());
        String receipt = receipts.get(0);
        assertTrue(receipt, receipt.startsWith(server().store.shopName + "\n" + server().store.work(id).no + "\n"));
        for (String line : new String[]{"订单实价：30元", "部分挂账", "挂账金额：20元", "客户姓名：张三", "普通洗车 x1"}) {
            // Each expected line is wrapped in newlines so that it must match a whole receipt line
            // and not part of one.
            assertTrue(line + " in " + receipt, receipt.contains("\n" + line + "\n"));
        }
    }
}
