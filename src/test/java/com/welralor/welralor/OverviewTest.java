/*
 * Covers the overview landing screen, the notice centre reached through R.id.latestMessage with
 * its type tabs and paging, the ERP activity, and the web portal screen. Articles go into
 * server().store.messages through addArticle, either before signIn or while a list is already
 * open. Web screens are checked by the last URL Robolectric recorded for their WebView, not by
 * rendered content.
 */
package com.welralor.welralor;

import android.webkit.WebView;
import android.widget.ListView;

import com.welralor.welralor.constant.Constants;
import com.welralor.welralor.model.response.MessageResponse;
import com.welralor.welralor.ui.activity.ERPActivity;
import com.welralor.welralor.ui.activity.HomeActivity;
import com.welralor.welralor.ui.fragment.overview.MessageFragment;
import com.welralor.welralor.ui.fragment.overview.OverviewFragment;

import org.junit.Test;

import java.util.Date;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The overview, the notice centre, ERP and the LuYiTong portal. */
public class OverviewTest extends ScreenTest {

    private String loaded(int webId) {
        // Returns the URL of the most recent load recorded on the WebView with this id.
        return shadowOf((WebView) view(webId)).getLastLoadedUrl();
    }

    private Store.Message addArticle(long id, int type, String title, long time) {
        Store.Message m = new Store.Message();
        m.id = id;
        m.type = type;
        m.title = title;
        m.publisher = "总部";
        m.publishTime = time;
        // The body repeats the title, so an opened article shows its own title.
        m.body = title;
        server().store.messages.add(m);
        return m;
    }

    @Test
    public void overviewShowsShopLatestNoticeAndDashboard() {
        long now = now();
        // Stamped now, this notice is the newest, so the overview shows it as the latest message.
        addArticle(901, MessageFragment.TYPE_NOTICE, "新公告：门店年会", now);
        signIn(false);
        assertTrue(visible(OverviewFragment.class));
        assertEquals("演示门店", text(R.id.shopName));
        assertEquals("新公告：门店年会", text(R.id.latestMessage));
        assertEquals("http://shop-pad.example/maininfo", loaded(R.id.overview));

        // Moving away to the portal and back must leave the overview web view on the same page.
        openMenu(R.id.luyitong);
        openMenu(R.id.overview);
        assertEquals("http://shop-pad.example/maininfo", loaded(R.id.overview));
    }

    @Test
    public void noticeCentrePagesByTypeAndOpensAnArticle() {
        long now = now();
        for (int i = 1; i <= 25; i++) {
            // The 25 notices are dated two days back, each one second older than the one before.
            // That makes "公告1" the newest and "公告25" the oldest of them, and all come after the
            // store's own notice.
            addArticle(1000 + i, MessageFragment.TYPE_NOTICE, "公告" + i, now - 2 * 86400 - i);
        }
        signIn(false);
        click(R.id.latestMessage);
        awaitTasks();
        assertTrue(visible(MessageFragment.class));
        ListView list = view(R.id.list);
        // The tab shown on opening holds a single article.
        assertEquals(1, list.getCount());
        assertTrue(screenTexts().contains("新车上市：本月热门车型速览"));

        click(R.id.tabNotice);
        awaitTasks();
        // The notice tab loads a page of 20, headed by the store's own notice, which is newer than
        // the 25 added.
        assertEquals(20, list.getCount());
        assertEquals("系统维护通知：本周日凌晨升级", item(list, 0).name);
        assertTrue(screenTexts().contains(Constants.DATE_FORMAT.format(new Date(item(list, 0).time * 1000L))));

        // A failed bottom pull leaves the next one the same page.
        server().store.messages.add(null);
        pull(list, true);
        assertTrue(toast().startsWith("请求有误"));
        server().store.messages.remove(null);
        pull(list, true);
        // The count of 26 is the store's one notice plus the 25 added. The oldest, "公告25", sits at
        // the last index, 25.
        assertEquals(26, list.getCount());
        assertEquals("公告25", item(list, 25).name);

        // A top pull reloads from the first page, so the list shrinks back to 20.
        pull(list, false);
        assertEquals(20, list.getCount());

        shadowOf(list).performItemClick(1);
        // Row 1 is "公告1", and its id 1001 ends the article URL under the server's base.
        assertEquals(server().baseUrl() + "page/article/1001", loaded(R.id.web));

        click(R.id.tabTips);
        awaitTasks();
        assertEquals("小贴士：夏季如何保养空调", item(list, 0).name);
        click(R.id.tabTendency);
        awaitTasks();
        assertEquals("行业趋势：汽车后市场数字化", item(list, 0).name);
        // The tendency tab holds a single article.
        assertEquals(1, list.getCount());
    }

    @Test
    public void lastPageTakesNoBottomPull() {
        signIn(false);
        click(R.id.latestMessage);
        awaitTasks();
        ListView list = view(R.id.list);
        for (int i = 1; i <= 20; i++) {
            // The 20 articles are added after the list already shows its single article. A bottom
            // pull on that last page fetches nothing and the count stays 1; only the top pull
            // refetches and shows them.
            addArticle(1100 + i, MessageFragment.TYPE_CAPTURE, "快讯" + i, 0);
        }
        pull(list, true);
        assertEquals(1, list.getCount());
        pull(list, false);
        assertEquals(20, list.getCount());
    }

    @Test
    public void erpOpensAndHomeStaysOnTheOverview() {
        HomeActivity home = signIn(false);
        click(R.id.erp);
        // settle returns the activity now in front, which must be the ERP activity.
        assertTrue(settle() instanceof ERPActivity);
        assertTrue(screenTexts().contains(app().getString(R.string.title_erp)));
        // activity is reset to home so that the helpers read its views again.
        activity = home;
        assertTrue(visible(OverviewFragment.class));
    }

    @Test
    public void luYiTongLoadsThePortalThenReloadsIt() {
        signIn(false);
        openMenu(R.id.luyitong);
        assertEquals("http://portal.example/", loaded(R.id.web));
        openMenu(R.id.overview);
        openMenu(R.id.luyitong);
        // Opening the portal a second time loads the same URL again.
        assertEquals("http://portal.example/", loaded(R.id.web));
    }

    @Test
    public void noNoticeShowsTheBackendsMessage() {
        server().store.messages.removeIf(m -> m.type == MessageFragment.TYPE_NOTICE);
        signIn(false);
        // With every notice removed, the backend's own message is toasted and the latest-message
        // text stays empty.
        assertEquals("暂无公告", toast());
        assertEquals("", text(R.id.latestMessage));
    }

    private static MessageResponse item(ListView list, int position) {
        // The list's adapter items are MessageResponse objects, whose name and time fields the
        // tests read.
        return (MessageResponse) list.getItemAtPosition(position);
    }
}
