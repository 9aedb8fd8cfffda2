/*
 * Connects PayResultActivity's layout to its fields: bind creates an InnerUnbinder whose
 * constructor finds each view by id through ButterKnife's Finder, stores it in the matching field
 * of the activity and attaches debounced click handlers to two of them. unbind later nulls those
 * fields, removes the two listeners and releases the activity, and may run only once per binder.
 */
package com.sylemex.gmail.phtill.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylemex.gmail.phtill.R;

public class PayResultActivity$$ViewBinder<T extends com.sylemex.gmail.phtill.order.PayResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.sylemex.gmail.phtill.order.PayResultActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the click listener set on this view.
     */
    private View selectorSettingView;

    private View settingBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names both the field and the handler and is used in the error if
      // the view is missing from the layout.
      view = finder.findRequiredView(source, R.id.selector_setting, "field 'selectorSetting' and method 'onFinishClick'");
      target.selectorSetting = finder.castView(view, R.id.selector_setting, "field 'selectorSetting'");
      selectorSettingView = view;
      // DebouncingOnClickListener ignores rapid repeat clicks, so onFinishClick runs once per tap
      // burst.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onFinishClick();
        }
      });
      view = finder.findRequiredView(source, R.id.setting_back, "field 'settingBack' and method 'onSettingClick'");
      target.settingBack = finder.castView(view, R.id.setting_back, "field 'settingBack'");
      settingBackView = view;
      // Same wiring for the back icon, which calls onSettingClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSettingClick();
        }
      });
      // The remaining views have no click handlers and are looked up and cast to the given class
      // in one step.
      target.payResultFlag = finder.findRequiredViewAsType(source, R.id.pay_result_flag, "field 'payResultFlag'", ImageView.class);
      target.labPayStatus = finder.findRequiredViewAsType(source, R.id.lab_pay_status, "field 'labPayStatus'", TextView.class);
      target.payMoney = finder.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
      target.failReasonText = finder.findRequiredViewAsType(source, R.id.fail_reason_text, "field 'failReasonText'", TextView.class);
      target.failReason = finder.findRequiredViewAsType(source, R.id.fail_reason, "field 'failReason'", LinearLayout.class);
      target.labPayMoney = finder.findRequiredViewAsType(source, R.id.lab_pay_money, "field 'labPayMoney'", TextView.class);
      target.stagesNumber = finder.findRequiredViewAsType(source, R.id.stages_number, "field 'stagesNumber'", TextView.class);
      target.chargeId = finder.findRequiredViewAsType(source, R.id.charge_id, "field 'chargeId'", TextView.class);
      target.done = finder.findRequiredViewAsType(source, R.id.done, "field 'done'", Button.class);
      target.storeName = finder.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
      target.iconAlert = finder.findRequiredViewAsType(source, R.id.icon_alert, "field 'iconAlert'", ImageView.class);
      target.orderIdCode = finder.findRequiredViewAsType(source, R.id.order_id_code, "field 'orderIdCode'", ImageView.class);
      target.orderIdCodeTxt = finder.findRequiredViewAsType(source, R.id.order_id_code_txt, "field 'orderIdCodeTxt'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call fails here instead of clearing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.selectorSetting = null;
      target.settingBack = null;
      target.payResultFlag = null;
      target.labPayStatus = null;
      target.payMoney = null;
      target.failReasonText = null;
      target.failReason = null;
      target.labPayMoney = null;
      target.stagesNumber = null;
      target.chargeId = null;
      target.done = null;
      target.storeName = null;
      target.iconAlert = null;
      target.orderIdCode = null;
      target.orderIdCodeTxt = null;

      // Listeners are removed before dropping the references so the views no longer hold the
      // activity through their click handlers.
      selectorSettingView.setOnClickListener(null);
      selectorSettingView = null;
      settingBackView.setOnClickListener(null);
      settingBackView = null;

      this.target = null;
    }
  }
}
