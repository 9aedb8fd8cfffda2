/*
 * Wraps a title bar view. The constructor looks up four children once by id, and the setters then
 * change their image, text, color, visibility and click listeners. Callers pass the inflated title
 * container, and every later call works on the stored child views.
 */
package com.qq.sylemex.baseui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 标题栏模块，包装 layout_title 中的左侧图标、左侧文字、标题和右侧按钮
 */
public class TitleModule {
    private final ImageView mLeftIcon;
    private final TextView mLeftText;
    private final TextView mTitle;
    private final View mRight;

    /**
     * The casts assume that the left icon is an ImageView and that the left text and the title are
     * TextViews; a layout with other types fails here with ClassCastException.
     */
    public TitleModule(View titleView) {
        mLeftIcon = (ImageView) titleView.findViewById(R.id.action_left_icon);
        mLeftText = (TextView) titleView.findViewById(R.id.action_left_text);
        mTitle = (TextView) titleView.findViewById(R.id.action_title);
        mRight = titleView.findViewById(R.id.action_right);
    }

    public void showActionLeftIcon(boolean show) {
        mLeftIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setActionLeftIcon(int resId) {
        mLeftIcon.setImageResource(resId);
        mLeftIcon.setVisibility(View.VISIBLE);
    }

    public void setActionLeftText(String text) {
        mLeftText.setText(text);
    }

    public void setActionTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitleTxtColor(int color) {
        mTitle.setTextColor(color);
    }

    public void setLeftEvent(View.OnClickListener listener) {
        mLeftIcon.setOnClickListener(listener);
        mLeftText.setOnClickListener(listener);
    }

    public void setRightEvent(View.OnClickListener listener) {
        mRight.setOnClickListener(listener);
    }
}
