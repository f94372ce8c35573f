/*
 * The constructor looks up sixteen views of the login layout and stores each one in a field of
 * LoginActivity, so those fields cannot be private. Eight of these views also get a debouncing
 * click listener that forwards to the activity's onClick(View), and each of them is kept in a
 * field of this class. unbind undoes both steps: it clears the activity's sixteen fields, then
 * detaches and drops the eight listeners. It may run once; a second call throws
 * IllegalStateException.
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

/**
 * Binds the login screen's views and routes the clicks of eight of them to onClick(View).
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and checked there, so it also shows whether the binding is still live.
   */
  private LoginActivity target;

  /**
   * These fields are kept so unbind can remove the listeners set on these views; nothing else
   * reads them.
   */
  private View backIvClick;
  private View houqinLlClick;
  private View passForgotClick;
  private View codeLlClick;
  private View tvLoginClick;
  private View passCodeClick;
  private View passSettingClick;
  private View loginPswdvisiClick;

  /**
   * Binds against the activity's decor view, so the layout must already be set on the window.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing from source, and
   * castView throws when a view has another type. A layout change that drops or retypes any of
   * these views therefore fails here at bind time, with the quoted field name in the message.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvClick = view;
    // Butterknife's DebouncingOnClickListener shares one enabled flag across all its listeners, so
    // of two fast taps, even on different buttons, only the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener forwards the view itself, so onClick must switch on its id to tell the
        // eight sources apart.
        target.onClick(p0);
      }
    });
    // Bound as fields only; no listener is attached here.
    target.loginPhoneTv = Utils.findRequiredViewAsType(source, R.id.login_phone_tv, "field 'loginPhoneTv'", TextView.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginPswdTv = Utils.findRequiredViewAsType(source, R.id.login_pswd_tv, "field 'loginPswdTv'", TextView.class);
    target.loginPswd = Utils.findRequiredViewAsType(source, R.id.login_pswd, "field 'loginPswd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.houqin_ll, "field 'houqinLl' and method 'onClick'");
    target.houqinLl = Utils.castView(view, R.id.houqin_ll, "field 'houqinLl'", LinearLayout.class);
    houqinLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_ll, "field 'codeLl' and method 'onClick'");
    target.codeLl = Utils.castView(view, R.id.code_ll, "field 'codeLl'", LinearLayout.class);
    codeLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yinsiLl = Utils.findRequiredViewAsType(source, R.id.yinsi_ll, "field 'yinsiLl'", LinearLayout.class);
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
    view = Utils.findRequiredView(source, R.id.pass_forgot, "field 'passForgot' and method 'onClick'");
    target.passForgot = Utils.castView(view, R.id.pass_forgot, "field 'passForgot'", LinearLayout.class);
    passForgotClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.login_pswdvisi, "field 'loginPswdvisi' and method 'onClick'");
    target.loginPswdvisi = Utils.castView(view, R.id.login_pswdvisi, "field 'loginPswdvisi'", ImageView.class);
    loginPswdvisiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last two views are also plain fields with no listener.
    target.botRl = Utils.findRequiredViewAsType(source, R.id.bot_rl, "field 'botRl'", RelativeLayout.class);
    target.loginLl = Utils.findRequiredViewAsType(source, R.id.login_ll, "field 'loginLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local first, so the activity's fields below can still be cleared after
    // this.target is set to null.
    LoginActivity target = this.target;
    // The first unbind nulls target, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected once the window goes, even while the
    // activity object lives on.
    target.backIv = null;
    target.loginPhoneTv = null;
    target.loginPhone = null;
    target.loginPswdTv = null;
    target.loginPswd = null;
    target.tvLogin = null;
    target.houqinLl = null;
    target.codeLl = null;
    target.yinsiLl = null;
    target.passCb = null;
    target.passCode = null;
    target.passForgot = null;
    target.passSetting = null;
    target.loginPswdvisi = null;
    target.botRl = null;
    target.loginLl = null;

    // Each listener captures target, so it is detached from its view before the view reference is
    // dropped. Otherwise a view that outlives the binding would still call into the activity.
    backIvClick.setOnClickListener(null);
    backIvClick = null;
    houqinLlClick.setOnClickListener(null);
    houqinLlClick = null;
    passForgotClick.setOnClickListener(null);
    passForgotClick = null;
    codeLlClick.setOnClickListener(null);
    codeLlClick = null;
    tvLoginClick.setOnClickListener(null);
    tvLoginClick = null;
    passCodeClick.setOnClickListener(null);
    passCodeClick = null;
    passSettingClick.setOnClickListener(null);
    passSettingClick = null;
    loginPswdvisiClick.setOnClickListener(null);
    loginPswdvisiClick = null;
  }
}
