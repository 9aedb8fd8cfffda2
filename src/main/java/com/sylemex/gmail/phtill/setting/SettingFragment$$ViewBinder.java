/*
 * Wires SettingFragment to its layout. The constructor looks up each required view by id, stores
 * it in the matching fragment field, and attaches debounced click listeners that call the
 * fragment's handler methods. The view that owns each listener is also kept in this binder so that
 * unbind can detach it later. bind returns the Unbinder, and unbind may run at most once, because
 * it clears the target and a second call throws.
 */
package com.sylemex.gmail.phtill.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylemex.gmail.phtill.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the fragment and the five clickable views between binding and unbinding; a non-null
   * target also marks the binding as still live.
   */
  protected static class InnerUnbinder<T extends SettingFragment> implements Unbinder {
    protected T target;

    /**
     * Each of these view fields keeps a view that received a click listener so that unbind can
     * remove it; view2131624104 holds the back button.
     */
    private View view2131624104;

    private View view2131624239;

    private View view2131624240;

    private View view2131624242;

    private View view2131624247;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for every view that needs both a field and a listener. The description strings name
      // that field and method in the error raised when the id is missing or the view has the wrong
      // type.
      View view;
      view = finder.findRequiredView(source, R.id.setting_back, "field 'settingBack' and method 'onBackClick'");
      target.settingBack = finder.castView(view, R.id.setting_back, "field 'settingBack'");
      view2131624104 = view;
      // The debouncing listener drops rapid repeated clicks, so a quick double tap runs
      // onBackClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackClick();
        }
      });
      target.alipayId = finder.findRequiredViewAsType(source, R.id.alipay_id, "field 'alipayId'", TextView.class);
      target.settingChargepaw = finder.findRequiredViewAsType(source, R.id.setting_chargepaw, "field 'settingChargepaw'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.setting_companyintroduce, "field 'settingCompanyintroduce' and method 'onCompnayClick'");
      target.settingCompanyintroduce = finder.castView(view, R.id.setting_companyintroduce, "field 'settingCompanyintroduce'");
      view2131624239 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCompnayClick();
        }
      });
      view = finder.findRequiredView(source, R.id.setting_version, "field 'settingVersion' and method 'onVersionClick'");
      target.settingVersion = finder.castView(view, R.id.setting_version, "field 'settingVersion'");
      view2131624240 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onVersionClick();
        }
      });
      target.phoneImage = finder.findRequiredViewAsType(source, R.id.phone_image, "field 'phoneImage'", ImageView.class);
      view = finder.findRequiredView(source, R.id.setting_phone, "field 'settingPhone' and method 'connect'");
      target.settingPhone = finder.castView(view, R.id.setting_phone, "field 'settingPhone'");
      view2131624242 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.connect();
        }
      });
      target.tel = finder.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
      target.loginNo = finder.findRequiredViewAsType(source, R.id.login_no, "field 'loginNo'", TextView.class);
      target.versionName = finder.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
      // Login-out is bound only for its click; no fragment field receives this view.
      view = finder.findRequiredView(source, R.id.login_out, "method 'onLoginOutClick'");
      view2131624247 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onLoginOutClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so a second call fails here instead of touching
      // detached views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.settingBack = null;
      target.alipayId = null;
      target.settingChargepaw = null;
      target.settingCompanyintroduce = null;
      target.settingVersion = null;
      target.phoneImage = null;
      target.settingPhone = null;
      target.tel = null;
      target.loginNo = null;
      target.versionName = null;

      // Listeners are removed so that the views stop holding references back to the fragment
      // through the anonymous listeners.
      view2131624104.setOnClickListener(null);
      view2131624104 = null;
      view2131624239.setOnClickListener(null);
      view2131624239 = null;
      view2131624240.setOnClickListener(null);
      view2131624240 = null;
      view2131624242.setOnClickListener(null);
      view2131624242 = null;
      view2131624247.setOnClickListener(null);
      view2131624247 = null;

      this.target = null;
    }
  }
}
