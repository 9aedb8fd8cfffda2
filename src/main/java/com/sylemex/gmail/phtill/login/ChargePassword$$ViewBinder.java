/*
 * Binds the five ChargePassword widget fields to views looked up by resource id, and clears them
 * again. bind returns an InnerUnbinder whose constructor does every lookup at once; the caller
 * keeps that Unbinder and calls unbind once, when the views go away.
 */
package com.sylemex.gmail.phtill.login;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylemex.gmail.phtill.R;

public class ChargePassword$$ViewBinder<T extends ChargePassword> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target so unbind can null its fields; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends ChargePassword> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, and the string names the field in the error raised when the id is
      // missing or the view has another type, so a layout mismatch shows up at bind time.
      target.btnLogin = finder.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", RelativeLayout.class);
      target.chargepwdBack = finder.findRequiredViewAsType(source, R.id.chargepwd_back, "field 'chargepwdBack'", ImageView.class);
      target.oldpassword = finder.findRequiredViewAsType(source, R.id.oldpassword, "field 'oldpassword'", EditText.class);
      target.newpassword = finder.findRequiredViewAsType(source, R.id.newpassword, "field 'newpassword'", EditText.class);
      target.sureNewpassword = finder.findRequiredViewAsType(source, R.id.sure_newpassword, "field 'sureNewpassword'", EditText.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call throws here instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btnLogin = null;
      target.chargepwdBack = null;
      target.oldpassword = null;
      target.newpassword = null;
      target.sureNewpassword = null;

      this.target = null;
    }
  }
}
