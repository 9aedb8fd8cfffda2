package com.jaydenxiao.common.base;

/**
 * Stand-in for com.jaydenxiao.common.base.BaseView (jaydenxiao's common library, not served):
 * the view methods every contract's View inherits.
 */
public interface BaseView {
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
