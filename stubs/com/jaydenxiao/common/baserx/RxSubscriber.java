package com.jaydenxiao.common.baserx;

import android.app.Activity;
import android.content.Context;

import com.jaydenxiao.common.commonwidget.LoadingDialog;

import java.io.IOException;

import rx.Subscriber;

/**
 * Stand-in for com.jaydenxiao.common.baserx.RxSubscriber (jaydenxiao's common library, not
 * served): shows the loading dialog while the call runs (unless built with showDialog false) and
 * hands the answer to _onNext, or a readable message to _onError.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private final Context mContext;
    private final boolean showDialog;

    public RxSubscriber(Context context) {
        this(context, true);
    }

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showDialog && mContext instanceof Activity) {
            LoadingDialog.showDialogForLoading((Activity) mContext, "加载中...", true);
        }
    }

    @Override
    public void onCompleted() {
        if (showDialog) {
            LoadingDialog.cancelDialogForLoading();
        }
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    /**
     * A failure to reach the server (an IOException) gives "网络错误，请稍后重试", anything else
     * its own message.
     */
    @Override
    public void onError(Throwable e) {
        if (showDialog) {
            LoadingDialog.cancelDialogForLoading();
        }
        if (e instanceof IOException) {
            _onError("网络错误，请稍后重试");
        } else {
            _onError(e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
