/*
 * Wires PostLatLngActivity to its layout. The constructor looks up each view under root by id and
 * stores it in the matching activity field. For seven of those views it also installs a listener
 * that forwards taps to the activity's onClick. unbind undoes this by nulling the fields and
 * detaching those listeners. It may run only once per binding, since a second call finds target
 * null and throws IllegalStateException.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrania.securityenterprise.R;

public class PostLatLngActivity_ViewBinding implements Unbinder {

	/**
	 * Cleared by unbind; null afterwards marks the binding as already released.
	 */
	private PostLatLngActivity target;

	/**
	 * Each view7f field keeps one clickable view so that unbind can remove its listener after the
	 * activity's fields are nulled.
	 */
	private View view7f0900bb;

	private View view7f0906e9;

	private View view7f0906e8;

	private View view7f090704;

	private View view7f090705;

	private View view7f090691;

	private View view7f090757;

	public PostLatLngActivity_ViewBinding(PostLatLngActivity activity) {
		// Without an explicit root, lookups start from the window's decor view, which covers the
		// whole content layout.
		this(activity, activity.getWindow().getDecorView());
	}

	public PostLatLngActivity_ViewBinding(final PostLatLngActivity target, View root) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing under root, and castView checks the type,
		// so a layout mismatch fails here at bind time rather than on first use.
		view =
			Utils.findRequiredView(root, R.id.back_iv, "field 'backIv' and method 'onClick'");
		target.backIv =
			Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
		this.view7f0900bb = view;
		// The debouncing listener suppresses rapid repeat taps, so onClick sees one click per
		// burst.
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
		// Views with no click handler are fetched by type in one step and keep no extra reference
		// here.
		target.titleTv =
			Utils.findRequiredViewAsType(root, R.id.title_tv, "field 'titleTv'", TextView.class);
		target.sendIv =
			Utils.findRequiredViewAsType(root, R.id.send_iv, "field 'sendIv'", ImageView.class);
		target.userTv =
			Utils.findRequiredViewAsType(root, R.id.user_tv, "field 'userTv'", TextView.class);
		// sel_user and sel_task are bound to onClick as well, matching the ids listed in the
		// activity's OnClick annotation.
		view = Utils.findRequiredView(root, R.id.sel_user, "field 'selUser' and method 'onClick'");
		target.selUser =
			Utils.castView(view, R.id.sel_user, "field 'selUser'", LinearLayout.class);
		this.view7f0906e9 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
		target.taskTv =
			Utils.findRequiredViewAsType(root, R.id.task_tv, "field 'taskTv'", EditText.class);
		view = Utils.findRequiredView(root, R.id.sel_task, "field 'selTask' and method 'onClick'");
		target.selTask =
			Utils.castView(view, R.id.sel_task, "field 'selTask'", LinearLayout.class);
		this.view7f0906e8 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
		target.addressTv =
			Utils.findRequiredViewAsType(root, R.id.address_tv, "field 'addressTv'", EditText.class);
		target.latlngTv =
			Utils.findRequiredViewAsType(root, R.id.latlng_tv, "field 'latlngTv'", TextView.class);
		view =
			Utils.findRequiredView(root, R.id.sex_tv1, "field 'sexTv1' and method 'onClick'");
		target.sexTv1 =
			Utils.castView(view, R.id.sex_tv1, "field 'sexTv1'", TextView.class);
		this.view7f090704 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
		view =
			Utils.findRequiredView(root, R.id.sex_tv2, "field 'sexTv2' and method 'onClick'");
		target.sexTv2 =
			Utils.castView(view, R.id.sex_tv2, "field 'sexTv2'", TextView.class);
		this.view7f090705 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
		view =
			Utils.findRequiredView(root, R.id.reset_tv, "field 'resetTv' and method 'onClick'");
		target.resetTv =
			Utils.castView(view, R.id.reset_tv, "field 'resetTv'", TextView.class);
		this.view7f090691 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
		view =
			Utils.findRequiredView(root, R.id.sure_tv, "field 'sureTv' and method 'onClick'");
		target.sureTv =
			Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
		this.view7f090757 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
	}

	@Override public void unbind() {
		PostLatLngActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before anything else means any later call throws at the check above.
		this.target = null;

		target.backIv = null;
		target.titleTv = null;
		target.sendIv = null;
		target.userTv = null;
		target.selUser = null;
		target.taskTv = null;
		target.selTask = null;
		target.addressTv = null;
		target.latlngTv = null;
		target.sexTv1 = null;
		target.sexTv2 = null;
		target.resetTv = null;
		target.sureTv = null;

		// Removing the listeners drops their hold on target, which each anonymous listener
		// captures.
		this.view7f0900bb.setOnClickListener(null);
		this.view7f0900bb = null;
		this.view7f0906e9.setOnClickListener(null);
		this.view7f0906e9 = null;
		this.view7f0906e8.setOnClickListener(null);
		this.view7f0906e8 = null;
		this.view7f090704.setOnClickListener(null);
		this.view7f090704 = null;
		this.view7f090705.setOnClickListener(null);
		this.view7f090705 = null;
		this.view7f090691.setOnClickListener(null);
		this.view7f090691 = null;
		this.view7f090757.setOnClickListener(null);
		this.view7f090757 = null;
	}
}
