/*
 * Exercises purchasing from both ends. The purchase screen builds a stock-in or cargo order from a
 * header dialog, a product grid and per-line dialogs, then submits it. The purchase query lists
 * saved receipts with filter chips, paging and a detail pane that pays, stocks in, abandons or
 * continues them. Helpers either drive the UI in the order the screen needs (header before lines;
 * submit, then payment tab, then two confirmations) or seed server().store with stock() and
 * cargo() before signIn. Assertions read the store's records and the view texts flattened with
 * '|', so expected strings carry those separators.
 */
package com.welralor.welralor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welralor.welralor.ui.fragment.createorder.CreateOrderFragment;
import com.welralor.welralor.ui.fragment.purchase.PurchaseFragment;
import com.welralor.welralor.ui.fragment.purchaseQuery.PurchaseQueryFragment;

import org.junit.Test;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;

import standin.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Purchases: the purchase screen (stock-in and cargo orders) and the purchase query. */
public class PurchaseTest extends ScreenTest {

    // ------------------------------------------------------------------ helpers

    private Store store() {
        return server().store;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T in(Class<?> type, int id) {
        // The id is looked up inside the given fragment's view, because both purchase screens and
        // the search dialog use ids such as R.id.list.
        return (T) screen(type).findViewById(id);
    }

    private String s(int id, Object... args) {
        // Formats a string resource with args, through the application's getString.
        return app().getString(id, args);
    }

    /** Fills the header dialog already open: stock or cargo, provider row, owner row, number. */
    private void fillHeader(boolean stock, int provider, int owner, String number) {
        // The steps follow the dialog: the order type first, then the provider spinner, then the
        // tab that holds the owner and number fields. Spinner row 2 saves provider 52, as the
        // stash test asserts.
        click(stock ? R.id.stock : R.id.cargo);
        ((Spinner) view(R.id.supplier)).setSelection(provider);
        click(R.id.tabBelongToAndNumber);
        ((Spinner) view(R.id.belongTo)).setSelection(owner);
        ((TextView) view(R.id.number)).setText(number);
        // add closes the header dialog, and the screen then shows the header in its cart.
        click(R.id.add);
    }

    /** Opens the purchase screen and starts an order. */
    private void newOrder(boolean stock, int provider, int owner, String number) {
        openMenu(R.id.purchase);
        click(in(PurchaseFragment.class, R.id.addPurchase));
        awaitTasks();
        fillHeader(stock, provider, owner, number);
    }

    /** Taps the product at this position of the grid and fills its dialog (price only for stock-in). */
    private void addLine(int position, String count, String price) {
        GridView grid = in(PurchaseFragment.class, R.id.productsGrid);
        // populateItems lays out the grid's children, so that getChildAt(position) returns a view
        // to click.
        shadowOf(grid).populateItems();
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
        // idle lets the line dialog open before fillLine types into it.
        idle();
        fillLine(count, price);
    }

    private void fillLine(String count, String price) {
        type(R.id.count, count);
        // price is null for cargo lines, which skip the purchase price field.
        if (price != null) type(R.id.stockPrice, price);
        click(R.id.add);
    }

    /** Submits the stock-in order: a payment tab, a credit amount for part credit, then both confirmations. */
    private void checkout(int tab, String credit, boolean manual) {
        click(in(PurchaseFragment.class, R.id.submitOrder));
        // tab picks cash, all-credit or part-credit payment. credit is typed only for part credit,
        // and manual chooses between manual and automatic stock-in before both confirmations.
        click(tab);
        if (credit != null) type(R.id.creditAmount, credit);
        click(manual ? R.id.manualStock : R.id.autoStock);
        click(R.id.confirm);
        click(R.id.stockCheckoutConfirmConfirm);
        awaitTasks();
    }

    /** The texts shown in this screen's view, the empty ones too, each followed by '|'. */
    private String texts(Class<?> type) {
        StringBuilder out = new StringBuilder();
        // texts(view, true) keeps empty strings, so a blank view shows up as "||" in the joined
        // result.
        for (String text : texts(screen(type), true)) out.append(text).append('|');
        return out.toString();
    }

    private int rows() {
        return ((ListView) in(PurchaseQueryFragment.class, R.id.list)).getCount();
    }

    /** The ids of the rows the shown list holds, each as often as it is listed. */
    private java.util.List<Long> rowIds() {
        ListView list = in(PurchaseQueryFragment.class, R.id.list);
        java.util.List<Long> ids = new java.util.ArrayList<>();
        // Ids are read position by position and duplicates are kept, so comparing against a
        // HashSet of them reveals repeated rows.
        for (int i = 0; i < list.getCount(); i++) ids.add(list.getItemIdAtPosition(i));
        return ids;
    }

    private void openRow(int position) {
        shadowOf((ListView) in(PurchaseQueryFragment.class, R.id.list)).performItemClick(position);
        awaitTasks();
    }

    /** Checks the filter chip with this label in the shown list. */
    private void filter(String label) {
        RecyclerView filters = in(PurchaseQueryFragment.class, R.id.filters);
        for (int i = 0; i < filters.getAdapter().getItemCount(); i++) {
            // Scrolling to i and idling binds its holder. findViewHolderForAdapterPosition would
            // return null for a chip that is not laid out.
            filters.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = filters.findViewHolderForAdapterPosition(i);
            TextView name = holder.itemView.findViewById(R.id.name);
            if (label.equals(name.getText().toString())) {
                click(name);
                awaitTasks();
                return;
            }
        }
        throw new AssertionError("No filter " + label);
    }

    /** Pulls the shown list from its top or, scrolled to its end, from its bottom. */
    private void pull(boolean bottom) {
        pull(in(PurchaseQueryFragment.class, R.id.list), bottom);
    }

    private Store.StockLine line(long product, int quantity, String unitPrice) {
        Store.StockLine l = new Store.StockLine();
        l.productId = product;
        l.name = store().product(product).name;
        l.quantity = quantity;
        l.price = new BigDecimal(unitPrice);
        // total is price times quantity; for example, 25 × 4 gives 100, which matches the
        // totalAmount stock() sets.
        l.total = l.price.multiply(BigDecimal.valueOf(quantity));
        return l;
    }

    private Store.Op op(String action, long at) {
        Store.Op op = new Store.Op();
        op.operator = "店长";
        op.action = action;
        op.createdAt = at;
        return op;
    }

    /** A stock-in receipt put straight into the stand-in: status, stocked in or not, outstanding credit. */
    private Store.Stock stock(int status, int rkStatus, String credit, long createdAt) {
        Store.Stock s = new Store.Stock();
        s.id = store().nextId();
        s.no = "RK" + s.id;
        s.providerId = 51;
        s.clerkId = 1;
        s.createdAt = createdAt;
        s.status = status;
        s.rkStatus = rkStatus;
        s.lines.add(line(303, 4, "25"));
        s.totalAmount = new BigDecimal("100");
        s.outstanding = new BigDecimal(credit);
        // payType is chosen as follows: status 3 gives 1; otherwise no outstanding credit gives 2,
        // credit equal to the total gives 3, and anything else gives 4. For example, credit "60"
        // of 100 gives 4, which the detail shows as "部分挂账".
        s.payType = status == 3 ? 1 : s.outstanding.signum() == 0 ? 2 : s.outstanding.compareTo(s.totalAmount) == 0 ? 3 : 4;
        s.rkdNo = "";
        // Each seeded receipt starts with a single history entry at its creation time, which the
        // detail lists.
        s.history.add(op("提交入库单", createdAt));
        store().stocks.add(s);
        return s;
    }

    private Store.Cargo cargo(int status, long createdAt) {
        Store.Cargo c = new Store.Cargo();
        c.id = store().nextId();
        c.no = "YH" + c.id;
        c.providerId = 52;
        c.clerkId = 1;
        c.createdAt = createdAt;
        c.status = status;
        // Each seeded cargo order holds one line: product 302, five units at 260.
        c.lines.add(line(302, 5, "260"));
        c.rkdNo = "";
        c.history.add(op("保存要货单", createdAt));
        store().cargoes.add(c);
        return c;
    }

    // ------------------------------------------------------------------ the purchase screen

    @Test
    public void headerTakesProvidersAndOwnersFromTheStandIn() {
        signIn(false);
        openMenu(R.id.purchase);
        click(in(PurchaseFragment.class, R.id.addPurchase));
        awaitTasks();
        // Each spinner holds one row more than the providers or staff in the store.
        assertEquals(1 + store().providers.size(), ((Spinner) view(R.id.supplier)).getCount());
        assertEquals(1 + store().staff.size(), ((Spinner) view(R.id.belongTo)).getCount());
        // The header is for a cargo order, with provider row 2, owner row 3 and number "GYS-9".
        fillHeader(false, 2, 3, "GYS-9");

        String cart = texts(PurchaseFragment.class);
        assertTrue(cart, cart.contains("要货单|") && cart.contains("安途润滑油|") && cart.contains("李经理|")
                && cart.contains("13700000002|") && cart.contains(s(R.string.label_seller, "店长")));
        // Once the header is filled, the add button is hidden.
        assertFalse(in(PurchaseFragment.class, R.id.addPurchase).isShown());
    }

    @Test
    public void productsShowTheirPurchasePriceAndLinesComeAndGo() {
        signIn(false);
        newOrder(true, 1, 0, "");
        String products = texts(PurchaseFragment.class);
        // A product tile shows its purchase price and a stock of 20.
        assertTrue(products, products.contains("进价：¥300|库存: 20|"));

        addLine(0, "2", "250");
        // the search finds the product in the list the screen has cached
        click(in(PurchaseFragment.class, R.id.search));
        type(R.id.keywords, "滤清器");
        click(R.id.search);
        awaitTasks();
        ListView found = view(R.id.list);
        // The keyword matches a single product from the cached list.
        assertEquals(1, found.getCount());
        shadowOf(found).performItemClick(0);
        idle();
        assertEquals("机油滤清器", text(R.id.productName));
        // A tap on the search result opens the same line dialog as the grid does. Four units at 20
        // make 80.
        fillLine("4", "20");
        String cart = texts(PurchaseFragment.class);
        // The lines are 2 × 250 = 500 and 4 × 20 = 80, so the totals read 6 items and 580.
        assertTrue(cart, cart.contains("x2|单价: 250元|小计: 500元|") && cart.contains("x4|单价: 20元|小计: 80元|")
                && cart.contains(s(R.string.label_total_count, 6) + "|" + s(R.string.label_total_cargo_price, "580")));

        // slide the first line open and delete it
        ListView lines = in(PurchaseFragment.class, R.id.list);
        shadowOf(lines).populateItems();
        // Child 1 of the list is the 250 line; its "x2" text is gone after the delete.
        View row = lines.getChildAt(1);
        // The drag starts 20 px from the right edge and moves 300 px left. A positive scrollX
        // shows the row has slid open to reveal delete.
        drag(row, row.getWidth() - 20, row.getHeight() / 2f, -300, 0);
        assertTrue(row.getScrollX() > 0);
        click(row.findViewById(R.id.delete));
        cart = texts(PurchaseFragment.class);
        assertFalse(cart, cart.contains("x2|"));
        // Only the 4 × 20 line remains, so the totals drop to 4 items and 80.
        assertTrue(cart, cart.contains(s(R.string.label_total_count, 4) + "|" + s(R.string.label_total_cargo_price, "80")));
    }

    @Test
    public void linesNeedAHeaderACountAndAPrice() {
        signIn(false);
        openMenu(R.id.purchase);
        // A product is tapped before any header exists, which is refused with the empty-info
        // toast.
        addLine(0, "1", null);
        assertEquals(s(R.string.notification_empty_cargo_stock_info), toast());

        click(in(PurchaseFragment.class, R.id.addPurchase));
        awaitTasks();
        fillHeader(true, 1, 0, "");
        click(in(PurchaseFragment.class, R.id.submitOrder));
        // Submitting an empty cart is refused.
        assertEquals(s(R.string.notification_empty_shopping_cart), toast());
        addLine(0, "0", "10");
        // A count of 0 is refused.
        assertEquals(s(R.string.notification_validate_count), toast());
        // the dialog stays open with what was typed, to be put right
        assertEquals("10", text(R.id.stockPrice));
        // An empty price is refused and no line is added, so the cart list stays empty.
        fillLine("1", "");
        assertEquals(s(R.string.notification_invalid_price), toast());
        assertEquals(0, ((ListView) in(PurchaseFragment.class, R.id.list)).getCount());
        fillLine("1", "10");
        assertTrue(texts(PurchaseFragment.class).contains("x1|单价: 10元|小计: 10元|"));
    }

    @Test
    public void thePhotoOfTheReceiptGoesWithTheCargoOrder() throws Exception {
        signIn(false);
        newOrder(false, 2, 0, "C-1");
        // A cargo line takes no price.
        addLine(1, "3", null);

        click(in(PurchaseFragment.class, R.id.photo));
        click(R.id.purchaseCapture);
        // answerCamera returns the file handed to the camera, and its bytes must arrive unchanged
        // as the cargo's image.
        File photo = answerCamera();
        click(R.id.purchasePhotoConfirm);

        click(in(PurchaseFragment.class, R.id.submitOrder));
        click(R.id.cargoCheckoutConfirm);
        awaitTasks();
        assertEquals(s(R.string.notification_order_create_success), toast());
        Store.Cargo c = store().cargoes.get(0);
        // The submitted cargo has status 4 and provider 52 from row 2, and the typed number is
        // stored as rkdNo.
        assertEquals(4, c.status);
        assertEquals(52, c.providerId);
        assertEquals("C-1", c.rkdNo);
        assertEquals(302, c.lines.get(0).productId);
        assertEquals(3, c.lines.get(0).quantity);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), c.image);
        // The query screen lists the new order, with its number as the first line of a text.
        assertTrue(texts(PurchaseQueryFragment.class).contains(c.no + "\n"));
    }

    @Test
    public void resetStartsAfreshAndStashKeepsTheOrderInProgress() {
        signIn(false);
        newOrder(true, 1, 0, "");
        addLine(0, "1", "300");
        click(in(PurchaseFragment.class, R.id.resetOrder));
        // Confirming the reset brings back the order-type chooser with an empty cart.
        click(R.id.confirm);
        awaitTasks();
        assertTrue(view(R.id.purchaseType).isShown());
        assertEquals(0, ((ListView) in(PurchaseFragment.class, R.id.list)).getCount());

        fillHeader(true, 2, 1, "ZC-1");
        addLine(1, "2", "250");
        // Stashing after a reset saves a single receipt. It has status 3, is not stocked in, and
        // leaves product 302 at stock 20.
        click(in(PurchaseFragment.class, R.id.stash));
        click(R.id.confirm);
        awaitTasks();
        assertEquals(s(R.string.notification_operate_success), toast());
        Store.Stock st = store().stocks.get(0);
        assertEquals(1, store().stocks.size());
        assertEquals(3, st.status);
        assertEquals(0, st.rkStatus);
        assertEquals(52, st.providerId);
        assertEquals(1, st.ownerId);
        assertEquals(0, new BigDecimal("500").compareTo(st.totalAmount));
        assertEquals(20, store().product(302).stock);
        // After the stash the screen is back to a fresh start, with the add button shown.
        assertTrue(in(PurchaseFragment.class, R.id.addPurchase).isShown());
    }

    @Test
    public void comingBackShowsTheStockInProgressAndTheNextCargoHoldsOnlyItsOwnLines() {
        signIn(false);
        newOrder(true, 1, 0, "NO-7");
        addLine(1, "2", "250");
        // Going to the overview and back keeps the header and the cart line.
        openMenu(R.id.overview);
        openMenu(R.id.purchase);
        assertFalse(in(PurchaseFragment.class, R.id.addPurchase).isShown());
        String cart = texts(PurchaseFragment.class);
        assertTrue(cart, cart.contains("入库单|") && cart.contains("华东汽配|") && cart.contains("x2|单价: 250元|小计: 500元|")
                && cart.contains(s(R.string.label_total_count, 2) + "|" + s(R.string.label_total_cargo_price, "500")));

        checkout(R.id.tabCash, null, false);
        newOrder(false, 2, 0, "C-2");
        addLine(0, "1", null);
        click(in(PurchaseFragment.class, R.id.submitOrder));
        click(R.id.cargoCheckoutConfirm);
        awaitTasks();
        // The stock receipt keeps one line, and the cargo order holds only its own line, of
        // product 301 from grid position 0.
        assertEquals(1, store().stocks.get(0).lines.size());
        Store.Cargo c = store().cargoes.get(0);
        assertEquals(1, c.lines.size());
        assertEquals(301, c.lines.get(0).productId);
    }

    @Test
    public void cashStockInIsShownInTheStockList() {
        signIn(false);
        // 2 × 250 + 1 × 200 = 700. Cash with automatic stock-in gives status 1, rkStatus 1 and no
        // credit, and product 301 rises from 20 to 22.
        newOrder(true, 1, 1, "NO-1");
        addLine(0, "2", "250");
        addLine(1, "1", "200");
        checkout(R.id.tabCash, null, false);
        assertEquals(s(R.string.notification_order_create_success), toast());
        Store.Stock st = store().stocks.get(0);
        assertEquals(1, st.status);
        assertEquals(1, st.rkStatus);
        assertEquals(0, new BigDecimal("700").compareTo(st.totalAmount));
        assertEquals(0, st.outstanding.signum());
        assertEquals(22, store().product(301).stock);
        String list = texts(PurchaseQueryFragment.class);
        assertTrue(list, list.contains(st.no + "\n") && list.contains("|华东汽配|王经理\n13700000001|已入库|已提交|"));

        // a second order in a row is shown too
        newOrder(true, 2, 0, "NO-2");
        addLine(0, "1", "300");
        // A second cash order, stocked in by hand, is listed too, making two rows.
        checkout(R.id.tabCash, null, true);
        assertTrue(texts(PurchaseQueryFragment.class).contains(store().stocks.get(1).no + "\n"));
        assertEquals(2, rows());
        // and so is one stashed
        newOrder(true, 2, 0, "NO-3");
        addLine(0, "1", "300");
        click(in(PurchaseFragment.class, R.id.stash));
        click(R.id.confirm);
        awaitTasks();
        // The stash stays on the purchase screen, so the query screen is opened from the menu,
        // where it lists all three receipts.
        openMenu(R.id.purchaseQuery);
        assertEquals(3, rows());
    }

    @Test
    public void stockInRaisesTheStockOfTheCreateOrderScreen() {
        signIn(false);
        newOrder(true, 1, 0, "");
        // Five units of the grid's second product raise its stock from 20 to 25, which the
        // create-order product list must show.
        addLine(1, "5", "250");
        checkout(R.id.tabCash, null, false);
        openMenu(R.id.createOrder);
        click(in(CreateOrderFragment.class, R.id.tabProduct));
        awaitTasks();
        String products = texts(CreateOrderFragment.class);
        assertTrue(products, products.contains("嘉实多极护机油 5W-40 4L||" + s(R.string.label_sku_price, "380") + "|库存: 25|"));
    }

    @Test
    public void creditStockInByHandLeavesStockAsItIs() {
        signIn(false);
        newOrder(true, 1, 0, "");
        addLine(0, "2", "250");
        click(in(PurchaseFragment.class, R.id.submitOrder));
        click(R.id.tabAllCredit);
        ((Spinner) view(R.id.remark)).setSelection(1);
        click(R.id.manualStock);
        click(R.id.confirm);
        click(R.id.stockCheckoutConfirmConfirm);
        awaitTasks();
        Store.Stock st = store().stocks.get(0);
        // All credit gives status 2, payType 3 and outstanding 500, the whole total. Manual
        // stock-in leaves rkStatus at 0 and the stock at 20.
        assertEquals(2, st.status);
        assertEquals(3, st.payType);
        assertEquals(0, st.rkStatus);
        assertEquals(0, new BigDecimal("500").compareTo(st.outstanding));
        assertEquals(app().getResources().getStringArray(R.array.credit_remarks)[1], st.comment);
        assertEquals(20, store().product(301).stock);
    }

    @Test
    public void partCreditMustLieBetweenZeroAndTheTotal() {
        signIn(false);
        newOrder(true, 1, 0, "");
        addLine(0, "2", "250");
        click(in(PurchaseFragment.class, R.id.submitOrder));
        click(R.id.tabPartCredit);
        type(R.id.creditAmount, "600");
        // 600 exceeds the 500 total. The detail label is formatted with 600 and zero.
        assertEquals(s(R.string.label_part_credit_amount_detail, new BigDecimal("600"), BigDecimal.ZERO), text(R.id.creditAmountDetail));
        click(R.id.confirm);
        assertEquals(s(R.string.notification_credit_more_than_price), toast());
        type(R.id.creditAmount, "-100");
        click(R.id.confirm);
        assertEquals(s(R.string.notification_invalid_credit_amount), toast());
        type(R.id.creditAmount, "0");
        click(R.id.confirm);
        assertEquals(s(R.string.notification_invalid_credit_amount), toast());
        // The amounts 600, -100 and 0 are each refused, and no receipt is saved.
        assertTrue(store().stocks.isEmpty());

        type(R.id.creditAmount, "100");
        click(R.id.confirm);
        click(R.id.stockCheckoutConfirmConfirm);
        awaitTasks();
        Store.Stock st = store().stocks.get(0);
        assertEquals(2, st.status);
        assertEquals(4, st.payType);
        // A credit of 100 of 500 gives status 2 and payType 4. Automatic stock-in sets rkStatus 1
        // and raises product 301 to 22.
        assertEquals(0, new BigDecimal("100").compareTo(st.outstanding));
        assertEquals(1, st.rkStatus);
        assertEquals(22, store().product(301).stock);
    }

    // ------------------------------------------------------------------ the purchase query

    @Test
    public void stockListFiltersAndPages() {
        // Twenty-one stocked receipts are created seconds apart today, one credit receipt
        // yesterday that is not stocked in, and one not-stocked receipt five days back.
        for (int i = 0; i < 21; i++) stock(1, 1, "0", now() - i);
        Store.Stock yesterday = stock(2, 0, "100", now() - 86400);
        Store.Stock older = stock(1, 0, "0", now() - 5 * 86400);
        signIn(false);
        openMenu(R.id.purchaseQuery);
        // The list first shows today's receipts only, 20 of 21 on its first page.
        assertEquals(20, rows());
        // a bottom pull that failed is asked for again by the next one
        store().stocks.add(null);
        pull(true);
        store().stocks.remove(null);
        pull(true);
        assertEquals(21, rows());
        assertTrue(texts(PurchaseQueryFragment.class).contains(s(R.string.label_total_orders, 21)));
        pull(false);
        // A top pull goes back to the first page of 20.
        assertEquals(20, rows());

        filter("昨天");
        assertEquals(1, rows());
        assertTrue(texts(PurchaseQueryFragment.class).contains(yesterday.no + "\n"));
        filter("近7天");
        assertEquals(20, rows());
        filter("未入库");
        // "未入库" replaces the date chip: the two receipts not stocked in are listed whatever their
        // age.
        assertEquals(2, rows());
        assertTrue(texts(PurchaseQueryFragment.class).contains(older.no + "\n"));
        filter("已入库");
        assertEquals(20, rows());
    }

    @Test
    public void creditStockIsPaidOffAndStockedInByHand() {
        // Credit of 60 on a total of 100 shows as "部分挂账". Status 2 offers pay but not abandon.
        Store.Stock st = stock(2, 0, "60", now());
        signIn(false);
        openMenu(R.id.purchaseQuery);
        openRow(0);
        String detail = texts(PurchaseQueryFragment.class);
        assertTrue(detail, detail.contains(st.no + "|挂账|") && detail.contains("机油滤清器|x4|单价：¥25|小计：¥100|")
                && detail.contains("部分挂账|") && detail.contains("店长 提交入库单|"));
        assertTrue(in(PurchaseQueryFragment.class, R.id.pay).isShown());
        assertFalse(in(PurchaseQueryFragment.class, R.id.abandon).isShown());

        click(in(PurchaseQueryFragment.class, R.id.pay));
        // The pay dialog shows 40 paid and 60 owed, and asks for 60 in cash.
        assertEquals(s(R.string.label_work_credit_summary, new BigDecimal("40"), new BigDecimal("60")), text(R.id.priceSummary));
        assertEquals(s(R.string.label_stock_cash_amount, new BigDecimal("60")), text(R.id.cashAmount));
        click(R.id.confirm);
        awaitTasks();
        assertEquals(1, st.status);
        assertEquals(0, st.outstanding.signum());
        String paid = texts(PurchaseQueryFragment.class);
        assertTrue(paid, paid.contains(st.no + "|已完成|") && paid.contains("|未入库|已提交|"));
        // Paying off the credit sets status 1 and zero outstanding, and hides the pay button.
        assertFalse(in(PurchaseQueryFragment.class, R.id.pay).isShown());

        click(in(PurchaseQueryFragment.class, R.id.stockByManual));
        awaitTasks();
        assertEquals(s(R.string.notification_operate_success), toast());
        assertEquals(1, st.rkStatus);
        // Manual stock-in adds the receipt's four units of product 303, raising it from 20 to 24.
        assertEquals(24, store().product(303).stock);
        assertFalse(in(PurchaseQueryFragment.class, R.id.stockByManual).isShown());
        assertTrue(texts(PurchaseQueryFragment.class).contains("|已入库|已提交|"));
    }

    @Test
    public void stockInProgressIsAbandonedOrContinued() {
        // The list is newest first, so row 0 is kept, row 1 is gone and row 2 is the stocked
        // receipt.
        stock(1, 1, "0", now() - 20);
        Store.Stock gone = stock(3, 0, "0", now() - 10);
        Store.Stock kept = stock(3, 0, "0", now());
        signIn(false);
        openMenu(R.id.purchaseQuery);
        openRow(2);
        assertTrue(texts(PurchaseQueryFragment.class).contains("现金支付|"));
        openRow(1);
        // The in-progress receipt shows no "现金支付" text, while the cash receipt in row 2 does.
        assertFalse(texts(PurchaseQueryFragment.class).contains("现金支付|"));
        click(in(PurchaseQueryFragment.class, R.id.abandon));
        awaitTasks();
        assertEquals(s(R.string.notification_delete_stock_success), toast());
        assertEquals(4, gone.status);
        assertTrue(texts(PurchaseQueryFragment.class).contains(gone.no + "|" + s(R.string.label_receipt_status_cancel) + "|"));
        // Abandoning sets status 4, shows the cancel label, and hides the operation buttons.
        assertFalse(in(PurchaseQueryFragment.class, R.id.operationContainer).isShown());

        openRow(0);
        click(in(PurchaseQueryFragment.class, R.id.continueCreate));
        awaitTasks();
        String cart = texts(PurchaseFragment.class);
        // Continuing loads kept's header and its existing line of four at 25 into the cart.
        assertTrue(cart, cart.contains("入库单|") && cart.contains("华东汽配|") && cart.contains("机油滤清器|x4|单价: 25元|"));
        addLine(0, "1", "300");
        checkout(R.id.tabCash, null, false);
        assertEquals(3, store().stocks.size());
        assertEquals(1, kept.status);
        assertEquals(2, kept.lines.size());
        // One line is added and paid in cash. This updates kept rather than adding a receipt:
        // still three receipts, kept has status 1 and two lines, and product 301 goes to 21.
        assertEquals(21, store().product(301).stock);

        // the next new order is a new receipt, not another edit of the continued one
        newOrder(true, 1, 0, "");
        addLine(0, "1", "300");
        checkout(R.id.tabCash, null, false);
        assertEquals(4, store().stocks.size());
        // The fourth receipt holds only its own line.
        assertEquals(1, store().stocks.get(3).lines.size());
    }

    @Test
    public void cargoListFiltersAndPages() {
        // Twenty-one submitted cargo orders are created today and one in-progress order yesterday.
        for (int i = 0; i < 21; i++) cargo(4, now() - i);
        Store.Cargo yesterday = cargo(5, now() - 86400);
        signIn(false);
        openMenu(R.id.purchaseQuery);
        click(in(PurchaseQueryFragment.class, R.id.tabCargoList));
        awaitTasks();
        assertEquals(20, rows());
        store().cargoes.add(null);
        pull(true);
        store().cargoes.remove(null);
        pull(true);
        assertEquals(21, rows());

        // a new filter lists its own orders from the first page
        filter("昨天");
        assertEquals(1, rows());
        assertTrue(texts(PurchaseQueryFragment.class).contains(yesterday.no + "\n"));
        filter("近7天");
        assertEquals(20, rows());
    }

    @Test
    public void aWriteReloadsEachListFromItsFirstPage() {
        // Twenty-three stocked receipts and one credit receipt are created today, and a bottom
        // pull shows all 24.
        for (int i = 0; i < 23; i++) stock(1, 1, "0", now() - 10 - i);
        Store.Stock credit = stock(2, 0, "60", now());
        for (int i = 0; i < 25; i++) cargo(5, now() - 10 - i);
        Store.Cargo gone = cargo(5, now());
        signIn(false);
        openMenu(R.id.purchaseQuery);
        pull(true);
        assertEquals(24, rows());
        openRow(0);
        click(in(PurchaseQueryFragment.class, R.id.pay));
        click(R.id.confirm);
        awaitTasks();
        assertEquals(1, credit.status);
        // Paying the credit receipt reloads the list from its first page. That gives 20 distinct
        // ids with no rows left over from the second page, and the paid receipt heads the list
        // with status 1.
        assertEquals(20, new java.util.HashSet<>(rowIds()).size());
        assertEquals(20, rows());
        ListView list = in(PurchaseQueryFragment.class, R.id.list);
        assertEquals(1, ((com.welralor.welralor.model.response.StockResponse) list.getItemAtPosition(0)).status);

        click(in(PurchaseQueryFragment.class, R.id.tabCargoList));
        awaitTasks();
        pull(true);
        // All 26 cargo orders are today's, so the bottom pull shows every one.
        assertEquals(26, rows());
        openRow(0);
        click(in(PurchaseQueryFragment.class, R.id.abandon));
        awaitTasks();
        assertNull(store().cargo(gone.id));
        assertEquals(20, new java.util.HashSet<>(rowIds()).size());
        assertEquals(20, rows());
        // Abandoning an in-progress cargo order deletes it from the store. The list reloads 20
        // distinct rows without it.
        assertFalse(rowIds().contains(gone.id));
    }

    @Test
    public void cargoDetailShowsEachRecordsOwnTime() {
        long at = now();
        // The order is created three days back and gets a second history entry stamped now. "近7天"
        // is therefore needed to list it.
        Store.Cargo c = cargo(5, at - 3 * 86400);
        c.history.add(op("提交要货单", at));
        signIn(false);
        openMenu(R.id.purchaseQuery);
        click(in(PurchaseQueryFragment.class, R.id.tabCargoList));
        awaitTasks();
        filter("近7天");
        openRow(0);
        String detail = texts(PurchaseQueryFragment.class);
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Times are stored in seconds and multiplied by 1000 for Date, then shown to the minute.
        String created = format.format(new java.util.Date(c.createdAt * 1000)), later = format.format(new java.util.Date(at * 1000));
        // The header shows the creation time, and the belong-to label is formatted with an empty
        // name. Each history entry follows with its own time, oldest first.
        assertTrue(detail, detail.contains(c.no + "|进行中|" + created + "|") && detail.contains("|" + s(R.string.label_belong_to_user, "") + "|")
                && detail.contains("嘉实多极护机油 5W-40 4L|x5|")
                && detail.contains(created + "|店长 保存要货单|" + later + "|店长 提交要货单|"));
    }

    @Test
    public void cargoInProgressIsAbandonedOrContinued() {
        Store.Cargo gone = cargo(5, now() - 10);
        Store.Cargo kept = cargo(5, now());
        signIn(false);
        openMenu(R.id.purchaseQuery);
        click(in(PurchaseQueryFragment.class, R.id.tabCargoList));
        awaitTasks();
        // Row 1 is the older order, gone. Abandoning it deletes it from the store, and the list
        // drops to one row.
        openRow(1);
        click(in(PurchaseQueryFragment.class, R.id.abandon));
        awaitTasks();
        assertNull(store().cargo(gone.id));
        assertEquals(s(R.string.notification_order_not_exist), toast());
        assertEquals(1, rows());

        openRow(0);
        click(in(PurchaseQueryFragment.class, R.id.continueCreate));
        awaitTasks();
        String cart = texts(PurchaseFragment.class);
        // Continuing brings back kept's header and its line of five.
        assertTrue(cart, cart.contains("要货单|") && cart.contains("安途润滑油|") && cart.contains("嘉实多极护机油 5W-40 4L|x5|"));
        click(in(PurchaseFragment.class, R.id.submitOrder));
        click(R.id.cargoCheckoutConfirm);
        awaitTasks();
        assertEquals(1, store().cargoes.size());
        // Submitting updates kept to status 4 instead of adding a cargo order.
        assertEquals(4, kept.status);
        assertTrue(texts(PurchaseQueryFragment.class).contains("13700000002|已提交|"));
    }
}
