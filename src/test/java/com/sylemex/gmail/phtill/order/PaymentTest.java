/*
 * Drives the payment screens end to end under Robolectric: face-to-face and Huabei instalment
 * payments from the main screen, through the pay-code screen, to the result screen. Screens are
 * chained by taking the Intent the previous activity started and building the next activity from
 * it. scanCode hands the pay-code screen's result back with receiveResult, as Android would on
 * return. A barcode test draws GOOD_CODE as a Code 128 image into a camera preview frame to
 * exercise decoding. The fee test checks the per-instalment and fee texts ChooseFqActivity
 * computes, and the extras it passes on.
 */
package com.sylemex.gmail.phtill.order;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.sylemex.gmail.phtill.MainActivity;
import com.sylemex.gmail.phtill.R;
import com.sylemex.gmail.phtill.TillServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaymentTest extends TillServerTestBase {

    private static final String GOOD_CODE = "28763459123456789012";

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    private static <T extends Activity> T open(Class<T> cls, Activity from) throws Exception {
        // Checks that the started Intent targets cls before building it, so a flow that opened
        // another screen fails here with both class names.
        Intent intent = nextStarted(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Types the code into the pay-code screen the order screen started; an empty code does nothing. */
    private static void scanCode(CreateOrderActivity screen, String code) throws Exception {
        Intent scanIntent = nextStarted(screen);
        GetPayCodeActivity scan = Robolectric.buildActivity(GetPayCodeActivity.class, scanIntent).setup().get();
        // The first click switches to typed input. Confirming while the field is still empty must
        // leave the screen open, as the assert checks.
        scan.findViewById(R.id.input_code).performClick();
        scan.findViewById(R.id.input_ok).performClick();
        assertFalse(scan.isFinishing());
        type(scan, R.id.ed_input_code, code);
        scan.findViewById(R.id.input_ok).performClick();
        // Robolectric does not return activity results by itself, so the scan screen's result code
        // and Intent are delivered to the order screen here.
        shadowOf(screen).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    private static PayResultActivity pay(CreateOrderActivity screen, String code) throws Exception {
        scanCode(screen, code);
        return open(PayResultActivity.class, screen);
    }

    /**
     * Scan is clicked right after typing the amount, so an empty or invalid amount is caught
     * before any pay-code screen opens.
     */
    private static CreateFTFOrderActivity faceToFace(MainActivity main, String amount) throws Exception {
        main.findViewById(R.id.channel_ftf).performClick();
        CreateFTFOrderActivity ftf = open(CreateFTFOrderActivity.class, main);
        type(ftf, R.id.pay_money, amount);
        ftf.findViewById(R.id.scan).performClick();
        return ftf;
    }

    @Test
    public void aFaceToFacePaymentIsPaidAndItsResultReturnsToAFreshMainScreen() throws Exception {
        MainActivity main = login("test", "123456");
        CreateFTFOrderActivity ftf = faceToFace(main, "");
        assertEquals(text(R.string.input_money_tip), toast());
        // With no amount only the tip toast appears, and no screen is started.
        assertNull(shadowOf(ftf).getNextStartedActivity());

        type(ftf, R.id.pay_money, "12.5");
        ftf.findViewById(R.id.scan).performClick();
        PayResultActivity result = pay(ftf, GOOD_CODE);
        // 12.5 is shown with two decimals as ¥12.50.
        assertEquals("¥12.50", text(result.payMoney));
        assertEquals("测试门店", text(result.storeName));
        assertEquals(text(R.string.pay_ok), text(result.labPayStatus));
        assertEquals(text(R.string.order_no) + " " + ftf.mOrderBean.getOrderNo(), text(result.orderIdCodeTxt));
        assertNotNull(result.orderIdCode.getDrawable());
        // Stage count and fee are hidden for a payment without instalments.
        assertEquals(View.GONE, result.stagesNumber.getVisibility());
        assertEquals(View.GONE, result.chargeId.getVisibility());

        // Done finishes the result, order and main screens together and starts a fresh
        // MainActivity in their place.
        result.done.performClick();
        assertTrue(result.isFinishing());
        assertTrue(ftf.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBarcodeInAPreviewFrameComesBackAsTheResult() throws Exception {
        GetPayCodeActivity scan = Robolectric.buildActivity(GetPayCodeActivity.class).setup().get();
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame is a full-size luminance plane followed by a half-size chroma plane; for a
        // 640×480 preview that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        scan.onPreviewFrame(frame, camera);
        // An all-zero frame holds no barcode, so the screen stays open.
        assertFalse(scan.isFinishing());

        BitMatrix bars = new Code128Writer().encode(GOOD_CODE, BarcodeFormat.CODE_128, size.width, size.height);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Only the luminance plane, the first width×height bytes, is written: bars as 0
                // (black), gaps as 255 (white). The chroma bytes stay 0.
                frame[y * size.width + x] = (byte) (bars.get(x, y) ? 0 : 255);
            }
        }
        scan.onPreviewFrame(frame, camera);
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // The decoded text comes back under the extra "result".
        assertEquals(GOOD_CODE, shadowOf(scan).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void aDeclinedCodeShowsTheReasonAndItsButtonOnlyCloses() throws Exception {
        CreateFTFOrderActivity ftf = faceToFace(login("test", "123456"), "8");
        PayResultActivity result = pay(ftf, "123456");
        assertEquals(text(R.string.pay_error), text(result.labPayStatus));
        assertEquals("付款码无效", text(result.failReasonText));
        // On a decline the button reads rescan and only closes the result; the order screen stays
        // for another scan, and nothing is started.
        assertEquals(text(R.string.rescan), text(result.done));
        result.done.performClick();
        assertTrue(result.isFinishing());
        assertFalse(ftf.isFinishing());
        assertNull(shadowOf(result).getNextStartedActivity());
    }

    @Test
    public void aHuabeiInstalmentCarriesItsStagesShareAndCustomer() throws Exception {
        MainActivity main = login("test", "123456");
        main.findViewById(R.id.channel_hb).performClick();
        ChooseFqActivity choose = open(ChooseFqActivity.class, main);
        // An amount of 0 is rejected with the same tip as an empty one.
        type(choose, R.id.pay_money, "0");
        choose.findViewById(R.id.scan).performClick();
        assertEquals(text(R.string.input_money_tip), toast());
        type(choose, R.id.pay_money, "100");
        choose.sxfSwitch.setChecked(true);
        chooseRow(choose, 1);
        // Seller pays for 100 over 6 instalments: each instalment carries 1.00 of fee (see the fee
        // test), so 6 × 1.00 = 6.00.
        assertEquals("手续费6.00元", text((TextView) choose.findViewById(R.id.sxf_txt)));
        choose.findViewById(R.id.scan).performClick();

        UploadFqCustActivity upload = open(UploadFqCustActivity.class, choose);
        type(upload, R.id.cust_phone, "13800000000");
        upload.findViewById(R.id.send_code).performClick();
        // Sending the SMS code is asynchronous, so the test waits for its toast.
        waitUntil(() -> text(R.string.send_code_ok).equals(toast()));
        type(upload, R.id.cust_name, "张三");
        String code = server.smsCode("13800000000");
        // Types a six-digit code that differs from the issued one: 000001 if the issued code
        // happens to be 000000. The first attempt is therefore always wrong.
        type(upload, R.id.sms_code, code.equals("000000") ? "000001" : "000000");
        upload.findViewById(R.id.scan).performClick();
        waitUntil(() -> "验证码错误".equals(toast()));
        // A wrong SMS code gives a toast and keeps the screen open with nothing started.
        assertNull(shadowOf(upload).getNextStartedActivity());
        type(upload, R.id.sms_code, code);
        upload.findViewById(R.id.scan).performClick();

        PayResultActivity result = pay(upload, GOOD_CODE);
        assertEquals("¥100.00", text(result.payMoney));
        assertEquals("6期", text(result.stagesNumber));
        assertEquals("手续费6.00元", text(result.chargeId));
        // On instalment success the fb_pay_ok text shows in the reason field.
        assertEquals(text(R.string.fb_pay_ok), text(result.failReasonText));
        // the order as the stand-in took it and answered it
        JsonObject order = new Gson().toJsonTree(upload.mOrderBean).getAsJsonObject();
        assertEquals(6, order.get("hbFqNum").getAsInt());
        assertEquals(100, order.get("hbFqSellerPercent").getAsInt());
        assertEquals(upload.mCustId, order.get("custId").getAsLong());
    }

    private static void chooseRow(ChooseFqActivity choose, int position) {
        ListView list = choose.mFqList;
        // A row view is built from the adapter and passed with its position, so the list's item
        // listener runs as on a tap.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static Intent scanWith(ChooseFqActivity choose) throws Exception {
        choose.findViewById(R.id.scan).performClick();
        return nextStarted(choose);
    }

    /**
     * Checks the first three rows (3, 6 and 12 instalments): each row's per-instalment text and
     * shared fee text, and the header fee above the list.
     */
    private static void assertRows(ChooseFqActivity choose, String header, String fee, String... perInstalment) {
        ListView list = choose.mFqList;
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(perInstalment[i], text((TextView) row.findViewById(R.id.fq_txt)));
            assertEquals(fee, text((TextView) row.findViewById(R.id.sxf_txt)));
        }
        assertEquals(header, text((TextView) choose.findViewById(R.id.sxf_txt)));
    }

    @Test
    public void theFeesFollowTheInstalmentCountAndTheChoiceAndSwitchReachTheOrder() throws Exception {
        login("test", "123456");
        ChooseFqActivity choose = Robolectric.buildActivity(ChooseFqActivity.class).setup().get();
        type(choose, R.id.pay_money, "100");
        choose.findViewById(R.id.scan).performClick();
        assertEquals(text(R.string.choose_fq_tip), toast());
        // Without a chosen row, scanning only shows choose_fq_tip.
        assertNull(shadowOf(choose).getNextStartedActivity());
        // 100 / 3 = 33.333 → 33.33, 100 / 6 = 16.666 → 16.67, 100 / 12 = 8.333 → 8.33, rounded to
        // two decimals.
        String[] free = {"每期33.33元，共3期", "每期16.67元，共6期", "每期8.33元，共12期"};
        assertRows(choose, "", text(R.string.sxf_free), free);

        // the switch works the typed amount out again in both directions
        Switch sellerPays = choose.sxfSwitch;
        sellerPays.setChecked(true);
        // With the switch on, each instalment is 1.00 higher than without it, e.g. 33.33 + 1.00 =
        // 34.33.
        String[] withFee = {"每期34.33元，共3期", "每期17.67元，共6期", "每期9.33元，共12期"};
        assertRows(choose, "手续费0.00元", "手续费1.00元", withFee);
        chooseRow(choose, 0);
        // Before a row is chosen the header shows 0.00; choosing row 0 makes it 3 × 1.00 = 3.00.
        assertRows(choose, "手续费3.00元", "手续费1.00元", withFee);
        Intent upload = scanWith(choose);
        assertEquals(100.0, upload.getDoubleExtra("money", 0), 0);
        assertEquals(3, upload.getByteExtra("mFqNum", (byte) 0));
        // The count and the seller share travel as byte extras, and the amount as a double.
        assertEquals(100, upload.getByteExtra("mSellerPercent", (byte) 0));

        // with the switch off the share is 0 and the chosen count still reaches the order
        sellerPays.setChecked(false);
        assertRows(choose, "", text(R.string.sxf_free), free);
        chooseRow(choose, 2);
        upload = scanWith(choose);
        assertEquals(12, upload.getByteExtra("mFqNum", (byte) 0));
        // The default of -1 makes a missing extra fail, rather than pass as 0.
        assertEquals(0, upload.getByteExtra("mSellerPercent", (byte) -1));
    }
}
