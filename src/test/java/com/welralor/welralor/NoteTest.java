/*
 * Drives the account book. Note types are listed under expense and income tabs, and an entry
 * dialog validates the amount before saving a note into server().store. The note list has date,
 * type and owner filters, bottom-pull paging and a detail pane. note() seeds notes straight into
 * the store before signIn, so the list finds them when it first loads. tapItem, shownNotes, select
 * and inFront work on the adapter views and dialogs the screen builds, and each fails the test
 * when what it looks for is absent.
 */
package com.welralor.welralor;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account book: note types, recording a note, the note list with its filters, a note's detail. */
public class NoteTest extends ScreenTest {

    /** A note as the backend holds one. */
    private void note(long category, String no, int day, String amount, long owner) {
        Store st = server().store;
        Store.Note n = new Store.Note();
        n.id = st.nextId();
        n.no = no;
        n.categoryId = category;
        // type is copied from the store's note type for this category, so categoryId and type
        // always agree.
        n.type = st.noteType(category).type;
        n.amount = new BigDecimal(amount);
        n.ownerId = owner;
        n.operator = "店长";
        // time and createdAt come from at(day, hour). day is an offset such as 0 or -1, which the
        // "昨天" and "近7天" filters below select on.
        n.time = at(day, 10);
        n.createdAt = at(day, 11);
        n.comment = "备注" + no;
        // originNo is "GD" followed by the note number, so note N1 shows "GDN1" in its detail.
        n.originNo = "GD" + no;
        st.notes.add(n);
    }

    /** Taps the row or cell of the list that shows this text. */
    private void tapItem(int listId, String text) {
        AdapterView<?> list = view(listId);
        // Only children that are laid out are searched, so the wanted item must be on screen.
        // getPositionForView maps the child back to its adapter position for the click.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (find(item, text) != null) {
                int position = list.getPositionForView(item);
                list.performItemClick(item, position, list.getItemIdAtPosition(position));
                // A tap can start a request, so queued tasks are run before returning.
                awaitTasks();
                return;
            }
        }
        throw new AssertionError("No item " + text);
    }

    /** The numbers of the notes shown. */
    private List<String> shownNotes() {
        ListView list = view(R.id.noteList);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.orderNumberAndDate)).getText().toString().split("\n")[0]);
        return out;
    }

    private void select(Spinner spinner, String name) {
        // Entries are matched by their toString(), so a spinner item must print the name the test
        // passes in.
        for (int i = 0; i < spinner.getCount(); i++)
            if (name.equals(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i);
                // idle lets the selection listener run before the caller goes on.
                idle();
                return;
            }
        throw new AssertionError("No " + name);
    }

    /** A view of the last shown dialog still showing (a progress dialog may have come and gone after it). */
    @SuppressWarnings("unchecked")
    private <T extends View> T inFront(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The search walks from the newest shown dialog backwards and takes the first one still
        // showing. This skips a progress dialog that was dismissed after the wanted dialog opened.
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing()) return (T) shown.get(i).findViewById(id);
        throw new AssertionError("No dialog");
    }

    @Test
    public void noteTypesByExpenseAndIncome() {
        signIn(false);
        openMenu(R.id.note);
        // Each type row gives a sign text and a name, so the list reads sign, name, sign, name;
        // the tab shown first lists the "-" types.
        assertEquals(Arrays.asList("-", "房租", "-", "水电费"), texts(view(R.id.noteTypeList)));
        tapText(view(R.id.noteTypeCategories), "收入");
        assertEquals(Arrays.asList("+", "维修收入", "+", "其他收入"), texts(view(R.id.noteTypeList)));
    }

    @Test
    public void recordANoteOfTheChosenType() {
        signIn(false);
        openMenu(R.id.note);
        tapText(view(R.id.noteTypeCategories), "收入");
        tapItem(R.id.noteTypeList, "维修收入");
        Dialog form = ShadowDialog.getLatestDialog();
        // Confirming with an empty amount, and then with a lone ".", must each toast the
        // invalid-amount message and leave the form open.
        click(R.id.confirm);
        assertEquals(app().getString(R.string.notification_invalid_note_amount), toast());
        assertTrue(form.isShowing());
        type(R.id.amount, ".");
        // The toast record is cleared so that the second check sees a new toast, not the first one
        // again.
        ShadowToast.reset();
        click(R.id.confirm);
        assertEquals(app().getString(R.string.notification_invalid_note_amount), toast());
        assertTrue(form.isShowing());

        type(R.id.amount, "88.5");
        select(view(R.id.owner), "技师甲");
        type(R.id.orderNumber, "GD001");
        pickDate(R.id.date, inDays(-1));
        // The remark field is reached through its tab. Views come from form directly because the
        // date picker may have shown another dialog since the form opened.
        click(form.findViewById(R.id.tabRemark));
        ((TextView) form.findViewById(R.id.remark)).setText("配件款");
        click(form.findViewById(R.id.confirm));
        awaitTasks();

        assertEquals(app().getString(R.string.notification_create_note_success), toast());
        Store.Note n = server().store.notes.get(0);
        // The saved note has category 601 and type 1. The amount "88.5" is stored with two places
        // as "88.50", the owner picked as "技师甲" is saved as 11, and the operator and comment come
        // from the form.
        assertEquals(Arrays.asList(601L, 1, "88.50", 11L, "店长", "配件款", "GD001"),
                Arrays.asList(n.categoryId, n.type, n.amount.toPlainString(), n.ownerId, n.operator, n.comment, n.originNo));
        // The chosen date is yesterday: the time lies from at(-1, 0) inclusive up to at(0, 0)
        // exclusive.
        assertTrue(n.time >= at(-1, 0) && n.time < at(0, 0));
    }

    @Test
    public void listFiltersPagesAndShowsADetail() {
        // N1 is dated today, N2 yesterday, N3 three days back and N4 ten days back. Categories 601
        // and 602 make up the income list, while 603 and 604 fall under "支出".
        note(601, "N1", 0, "100", 2);
        note(603, "N2", -1, "3000", 12);
        note(604, "N3", -3, "200", 0);
        note(602, "N4", -10, "50", 0);
        // Twenty filler notes of category 604, ten days old, push the expense list past one page.
        // Together with N2 and N3 they make 22 expense notes.
        for (int i = 0; i < 20; i++) note(604, "F" + i, -10, "10", 0);
        signIn(false);
        openMenu(R.id.note);
        click(R.id.tabNoteList);
        awaitTasks();
        // With no filter tapped, only today's N1 is listed.
        assertEquals(Arrays.asList("N1"), shownNotes());
        assertTrue(texts(view(R.id.noteList)).containsAll(Arrays.asList("维修收入", "收入", "100元", "收银员")));
        tapText(view(R.id.filters), "昨天");
        assertEquals(Arrays.asList("N2"), shownNotes());
        tapText(view(R.id.filters), "近7天");
        assertEquals(Arrays.asList("N1", "N2", "N3"), shownNotes());
        tapText(view(R.id.filters), "收入");
        // "收入" replaces the date filter rather than narrowing it: N4 is ten days old and is still
        // listed.
        assertEquals(Arrays.asList("N1", "N4"), shownNotes());
        tapText(view(R.id.filters), "支出");
        // The total reads 20 while one page of the 22 expense notes is loaded.
        assertEquals(app().getString(R.string.label_total_orders, 20), text(R.id.total));
        // A failed bottom pull leaves the next one the same page.
        server().store.notes.add(null);
        pull(view(R.id.noteList), true);
        assertTrue(toast().startsWith("请求有误"));
        // With the null removed, the next bottom pull fetches the same second page, and the total
        // moves from 20 to 22.
        server().store.notes.remove(null);
        pull(view(R.id.noteList), true);
        assertEquals(app().getString(R.string.label_total_orders, 22), text(R.id.total));

        tapText(view(R.id.filters), "归属人");
        awaitTasks();
        // The owner dialog opens after its own request. Choosing "收银员" leaves only N1, whose owner
        // id 2 is shown as that name in the list.
        select(inFront(R.id.worker), "收银员");
        click(inFront(R.id.confirm));
        awaitTasks();
        assertEquals(Arrays.asList("N1"), shownNotes());

        tapItem(R.id.noteList, "收银员");
        View detail = view(R.id.noteDetail);
        // The detail shows createdAt (hour 11) and time (hour 10) as separate texts, both
        // formatted by full().
        assertTrue(texts(detail).containsAll(Arrays.asList("N1", "维修收入", "¥100", full(at(0, 11)), "店长", "收银员",
                full(at(0, 10)), "GDN1", "备注N1")));
        // The type icon is checked through the resource it was created from, and the income
        // drawable is expected for category 601.
        assertEquals(R.drawable.ic_income,
                shadowOf(((ImageView) detail.findViewById(R.id.noteType)).getDrawable()).getCreatedFromResId());
    }
}
