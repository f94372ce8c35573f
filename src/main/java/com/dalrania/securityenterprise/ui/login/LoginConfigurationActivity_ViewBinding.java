/*
 * Connects LoginConfigurationActivity to its layout. The constructor looks up the title, edit
 * field and save button, assigns them to the activity's fields and routes save-button clicks to
 * onClick(). unbind() reverses each of these steps, and a binding can be unbound only once.
 */
package com.dalrania.securityenterprise.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.weight.MyTitleView;

public class LoginConfigurationActivity_ViewBinding implements Unbinder {
  private LoginConfigurationActivity target;

  private View settingSaveClick;

  public LoginConfigurationActivity_ViewBinding(LoginConfigurationActivity target) {
    // Uses the window's decor view as the search root, so each bound id must exist in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginConfigurationActivity_ViewBinding(final LoginConfigurationActivity target,
                                                View source) {
    this.target = target;

    View view;
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    target.settingEt = Utils.findRequiredViewAsType(source, R.id.setting_et, "field 'settingEt'", EditText.class);
    // The save view is kept in settingSaveClick so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.setting_save, "field 'settingSave' and method 'onClick'");
    target.settingSave = Utils.castView(view, R.id.setting_save, "field 'settingSave'", TextView.class);
    settingSaveClick = view;
    // The debouncing listener ignores a repeat click while the first is still being handled, so a
    // quick double tap does not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginConfigurationActivity target = this.target;
    // target is cleared first, so a second call fails with IllegalStateException rather than
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.settingEt = null;
    target.settingSave = null;

    settingSaveClick.setOnClickListener(null);
    settingSaveClick = null;
  }
}
