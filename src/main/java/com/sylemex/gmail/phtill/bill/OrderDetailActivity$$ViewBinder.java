/*
 * Binds OrderDetailActivity's view fields and its two click handlers to views found in the given
 * source, and releases them again. bind only creates an InnerUnbinder, whose constructor does
 * every lookup and keeps the two clickable views. unbind clears each field and detaches both
 * listeners. It can run only once, because it nulls target and a second call throws.
 */
package com.sylemex.gmail.phtill.bill;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylemex.gmail.phtill.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups run inside the unbinder's constructor, so a required view that is missing fails
    // here, at bind time.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back-button view so unbind can remove its click listener.
     */
    private View view2131624104;

    /**
     * Keeps the refund view so unbind can remove its click listener.
     */
    private View view2131624232;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.textOrderStatus = finder.findRequiredViewAsType(source, R.id.text_order_status, "field 'textOrderStatus'", TextView.class);
      view = finder.findRequiredView(source, R.id.setting_back, "field 'settingBack' and method 'onBackClick'");
      target.settingBack = finder.castView(view, R.id.setting_back, "field 'settingBack'");
      view2131624104 = view;
      // The debouncing listener drops rapid repeat clicks and forwards the rest to onBackClick on
      // the activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackClick();
        }
      });
      target.payMoney = finder.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
      target.orderOperatorId = finder.findRequiredViewAsType(source, R.id.order_operator_id, "field 'orderOperatorId'", TextView.class);
      target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
      target.orderCreateTime = finder.findRequiredViewAsType(source, R.id.order_create_time, "field 'orderCreateTime'", TextView.class);
      target.tradNo = finder.findRequiredViewAsType(source, R.id.trad_no, "field 'tradNo'", TextView.class);
      view = finder.findRequiredView(source, R.id.refund_order, "field 'refundOrder' and method 'onRefundClick'");
      target.refundOrder = finder.castView(view, R.id.refund_order, "field 'refundOrder'");
      view2131624232 = view;
      // Same pattern as the back button: one field cast plus a debounced click that calls
      // onRefundClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRefundClick();
        }
      });
      target.buyerId = finder.findRequiredViewAsType(source, R.id.buyer_id, "field 'buyerId'", TextView.class);
      target.payChannel = finder.findRequiredViewAsType(source, R.id.pay_channel, "field 'payChannel'", TextView.class);
      target.orderIdCode = finder.findRequiredViewAsType(source, R.id.order_id_code, "field 'orderIdCode'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails clearly here instead of
      // on null views below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textOrderStatus = null;
      target.settingBack = null;
      target.payMoney = null;
      target.orderOperatorId = null;
      target.line = null;
      target.orderCreateTime = null;
      target.tradNo = null;
      target.refundOrder = null;
      target.buyerId = null;
      target.payChannel = null;
      target.orderIdCode = null;

      // Listeners are detached so the views stop holding the anonymous handlers that reference the
      // activity.
      view2131624104.setOnClickListener(null);
      view2131624104 = null;
      view2131624232.setOnClickListener(null);
      view2131624232 = null;

      // Clearing target is what makes the guard above reject a second unbind.
      this.target = null;
    }
  }
}
