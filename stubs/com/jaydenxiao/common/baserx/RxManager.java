package com.jaydenxiao.common.baserx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Stand-in for com.jaydenxiao.common.baserx.RxManager (jaydenxiao's common library, not served):
 * a presenter's subscriptions, ended together when the presenter is destroyed.
 */
public class RxManager {
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public void add(Subscription m) {
        mCompositeSubscription.add(m);
    }

    /**
     * Unsubscribes everything; a subscription added afterwards is unsubscribed at once.
     */
    public void clear() {
        mCompositeSubscription.unsubscribe();
    }
}
