/*
 * Binds MainActivity's views and tab clicks, and later undoes that binding. bind returns an
 * InnerUnbinder whose constructor looks up each view in source, stores it on the target's fields,
 * and attaches click listeners that call the three tab handlers. unbind nulls the same fields,
 * detaches the listeners and drops the target, and may succeed only once.
 */
package com.sylemex.gmail.phtill;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jaydenxiao.common.commonwidget.ViewPagerFixed;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    protected T target;

    private View tillTabView;

    private View billTabView;

    private View mineTabView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent or its view has another type; the
      // quoted text names the field in that error.
      target.mainPage = finder.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", ViewPagerFixed.class);
      target.lab1 = finder.findRequiredViewAsType(source, R.id.lab1, "field 'lab1'", TextView.class);
      target.iconTill = finder.findRequiredViewAsType(source, R.id.icon_till, "field 'iconTill'", ImageView.class);
      View view;
      // One lookup serves both the field and the click handler. The view is also kept in
      // tillTabView so unbind can detach its listener.
      view = finder.findRequiredView(source, R.id.till_layout, "field 'tillLayout' and method 'onTillTabClick'");
      target.tillLayout = finder.castView(view, R.id.till_layout, "field 'tillLayout'");
      tillTabView = view;
      // The debouncing listener keeps rapid repeated taps from each firing the handler.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTillTabClick();
        }
      });
      target.lab2 = finder.findRequiredViewAsType(source, R.id.lab2, "field 'lab2'", TextView.class);
      target.iconBill = finder.findRequiredViewAsType(source, R.id.icon_bill, "field 'iconBill'", ImageView.class);
      view = finder.findRequiredView(source, R.id.bill_layout, "field 'billLayout' and method 'onBillTabClick'");
      target.billLayout = finder.castView(view, R.id.bill_layout, "field 'billLayout'");
      billTabView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBillTabClick();
        }
      });
      target.lab3 = finder.findRequiredViewAsType(source, R.id.lab3, "field 'lab3'", TextView.class);
      target.iconMine = finder.findRequiredViewAsType(source, R.id.icon_mine, "field 'iconMine'", ImageView.class);
      view = finder.findRequiredView(source, R.id.mycenter_layout, "field 'mycenterLayout' and method 'onMineTabClick'");
      target.mycenterLayout = finder.castView(view, R.id.mycenter_layout, "field 'mycenterLayout'");
      mineTabView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMineTabClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mainPage = null;
      target.lab1 = null;
      target.iconTill = null;
      target.tillLayout = null;
      target.lab2 = null;
      target.iconBill = null;
      target.billLayout = null;
      target.lab3 = null;
      target.iconMine = null;
      target.mycenterLayout = null;

      // Detaching the listeners stops the views from keeping the activity reachable through the
      // anonymous listeners.
      tillTabView.setOnClickListener(null);
      tillTabView = null;
      billTabView.setOnClickListener(null);
      billTabView = null;
      mineTabView.setOnClickListener(null);
      mineTabView = null;

      // Nulling target is what makes a later unbind call throw.
      this.target = null;
    }
  }
}
