/*
 * Opens the My Package screen the way a student does, from the study center tab of MainActivity,
 * against a local backend. That backend holds the packages for sale, one owned package and its
 * usage records. The tests cover the sale pager, the unpaid order that paying creates and the help
 * page chosen by the package on screen. They also cover the owned package's usage list, the end of
 * its paging and the usage page's help link. Config in this file is Robolectric's annotation, used
 * for a short screen.
 */
package com.meltavik.leliao;

import static com.meltavik.leliao.study.StudyTestHelp.text;
import static com.meltavik.leliao.study.StudyTestHelp.server;
import static com.meltavik.leliao.study.StudyTestHelp.signedInStudent;
import static com.meltavik.leliao.study.StudyTestHelp.started;
import static com.meltavik.leliao.study.StudyTestHelp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.meltavik.backend.BackendServer;
import com.meltavik.leliao.customview.live.ClipViewPager;
import com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView;
import com.meltavik.leliao.ui.activity.MainActivity;
import com.meltavik.leliao.ui.activity.MyPackageActivity;
import com.meltavik.leliao.ui.activity.PackageRecordActivity;
import com.meltavik.leliao.ui.activity.WebActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PackagesTest {
    private static final String PHONE = "13900000012";
    private BackendServer server;
    private MyPackageActivity screen;

    @Before
    public void open() throws Exception {
        // Each test gets a new server, stopped after it, and a newly signed-in student.
        server = server();
        signedInStudent(server, PHONE, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rbMainLearCen).performClick();
        main.findViewById(R.id.llMyPackage).performClick();
        // Clicking only records the started intent, so it is replayed into a built activity.
        screen = Robolectric.buildActivity(MyPackageActivity.class, started(main, MyPackageActivity.class).get(0)).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theBuyPageListsThePackagesAndPayingLeavesAnUnpaidOrder() throws Exception {
        ClipViewPager packages = (ClipViewPager) screen.findViewById(R.id.rvPackages);
        // The adapter is set once the packages arrive, so its count is read only after the wait.
        waitFor(() -> packages.getAdapter() != null);
        assertEquals(2, packages.getAdapter().getCount());
        assertEquals("￥799.00", text(screen.getWindow().getDecorView(), R.id.tvSalePrice)); // 菲教套餐, 90 days

        // Paying creates the order on the server. Its amount 799.00 and package_id 1 match the
        // first page, and since nothing confirms payment the order stays unpaid.
        screen.findViewById(R.id.rl_ali_pay).performClick();
        waitFor(() -> server.orders(PHONE).size() == 1);
        Map<String, Object> order = server.orders(PHONE).get(0);
        assertEquals("799.00", order.get("amount"));
        assertEquals(1, ((Number) order.get("package_id")).intValue());
        assertFalse(server.isPaid((String) order.get("order_sn")));
    }

    @Test
    public void helpOpensTheUsageOfThePackageSwipedTo() throws Exception {
        ClipViewPager packages = (ClipViewPager) screen.findViewById(R.id.rvPackages);
        waitFor(() -> packages.getAdapter() != null);
        packages.setCurrentItem(1); // 欧美套餐
        screen.findViewById(R.id.tv_help).performClick();
        // The help URL carries the category of the package on screen. The URL is also the assert's
        // message, so a failure shows it.
        String url = started(screen, WebActivity.class).get(0).getStringExtra(WebActivity.WEB_URL);
        assertTrue(url, url.endsWith("category_id=2"));
    }

    @Test
    public void anOwnedPackageShowsItsUsage() throws Exception {
        RecyclerView owned = ((RefreshRecyclerView) screen.findViewById(R.id.recyclerView)).getRecycler();
        waitFor(() -> owned.getChildCount() == 1);
        assertEquals("欧美套餐", text(owned.getChildAt(0), R.id.tvPackageName));

        owned.getChildAt(0).performClick();
        List<Intent> opened = started(screen, PackageRecordActivity.class);
        PackageRecordActivity usage = Robolectric.buildActivity(PackageRecordActivity.class, opened.get(0)).setup().get();
        RecyclerView records = ((RefreshRecyclerView) usage.findViewById(R.id.recyclerView)).getRecycler();
        waitFor(() -> records.getChildCount() == 3); // the package's head and its two records
        // The head row shows 14 remaining days. Each record row shows a teacher and the minutes
        // used, 25分钟 for the first.
        assertEquals("14", text(records.getChildAt(0), R.id.tvRemainingDays));
        assertEquals("Liam Brown", text(records.getChildAt(1), R.id.tvTeacherName));
        assertEquals("25分钟", text(records.getChildAt(1), R.id.tvExpendTime));
        assertEquals("Olivia Taylor", text(records.getChildAt(2), R.id.tvTeacherName));
    }

    @Test
    @Config(qualifiers = "h240dp") // the head and the records overflow, so the list scrolls to its end
    public void pastTheLastPageOfUsageNoMoreIsAsked() throws Exception {
        RecyclerView owned = ((RefreshRecyclerView) screen.findViewById(R.id.recyclerView)).getRecycler();
        waitFor(() -> owned.getChildCount() == 1);
        owned.getChildAt(0).performClick();
        PackageRecordActivity usage = Robolectric.buildActivity(PackageRecordActivity.class,
                started(screen, PackageRecordActivity.class).get(0)).setup().get();
        RecyclerView records = ((RefreshRecyclerView) usage.findViewById(R.id.recyclerView)).getRecycler();
        waitFor(() -> records.getChildCount() > 1);
        // Scrolling 1000 px past the end of the short list asks for the next page. The server has
        // none, so one toast says so.
        records.scrollBy(0, 1000);
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("没有更多消费记录了", ShadowToast.getTextOfLatestToast());

        // Scrolling back and down again must not ask again. The wait gives a second toast time to
        // appear, and the count must still be one.
        records.scrollBy(0, -1000);
        records.scrollBy(0, 1000);
        waitFor(() -> ShadowToast.shownToastCount() > 1);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void theUsagePageOfAPackageIsAskedForItsCategory() throws Exception {
        RecyclerView owned = ((RefreshRecyclerView) screen.findViewById(R.id.recyclerView)).getRecycler();
        waitFor(() -> owned.getChildCount() == 1);
        owned.getChildAt(0).performClick();
        PackageRecordActivity usage = Robolectric.buildActivity(PackageRecordActivity.class,
                started(screen, PackageRecordActivity.class).get(0)).setup().get();
        // The title's right button opens a WebActivity. Once it is built from that intent, its
        // WebView's last loaded URL is parsed for category_id.
        usage.findViewById(R.id.tvTitleRight).performClick();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, started(usage, WebActivity.class).get(0)).setup().get();
        Uri loaded = Uri.parse(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("2", loaded.getQueryParameter("category_id")); // 欧美套餐
    }
}
