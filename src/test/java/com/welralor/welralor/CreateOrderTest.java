/*
 * Drives the create-order screen through whole jobs under Robolectric. Each test signs in and
 * opens the screen from the menu, then taps and types through its views and dialogs. It then
 * checks what is shown and what reached server().store. The helpers look a view up by id in the
 * dialog in front before the activity window, and turn taps inside lists into item clicks. They
 * wait for background tasks after every action, so the next lookup sees its result. Tests change
 * stock, balances, quotas or the network before acting to set up refusals and offline cases, and
 * read the Store afterwards to check what the app sent.
 */
package com.welralor.welralor;

import android.content.Context;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.welralor.welralor.database.DatabaseAccessor;
import com.welralor.welralor.service.SyncService;
import com.welralor.welralor.ui.activity.ScanCarNumberActivity;
import com.welralor.welralor.ui.activity.VINScanActivity;
import com.welralor.welralor.util.AccountUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import standin.Store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The create-order screen: catalogue, cart, customer, benefits, car check, stash and checkout. */
public class CreateOrderTest extends ScreenTest {
    /**
     * Phone number the Store links to the known customer 张三, whose card 811, benefits, coupon and
     * car 京A12345 the tests rely on; other numbers used here match no customer.
     */
    private static final String ZHANG = "13900000000";

    // ---------------------------------------------------------------- helpers

    private void openCreateOrder() {
        // Every test starts from here: signed in, with the create-order screen chosen from the
        // menu.
        signIn(false);
        openMenu(R.id.createOrder);
    }

    private static View shown(View root, int id) {
        // Returns what first finds under root for this id, or null, which tests use to assert that
        // a view is absent.
        return first(root, v -> v.getId() == id);
    }

    /** The shown view with this id in the dialog in front, or else in the activity. */
    @SuppressWarnings("unchecked")
    private <T extends View> T in(int id) {
        // The dialog is searched first, so ids shared by a dialog and the screen beneath, such as
        // add or remark, resolve to the dialog being worked in.
        View v = shown(front(), id);
        if (v == null) v = shown(activity.getWindow().getDecorView(), id);
        // A failure names the missing id by its resource entry name rather than a number.
        assertNotNull("No view " + app().getResources().getResourceEntryName(id), v);
        return (T) v;
    }

    private void press(int id) {
        click(in(id));
        // Waits for work the click started, so the next lookup sees its result.
        awaitTasks();
    }

    private void enter(int id, String text) {
        ((TextView) in(id)).setText(text);
        // idle runs main-looper work queued by the text change, such as a lookup by phone, and
        // awaitTasks then waits for the tasks it started.
        idle();
        awaitTasks();
    }

    /** The text of the shown view with this id in front (see in). */
    private String shownText(int id) {
        return ((TextView) in(id)).getText().toString();
    }

    private boolean shows(String text) {
        // Only front() is searched, so text shown solely in a window behind a dialog makes this
        // false.
        return find(front(), text) != null;
    }

    /** Taps the view showing this text inside the view with this id: an item of a list or grid, or the view. */
    private void tap(int within, String text) {
        View v = find(in(within), text);
        assertNotNull("Nothing shows " + text + " in " + screenTexts(), v);
        // Climbs towards the root until an ancestor's parent is an AdapterView; that ancestor is
        // the item row, whose position and id go to performItemClick, since a plain click on a row
        // does not reach the list's item listener.
        for (View child = v; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                idle();
                awaitTasks();
                return;
            }
        }
        // No list holds the view, so it is clicked as it stands, as for a tab or button showing
        // the text.
        click(v);
        awaitTasks();
    }

    private void giveCustomer(String phone) {
        // Only the phone is typed; for a known number the lookup fills the rest before add
        // confirms.
        press(R.id.addCustomer);
        enter(R.id.customerPhone, phone);
        press(R.id.add);
    }

    /** Opens the SKU's add dialog from the grid in front and adds it as it stands. */
    private void addSku(int grid, String name) {
        tap(grid, name);
        press(R.id.add);
    }

    private String total() {
        return shownText(R.id.currentPrice);
    }

    private String money(int id, Object amount) {
        // The amount goes through its text into a BigDecimal, so 64 and "986.0" keep different
        // scales and must match how the screen formats them.
        return app().getString(id, new BigDecimal(amount.toString()));
    }

    private Store.Work lastWork() {
        List<Store.Work> works = server().store.works;
        // Throws when the server holds no work, so tests that expect no upload check works
        // directly instead.
        return works.get(works.size() - 1);
    }

    private void checkout(int tab) {
        // Opens payment, picks the payment tab given and confirms; each press waits for its tasks,
        // so the work is on the server on return unless payment was refused.
        press(R.id.submitOrder);
        press(tab);
        press(R.id.confirm);
    }

    private static void same(Object expected, BigDecimal actual) {
        // compareTo ignores scale, so 60 matches 60.00 and "0.8" matches 0.80, where equals would
        // not.
        assertEquals(0, new BigDecimal(expected.toString()).compareTo(actual));
    }

    /** The scan screen's surface is created (for the camera it then has) or destroyed, as its window does. */
    private static void surface(VINScanActivity scanner, boolean created) {
        SurfaceView view = scanner.findViewById(R.id.surface);
        // The scanner's camera is a private field, read by reflection.
        Camera camera = ReflectionHelpers.getField(scanner, "mCamera");
        // Auto focus is listed as supported before the callbacks run, so code in surfaceCreated
        // that reads the supported focus modes finds it.
        if (created) shadowOf(camera.getParameters()).setSupportedFocusModes(Camera.Parameters.FOCUS_MODE_AUTO);
        // The fake holder raises no surface events by itself, so each registered callback is
        // called directly with the view's holder.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks())
            if (created) callback.surfaceCreated(view.getHolder()); else callback.surfaceDestroyed(view.getHolder());
    }

    private void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network means online; null, which getActiveNetworkInfo returns when no
        // network is active, means offline.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void browseCatalogueByCategoryGridAndListRefreshAndOffline() {
        openCreateOrder();
        assertTrue(shows("普通洗车"));
        assertTrue(shows("30元 / 0.5工时"));
        // Choosing a category replaces the grid with that category's services.
        tap(R.id.serviceCategories, "保养维修");
        assertTrue(shows("小保养工时"));
        assertFalse(shows("普通洗车"));
        // style switches the catalogue from the grid to the list view.
        press(R.id.style);
        assertTrue(in(R.id.servicesList).isShown());
        assertTrue(shows(app().getString(R.string.label_work_time, 1.5f)));
        // The change reaches the screen only once a pull-to-refresh reloads it, and the category
        // is chosen again before checking.
        server().store.service(101).manHour = 0;
        refresh(in(R.id.servicesListPull));
        tap(R.id.serviceCategories, "保养维修");
        assertTrue(shows(app().getString(R.string.label_work_time, 1f)));

        press(R.id.tabProduct);
        tap(R.id.productSubCategories, "滤清器");
        assertTrue(shows("机油滤清器"));
        assertFalse(shows("美孚一号全合成机油 5W-30 4L"));

        // Stock 7 shows only after the refresh fetches it.
        server().store.product(303).stock = 7;
        refresh(in(R.id.productsGridPull));
        tap(R.id.productSubCategories, "滤清器");
        assertTrue(shows("库存: 7"));
        // A refused refresh stops its spinner (refresh checks it) and shows why.
        server().store.productCategories.add(null);
        refresh(in(R.id.productsGridPull));
        assertTrue(toast().startsWith("请求有误"));
        server().store.productCategories.remove(null);

        server().store.product(303).stock = 3;
        // Offline, the refresh cannot fetch the new stock of 3, so the local copy's 7 stays on
        // screen.
        network(false);
        refresh(in(R.id.productsGridPull));
        tap(R.id.productSubCategories, "滤清器");
        assertTrue(shows("库存: 7"));
    }

    @Test
    public void searchFindsServicesAndProductsInTheLocalCopy() {
        openCreateOrder();
        // Renamed on the server without a refresh; search still finds the old name because it
        // reads the local copy.
        server().store.service(102).name = "精致洗车（新）";
        // The first press opens the search and the second runs it with the keywords.
        press(R.id.search);
        enter(R.id.keywords, "洗车");
        press(R.id.search);
        assertTrue(shows("普通洗车"));
        assertTrue(shows("精致洗车"));
        assertFalse(shows("四轮定位"));
        // Picking a result opens its add dialog under the name it had locally.
        tap(R.id.list, "精致洗车");
        assertEquals("精致洗车", shownText(R.id.productName));

        press(R.id.add);
        press(R.id.tabProduct);
        press(R.id.search);
        // Product search matches the code SP303 as well as names, so only the filter is found.
        enter(R.id.keywords, "SP303");
        press(R.id.search);
        assertTrue(shows("机油滤清器"));
        assertFalse(shows("嘉实多极护机油 5W-40 4L"));
    }

    @Test
    public void addItemsWithPriceCountWorkersDiscountThenSlideToDelete() {
        openCreateOrder();
        addSku(R.id.servicesGrid, "普通洗车");
        // Adding before a customer is given is refused with a toast.
        assertEquals(app().getString(R.string.notification_customer_info_required), toast());

        giveCustomer(ZHANG);
        tap(R.id.servicesGrid, "普通洗车");
        // Price 40, plus makes the count 2, and 80 is the discount: 40 × 2 = 80, then 80 × 0.8 =
        // 64 shown in the dialog.
        enter(R.id.customerPrice, "40");
        press(R.id.plus);
        press(R.id.tabWorker);
        tap(R.id.worker, "技师甲");
        press(R.id.tabBenefitAndRemark);
        enter(R.id.discount, "80");
        assertEquals(money(R.string.label_benefit_discount_price, 64), shownText(R.id.discountPrice));
        enter(R.id.remark, "先洗内饰");
        press(R.id.add);
        press(R.id.tabProduct);
        tap(R.id.productSubCategories, "滤清器");
        addSku(R.id.productsGrid, "机油滤清器");
        // 124 is the wash's 64 plus the filter, so the filter counts 60, which deleting it takes
        // off again.
        assertEquals(money(R.string.label_total_price, 124), total());

        View row = find(in(R.id.orderListContainer), "机油滤清器");
        while (!(row instanceof me.tangke.slidemenu.SlideMenu)) row = (View) row.getParent();
        // Dragging 400 pixels left from near the right edge uncovers the row's delete button.
        drag(row, row.getWidth() - 20, row.getHeight() / 2f, -400, 0);
        click(shown(row, R.id.delete));
        assertFalse(find(in(R.id.orderListContainer), "机油滤清器") != null);
        assertEquals(money(R.string.label_total_price, 64), total());

        checkout(R.id.tabCash);
        // The line keeps the list price 60 (30 × 2) apart from the customer's 64; the discount is
        // stored as the fraction 0.8 with discountType 1, where an amount off has type 2.
        Store.Line line = lastWork().services.get(0);
        assertEquals(2, line.quantity);
        same(60, line.price);
        same(64, line.zxPrice);
        same("0.8", line.discount);
        assertEquals(1, line.discountType);
        assertEquals(Arrays.asList(11L), line.workers);
        assertTrue(lastWork().products.isEmpty());
    }

    @Test
    public void customerIsLookedUpNewOrEditedFromThePanel() {
        openCreateOrder();
        press(R.id.addCustomer);
        // Ten digits match nothing and leave the name empty; the full number loads the customer
        // and car.
        enter(R.id.customerPhone, "1390000000");
        assertEquals("", shownText(R.id.customerName));
        enter(R.id.customerPhone, ZHANG);
        assertEquals("张三", shownText(R.id.customerName));
        press(R.id.tabCarInfo);
        // Province and plate are separate in the form and are joined once the customer is added.
        assertEquals("京", ((Spinner) in(R.id.province)).getSelectedItem());
        assertEquals("A12345", shownText(R.id.carNumber));
        assertEquals("35000", shownText(R.id.currentCourse));
        assertEquals("大众 朗逸", shownText(R.id.carType));
        press(R.id.add);
        assertEquals("张三", shownText(R.id.customerName));
        assertEquals("京A12345", shownText(R.id.carNumber));
        // A known customer gets the VIP card and coupon tabs.
        assertTrue(in(R.id.tabVIPCard).isShown());
        assertTrue(in(R.id.tabCoupon).isShown());
        press(R.id.tabVIPCard);

        // customerInfo reopens the panel holding the current phone.
        press(R.id.customerInfo);
        assertEquals(ZHANG, shownText(R.id.customerPhone));
        // A number with no customer clears the name.
        enter(R.id.customerPhone, "13700000001");
        assertEquals("", shownText(R.id.customerName));
        enter(R.id.customerName, "李四");
        press(R.id.tabCarInfo);
        // Lower-case b88888 is shown upper-cased after the chosen province, 京B88888.
        enter(R.id.carNumber, "b88888");
        press(R.id.add);
        assertEquals("李四", shownText(R.id.customerName));
        assertEquals("京B88888", shownText(R.id.carNumber));
        // The new customer has no card, so neither the tab nor the card list is shown.
        assertNull(shown(activity.getWindow().getDecorView(), R.id.tabVIPCard));
        assertNull(shown(activity.getWindow().getDecorView(), R.id.vipCards));
        assertTrue(shows("普通洗车"));
    }

    @Test
    public void scannedVinFillsTheFormAndCarNumberScanOpens() throws Exception {
        openCreateOrder();
        press(R.id.addCustomer);
        press(R.id.tabCarInfo);
        press(R.id.scanVIN);
        // The scan is started for a result; its intent is used to build VINScanActivity by hand.
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        ActivityController<VINScanActivity> scanning = Robolectric.buildActivity(VINScanActivity.class, scan.intent).setup();
        VINScanActivity scanner = scanning.get();
        surface(scanner, true);
        // The home key and back: the window's surface goes with the screen and comes again.
        scanning.pause().stop();
        surface(scanner, false);
        scanning.restart().start().resume();
        surface(scanner, true);
        Camera camera = ReflectionHelpers.getField(scanner, "mCamera");
        // The pause and resume round trip leaves the camera open.
        assertFalse(shadowOf(camera).isReleased());
        String vin = "LSVAA4180E2000009";
        // Code 128 of the VIN drawn 560 pixels wide and 120 high.
        BitMatrix code = new Code128Writer().encode(vin, BarcodeFormat.CODE_128, 560, 120);
        // One NV21 preview frame at 640 × 480: 307200 luminance bytes followed by 153600 chroma
        // bytes, 460800 in all.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // All white to start.
        Arrays.fill(frame, (byte) 0xFF);
        for (int y = 0; y < 480; y++)
            for (int x = 0; x < 640; x++)
                if (x >= 40 && x < 600 && y >= 180 && y < 300 && code.get(x - 40, y - 180)) frame[y * 640 + x] = 0;
        shadowOf(camera).invokePreviewCallback(frame);
        // Decoding the frame finishes the scanner.
        assertTrue(scanner.isFinishing());
        // The scanner's result is handed to the screen by hand, since the two activities were
        // built separately.
        shadowOf(activity).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();
        assertEquals(vin, shownText(R.id.vin));

        press(R.id.scanCarNumber);
        ScanCarNumberActivity plate = Robolectric.buildActivity(ScanCarNumberActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        // Only that the plate scanner opens and stays up is checked.
        assertFalse(plate.isFinishing());
    }

    @Test
    public void vipBenefitsDiscountAndCouponGoIntoTheOrderWithinStockAndLimit() {
        openCreateOrder();
        giveCustomer(ZHANG);
        press(R.id.tabProduct);
        addSku(R.id.productsGrid, "美孚一号全合成机油 5W-30 4L");
        press(R.id.tabVIPCard);
        tap(R.id.vipCards, "洗车套餐");
        // The wash package starts with 10 of 10 left.
        assertTrue(shows("剩余: 10/10"));
        tap(R.id.benefits, "普通洗车");
        enter(R.id.count, "11");
        press(R.id.add);
        // Asking for 11 is refused with a toast naming the 10 left.
        assertEquals(app().getString(R.string.notification_exceed_max_stock, 10), toast());
        enter(R.id.count, "2");
        press(R.id.tabWorker);
        tap(R.id.worker, "技师乙");
        press(R.id.add);
        // Adding 2 shows 8 of 10 left even before checkout.
        assertTrue(shows("剩余: 8/10"));
        tap(R.id.benefits, "商品九折");
        press(R.id.add);
        // The oil's 420 with the 90% benefit gives 378; the washes taken from the package add
        // nothing to the total.
        assertEquals(money(R.string.label_total_price, 378), total());
        tap(R.id.benefits, "商品九折");
        press(R.id.add);
        // A second use of the same benefit is refused by its limit.
        assertEquals(app().getString(R.string.notification_limit), toast());

        press(R.id.tabCoupon);
        tap(R.id.coupons, "洗车券");
        press(R.id.add);
        assertTrue(find(in(R.id.orderListContainer), "洗车券") != null);

        checkout(R.id.tabCash);
        Store store = server().store;
        // At checkout: benefit 821 is down to 8, coupon 831 carries the work's id, the product
        // line is at 378 and product 301's stock reads 19.
        assertEquals(8, store.benefit(821).remainQuantity);
        assertEquals(lastWork().id, store.coupon(831).usedBy);
        same(378, lastWork().products.get(0).zxPrice);
        assertEquals(19, store.product(301).stock);

        giveCustomer(ZHANG);
        press(R.id.tabVIPCard);
        tap(R.id.vipCards, "洗车套餐");
        assertTrue(shows("剩余: 8/10"));
        // For the same customer the quota stays at 8 and the coupon tab is no longer shown.
        assertNull(shown(activity.getWindow().getDecorView(), R.id.tabCoupon));
    }

    @Test
    public void orderBenefitTakesAnAmountOffWithAReason() {
        openCreateOrder();
        giveCustomer(ZHANG);
        press(R.id.tabProduct);
        addSku(R.id.productsGrid, "美孚一号全合成机油 5W-30 4L");
        press(R.id.orderPriceContainer);
        enter(R.id.benefitBenefitAmount, "20");
        // The price area opens the order benefit: 420 − 20 = 400 is shown before adding.
        assertEquals(money(R.string.label_benefit_benefit_price, 400), shownText(R.id.benefitBenefitPrice));
        ((Spinner) in(R.id.remark)).setSelection(2);
        press(R.id.add);
        // The expected total is built from "400.0", so it keeps one decimal place.
        assertEquals(app().getString(R.string.label_total_price, new BigDecimal("400.0")), total());

        checkout(R.id.tabCash);
        Store.Work w = lastWork();
        same(420, w.originPrice);
        same(400, w.actualPrice);
        // An amount off has discountType 2 and stores the 20 itself with its reason.
        assertEquals(2, w.discountType);
        same(20, w.discount);
        assertEquals("抹零", w.discountReason);
    }

    @Test
    public void carCheckWithPhotoGoesWithTheOrderAndOnlyWithIt() throws Exception {
        openCreateOrder();
        giveCustomer(ZHANG);
        addSku(R.id.servicesGrid, "普通洗车");
        press(R.id.checkCar);
        // leftTopTire then qimen sets that tyre's valve, stored as lf_tyre_gmouth 2.
        press(R.id.leftTopTire);
        press(R.id.qimen);
        press(R.id.jiyou);
        // jiyou pressed twice is stored as engine_oil 3; the offline test presses it once and gets
        // 2.
        press(R.id.jiyou);
        ((SeekBar) in(R.id.progress)).setProgress(60);
        // The third child of issues is stored as trouble [3].
        click(((ViewGroup) in(R.id.issues)).getChildAt(2));
        enter(R.id.description, "左前胎气门嘴漏气");
        press(R.id.addPhoto2);
        // The photo taken for addPhoto2 is stored under image2.
        answerCamera();
        press(R.id.save);
        checkout(R.id.tabCash);

        Store.Work w = lastWork();
        Store.CarCheck check = server().store.carCheck(w.carCheckId);
        assertNotNull(check);
        assertEquals(2, check.input.get("lf_tyre_gmouth").getAsInt());
        assertEquals(3, check.input.get("engine_oil").getAsInt());
        assertEquals(60, check.input.get("oil").getAsInt());
        assertEquals("[3]", check.input.get("trouble").toString());
        assertEquals("左前胎气门嘴漏气", check.input.get("remark").getAsString());
        assertEquals(Arrays.asList("image2"), new java.util.ArrayList<>(check.images.keySet()));

        giveCustomer(ZHANG);
        addSku(R.id.servicesGrid, "普通洗车");
        checkout(R.id.tabCash);
        // The next order has no check: carCheckId is 0 and the server still holds one check.
        assertEquals(0, lastWork().carCheckId);
        assertEquals(1, server().store.carChecks.size());
    }

    @Test
    public void resetEmptiesTheOrderAndAsksForTheNextCustomer() {
        openCreateOrder();
        giveCustomer(ZHANG);
        addSku(R.id.servicesGrid, "普通洗车");
        press(R.id.resetOrder);
        // After confirming, the panel asks for a new phone; skip closes it.
        press(R.id.confirm);
        assertEquals("", shownText(R.id.customerPhone));
        click(in(R.id.skip));
        assertNull(shown(activity.getWindow().getDecorView(), R.id.tabVIPCard));
        // Resetting uploads nothing.
        assertTrue(server().store.works.isEmpty());
    }

    @Test
    public void comingBackShowsTheOrderInProgressAndChecksOutOnlyIt() {
        openCreateOrder();
        giveCustomer(ZHANG);
        addSku(R.id.servicesGrid, "普通洗车");
        press(R.id.tabProduct);
        addSku(R.id.productsGrid, "嘉实多极护机油 5W-40 4L");
        String before = total();
        // Leaving for the order query screen and coming back keeps the cart, the customer and both
        // tabs; in fails if a tab is missing.
        openMenu(R.id.queryOrder);
        openMenu(R.id.createOrder);
        assertEquals(before, total());
        assertEquals(ZHANG, shownText(R.id.phone));
        in(R.id.tabVIPCard);
        in(R.id.tabCoupon);

        checkout(R.id.tabCash);
        Store.Work w = lastWork();
        // Only the order in progress is uploaded, with both its items.
        assertEquals(1, server().store.works.size());
        assertEquals(ZHANG, w.phone);
        assertEquals(1, w.services.size());
        assertEquals(1, w.products.size());
    }

    @Test
    public void stashedOrderContinuesFromTheWorkDetailAsStashedAndIsEditedByTheNextCheckout() {
        Store.Benefit off = server().store.benefit(822);
        // Benefit 822 becomes an amount off of 15 for this test.
        off.discountType = 2;
        off.discount = new BigDecimal("15");
        openCreateOrder();
        giveCustomer(ZHANG);
        tap(R.id.serviceCategories, "保养维修");
        tap(R.id.servicesGrid, "四轮定位");
        enter(R.id.customerPrice, "138");
        press(R.id.plus);
        press(R.id.tabBenefitAndRemark);
        enter(R.id.discount, "90");
        press(R.id.add);
        press(R.id.tabProduct);
        tap(R.id.productsGrid, "嘉实多极护机油 5W-40 4L");
        press(R.id.plus);
        press(R.id.add);
        press(R.id.tabVIPCard);
        tap(R.id.vipCards, "洗车套餐");
        addSku(R.id.benefits, "普通洗车");
        addSku(R.id.benefits, "商品九折");
        press(R.id.orderPriceContainer);
        enter(R.id.benefitBenefitAmount, "7");
        press(R.id.add);
        press(R.id.checkCar);
        press(R.id.leftTopTire);
        press(R.id.save);
        // 986.0 is services 248 plus products 745, less the order benefit of 7, as the stored
        // lines below confirm.
        assertEquals(money(R.string.label_total_price, "986.0"), total());
        press(R.id.stash);
        press(R.id.confirm);
        assertEquals(app().getString(R.string.notification_order_stash_success), toast());
        Store.Work stashed = lastWork();
        // Stashing stores the work on the server with status 3 and its car check.
        assertEquals(3, stashed.status);
        same(248, stashed.services.get(0).zxPrice);
        long check = stashed.carCheckId;
        assertNotNull(server().store.carCheck(check));
        giveCustomer("13700000001");
        // After the stash the screen moves on: the new customer has no card tab.
        assertNull(shown(activity.getWindow().getDecorView(), R.id.tabVIPCard));

        openMenu(R.id.queryOrder);
        assertTrue(shows(app().getString(R.string.label_order_status_stash)));
        // The stashed work is opened by its plate in the query list.
        tap(R.id.workList, "京A12345");
        press(R.id.continueCreate);
        assertEquals(money(R.string.label_total_price, "986.0"), total());
        in(R.id.tabVIPCard);
        in(R.id.tabCoupon);

        // Checkout edits the stashed work in place: still one work, now status 1, with the same
        // prices and check.
        checkout(R.id.tabCash);
        assertEquals(1, server().store.works.size());
        assertEquals(1, stashed.status);
        same(248, stashed.services.get(0).zxPrice);
        same(745, stashed.products.get(0).zxPrice);
        same(986, stashed.actualPrice);
        // The reason spinner was left untouched, and this is the reason stored.
        assertEquals("老客户优惠", stashed.discountReason);
        assertEquals(2, stashed.cardItems.size());
        // One wash was taken from the package, leaving 9.
        assertEquals(9, server().store.benefit(821).remainQuantity);
        assertEquals(check, stashed.carCheckId);
    }

    @Test
    public void aRefusedCardPaymentFollowedByCashChargesNoCard() {
        openCreateOrder();
        giveCustomer(ZHANG);
        addSku(R.id.servicesGrid, "精致洗车");
        press(R.id.submitOrder);
        press(R.id.tabVIPCard);
        // Card 811 ends 86400 before now().
        server().store.card(811).validEnd = now() - 86400;
        press(R.id.confirm);
        assertEquals("会员卡已过期", toast());
        // The refused card payment leaves the dialog open, so cash is chosen and confirmed next.
        press(R.id.tabCash);
        press(R.id.confirm);
        Store.Work w = lastWork();
        assertEquals(1, w.payType);
        assertEquals(0, w.cardId);
        // Cash stores payType 1 with no card, and the card keeps its 500.
        same(500, server().store.card(811).remain);
    }

    @Test
    public void aCardWithNoBalanceIsShownAsShortOfTheWholePrice() {
        server().store.card(811).remain = null;
        openCreateOrder();
        giveCustomer(ZHANG);
        addSku(R.id.servicesGrid, "精致洗车");
        press(R.id.submitOrder);
        press(R.id.tabVIPCard);
        // With no balance, the detail shows null for it and the whole price 60 as short.
        assertEquals(app().getString(R.string.label_card_detail, null,
                money(R.string.label_card_balance_not_exist, 60)), shownText(R.id.vipCardDetail));
    }

    @Test
    public void checkoutByPrepaidCardAllCreditAndPartCredit() {
        openCreateOrder();
        giveCustomer(ZHANG);
        addSku(R.id.servicesGrid, "精致洗车");
        press(R.id.submitOrder);
        press(R.id.tabVIPCard);
        // Balance 500 less the 60 wash leaves 440.
        assertEquals(app().getString(R.string.label_card_detail, new BigDecimal(500),
                money(R.string.label_after_pay_card_balance, 440)), shownText(R.id.vipCardDetail));
        press(R.id.confirm);
        same(440, server().store.card(811).remain);
        assertEquals(2, lastWork().payType);

        giveCustomer(ZHANG);
        addSku(R.id.servicesGrid, "精致洗车");
        press(R.id.submitOrder);
        press(R.id.tabAllCredit);
        ((Spinner) in(R.id.remark)).setSelection(1);
        press(R.id.confirm);
        assertEquals(4, lastWork().status);
        assertEquals(3, lastWork().payType);
        same(60, lastWork().totalPrice);
        assertEquals("月结", lastWork().remark);

        giveCustomer(ZHANG);
        addSku(R.id.servicesGrid, "精致洗车");
        press(R.id.submitOrder);
        press(R.id.tabPartCredit);
        // 61 is more than the 60 price and −25 is invalid; both are refused with a toast, the
        // dialog stays open, and 25 is accepted.
        enter(R.id.creditAmount, "61");
        press(R.id.confirm);
        assertEquals(app().getString(R.string.notification_credit_more_than_price), toast());
        enter(R.id.creditAmount, "-25");
        press(R.id.confirm);
        assertEquals(app().getString(R.string.notification_invalid_credit_amount), toast());
        enter(R.id.creditAmount, "25");
        ((Spinner) in(R.id.partCreditRemark)).setSelection(3);
        press(R.id.confirm);
        assertEquals(4, lastWork().payType);
        // Part credit stores payType 4, and totalPrice holds the 25 entered.
        same(25, lastWork().totalPrice);
        assertEquals("稍后付款", lastWork().remark);
        assertEquals(3, server().store.works.size());
        // After the three checkouts the screen asks for the next customer.
        assertTrue(in(R.id.addCustomer).isShown());

        server().store.product(303).stock = 0;
        giveCustomer(ZHANG);
        press(R.id.tabProduct);
        tap(R.id.productSubCategories, "滤清器");
        addSku(R.id.productsGrid, "机油滤清器");
        checkout(R.id.tabCash);
        // With stock 0, checkout is refused with a toast naming the product and what is left;
        // nothing is uploaded and the cart keeps the item.
        assertEquals("库存不足：机油滤清器（剩余0个）", toast());
        assertEquals(3, server().store.works.size());
        assertTrue(find(in(R.id.orderListContainer), "机油滤清器") != null);
    }

    @Test
    public void offlineOrdersAreStoredThenUploadedWithTheirCarCheckWhenTheNetworkIsBack() throws Exception {
        openCreateOrder();
        giveCustomer(ZHANG);
        addSku(R.id.servicesGrid, "普通洗车");
        // From here on the app is offline: the check, the photo and the stash stay on the device.
        network(false);
        press(R.id.checkCar);
        press(R.id.jiyou);
        press(R.id.addPhoto1);
        answerCamera();
        press(R.id.save);
        press(R.id.stash);
        press(R.id.confirm);
        // Offline, the stash reports that the order was created.
        assertEquals(app().getString(R.string.notification_order_create_success), toast());
        // The stashed order is done with, as online: the next customer starts a new one.
        press(R.id.addCustomer);
        enter(R.id.customerPhone, ZHANG);
        press(R.id.add);
        tap(R.id.servicesGrid, "精致洗车");
        press(R.id.tabWorker);
        tap(R.id.worker, "技师乙");
        press(R.id.add);
        checkout(R.id.tabCash);
        assertEquals(app().getString(R.string.notification_order_create_success), toast());
        // Neither order reached the server.
        assertTrue(server().store.works.isEmpty());

        network(true);
        Store store = server().store;
        // The shop has dropped the stashed order's service: only that order is refused, and a next run is set.
        Store.Service wash = store.service(101);
        store.services.remove(wash);
        // startCommand runs one sync pass.
        ServiceController<SyncService> sync = Robolectric.buildService(SyncService.class, SyncService.createIntent(app())).create().startCommand(0, 1);
        Handler handler = ReflectionHelpers.getField(sync.get(), "mHandler");
        // The service posts itself as a Runnable on mHandler for its next run, which hasCallbacks
        // detects.
        waitFor("the next run", () -> handler.hasCallbacks(sync.get()));
        // Only the paid order was uploaded; the stashed one was refused.
        assertEquals(1, store.works.size());
        store.services.add(wash);
        sync.destroy();
        // The system stops the service while its run still uploads; a crash there kills the app.
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler usual = main.getUncaughtExceptionHandler();
        // Until the usual handler is back, any uncaught exception on the main thread becomes an
        // assertion failure.
        main.setUncaughtExceptionHandler((t, e) -> { throw new AssertionError("The app crashed", e); });
        // Created and destroyed at once, so the destroy meets a run that is still uploading.
        Robolectric.buildService(SyncService.class, SyncService.createIntent(app())).create().destroy();
        DatabaseAccessor db = new DatabaseAccessor(app());
        // The upload is done when the local database holds no orders for the signed-in account.
        waitFor("the upload", () -> db.queryAllOrderByAccount(AccountUtils.getAccount(app()).name).toBlocking().first().isEmpty());
        main.setUncaughtExceptionHandler(usual);
        assertEquals(2, store.works.size());
        // Orders are told apart by status, since the order in which they are stored is not fixed.
        Store.Work stashed = store.works.get(0).status == 3 ? store.works.get(0) : store.works.get(1);
        Store.Work paid = store.works.get(0) == stashed ? store.works.get(1) : store.works.get(0);
        assertEquals(1, paid.status);
        assertEquals(Arrays.asList(12L), paid.services.get(0).workers);
        assertEquals(0, paid.carCheckId);
        Store.CarCheck check = store.carCheck(stashed.carCheckId);
        assertEquals(2, check.input.get("engine_oil").getAsInt());
        assertEquals(Arrays.asList("image1"), new java.util.ArrayList<>(check.images.keySet()));
    }

    @Test
    public void clearingTheCardSaleCartLeavesThisScreensCouponsAsTheyAre() {
        Store.Coupon coupon = new Store.Coupon();
        coupon.id = 501;
        coupon.customerId = 801;
        coupon.name = "保养抵用券";
        coupon.type = "代金券";
        coupon.timeStart = now();
        // Valid from now for 86400, so it can be taken here while 洗车券 is taken in the card sale.
        coupon.timeEnd = coupon.timeStart + 86400;
        server().store.coupons.add(coupon);
        openCreateOrder();
        giveCustomer(ZHANG);
        press(R.id.tabCoupon);
        tap(R.id.coupons, "保养抵用券");
        press(R.id.add);

        openMenu(R.id.card);
        giveCustomer(ZHANG);
        // The card-sale screen keeps its own cart, which is filled and then reset.
        press(R.id.tabCouponCard);
        tap(R.id.coupons, "洗车券");
        press(R.id.add);
        press(R.id.resetOrder);
        press(R.id.confirm);
        press(R.id.skip);

        openMenu(R.id.createOrder);
        tap(R.id.coupons, "保养抵用券");
        // Tapping the coupon taken here must open no dialog once the card-sale cart has been
        // cleared.
        assertNull(frontDialog());
    }
}
