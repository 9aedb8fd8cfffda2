/*
 * Builds and shows app dialogs: a bottom menu of up to six text items, a plain string list menu, a
 * single-choice list, and one- and two-button message and input dialogs. Every builder starts from
 * initializeDialog, which sets the theme and layout, sizes the window from the screen width and
 * enables cancel on outside touch; the show methods then pass the result to show, which swallows
 * exceptions. DialogParams carries title, message, menus and listeners in, and builders that take
 * it store the created dialog back in it so params.dismiss can close the dialog from click
 * handlers. ChooseAdapter tracks the highlighted row for the single-choice list.
 */
package com.qq.sylemex.baseui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qq.sylemex.android.SimpleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog 工具类
 *
 * @Description UI交互API
 */
public class DialogUtil {
    /**
     * Cached shorter screen side in pixels; 0 means not yet measured. getScrrenWidth fills it once
     * and keeps it for the process, so later orientation changes do not update it.
     */
    private static int ScrrenWith = 0;

    /**
     * Null-tolerant dismissal; any exception thrown by dismiss is ignored.
     */
    public static void dismiss(Dialog dialog) {
        if (dialog != null)
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
    }

    /**
     * Returns the dialog even if show threw, so callers always get the instance back; the failure
     * is only printed.
     */
    private static Dialog show(Dialog dialog) {
        try {
            dialog.show();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return dialog;
    }

    /**
     * Returns the smaller of display width and height, measured on the first call. Example: a
     * 1080x1920 display gives 1080, and a first measurement in landscape (1920x1080) also gives
     * 1080.
     */
    public static int getScrrenWidth(Context context) {
        if (ScrrenWith == 0) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            if (dm.heightPixels > dm.widthPixels)
                ScrrenWith = dm.widthPixels;
            else
                ScrrenWith = dm.heightPixels;
        }

        return ScrrenWith;
    }

    /**
     * Window width is the display width minus a 30dp margin on each side. At 1080px and density 3
     * the margin is 180px, so the width is 900px. When the current width exceeds the cached
     * shorter side, as in landscape, the width falls back to wrap content.
     */
    private static Dialog initializeDialog(Context context, int layoutId, int style) {
        Dialog dialog = new Dialog(context, style);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        float mar = 30 * context.getResources().getDisplayMetrics().density * 2;
        params.width = Math.round(width - mar);

        if (width > getScrrenWidth(context)) {
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // Every dialog built here closes on a touch outside unless the caller changes this
        // afterwards.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private static Dialog initializeDialog(Context context, int layoutId) {
        return initializeDialog(context, layoutId, R.style.normal_dialog);
    }

    /**
     * 底部菜单对话框，最多显示6个菜单项
     *
     * @param context  上下文对象
     * @param isCancel 点击菜单后是否关闭对话框
     * @return
     */
    public static Dialog showMenuDialog(final Context context,
                                        final DialogParams params, final boolean isCancel) {
        // All six item views and five dividers are looked up first, so the hiding logic below can
        // refer to each one.
        final Dialog dialog = initializeDialog(context,
                R.layout.dialog_bottommenu, R.style.menu_dialog);
        TextView item1 = (TextView) dialog.findViewById(R.id.item1);
        TextView item2 = (TextView) dialog.findViewById(R.id.item2);
        TextView item3 = (TextView) dialog.findViewById(R.id.item3);
        TextView item4 = (TextView) dialog.findViewById(R.id.item4);
        TextView item5 = (TextView) dialog.findViewById(R.id.item5);
        TextView item6 = (TextView) dialog.findViewById(R.id.item6);

        View diver1 = dialog.findViewById(R.id.diver1);
        View diver2 = dialog.findViewById(R.id.diver2);
        View diver3 = dialog.findViewById(R.id.diver3);
        View diver4 = dialog.findViewById(R.id.diver4);
        View diver5 = dialog.findViewById(R.id.diver5);

        // Without params the dialog is shown as laid out, with no menu text set and no click
        // listeners attached.
        if (params == null) {
            return show(dialog);
        }

        if (params.menus != null) {
            String[] menus = params.menus;
            int length = menus.length;

            // Menu entry i fills item i+1 and turns its text black; entries beyond the sixth are
            // ignored.
            for (int i = 0; i < length; i++) {
                if (i == 0) {
                    item1.setText(menus[i]);
                    item1.setTextColor(context.getResources().getColor(
                            R.color.black));
                } else if (i == 1) {
                    item2.setText(menus[i]);
                    item2.setTextColor(context.getResources().getColor(
                            R.color.black));

                } else if (i == 2) {
                    item3.setText(menus[i]);
                    item3.setTextColor(context.getResources().getColor(
                            R.color.black));

                } else if (i == 3) {
                    item4.setText(menus[i]);
                    item4.setTextColor(context.getResources().getColor(
                            R.color.black));

                } else if (i == 4) {
                    item5.setText(menus[i]);
                    item5.setTextColor(context.getResources().getColor(
                            R.color.black));

                } else if (i == 5) {
                    item6.setText(menus[i]);
                    item6.setTextColor(context.getResources().getColor(
                            R.color.black));
                }
            }

            // Hides the unused items and the dividers after the last used item; for length 3,
            // items 4 to 6 and dividers 3 to 5 are hidden. With length 0, or six and more, no
            // branch matches and all views stay visible.
            if (length == 1) {
                item2.setVisibility(View.GONE);
                item3.setVisibility(View.GONE);
                item4.setVisibility(View.GONE);
                item5.setVisibility(View.GONE);
                item6.setVisibility(View.GONE);

                diver1.setVisibility(View.GONE);
                diver2.setVisibility(View.GONE);
                diver3.setVisibility(View.GONE);
                diver4.setVisibility(View.GONE);
                diver5.setVisibility(View.GONE);

            } else if (length == 2) {
                item3.setVisibility(View.GONE);
                item4.setVisibility(View.GONE);
                item5.setVisibility(View.GONE);
                item6.setVisibility(View.GONE);

                diver2.setVisibility(View.GONE);
                diver3.setVisibility(View.GONE);
                diver4.setVisibility(View.GONE);
                diver5.setVisibility(View.GONE);

            } else if (length == 3) {
                item4.setVisibility(View.GONE);
                item5.setVisibility(View.GONE);
                item6.setVisibility(View.GONE);

                diver3.setVisibility(View.GONE);
                diver4.setVisibility(View.GONE);
                diver5.setVisibility(View.GONE);

            } else if (length == 4) {
                item5.setVisibility(View.GONE);
                item6.setVisibility(View.GONE);

                diver4.setVisibility(View.GONE);
                diver5.setVisibility(View.GONE);

            } else if (length == 5) {
                item6.setVisibility(View.GONE);

                diver5.setVisibility(View.GONE);

            }

        }

        // One listener serves all six items, and clickListener tells them apart by the View it
        // receives. When isCancel is set it closes through params.dismiss, which depends on
        // params.dialog being assigned below before any click can occur.
        View.OnClickListener onClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isCancel)
                    params.dismiss();
                if (params.clickListener != null)
                    params.clickListener.onClick(v);
            }
        };

        if (params.onDismissListener != null)
            dialog.setOnDismissListener(params.onDismissListener);
        params.dialog = dialog;

        item1.setOnClickListener(onClick);
        item2.setOnClickListener(onClick);
        item3.setOnClickListener(onClick);
        item4.setOnClickListener(onClick);
        item5.setOnClickListener(onClick);
        item6.setOnClickListener(onClick);

        return show(dialog);
    }

    /**
     * 列表的方式进行相应的处理事件、此时是按照的是字符串进行的处理。
     *
     * @param context  上下文对象
     * @param listener 对应的列表点击处理
     * @return Dialog
     */
    public static Dialog showMenuListDialog(final Context context, final AdapterView.OnItemClickListener listener, String... strings) {

        // Head and foot are hidden. Tapping a row closes the dialog first and then forwards the
        // click, so listener runs after dismissal.
        final Dialog dialog = initializeDialog(context, R.layout.dialog_listmenu,
                R.style.normal_dialog);
        dialog.findViewById(R.id.head).setVisibility(View.GONE);
        dialog.findViewById(R.id.foot).setVisibility(View.GONE);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.dialog_listmenu_item, strings);

        ListView listView = (ListView) dialog.findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                dismiss(dialog);
                if (listener != null)
                    listener.onItemClick(parent, itemView, position, id);
            }
        });
        return show(dialog);

    }

    /**
     * 可高亮选中显示效果对话框
     *
     * @param context
     * @param listener
     * @param strings
     * @return
     */
    public static Dialog showMenuListDialogForPart(final Context context, final AdapterView.OnItemClickListener listener, String headtext, String footext, List strings) {
        // Starts with the first row highlighted.
        return showMenuListDialogForPart(context, listener, headtext, footext, 0, strings);
    }

    /**
     * 可高亮选中显示效果对话框，点击底部按钮时回调当前选中的位置
     *
     * @param context
     * @param listener
     * @return
     */
    public static Dialog showMenuListDialogForPart(final Context context, final AdapterView.OnItemClickListener listener, String headtext, String footext, int chooseItemNumber, List strings) {
        // Row taps only move the highlight; the choice is reported when the foot button is tapped.
        final Dialog dialog = initializeDialog(context, R.layout.dialog_listmenu,
                R.style.normal_dialog);

        final ChooseAdapter adapter = new ChooseAdapter(context, chooseItemNumber);
        // Copies the raw list into a List<Object> for setData; a null list gives an empty list.
        List<Object> items = new ArrayList<Object>();
        if (strings != null) {
            for (Object object : strings) {
                items.add(object);
            }
        }
        adapter.setData(items);
        ListView listView = (ListView) dialog.findViewById(R.id.list);
        if (!TextUtils.isEmpty(headtext)) {
            ((TextView) dialog.findViewById(R.id.head)).setText(headtext);

        } else {
            dialog.findViewById(R.id.head).setVisibility(View.GONE);
        }

        // The foot text falls back to the confirm string when none is given.
        if (!TextUtils.isEmpty(footext)) {
            ((TextView) dialog.findViewById(R.id.foot)).setText(footext);
        } else {
            ((TextView) dialog.findViewById(R.id.foot)).setText(context.getString(R.string.confirm));
        }

        // Reports the highlighted position as the position argument, with a null parent, id 0 and
        // the foot view as the View.
        dialog.findViewById(R.id.foot).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss(dialog);
                if (listener != null)
                    listener.onItemClick(null, v, adapter.getCurChoosePosition(), 0);
            }
        });

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                // Redraws the rows so that only the tapped row shows its tick.
                adapter.setCurChoosePos(position);
            }
        });
        // 超过7项时限制列表高度
        if (strings != null && strings.size() > 7) {
            // With more than seven rows the list is fixed at 350dp so it scrolls inside the dialog
            // instead of growing the window.
            int layoutHeight = 350;
            listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(context, layoutHeight)));
        }

        return show(dialog);
    }

    /**
     * Rounds to the nearest pixel; 350dp at density 2.75 is 962.5, plus 0.5 and truncated, giving
     * 963.
     */
    public static int dp2px(final Context context, final int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Marks one row, curChoosePosition, with the choose_tip image; setCurChoosePos moves the mark
     * and redraws the list.
     */
    static class ChooseAdapter extends SimpleAdapter {
        private int curChoosePosition = 0;

        public ChooseAdapter(Context context, int curChoosePosition) {
            super(context);
            this.curChoosePosition = curChoosePosition;
        }

        @Override
        protected int getViewStyle() {
            return R.layout.dialog_listmenu_item_choose;
        }

        public void setCurChoosePos(int position) {
            curChoosePosition = position;
            notifyDataSetChanged();
        }

        public int getCurChoosePosition() {
            return curChoosePosition;
        }

        /**
         * Casts the highlighted item to String; null when the position is past the end.
         */
        public String getCurChooseItem() {
            return (String) getItem(curChoosePosition);
        }

        @Override
        protected void updateView(ISimpleViewHolder iViewHolder, int position) {
            ChooseAdapterHolder holder = (ChooseAdapterHolder) iViewHolder;
            Object content = getItem(position);
            // The else branch is needed because recycled row views keep the visibility they had
            // for an earlier row.
            if (position == curChoosePosition) {
                holder.chooseTip.setVisibility(View.VISIBLE);
            } else {
                holder.chooseTip.setVisibility(View.GONE);
            }
            // Items of any type are displayed through toString.
            holder.chooseItem.setText(content.toString());
        }

        @Override
        protected ISimpleViewHolder getViewHolder(View view) {
            ChooseAdapterHolder holder = new ChooseAdapterHolder();
            holder.chooseTip = (ImageView) view.findViewById(R.id.choose_tip);
            holder.chooseItem = (TextView) view.findViewById(R.id.choose_item);
            return holder;
        }

        class ChooseAdapterHolder implements ISimpleViewHolder {
            ImageView chooseTip;
            TextView chooseItem;
        }

    }

    /**
     * 展示两按钮的Dialog信息
     *
     * @param context
     * @param params
     * @return
     */
    public static Dialog showTwoButtonDialog(Context context,
                                             DialogParams params) {
        // Returns null without building a dialog when context or params is null.
        if (context == null || params == null)
            return null;

        return show(initializeTwoButtonDialog(context, params, null, null));
    }

    /**
     * 两按钮的启动、可自定义确定和取消的文案
     *
     * @param context
     * @param params
     * @return
     */
    private static Dialog initializeTwoButtonDialog(final Context context,
                                                    final DialogParams params, String cacnel, String confirm) {
        // Builds without showing; cacnel and confirm replace the default button text only when
        // they are non-empty.
        final Dialog dialog = initializeDialog(context,
                R.layout.dialog_two_button_layout);

        final TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
        final TextView msg = (TextView) dialog.findViewById(R.id.dialog_content);
        final Button btn = (Button) dialog.findViewById(R.id.dialog_sure_btn);
        final Button btncancel = (Button) dialog
                .findViewById(R.id.dialog_cancel_btn);

        if (!TextUtils.isEmpty(cacnel)) {
            btncancel.setText(cacnel);
        }
        if (!TextUtils.isEmpty(confirm)) {
            btn.setText(confirm);
        }
        if (params != null) {
            title.setText(params.title);
            if (TextUtils.isEmpty(params.title)) {
                title.setVisibility(View.GONE);
            }
            msg.setText(params.messageText);
            // These listeners are replaced by the wrapper set after this block, so clicks reach
            // clickListener only through that wrapper.
            btn.setOnClickListener(params.clickListener);
            btncancel.setOnClickListener(params.clickListener);
            params.dialog = dialog;
            dialog.setOnKeyListener(params.onKeyListener);
            if (params.onDismissListener != null)
                dialog.setOnDismissListener(params.onDismissListener);
        }
        // Both buttons close the dialog through params.dismiss first and then pass the clicked
        // button to clickListener, which can compare the View to tell confirm from cancel.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                params.dismiss();
                if (params.clickListener != null) {
                    params.clickListener.onClick(v);
                }
            }
        };
        btn.setOnClickListener(listener);
        btncancel.setOnClickListener(listener);
        return dialog;
    }

    /**
     * 带输入框的两按钮Dialog，确定时把输入内容作为按钮的tag传给监听
     *
     * @param context
     * @param params
     * @return
     */
    public static Dialog initInputTwoButtonDialog(final Context context,
                                                  final DialogParams params, String cacnel, String confirm) {
        // Returns the dialog unshown, so the caller must show it. messageText becomes the hint of
        // the input field, not its text.
        final Dialog dialog = initializeDialog(context,
                R.layout.dialog_input_two_button_layout);

        final TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
        final EditText msg = (EditText) dialog.findViewById(R.id.dialog_content);
        final Button btn = (Button) dialog.findViewById(R.id.dialog_sure_btn);
        final Button btncancel = (Button) dialog
                .findViewById(R.id.dialog_cancel_btn);

        if (!TextUtils.isEmpty(cacnel)) {
            btncancel.setText(cacnel);
        }
        if (!TextUtils.isEmpty(confirm)) {
            btn.setText(confirm);
        }
        if (params != null) {
            title.setText(params.title);
            if (TextUtils.isEmpty(params.title)) {
                title.setVisibility(View.GONE);
            }
            msg.setHint(params.messageText);
            btn.setOnClickListener(params.clickListener);
            btncancel.setOnClickListener(params.clickListener);
            params.dialog = dialog;
            dialog.setOnKeyListener(params.onKeyListener);
            if (params.onDismissListener != null)
                dialog.setOnDismissListener(params.onDismissListener);
        }
        // On confirm: close the dialog, store the typed text as the button's tag, then call
        // clickListener, which can read the text with v.getTag().
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss(dialog);
                v.setTag(msg.getText().toString());
                if (params != null && params.clickListener != null) {
                    params.clickListener.onClick(v);
                }
            }
        };
        btn.setOnClickListener(listener);
        // Cancel only closes the dialog; clickListener is not called.
        btncancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss(dialog);
            }
        });
        return dialog;
    }

    /**
     * 展示单按钮的Dialog信息
     *
     * @param context
     * @param params
     * @return
     */
    public static Dialog showOneButtonDialog(Context context,
                                             DialogParams params, boolean cancelable) {
        // Params may be null here; the dialog then shows no message and its button only closes it.
        if (context == null)
            return null;

        return show(initializeOneButtonDialog(context, params, cancelable));
    }

    /**
     * 直接初始化单按钮Dialog
     *
     * @param context
     * @param params
     * @return
     */
    private static Dialog initializeOneButtonDialog(final Context context,
                                                    final DialogParams params, boolean cancelable) {
        Dialog dialog = initializeDialog(context, R.layout.dialog_one_button_layout);
        dialog.setCancelable(cancelable);
        final TextView msg = (TextView) dialog.findViewById(R.id.dialog_content);
        // Lets a long message scroll inside the text view.
        msg.setMovementMethod(ScrollingMovementMethod.getInstance());
        final Button btn = (Button) dialog.findViewById(R.id.dialog_sure_btn);
        if (params != null) {
            msg.setText(params.messageText);
            params.dialog = dialog;
            dialog.setOnKeyListener(params.onKeyListener);
            if (params.onDismissListener != null)
                dialog.setOnDismissListener(params.onDismissListener);
        }
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss(dialog);
                if (params != null && params.clickListener != null) {
                    params.clickListener.onClick(v);
                }
            }
        });
        return dialog;
    }

    /**
     * Dialog 参数对象：标题、内容、菜单项、点击监听、按键监听和消失监听。
     * setTitle 标题为空时不显示标题。
     */
    public static class DialogParams {
        private String title;
        private String messageText;
        private View.OnClickListener clickListener;
        private DialogInterface.OnKeyListener onKeyListener;
        private DialogInterface.OnDismissListener onDismissListener;
        /**
         * Set by the builders when they create a dialog; while it is null, dismiss does nothing.
         */
        private Dialog dialog;
        /**
         * Labels for showMenuDialog; only the first six are used.
         */
        private String[] menus;

        public DialogParams() {
        }

        /**
         * @param title
         * @param content
         * @param listener
         */
        public DialogParams(String title, String content, View.OnClickListener listener) {
            super();
            this.title = title;
            this.messageText = content;
            this.clickListener = listener;
        }

        public DialogParams(String title, String content, View.OnClickListener listener, DialogInterface.OnDismissListener onDismissListener) {
            super();
            this.title = title;
            this.messageText = content;
            this.clickListener = listener;
            this.onDismissListener = onDismissListener;
        }

        /**
         * 菜单项参数
         */
        public DialogParams(View.OnClickListener listener, String... menus) {
            super();
            this.menus = menus;
            this.clickListener = listener;
        }

        public DialogParams(View.OnClickListener listener, DialogInterface.OnDismissListener onDismissListener,
                            String... menus) {
            super();
            this.menus = menus;
            this.clickListener = listener;
            this.onDismissListener = onDismissListener;
        }


        /**
         * 设置消息内容
         *
         * @param msg
         * @return
         */
        public DialogParams setMsg(String msg) {
            this.messageText = msg;
            return this;
        }

        /**
         * 设置标题
         *
         * @param title
         * @return
         */
        public DialogParams setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getContent() {
            return "";
        }

        /**
         * This listener receives clicks from every button or menu item of a dialog built from
         * these params.
         */
        public void setConfirmListener(View.OnClickListener listener) {
            this.clickListener = listener;
        }

        public void setKeyListener(DialogInterface.OnKeyListener listener) {
            this.onKeyListener = listener;
        }

        /**
         * Closes the dialog most recently stored in these params by a builder.
         */
        public void dismiss() {
            DialogUtil.dismiss(dialog);
        }
    }
}
