/*
 * Screen tests for card sales. They cover browsing the card and coupon catalogues, adding items to
 * the cart through the add-card and add-coupon dialogs, setting the customer, applying a benefit,
 * resetting, and checking out in cash, on full credit or on part credit. Dialog fragments are
 * found by tag anywhere in the fragment tree, so their views can be read even while another dialog
 * is on top. Outcomes are checked on screen and in the test server's store, where lastSale() picks
 * the card sale seen last.
 */
package com.welralor.welralor;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Card sales (售卡): the catalogue, the cart, the customer, the benefit, the reset and the checkout. */
public class CardSaleTest extends ScreenTest {

    // ---------------------------------------------------------------- helpers

    private static DialogFragment dialog(FragmentManager fm, String tag) {
        // Walks this manager's fragments in order, recursing into the child manager of each added
        // fragment. The first dialog fragment with the tag is returned, and null means there is
        // none at any depth.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && tag.equals(f.getTag())) {
                return (DialogFragment) f;
            }
            DialogFragment d = f.isAdded() ? dialog(f.getChildFragmentManager(), tag) : null;
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    /** A view of the dialog fragment with this tag, wherever it is shown (also behind a date picker). */
    @SuppressWarnings("unchecked")
    private <T extends View> T in(String tag, int id) {
        // Starts the search from the activity's support manager, so dialogs shown from nested
        // fragments are found too.
        DialogFragment d = dialog(((FragmentActivity) activity).getSupportFragmentManager(), tag);
        assertNotNull("No dialog " + tag, d);
        // Looks in the fragment's own Dialog window rather than the activity's views.
        return (T) d.getDialog().findViewById(id);
    }

    private boolean showing(String tag) {
        DialogFragment d = dialog(((FragmentActivity) activity).getSupportFragmentManager(), tag);
        // False when the fragment is missing, has no dialog yet, or its dialog is hidden.
        return d != null && d.getDialog() != null && d.getDialog().isShowing();
    }

    private void tapItem(int id, int position) {
        AdapterView<?> grid = view(id);
        shadowOf(grid).performItemClick(position);
        awaitTasks();
    }

    private String date(Calendar day) {
        // Formats as year-month-day, the same form the add dialogs show in their date fields.
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    private void openCardScreen() {
        signIn(false);
        openMenu(R.id.card);
    }

    /** Sets the sale's customer through the add-customer dialog; a known phone fills the rest. */
    private void setCustomer(String phone, String name, String carNumber) {
        click(R.id.addCustomer);
        type(R.id.customerPhone, phone);
        awaitTasks();
        // A null name means the phone is already known and the lookup fills the rest. Only unknown
        // phones need name and plate typed.
        if (name != null) {
            type(R.id.customerName, name);
            type(R.id.carNumber, carNumber);
        }
        click(R.id.add);
    }

    private void checkWorker(String name) {
        android.view.ViewGroup workers = view(R.id.worker);
        for (int i = 0; i < workers.getChildCount(); i++) {
            // Workers are matched by their shown text and clicked to choose them.
            if (name.equals(((TextView) workers.getChildAt(i)).getText().toString())) {
                click(workers.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("No worker " + name);
    }

    private List<String> cartTexts() {
        List<String> texts = screenTexts();
        // Takes the screen texts from the seller label up to, but not including, the reset
        // button's text. Both must be on screen, or indexOf gives -1 and subList fails.
        return texts.subList(texts.indexOf(app().getString(R.string.label_seller, "店长")), texts.indexOf("重置"));
    }

    private void checkout(int tabId) {
        // Submitting opens the checkout dialog, and tabId picks its payment tab.
        click(R.id.submitOrder);
        click(tabId);
    }

    private Store.Work lastSale() {
        Store.Work sale = null;
        for (Store.Work w : server().store.works) {
            // Kind 2 marks a card sale among the store's works. The last one in list order is
            // returned, or null if there is none.
            if (w.kind == 2) {
                sale = w;
            }
        }
        return sale;
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void browseCardsCouponsShopAndCompanyListsAndPullToRefresh() {
        openCardScreen();
        List<String> texts = screenTexts();
        // The first bundle card shows its amount of 450 and its sell price of 300 with a 365-day
        // validity.
        assertTrue(texts.toString(), texts.contains("洗车套餐"));
        assertTrue(texts.contains(app().getString(R.string.label_card_amount, "450")));
        assertTrue(texts.contains(app().getString(R.string.label_card_sell_price_and_validate, "300", "365天")));

        // The category chips switch between the shop and head-office lists. The head-office choice
        // is still in force after switching to the prepaid tab.
        chip(R.id.bundleCardCategories, "总部");
        assertTrue(screenTexts().contains("企业保养套餐"));
        assertFalse(screenTexts().contains("洗车套餐"));
        tab(R.id.tabPrepaidCard);
        assertTrue(screenTexts().contains("企业储值卡"));
        chip(R.id.bundleCardCategories, "本店");
        assertTrue(screenTexts().contains(app().getString(R.string.label_card_amount, "1200")));

        // A rename in the store shows only after a pull-to-refresh.
        server().store.cardType(403).name = "金卡";
        refresh(view(R.id.pull));
        assertTrue(screenTexts().toString(), screenTexts().contains("金卡"));

        tab(R.id.tabCouponCard);
        assertTrue(screenTexts().contains("洗车券"));
        tab(R.id.tabBundleCard);
        assertTrue(screenTexts().contains("洗车套餐"));
        tab(R.id.tabCouponCard);
        assertTrue(screenTexts().contains(app().getString(R.string.label_coupon_type, "服务券")));
        chip(R.id.couponCategories, "总部");
        assertTrue(screenTexts().contains("保养抵用券"));
        server().store.couponType(502).name = "保养券";
        refresh(view(R.id.pull));
        assertTrue(screenTexts().contains("保养券"));
    }

    @Test
    public void addCardAndCouponThenSlideARowToDeleteIt() {
        openCardScreen();
        tapItem(R.id.cards, 0);
        // Adding an item before any customer is set is refused.
        click(R.id.add);
        assertEquals(app().getString(R.string.notification_customer_info_required), toast());

        setCustomer("13900000000", null, null);
        tapItem(R.id.cards, 0);
        click(R.id.tabCardSeller);
        checkWorker("技师乙");
        click(R.id.tabCardNumber);
        type(R.id.number, "TC0002");
        click(R.id.tabCardTime);
        // Picking a begin date three days ahead moves the end date to day 368, that is, the card's
        // 365-day validity added to it.
        pickDate(R.id.beginDate, inDays(3));
        assertEquals(date(inDays(3)), ((TextView) in("AddCard", R.id.beginDate)).getText().toString());
        assertEquals(date(inDays(368)), ((TextView) in("AddCard", R.id.endDate)).getText().toString());
        click(in("AddCard", R.id.add));

        tab(R.id.tabCouponCard);
        tapItem(R.id.coupons, 0);
        pickDate(R.id.beginDate, inDays(1));
        // The coupon's end date is its begin day plus 30: day 1 gives day 31.
        assertEquals(date(inDays(31)), ((TextView) in("AddCoupon", R.id.endDate)).getText().toString());
        click(in("AddCoupon", R.id.add));

        List<String> cart = cartTexts();
        assertTrue(cart.toString(), cart.contains("洗车套餐"));
        assertTrue(cart.contains("洗车券"));
        // The total is 300: the card's price, with the coupon adding nothing.
        assertEquals(app().getString(R.string.label_total_price, "300"), text(R.id.totalCost));

        ListView list = view(R.id.list);
        // The card row is the list's second child.
        View cardRow = list.getChildAt(1);
        // Dragging left by half the row width, starting 60% across, scrolls the row's menu open to
        // show the delete button.
        drag(cardRow, cardRow.getWidth() * 0.6f, 10, -cardRow.getWidth() / 2f, 0);
        assertTrue(cardRow.findViewById(R.id.menu).getScrollX() > 0);
        click(cardRow.findViewById(R.id.delete));
        assertFalse(cartTexts().contains("洗车套餐"));
        assertTrue(cartTexts().contains("洗车券"));
        // Deleting the card row leaves the coupon in the cart and drops the total to 0.
        assertEquals(app().getString(R.string.label_total_price, "0"), text(R.id.totalCost));
    }

    @Test
    public void customerLookedUpByPhoneShowsInThePanel() {
        openCardScreen();
        assertTrue(view(R.id.addCustomer).isShown());
        click(R.id.addCustomer);
        type(R.id.customerPhone, "13900000000");
        awaitTasks();
        assertEquals("张三", text(R.id.customerName));
        click(R.id.add);

        // Once a customer is set, the add-customer button gives way to a panel showing the
        // customer's details, car and the figures the store holds for them.
        assertFalse(view(R.id.addCustomer).isShown());
        List<String> texts = screenTexts();
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("张三", "13900000000", "京A12345", "大众 朗逸", "35000")));
    }

    @Test
    public void orderBenefitThenReset() {
        openCardScreen();
        setCustomer("13900000000", null, null);
        tapItem(R.id.cards, 0);
        click(R.id.add);

        click(R.id.orderPriceContainer);
        type(R.id.benefitBenefitAmount, "50");
        // A benefit of 50 on 300 gives a total of 250, keeps 300 as the original price and shows
        // the discount mark.
        click(R.id.add);
        assertTrue(text(R.id.totalCost), text(R.id.totalCost).contains("250"));
        assertEquals(app().getString(R.string.label_original_price, "300"), text(R.id.initialCost));
        assertTrue(view(R.id.discount).isShown());
        checkout(R.id.tabCash);
        click(R.id.confirm);
        awaitTasks();
        Store.Work sale = lastSale();
        // compareTo is used because BigDecimal.equals also compares scale, so 250 would not equal
        // 250.00.
        assertEquals(0, new BigDecimal("250").compareTo(sale.actualPrice));
        assertEquals(0, new BigDecimal("300").compareTo(sale.originPrice));
        assertEquals(0, new BigDecimal("50").compareTo(sale.discount));
        // No reason was entered in the dialog, yet one is saved with the discount.
        assertEquals("老客户优惠", sale.discountReason);
        // madeIds of the first sale entry holds the ids of the cards the sale created. That card
        // belongs to customer 801 and has two detail entries.
        Store.Card card = server().store.card(sale.sales.get(0).madeIds.get(0));
        assertEquals(801, card.customerId);
        assertEquals(2, card.detail.size());

        setCustomer("13900000000", null, null);
        tapItem(R.id.cards, 0);
        click(R.id.add);
        // Reset asks for confirmation, then clears the cart and customer and reopens the
        // add-customer dialog with an empty phone.
        click(R.id.resetOrder);
        click(R.id.confirm);
        assertTrue(showing("AddCustomer"));
        assertEquals("", text(R.id.customerPhone));
        // Dismissing that dialog leaves the screen with no customer and an empty cart.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(view(R.id.addCustomer).isShown());
        assertEquals(0, ((ListView) view(R.id.list)).getCount());
    }

    @Test
    public void comingBackShowsTheSaleInProgressAndChecksOutOnlyIt() {
        openCardScreen();
        setCustomer("13900000000", null, null);
        tapItem(R.id.cards, 0);
        click(R.id.add);
        // Leaving for the overview and coming back keeps the customer and cart of the sale in
        // progress.
        openMenu(R.id.overview);
        openMenu(R.id.card);
        assertFalse(view(R.id.addCustomer).isShown());
        assertTrue(screenTexts().containsAll(java.util.Arrays.asList("张三", "13900000000", "京A12345")));
        assertTrue(cartTexts().contains("洗车套餐"));
        assertEquals(app().getString(R.string.label_total_price, "300"), text(R.id.totalCost));

        checkout(R.id.tabCash);
        click(R.id.confirm);
        awaitTasks();
        Store.Work sale = lastSale();
        assertEquals(801, sale.customerId);
        // Only the one pending card is sold, at 300, to customer 801.
        assertEquals(1, sale.sales.size());
        assertEquals(0, new BigDecimal("300").compareTo(sale.actualPrice));
    }

    @Test
    public void cashCheckoutCreatesTheCustomerCardsCouponsAndSale() {
        openCardScreen();
        // An unknown phone, so the name and plate are typed; the plate is typed without its
        // province, which the store later shows prefixed.
        setCustomer("13911112222", "李四", "B12345");
        tab(R.id.tabPrepaidCard);
        tapItem(R.id.cards, 0);
        click(R.id.tabCardSeller);
        checkWorker("技师甲");
        click(R.id.tabCardNumber);
        type(R.id.number, "CZ0009");
        pickDate(R.id.beginDate, inDays(2));
        click(in("AddCard", R.id.add));
        tab(R.id.tabCouponCard);
        tapItem(R.id.coupons, 0);
        click(R.id.add);

        checkout(R.id.tabCash);
        click(R.id.confirm);
        awaitTasks();
        // After success the screen clears for the next sale.
        assertEquals(app().getString(R.string.notification_order_create_success), toast());
        assertTrue(view(R.id.addCustomer).isShown());
        assertEquals(0, ((ListView) view(R.id.list)).getCount());

        Store st = server().store;
        // Checkout created the new customer with the full plate, plus one stored-value card with
        // its typed code, a balance of 1200 and the picked begin date, and one usable coupon.
        Store.Customer c = st.customerByPhone("13911112222");
        assertEquals("李四", c.name);
        assertEquals("京B12345", c.cars.get(0).carNumber);
        List<Store.Card> cards = st.cardsOf(c.id);
        assertEquals(1, cards.size());
        assertEquals("CZ0009", cards.get(0).code);
        assertEquals(0, new BigDecimal("1200").compareTo(cards.get(0).remain));
        // validStart counts seconds, hence the multiplication by 1000 for Date.
        assertEquals(date(inDays(2)), new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(cards.get(0).validStart * 1000)));
        assertEquals(1, st.usableCouponsOf(c.id, now()).size());
        Store.Work sale = lastSale();
        assertEquals(c.id, sale.customerId);
        // The sale is recorded with pay type 1 at 1000, made by the chosen worker's id.
        assertEquals(1, sale.payType);
        assertEquals(0, new BigDecimal("1000").compareTo(sale.actualPrice));
        assertEquals(java.util.Collections.singletonList(11L), sale.sales.get(0).workers);

        openMenu(R.id.queryCard);
        // The new sale then shows in the query screen under the new customer's name.
        assertTrue(screenTexts().toString(), screenTexts().contains("李四"));
    }

    @Test
    public void allOnCreditAndPartOnCreditWithRemark() {
        openCardScreen();
        setCustomer("13900000000", null, null);
        tapItem(R.id.cards, 0);
        click(R.id.add);
        checkout(R.id.tabAllCredit);
        ((Spinner) view(R.id.remark)).setSelection(1);
        click(R.id.confirm);
        awaitTasks();
        Store.Work sale = lastSale();
        // Full credit records pay type 3, the whole 300 as totalPrice, and the remark chosen at
        // spinner position 1.
        assertEquals(3, sale.payType);
        assertEquals(0, new BigDecimal("300").compareTo(sale.totalPrice));
        assertEquals("月结", sale.remark);

        setCustomer("13900000000", null, null);
        tapItem(R.id.cards, 0);
        click(R.id.add);
        checkout(R.id.tabPartCredit);
        type(R.id.creditAmount, "120");
        // The detail splits the 300 total into 120 on credit and 180 paid.
        assertEquals(app().getString(R.string.label_part_credit_amount_detail, "120", "180"),
                text(R.id.creditAmountDetail));
        ((Spinner) view(R.id.partCreditRemark)).setSelection(3);
        click(R.id.confirm);
        awaitTasks();
        Store.Work part = lastSale();
        assertTrue(part != sale);
        // Part credit records pay type 4 and stores the credit, 120, as totalPrice, with the
        // remark chosen at position 3.
        assertEquals(4, part.payType);
        assertEquals(0, new BigDecimal("120").compareTo(part.totalPrice));
        assertEquals("稍后付款", part.remark);
    }

    @Test
    public void checkoutRefusesWhatIsMissingOrWrong() {
        openCardScreen();
        click(R.id.addCustomer);
        // Skipping leaves no customer, so submit is refused for the phone before the cart is
        // looked at.
        click(R.id.skip);
        click(R.id.submitOrder);
        assertEquals(app().getString(R.string.notification_invalid_customer_phone), toast());

        click(R.id.customerInfo);
        type(R.id.customerPhone, "13900000000");
        awaitTasks();
        click(R.id.add);
        assertTrue(screenTexts().contains("京A12345"));
        // With a customer set, the empty cart is the next refusal.
        click(R.id.submitOrder);
        assertEquals(app().getString(R.string.notification_empty_shopping_cart), toast());

        tapItem(R.id.cards, 0);
        click(R.id.add);
        checkout(R.id.tabPartCredit);
        // The credit must be above 0 and not above the 300 total. 0.00 and -100 are refused as
        // invalid, and 301 as more than the price.
        type(R.id.creditAmount, "0.00");
        click(R.id.confirm);
        assertEquals(app().getString(R.string.notification_invalid_credit_amount), toast());
        type(R.id.creditAmount, "301");
        click(R.id.confirm);
        assertEquals(app().getString(R.string.notification_credit_more_than_price), toast());
        type(R.id.creditAmount, "-100");
        click(R.id.confirm);
        assertEquals(app().getString(R.string.notification_invalid_credit_amount), toast());
        awaitTasks();
        // None of the refusals reached the backend, so the store holds no card sale.
        assertNull(lastSale());
    }
}
