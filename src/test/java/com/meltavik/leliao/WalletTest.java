/*
 * Checks the top-up, wallet and coin screens for a student whose server was created with 20 on the
 * chat balance. The top-up tests pick the second amount option and tap a payment button, then read
 * the orders straight from the server. call sends authorised HTTP requests to the same server to
 * run a paid chat. paid marks an order as paid by writing into the server's private orders map.
 * Each wallet check waits until both the bill list and the balance text have loaded before reading
 * them.
 */
package com.meltavik.leliao;

import static com.meltavik.leliao.study.StudyTestHelp.next;
import static com.meltavik.leliao.study.StudyTestHelp.server;
import static com.meltavik.leliao.study.StudyTestHelp.signedInStudent;
import static com.meltavik.leliao.study.StudyTestHelp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meltavik.backend.BackendServer;
import com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView;
import com.meltavik.leliao.ui.activity.MyLeCoinActivity;
import com.meltavik.leliao.ui.activity.MyWalletActivity;
import com.meltavik.leliao.ui.activity.RechargeActivity;
import com.meltavik.leliao.wxapi.WXPayEntryActivity;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private static final String PHONE = "13900000011";
    private BackendServer server;

    /** A student who signed up with 20 yuan on the chat balance and is signed in. */
    @Before
    public void signIn() throws Exception {
        // The later asserts rely on the starting balance of 20 set here.
        server = server("new_student_chat_balance", "20");
        signedInStudent(server, PHONE, 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void topUpCreatesUnpaidOrdersAndSaysNeitherPaymentCompleted() throws Exception {
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        final GridView options = screen.findViewById(R.id.gv);
        // Waits until both amount options are grid children. The second one is picked and must set
        // the amount field to 50.
        waitFor(() -> options.getChildCount() == 2);
        options.performItemClick(options.getChildAt(1), 1, 1);
        assertEquals("50", ((EditText) screen.findViewById(R.id.et_recharge)).getText().toString());

        screen.findViewById(R.id.rl_ali_pay).performClick();
        // The Alipay tap must create an order and end with the toast saying the payment is not
        // complete.
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> orders = server.orders(PHONE);
        assertEquals(1, orders.size());
        // The order holds the amount with two decimals and pay_way 1 for this button. It stays
        // unpaid, and the balance stays at 20.
        assertEquals("50.00", orders.get(0).get("amount"));
        assertEquals(1, ((Number) orders.get(0).get("pay_way")).intValue());
        assertFalse(server.isPaid((String) orders.get(0).get("order_sn")));
        assertEquals(20.0, ((Number) server.student(PHONE).get("chat_balance")).doubleValue(), 0);

        // Toasts are reset so that the count below only sees what follows the WeChat tap.
        ShadowToast.reset();
        screen.findViewById(R.id.rl_wx_pay).performClick();
        next(screen, WXPayEntryActivity.class); // WeChat's answer
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // The WeChat order is the second one, and it carries pay_way 2.
        Map<String, Object> wx = server.orders(PHONE).get(1);
        assertEquals(2, ((Number) wx.get("pay_way")).intValue());
        assertFalse(server.isPaid((String) wx.get("order_sn")));
    }

    @Test
    public void walletShowsTheBalanceAndTheBillOfAPaidCall() throws Exception {
        // A chat room with teacher 1 is created and then ended after 120 seconds through direct
        // API calls. 20 − 2 leaves the 18.0 balance and the −2.00 bill asserted below.
        int room = ((Number) call("POST", "/lechat/chatrooms?teacher_id=1").get("id")).intValue();
        call("PUT", "/lechat/chatrooms/" + room + "/end?time=120"); // 2 minutes at 1 yuan

        MyWalletActivity screen = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        final RecyclerView bills = ((RefreshRecyclerView) screen.findViewById(R.id.recyclerView)).getRecycler();
        waitFor(() -> bills.getChildCount() == 1 && ((TextView) screen.findViewById(R.id.tvWalletBalance)).length() > 0);
        assertEquals("18.0元", ((TextView) screen.findViewById(R.id.tvWalletBalance)).getText().toString());
        assertEquals("消费", ((TextView) bills.getChildAt(0).findViewById(R.id.history_bill_item_bill_type)).getText().toString());
        assertEquals("-￥2.00", ((TextView) bills.getChildAt(0).findViewById(R.id.history_bill_item_bill_account)).getText().toString());
        assertEquals("Emma Wilson", ((TextView) bills.getChildAt(0).findViewById(R.id.history_bill_item_name)).getText().toString());
    }

    @Test
    public void anOrderMarkedPaidOnTheBackendRaisesTheBalanceTheWalletShows() throws Exception {
        RechargeActivity top = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        final GridView options = top.findViewById(R.id.gv);
        waitFor(() -> options.getChildCount() == 2);
        options.performItemClick(options.getChildAt(1), 1, 1);
        top.findViewById(R.id.rl_ali_pay).performClick();
        waitFor(() -> server.orders(PHONE).size() == 1);
        // The order is marked paid before the wallet opens, so the wallet should show 20 + 50 =
        // 70.0 and a +50.00 bill.
        paid((String) server.orders(PHONE).get(0).get("order_sn"));

        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        final RecyclerView bills = ((RefreshRecyclerView) wallet.findViewById(R.id.recyclerView)).getRecycler();
        waitFor(() -> bills.getChildCount() == 1 && ((TextView) wallet.findViewById(R.id.tvWalletBalance)).length() > 0);
        assertEquals("70.0元", ((TextView) wallet.findViewById(R.id.tvWalletBalance)).getText().toString());
        assertEquals("+￥50.00", ((TextView) bills.getChildAt(0).findViewById(R.id.history_bill_item_bill_account)).getText().toString());
    }

    @Test
    public void theLeCoinTabsTurnThePages() throws Exception {
        MyLeCoinActivity screen = Robolectric.buildActivity(MyLeCoinActivity.class).setup().get();
        ViewPager pages = (ViewPager) screen.findViewById(R.id.vpCoin);
        // Tapping the task tab moves the pager to page 1 at once, but the task text appears later,
        // so the test waits for it.
        screen.findViewById(R.id.rlMyTask).performClick();
        assertEquals(1, pages.getCurrentItem());
        waitFor(() -> screen.findViewById(R.id.tvLeCoinTasks) != null);
        assertEquals("暂无任务", ((TextView) screen.findViewById(R.id.tvLeCoinTasks)).getText().toString());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> call(String method, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Config.API_HOST + path).openConnection();
        c.setRequestMethod(method);
        if (Config.access_token != null) c.setRequestProperty("Authorization", "Bearer " + Config.access_token);
        Map<String, Object> env = new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), Map.class);
        assertEquals(env.toString(), "0", env.get("error_code"));
        return (Map<String, Object>) env.get("data");
    }

    /** In place of the pay provider's notice, which only a test may give: the order is paid. */
    @SuppressWarnings("unchecked")
    private void paid(String orderSn) throws Exception {
        // The private orders field is reached by reflection. The order must already exist, or get
        // returns null and put throws NullPointerException.
        java.lang.reflect.Field orders = BackendServer.class.getDeclaredField("orders");
        orders.setAccessible(true);
        // The write is made while holding the server object's lock.
        synchronized (server) {
            ((Map<String, Map<String, Object>>) orders.get(server)).get(orderSn).put("pay_status", 1);
        }
    }
}
