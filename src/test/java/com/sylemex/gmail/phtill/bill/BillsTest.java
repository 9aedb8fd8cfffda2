/*
 * Covers the bills tab and the order detail screen with orders the app itself creates.
 * payAtTheTill logs in and drives CreateFTFOrderActivity once per amount-and-code pair, answering
 * its scan request directly. A fresh MainActivity then loads the store's orders from the server
 * into the bills tab. From there the tests open rows, refund through the detail dialog, feed
 * crafted orders into BillListFragment to check labels, and point till.host elsewhere to reach the
 * error paths.
 */
package com.sylemex.gmail.phtill.bill;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sylemex.gmail.phtill.AppApplication;
import com.sylemex.gmail.phtill.MainActivity;
import com.sylemex.gmail.phtill.R;
import com.sylemex.gmail.phtill.TillServerTestBase;
import com.sylemex.gmail.phtill.UserSession;
import com.sylemex.gmail.phtill.jsonbean.OrderBean;
import com.sylemex.gmail.phtill.login.LoginUI;
import com.sylemex.gmail.phtill.order.CreateFTFOrderActivity;
import com.sylemex.gmail.phtill.order.PayResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BillsTest extends TillServerTestBase {
    /**
     * The server answers this payment code with a successful payment; another code, such as
     * "12345" below, ends as a failed order.
     */
    private static final String PAID = "286512345678901234";

    private static int color(int id) {
        return AppApplication.getInstance().getResources().getColor(id);
    }

    /** Logs in, pays at the till as a cashier does (amount, scan, the code back), then opens a new main screen. */
    private static MainActivity payAtTheTill(String... amountsAndCodes) throws Exception {
        login("test", "123456");
        // Arguments come in pairs, amount then code. For ("12.5", PAID, "3", "12345"), i takes 0
        // and then 2, making two payments. An odd count would index past the end at i + 1.
        for (int i = 0; i < amountsAndCodes.length; i += 2) {
            CreateFTFOrderActivity till = Robolectric.buildActivity(CreateFTFOrderActivity.class).setup().get();
            ((EditText) till.findViewById(R.id.pay_money)).setText(amountsAndCodes[i]);
            till.findViewById(R.id.scan).performClick();
            Intent scan = shadowOf(till).getNextStartedActivity();
            // The scanner is never run. The test returns RESULT_OK with the code under "result",
            // as a finished scan would.
            shadowOf(till).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", amountsAndCodes[i + 1]));
            // Each payment must reach PayResultActivity before the next one begins.
            assertEquals(PayResultActivity.class.getName(), nextStarted(till).getComponent().getClassName());
        }
        // A new MainActivity is built so the bills tab loads the orders just created.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The bills tab, once it holds the given number of rows. */
    private static RecyclerView billsTab(MainActivity main, int rows) throws Exception {
        main.findViewById(R.id.bill_layout).performClick();
        RecyclerView list = main.findViewById(R.id.order_list);
        // Waiting for both conditions matters: the adapter can already count the rows before
        // RecyclerView has laid any of them out.
        waitUntil(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        return list;
    }

    /** A view of the row, scrolled into sight. */
    private static TextView cell(RecyclerView list, int row, int id) throws Exception {
        list.scrollToPosition(row);
        // A row off screen has no view holder until the scroll is laid out, so the lookup waits
        // for it.
        waitUntil(() -> list.findViewHolderForAdapterPosition(row) != null);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    private static String cellText(RecyclerView list, int row, int id) throws Exception {
        return cell(list, row, id).getText().toString();
    }

    /** Taps a row and opens the detail screen that it starts. */
    private static OrderDetailActivity openRow(MainActivity main, RecyclerView list, int row) throws Exception {
        ((View) cell(list, row, R.id.pay_money).getParent()).performClick();
        // The detail is built from the intent the row click started on the main screen.
        return Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The refund button, the code typed into its dialog, confirm. */
    private static void refund(OrderDetailActivity detail, String code) {
        // The dialog is read via getLatestDialog, so it must be the last one shown before the code
        // is typed.
        detail.refundOrder.performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.dialog_content)).setText(code);
        input.findViewById(R.id.dialog_sure_btn).performClick();
    }

    @Test
    public void theBillsTabListsTheStoresOrdersNewestFirst() throws Exception {
        MainActivity main = payAtTheTill("12.5", PAID, "3", "12345");
        // Newest first: row 0 is the failed 3 payment, row 1 the paid 12.5 one. The amount shows
        // two decimals, so 12.5 becomes 12.50.
        RecyclerView list = billsTab(main, 2);
        assertEquals("支付宝当面付", cellText(list, 0, R.id.pay_type));
        assertEquals("支付失败", cellText(list, 0, R.id.pay_status));
        assertEquals("12.50元", cellText(list, 1, R.id.pay_money));
        assertEquals("支付宝余额", cellText(list, 1, R.id.pay_type));
        assertEquals("支付成功", cellText(list, 1, R.id.pay_status));
        assertFalse(cellText(list, 1, R.id.pay_time).isEmpty());
        // The trade number on the detail screen must match the one in the row it was opened from.
        assertEquals(cellText(list, 1, R.id.trad_no), openRow(main, list, 1).tradNo.getText().toString());
    }

    @Test
    public void theDetailShowsTheOrderWithItsQrCode() throws Exception {
        MainActivity main = payAtTheTill("12.5", PAID);
        OrderDetailActivity detail = openRow(main, billsTab(main, 1), 0);
        // The detail screen prints the same 12.5 with a ¥ prefix and two decimals.
        assertEquals("¥12.50", detail.payMoney.getText().toString());
        assertEquals("test", detail.orderOperatorId.getText().toString());
        assertFalse(detail.orderCreateTime.getText().toString().isEmpty());
        assertEquals("2088345678901234", detail.buyerId.getText().toString());
        assertEquals("支付宝余额", detail.payChannel.getText().toString());
        assertEquals("支付成功", detail.textOrderStatus.getText().toString());
        // A positive intrinsic width shows that a QR image was actually drawn for the order.
        assertTrue(detail.orderIdCode.getDrawable().getIntrinsicWidth() > 0);
        detail.settingBack.performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aRefundWithTheRightCodeMarksTheOrderAndItsRow() throws Exception {
        MainActivity main = payAtTheTill("12.5", PAID);
        RecyclerView list = billsTab(main, 1);
        OrderDetailActivity detail = openRow(main, list, 0);
        // The server accepts 888888 as the refund code; theErrorPaths sends 123456 and is refused.
        refund(detail, "888888");
        waitUntil(() -> "退款成功".equals(toast()));
        assertFalse(detail.refundOrder.isEnabled());
        assertEquals("已退款", detail.refundOrder.getText().toString());
        // the row follows the RxBus post
        waitUntil(() -> "已退款".equals(cellText(list, 0, R.id.pay_status)));
        // A detail reopened from the updated row must also keep refund disabled.
        assertFalse(openRow(main, list, 0).refundOrder.isEnabled());
    }

    @Test
    public void statusAndChannelLabels() throws Exception {
        MainActivity main = payAtTheTill("1", PAID);
        billsTab(main, 1); // its own answer is in
        // Each channel key becomes one order, and its status cycles through the seven codes by i %
        // 7. For example, order 8 gets statuses[1] = 1 and must show labels[1]. Channel labels are
        // expected in the same order as keys.
        String[] keys = OrderDetailActivity.keys;
        String[] channels = main.getResources().getStringArray(R.array.fund_chanel);
        String[] labels = main.getResources().getStringArray(R.array.order_status);
        int[] statuses = {0, 1, 2, 20, 21, 22, 23};
        List<OrderBean> orders = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            orders.add(new Gson().fromJson("{orderNo:'k" + i + "',fundChannel:'" + keys[i] + "',status:" + statuses[i % 7] + "}", OrderBean.class));
        }
        // One extra order has hbFqNum 3 and the channel BANKCARD; the test expects the installment
        // label instead of the bank card label.
        orders.add(new Gson().fromJson("{orderNo:'hb',hbFqNum:3,fundChannel:'BANKCARD'}", OrderBean.class));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Hands the crafted list directly to each BillListFragment, in place of the server's
            // answer.
            if (f instanceof BillListFragment) ((BillListFragment) f).onOrderListOk(orders);
        }
        // The list must hold keys.length + 1 rows: one per key plus the installment order.
        RecyclerView list = billsTab(main, orders.size());
        for (int i = 0; i < keys.length; i++) {
            assertEquals(channels[i], cellText(list, i, R.id.pay_type));
            assertEquals(labels[i % 7], cellText(list, i, R.id.pay_status));
        }
        // Row 0 has status 0 and uses item_status_normal. Row 6 has status statuses[6] = 23 and is
        // drawn in red.
        assertEquals(color(R.color.item_status_normal), cell(list, 0, R.id.pay_status).getCurrentTextColor());
        assertEquals(color(R.color.red), cell(list, 6, R.id.pay_status).getCurrentTextColor());
        assertEquals("花呗分期", cellText(list, keys.length, R.id.pay_type));

        for (int i = 0; i < statuses.length; i++) {
            // Each detail is built from JSON in the "bean" extra, with hbFqNum 6 and no channel or
            // buyer id.
            Intent intent = new Intent(main, OrderDetailActivity.class).putExtra("bean", "{orderNo:'d',hbFqNum:6,status:" + statuses[i] + "}");
            OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
            assertEquals(labels[i], detail.textOrderStatus.getText().toString());
            // Refund stays enabled for every status except 22, which sits at index 5.
            assertEquals(statuses[i] != 22, detail.refundOrder.isEnabled());
            assertEquals("花呗分期", detail.payChannel.getText().toString());
            assertEquals(View.INVISIBLE, detail.buyerId.getVisibility());
        }
    }

    @Test
    public void theErrorPaths() throws Exception {
        MainActivity main = payAtTheTill("12.5", PAID);
        RecyclerView list = billsTab(main, 1);
        OrderDetailActivity detail = openRow(main, list, 0);
        refund(detail, "123456");
        waitUntil(() -> "安全码错误".equals(toast()));
        // After a refused code, the button stays enabled and the row keeps its paid label.
        assertTrue(detail.refundOrder.isEnabled());
        assertEquals("支付成功", cellText(list, 0, R.id.pay_status));

        String host = System.getProperty("till.host");
        // With till.host on port 1, where the test server is not listening, the request fails and
        // the network error toast must appear. The old host is restored before the next step.
        System.setProperty("till.host", "http://127.0.0.1:1/phtill/v1/");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> "网络错误，请稍后重试".equals(toast()));
        System.setProperty("till.host", host);

        // an unknown session (ret 4): the auto login and the bills tab each open the login screen
        UserSession session = AppApplication.getInstance().getUserssion();
        session.setSessionId("unknown-session");
        AppApplication.getInstance().saveCurrentSession(session);
        MainActivity refused = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array lets the lambda keep its count across polls, since it cannot assign
        // a local variable.
        int[] logins = {0};
        waitUntil(() -> {
            for (Intent next; (next = shadowOf(refused).getNextStartedActivity()) != null; logins[0]++) {
                assertEquals(LoginUI.class.getName(), next.getComponent().getClassName());
            }
            // The count must land exactly on 2. If one drain pushes it past 2, the wait can never
            // succeed and times out.
            return logins[0] == 2;
        });
    }
}
