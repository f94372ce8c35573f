/*
 * Connects LoginLogisticsActivity's fields to its layout. The constructor finds each view by id
 * and casts it to the field's type. For the six clickable views, it installs a listener that
 * forwards the clicked view to onClick(View), where the id selects the action. Each clickable view
 * is also kept in its own field so unbind() can remove that listener. unbind() nulls every field
 * it set on the activity and every listener, and a second call throws.
 */
package com.dalrania.securityenterprise.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrania.securityenterprise.R;

public class LoginLogisticsActivity_ViewBinding implements Unbinder {
  private LoginLogisticsActivity target;

  /**
   * One reference per clickable view, held only so unbind can clear its listener.
   */
  private View backIvClick;
  private View passSettingClick;
  private View loginPswdvisiClick;
  private View passCodeClick;
  private View tvLoginClick;
  private View passForgotClick;

  public LoginLogisticsActivity_ViewBinding(LoginLogisticsActivity target) {
    // Searches from the decor view, so each id must be found somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginLogisticsActivity_ViewBinding(final LoginLogisticsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing. The description names both field and method,
    // so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    // castView throws, naming the field, if the found view is not an ImageView.
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvClick = view;
    // The debouncing listener ignores a repeat click while the first is still being processed, so
    // a quick double tap on login does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onClick switch on the clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass_setting, "field 'passSetting' and method 'onClick'");
    target.passSetting = Utils.castView(view, R.id.pass_setting, "field 'passSetting'", ImageView.class);
    passSettingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.loginPhoneTv = Utils.findRequiredViewAsType(source, R.id.login_phone_tv, "field 'loginPhoneTv'", TextView.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginPswdTv = Utils.findRequiredViewAsType(source, R.id.login_pswd_tv, "field 'loginPswdTv'", TextView.class);
    target.loginPswd = Utils.findRequiredViewAsType(source, R.id.login_pswd, "field 'loginPswd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_pswdvisi, "field 'loginPswdvisi' and method 'onClick'");
    target.loginPswdvisi = Utils.castView(view, R.id.login_pswdvisi, "field 'loginPswdvisi'", ImageView.class);
    loginPswdvisiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.passCb = Utils.findRequiredViewAsType(source, R.id.pass_cb, "field 'passCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.pass_code, "field 'passCode' and method 'onClick'");
    target.passCode = Utils.castView(view, R.id.pass_code, "field 'passCode'", TextView.class);
    passCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginLl = Utils.findRequiredViewAsType(source, R.id.login_ll, "field 'loginLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass_forgot, "field 'passForgot' and method 'onClick'");
    target.passForgot = Utils.castView(view, R.id.pass_forgot, "field 'passForgot'", LinearLayout.class);
    passForgotClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.botRl = Utils.findRequiredViewAsType(source, R.id.bot_rl, "field 'botRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoginLogisticsActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind fails at once instead of
    // working on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity must not use these fields, since each is null from here on.
    target.backIv = null;
    target.passSetting = null;
    target.loginPhoneTv = null;
    target.loginPhone = null;
    target.loginPswdTv = null;
    target.loginPswd = null;
    target.loginPswdvisi = null;
    target.passCb = null;
    target.passCode = null;
    target.loginLl = null;
    target.tvLogin = null;
    target.passForgot = null;
    target.botRl = null;

    // Removing each listener drops the anonymous listener's reference to the activity, which the
    // view would otherwise keep.
    backIvClick.setOnClickListener(null);
    backIvClick = null;
    passSettingClick.setOnClickListener(null);
    passSettingClick = null;
    loginPswdvisiClick.setOnClickListener(null);
    loginPswdvisiClick = null;
    passCodeClick.setOnClickListener(null);
    passCodeClick = null;
    tvLoginClick.setOnClickListener(null);
    tvLoginClick = null;
    passForgotClick.setOnClickListener(null);
    passForgotClick = null;
  }
}
