/*
 * Shows toast messages by handing each request to the shared single-thread pool, which posts it to
 * the main looper where the toast is built or updated. One static Toast is reused, so a new
 * message replaces the text and duration of the current one instead of stacking up. Every read and
 * write of that field happens inside main-thread posts, so it is not touched from two threads at
 * once.
 */
package com.qq.sylemex.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    /**
     * 用于在主线程执行任务
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Toast对象
     */
    private static Toast toast = null;
    /**
     * 需要来同步的对象
     */
    private static Object synObj = new Object();

    /**
     * 弹出Toast消息
     *
     * @param msg
     */
    public static void showMessage(final Context context, final String msg) {
        showMessage(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 弹出Toast消息
     *
     * @param msgResId
     */
    public static void showMessage(final Context context, final int msgResId) {
        showMessage(context, msgResId, Toast.LENGTH_SHORT);
    }

    /**
     * 弹出Toast消息
     *
     * @param msg
     */
    public static void showMessage(final Context context, final String msg, final int len) {
        // Hops through the single pool and then posts to the main thread; because the pool is
        // serial, the posts reach the main queue in call order.
        ThreadPoolManager.getIns().executeInSiglePool(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The first call fixes the context the Toast is built with; later calls
                        // keep that instance and change only its text and duration.
                        if (toast == null) {
                            toast = Toast.makeText(context, msg, len);
                        } else {
                            toast.setText(msg);
                            toast.setDuration(len);
                        }
                        toast.show();
                    }
                });
            }
        });
    }

    /**
     * 弹出Toast消息
     *
     * @param msgResId
     */
    public static void showMessage(final Context context, final int msgResId, final int len) {
        ThreadPoolManager.getIns().executeInSiglePool(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The same reuse rule applies here, with msgResId passed to makeText and
                        // setText.
                        if (toast == null) {
                            toast = Toast.makeText(context, msgResId, len);
                        } else {
                            toast.setText(msgResId);
                            toast.setDuration(len);
                        }
                        toast.show();
                    }
                });
            }
        });
    }
}
