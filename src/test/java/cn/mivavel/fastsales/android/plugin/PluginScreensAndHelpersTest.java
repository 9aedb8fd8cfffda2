/*
 * Robolectric tests that build each screen from a given intent and drive it through its views: the
 * pay-code entry screen, the web screen, then the DialogUtil menus and buttons and the XmlUtil
 * string builders. Each test checks what the user would see, what the screen returns or loads, and
 * whether it finishes or a dialog closes.
 */
package cn.mivavel.fastsales.android.plugin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qq.sylemex.baseui.DialogUtil;
import com.qq.sylemex.baseui.DialogUtil.DialogParams;
import com.qq.sylemex.util.XmlUtil;
import com.sylemex.gmail.phtill.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Kotlin screens, opened by their intents (nothing starts them), and the dialog and XML helpers. */
@RunWith(RobolectricTestRunner.class)
public class PluginScreensAndHelpersTest {

    /**
     * Sets the target component on the given intent, then runs the full create, start and resume
     * lifecycle so the views are ready to query.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static String shown(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Types the code and presses the layout's OK button (android:onClick="onOk"); gives the field's error. */
    private static CharSequence enter(InputPayCodeActivity screen, String code) {
        EditText field = (EditText) screen.findViewById(R.id.payCode);
        // After the text is set, the OK button is reached as the third child of the field's
        // parent, so reordering that layout breaks this helper.
        field.setText(code);
        ((ViewGroup) field.getParent()).getChildAt(2).performClick();
        return field.getError();
    }

    @Test
    public void thePayCodeScreen() {
        InputPayCodeActivity screen = open(InputPayCodeActivity.class, new Intent().putExtra("scantype", 0));
        assertEquals("输入付款码", screen.getSupportActionBar().getTitle());
        assertEquals("请输入顾客的付款码", shown(screen.findViewById(R.id.textView)));
        // A lone space is rejected with the same error as an empty code.
        assertEquals("付款码不能为空哦~", enter(screen, " "));
        // A valid code closes the screen and returns the digits unchanged under payCode.
        enter(screen, "286512345678901234");
        assertTrue(screen.isFinishing());
        assertEquals("286512345678901234", shadowOf(screen).getResultIntent().getStringExtra("payCode"));

        // scantype 1 switches the title, the prompt and the empty-input error from pay code to
        // goods code.
        screen = open(InputPayCodeActivity.class, new Intent().putExtra("scantype", 1));
        assertEquals("输入商品码", screen.getSupportActionBar().getTitle());
        assertEquals("请输入商品条码", shown(screen.findViewById(R.id.textView)));
        assertEquals("商品码不能为空哦~", enter(screen, ""));
        // The inputSnCodeButton flag shows the goods prompt even when scantype is 0.
        screen = open(InputPayCodeActivity.class, new Intent().putExtra("scantype", 0).putExtra("inputSnCodeButton", true));
        assertEquals("请输入商品条码", shown(screen.findViewById(R.id.textView)));
        // The action bar's up button closes the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theWebScreen() {
        // Every extra is set; because html is non-empty it is loaded as data, and the url is not
        // loaded.
        WebViewActivity screen = open(WebViewActivity.class, new Intent().putExtra("html", "<h1>h</h1>").putExtra("url", "http://h/")
                .putExtra("title", " 帮助 ").putExtra("backgroundColor", "FF0000").putExtra("titleColor", "00FF00")
                .putExtra("contentColor", "0000FF").putExtra("token", "t0k").putExtra("domain", "http://127.0.0.1/"));
        WebView web = screen.findViewById(R.id.webView);
        CommonTitleBar bar = screen.findViewById(R.id.title_bar);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("<h1>h</h1>", shadow.getLastLoadDataWithBaseURL().data);
        assertNull(shadow.getLastLoadedUrl());
        // The test fires onPageFinished by hand, and then checks the trimmed title and the colors.
        shadow.getWebViewClient().onPageFinished(web, "about:blank");
        assertEquals("帮助", shown(bar.getCenterTextView()));
        // Colors arrive as six hex digits without alpha and end up fully opaque, so FF0000 becomes
        // 0xFFFF0000.
        assertEquals(0xFFFF0000, ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(0xFF00FF00, bar.getCenterTextView().getCurrentTextColor());
        assertEquals(0xFF0000FF, shadow.getBackgroundColor());
        // The token extra is stored as an Authorization cookie for the domain extra.
        assertEquals("Authorization=t0k", CookieManager.getInstance().getCookie("http://127.0.0.1/"));
        shadow.setCanGoBack(true);
        // With history available, the left title button goes back instead of closing the screen.
        bar.getLeftImageButton().performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        // the back key goes back once: a device hands it to the web view's key listener (which
        // Robolectric's web view skips), then to the screen unless the listener took it
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Reads the key listener that the screen set on the web view from View's private listener
        // holder.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        if (!keys.onKey(web, KeyEvent.KEYCODE_BACK, back)) screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Two goBack calls in total: one from the title button and one from the back key.
        assertEquals(2, shadow.getGoBackInvocations());
        shadow.setCanGoBack(false);
        bar.getLeftImageButton().performClick();
        // With no history left, the same button finishes the screen.
        assertTrue(screen.isFinishing());

        // a url loads beside an empty html or alone; without a title extra the page's is shown
        screen = open(WebViewActivity.class, new Intent().putExtra("html", "").putExtra("url", "http://h/"));
        // An empty html extra is treated like a missing one, so the url is loaded instead.
        shadow = shadowOf(web = screen.findViewById(R.id.webView));
        assertEquals("http://h/", shadow.getLastLoadedUrl());
        shadow.getWebViewClient().onPageFinished(web, "http://h/");
        // With no title extra, the screen asks the page for document.title through a script.
        assertEquals("document.title", shadow.getLastEvaluatedJavascript());
        // The script callback receives a JSON-quoted string, and the screen strips the quotes
        // before showing it.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("\"使用帮助\"");
        assertEquals("使用帮助", shown(((CommonTitleBar) screen.findViewById(R.id.title_bar)).getCenterTextView()));
        web = open(WebViewActivity.class, new Intent().putExtra("url", "http://h/")).findViewById(R.id.webView);
        assertEquals("http://h/", shadowOf(web).getLastLoadedUrl());
        // With only a url extra, nothing is loaded as data.
        assertNull(shadowOf(web).getLastLoadDataWithBaseURL());
    }

    @Test
    public void theDialogsReportTheClickedItemOrButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One-element arrays let the lambdas record results, because captured locals must be
        // effectively final.
        View[] clicked = new View[1];
        int[] picked = {-1};
        Dialog menu = DialogUtil.showMenuDialog(activity, new DialogParams(v -> clicked[0] = v, "拍照", "相册", "取消"), true);
        assertEquals("相册", shown(menu.findViewById(R.id.item2)));
        menu.findViewById(R.id.item2).performClick();
        // The listener receives the clicked item view itself.
        assertSame(menu.findViewById(R.id.item2), clicked[0]);
        // With true as the last argument, an item click also closes the menu; the bottom-menu test
        // covers the false case.
        assertFalse(menu.isShowing());

        Dialog list = DialogUtil.showMenuListDialog(activity, (parent, view, position, id) -> picked[0] = position, "a", "b");
        ListView rows = list.findViewById(R.id.list);
        // performItemClick with position 1 selects the second row, b.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        assertEquals(1, picked[0]);
        assertFalse(list.isShowing());

        // the choose list: a row tap moves the mark, the footer reports the marked row
        Dialog choose = DialogUtil.showMenuListDialogForPart(activity, (parent, view, position, id) -> picked[0] = position, "门店", null, Arrays.asList("a", "b", "c"));
        // Tapping a row here only moves the choose_tip mark and keeps the dialog open; the
        // listener fires with the marked position when the footer is clicked.
        assertEquals("门店", shown(choose.findViewById(R.id.head)));
        assertEquals("确定", shown(choose.findViewById(R.id.foot)));
        rows = choose.findViewById(R.id.list);
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
        // A freshly built view for row 2 shows the mark, so the adapter remembers the chosen
        // position.
        assertEquals(View.VISIBLE, rows.getAdapter().getView(2, null, rows).findViewById(R.id.choose_tip).getVisibility());
        assertTrue(choose.isShowing());
        choose.findViewById(R.id.foot).performClick();
        assertEquals(2, picked[0]);
        assertFalse(choose.isShowing());

        Dialog one = DialogUtil.showOneButtonDialog(activity, new DialogParams("", "已保存", v -> clicked[0] = v), true);
        assertEquals("已保存", shown(one.findViewById(R.id.dialog_content)));
        one.findViewById(R.id.dialog_sure_btn).performClick();
        // The one-button dialog passes its button view to the params' listener and then closes.
        assertSame(one.findViewById(R.id.dialog_sure_btn), clicked[0]);
        assertFalse(one.isShowing());
        // with no params the button still closes its dialog
        one = DialogUtil.showOneButtonDialog(activity, null, true);
        one.findViewById(R.id.dialog_sure_btn).performClick();
        assertFalse(one.isShowing());
    }

    @Test
    public void theBottomMenuShowsAsManyItemsAsMenusUpToSix() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Items and dividers alternate in this order: 6 items and 5 dividers.
        int[] views = {R.id.item1, R.id.diver1, R.id.item2, R.id.diver2, R.id.item3, R.id.diver3, R.id.item4, R.id.diver4, R.id.item5, R.id.diver5, R.id.item6};
        for (int n = 1; n <= 7; n++) {
            String[] menus = new String[n];
            Arrays.fill(menus, "m");
            // false as the last argument keeps the dialog open after an item click, as checked
            // below.
            Dialog menu = DialogUtil.showMenuDialog(activity, new DialogParams(v -> { }, menus), false);
            // n items show with the n - 1 dividers between them
            for (int i = 0; i < views.length; i++) {
                // The first 2 × min(n, 6) − 1 views are visible. For n = 3 that is item1 to item3
                // with two dividers (5 views); for n = 7 all 11 show, because the seventh menu is
                // dropped.
                assertEquals(n + " menus, view " + i, i < 2 * Math.min(n, 6) - 1 ? View.VISIBLE : View.GONE, menu.findViewById(views[i]).getVisibility());
            }
            menu.findViewById(R.id.item1).performClick();
            assertTrue(menu.isShowing());
            // Dismissed by hand because the click leaves it showing, so each pass of the loop
            // starts with a single open dialog.
            menu.dismiss();
        }
    }

    @Test
    public void theXmlNodeBuilders() {
        // Attributes use single quotes, createAttrNode writes a self-closing element, and the
        // CDATA variants wrap the value without escaping it.
        assertEquals("<a>1</a>|<a><![CDATA[<b>]]></a>|<i k='v'/>|<n a='b'>v</n>|<n a='b'><![CDATA[v]]></n>", String.join("|",
                XmlUtil.createNode("a", "1"), XmlUtil.createCDATANode("a", "<b>"), XmlUtil.createAttrNode("i", "k", "v"),
                XmlUtil.createComplexNode("n", "v", "a", "b"), XmlUtil.createCDATAComplexNode("n", "v", "a", "b")));
        // The D variants take two name-value pairs, and the expected strings fix the exact spacing
        // between attributes.
        assertEquals("<n a='1' b='2'>v</n>|<n a='1'  b='2'><![CDATA[v]]></n>", XmlUtil.createDComplexNode("n", "v", "a", "1", "b", "2")
                + "|" + XmlUtil.createCDATADComplexNode("n", "v", "a", "1", "b", "2"));
        // The T variants take three pairs; the Pre and Suf helpers write opening and closing tags
        // separately, so a child such as m can be nested between them.
        assertEquals("<n a='1' b='2' c='3'>v</n>|<n a='1' b='2' c='3'><![CDATA[v]]></n>|<n a='1' b='2' c='3'><m></m></n>",
                XmlUtil.createTComplexNode("n", "v", "a", "1", "b", "2", "c", "3") + "|" + XmlUtil.createCDATATComplexNode("n", "v", "a", "1", "b", "2", "c", "3")
                + "|" + XmlUtil.createTComplexNodePre("n", "a", "1", "b", "2", "c", "3") + XmlUtil.createNodePre("m") + XmlUtil.createNodeSuf("m") + XmlUtil.createNodeSuf("n"));
    }
}
