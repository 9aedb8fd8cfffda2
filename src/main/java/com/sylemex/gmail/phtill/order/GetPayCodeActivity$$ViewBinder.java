/*
 * ButterKnife binder for GetPayCodeActivity. bind creates an InnerUnbinder whose constructor looks
 * up five views into the activity's fields and wires the back button to onBack. unbind later sets
 * those fields to null and detaches that button's listener. The unbinder keeps both the target and
 * the back view, so the binding step and the clearing step stay paired.
 */
package com.sylemex.gmail.phtill.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylemex.gmail.phtill.R;

public class GetPayCodeActivity$$ViewBinder<T extends GetPayCodeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GetPayCodeActivity> implements Unbinder {
    protected T target;

    private View settingBackView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails with an exception naming the field if the layout lacks the id
      // or the view has a different type, so renaming or retyping a view in the layout must be
      // matched here.
      target.captureMaskRight = finder.findRequiredViewAsType(source, R.id.scan_code_layout, "field 'captureMaskRight'", RelativeLayout.class);
      target.input_code_layout = finder.findRequiredViewAsType(source, R.id.input_code_layout, "field 'input_code_layout'", LinearLayout.class);
      target.input_scan = finder.findRequiredViewAsType(source, R.id.input_scan, "field 'input_scan'", TextView.class);
      target.input_code = finder.findRequiredViewAsType(source, R.id.input_code, "field 'input_code'", TextView.class);
      target.ed_input_code = finder.findRequiredViewAsType(source, R.id.ed_input_code, "field 'ed_input_code'", EditText.class);
      View view;
      view = finder.findRequiredView(source, R.id.setting_back, "method 'onBack'");
      // Kept so that unbind can remove the click listener attached just below.
      settingBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        // The debouncing listener drops rapid repeat clicks, so a double tap calls onBack once
        // rather than finishing twice.
        @Override public void doClick(View p0) {
          target.onBack();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws, so the activity must call it only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.captureMaskRight = null;
      target.input_code_layout = null;
      target.input_scan = null;
      target.input_code = null;
      target.ed_input_code = null;

      settingBackView.setOnClickListener(null);
      settingBackView = null;

      this.target = null;
    }
  }
}
