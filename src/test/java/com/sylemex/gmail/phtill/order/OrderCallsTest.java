/*
 * Tests that OrderPresenter carries out create, pay, cancel and the polling of an open payment
 * against the server that TillServerTestBase provides. Every result is observed only through a
 * recording view. Calls turns each callback into an "event status" string. answered() runs one
 * presenter call and waits for a new entry, so each step has finished before the next one reads
 * view.order. OpenPaymentModel overrides only the status query. Its hook runs on each query and
 * can push the presenter's polling start back through reflection, so the 30 s and 120 s timeouts
 * are reached without real waiting.
 */
package com.sylemex.gmail.phtill.order;

import android.os.Looper;

import com.google.gson.Gson;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.sylemex.gmail.phtill.AppApplication;
import com.sylemex.gmail.phtill.R;
import com.sylemex.gmail.phtill.TillServerTestBase;
import com.sylemex.gmail.phtill.UserSession;
import com.sylemex.gmail.phtill.jsonbean.OrderBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.IntConsumer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class OrderCallsTest extends TillServerTestBase {

    /**
     * A pay code the server accepts; other tests use "123" and "123456" to get a decline.
     */
    private static final String GOOD_CODE = "28763459123456789012";

    /** Writes down each view callback the presenter makes. */
    static class Calls implements OrderContract.View {
        final List<String> calls = new ArrayList<>();
        /**
         * Holds the order from the last success callback. Error callbacks leave it as it was, so
         * after a declined pay it is still the created order.
         */
        OrderBean order;

        void took(String what, OrderBean o) {
            order = o;
            // Recording the status shows what the server answered: 0 after create, 1 after pay, 2
            // after cancel, as the first test expects.
            calls.add(what + " " + o.getStatus());
        }

        public void onCreateOrderOk(OrderBean o) { took("created", o); }
        public void onPayOrderOk(OrderBean o) { took("paid", o); }
        public void onCanelOrderOk(OrderBean o) { took("cancelled", o); }
        public void onPayOrderError(String msg) { calls.add("pay error " + msg); }
        public void onCancelOrderError(String msg) { calls.add("cancel error " + msg); }
        public void onCreateError(String msg) { calls.add("create error " + msg); }
        /**
         * The customer, SMS-code and loading callbacks are not recorded, so they can never end an
         * answered() wait.
         */
        public void onUploadCustOk(Long id) { }
        public void onSendCodeOk(String s) { }
        public void onUploadCustError(String msg) { }
        public void onSendCodeError(String msg) { }
        public void showLoading(String title) { }
        public void stopLoading() { }
        public void showErrorTip(String msg) { }
    }

    /**
     * The real model, but order/query_status answers status 0 after a short pause, as for a
     * payment that stays open (the stand-in settles every order at its first query).
     */
    static class OpenPaymentModel extends OrderModel {
        /**
         * Incremented before the hook runs, so the hook sees 1 on the first query.
         */
        int queries;
        IntConsumer onQuery = n -> { };

        @Override
        public Observable<BaseRespose<OrderBean>> queryOrderPay(String bodyMd5, String t, String uid, String sign, String requestJson) {
            onQuery.accept(++queries);
            BaseRespose<OrderBean> answer = new BaseRespose<>();
            // The answer echoes the requested order, so its number and fields match what was
            // asked, and only the status is forced to STATUS_CREATE.
            answer.data = new Gson().fromJson(requestJson, OrderBean.class);
            answer.data.setStatus(OrderContract.STATUS_CREATE);
            // Delivered on the Android main thread after 50 ms, so the presenter only gets it
            // while the main looper runs, as the idle loop in the cancel test makes it.
            return Observable.just(answer).delay(50, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * JUnit makes a new test instance per test method, so each test starts with an empty Calls.
     */
    private final Calls view = new Calls();

    private OrderPresenter presenter(OrderContract.Model model) throws Exception {
        OrderPresenter presenter = new OrderPresenter();
        // Logging in fills the session that order() reads, and gives the presenter an activity as
        // its context.
        presenter.mContext = login("test", "123456");
        presenter.setVM(view, model);
        return presenter;
    }

    /**
     * fqNum 0 means no instalments; any other count, such as 6, makes an instalment order with the
     * longer polling limit.
     */
    private static OrderBean order(String payCode, int fqNum) {
        UserSession session = AppApplication.getInstance().getUserssion();
        OrderBean order = new OrderBean();
        order.setMoney(10.0);
        order.setPayCode(payCode);
        order.setStoreSerialNo(session.getStoreid());
        order.setOperatorId(session.getCurrentAccount());
        order.setHbFqNum((byte) fqNum);
        return order;
    }

    /** Makes the call and waits for its answer through the view. */
    private void answered(Runnable call) throws Exception {
        // The size is taken before the call, so a callback fired synchronously inside run() still
        // ends the wait.
        int before = view.calls.size();
        call.run();
        waitUntil(() -> view.calls.size() > before);
    }

    /** Sets the presenter's private start of polling back, as if that much real time had passed. */
    private static void startedPollingAgo(OrderPresenter presenter, long millis) {
        try {
            // Found by name, so renaming that field in OrderPresenter makes this throw
            // AssertionError.
            java.lang.reflect.Field start = OrderPresenter.class.getDeclaredField("mStartQurayTime");
            start.setAccessible(true);
            // Now minus millis: with 31_000, the presenter's next elapsed-time check sees about 31
            // s gone.
            start.setLong(presenter, System.currentTimeMillis() - millis);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void createPayAndCancelReachTheServerAndAnswerThroughTheView() throws Exception {
        OrderPresenter presenter = presenter(new OrderModel());
        answered(() -> presenter.createOrder(order(GOOD_CODE, 0)));
        assertNotNull(view.order.getOrderNo());
        answered(() -> presenter.payOrder(view.order));
        // A second, unpaid order is made for the cancel; the next test shows that cancelling a
        // paid order fails.
        answered(() -> presenter.createOrder(order(GOOD_CODE, 0)));
        answered(() -> presenter.cancelOrderOnPaying(view.order));
        assertEquals(Arrays.asList("created 0", "paid 1", "created 0", "cancelled 2"), view.calls);
    }

    @Test
    public void aDeclinedPayAndTheCancelOfAPaidOrderAnswerThroughTheErrorCallbacks() throws Exception {
        OrderPresenter presenter = presenter(new OrderModel());
        // The create with a declined code still succeeds with status 0; only the pay fails, with
        // the server's reason as the message.
        answered(() -> presenter.createOrder(order("123", 0)));
        answered(() -> presenter.payOrder(view.order));
        answered(() -> presenter.createOrder(order(GOOD_CODE, 0)));
        answered(() -> presenter.payOrder(view.order));
        // After "paid 1" the cancel goes to onCancelOrderError instead of onCanelOrderOk.
        answered(() -> presenter.cancelOrderOnPaying(view.order));
        assertEquals(Arrays.asList("created 0", "pay error 付款码无效", "created 0", "paid 1", "cancel error 订单不可撤销"),
                view.calls);
    }

    @Test
    public void pollingAnOpenPaymentTimesOutAfter30SecondsOr120ForInstalments() throws Exception {
        OpenPaymentModel model = new OpenPaymentModel();
        OrderPresenter presenter = presenter(model);
        // the presenter measures real time: the third query finds polling started 31 s ago, the
        // fifth (reached by instalment orders only) 121 s ago
        model.onQuery = n -> {
            // Queries 1 and 2 see almost no elapsed time. At query 3 the start moves 31 s back,
            // which ends a plain order. An instalment order is under 120 s at 31 s, so it goes on
            // to query 5, where the start moves 121 s back.
            if (n == 3 || n == 5) {
                startedPollingAgo(presenter, n == 3 ? 31_000 : 121_000);
            }
        };
        presenter.createOrderPay(order(GOOD_CODE, 0));
        String timeOut = "pay error " + RuntimeEnvironment.getApplication().getString(R.string.quary_pay_time_out);
        waitUntil(() -> view.calls.contains(timeOut));
        // No "paid" entry appears; the timeout comes through onPayOrderError after exactly three
        // queries.
        assertEquals(Arrays.asList("created 0", "created 0", "created 0", timeOut), view.calls);
        assertEquals(3, model.queries);

        // an instalment order still polls after 31 s and stops after 121 s
        view.calls.clear();
        // Reset so the instalment run counts from 1 again and the hook fires at its 3rd and 5th
        // queries.
        model.queries = 0;
        presenter.createOrderPay(order(GOOD_CODE, 6));
        waitUntil(() -> view.calls.contains(timeOut));
        assertEquals(5, model.queries);
    }

    @Test
    public void aCancelWhilePollingStopsThePollingForThatOrder() throws Exception {
        OpenPaymentModel model = new OpenPaymentModel();
        OrderPresenter presenter = presenter(model);
        presenter.createOrderPay(order(GOOD_CODE, 0));
        // Two queries prove polling is under way before the cancel is sent.
        waitUntil(() -> model.queries >= 2);
        int asked = model.queries;
        // view.order is the order the latest callback passed, which is the one being polled.
        presenter.cancelOrderOnPaying(view.order);
        waitUntil(() -> view.calls.contains("cancelled 2"));
        // Ten rounds of 30 ms sleep plus idling span about 300 ms, several 50 ms query delays, so
        // any poll still alive would raise model.queries.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(asked, model.queries);
        // The last entry is still the cancel, so no later poll answer reached the view.
        assertEquals("cancelled 2", view.calls.get(view.calls.size() - 1));
    }
}
