/*
 * Connects SelMapActivity to its layout. The constructor finds each view under root and assigns it
 * to the matching activity field. It gives five of those views a debouncing listener that calls
 * the activity's onClick. unbind nulls those fields, removes the five listeners and clears target,
 * so it can be called only once; a second call throws IllegalStateException.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrania.securityenterprise.R;

public class SelMapActivity_ViewBinding implements Unbinder {

	/**
	 * Null after unbind, which is what the check in unbind relies on.
	 */
	private SelMapActivity target;

	/**
	 * These fields hold the clickable views only so that unbind can detach their listeners.
	 */
	private View view7f0900bb;

	private View view7f0906f6;

	private View view7f0905b7;

	private View view7f0906b3;

	private View view7f090548;

	public SelMapActivity_ViewBinding(SelMapActivity activity) {
		// The decor view is used as root, so every id in the activity's content is reachable.
		this(activity, activity.getWindow().getDecorView());
	}

	public SelMapActivity_ViewBinding(final SelMapActivity target, View root) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent, and castView throws if the view has another
		// type, so a mismatched layout fails during binding.
		view =
			Utils.findRequiredView(root, R.id.back_iv, "field 'backIv' and method 'onClick'");
		target.backIv =
			Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
		this.view7f0900bb = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
		// titleTv has no click handler, so it is fetched by type and not kept in a view field.
		target.titleTv =
			Utils.findRequiredViewAsType(root, R.id.title_tv, "field 'titleTv'", TextView.class);
		view =
			Utils.findRequiredView(root, R.id.send_iv, "field 'sendIv' and method 'onClick'");
		target.sendIv =
			Utils.castView(view, R.id.send_iv, "field 'sendIv'", ImageView.class);
		this.view7f0906f6 = view;
		// Each listener captures target, so the activity's onClick runs for the tapped view.
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
		view =
			Utils.findRequiredView(root, R.id.post_lat_ll, "field 'postLatLl' and method 'onClick'");
		target.postLatLl =
			Utils.castView(view, R.id.post_lat_ll, "field 'postLatLl'", LinearLayout.class);
		this.view7f0905b7 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
		view =
			Utils.findRequiredView(root, R.id.room_ll, "field 'roomLl' and method 'onClick'");
		target.roomLl =
			Utils.castView(view, R.id.room_ll, "field 'roomLl'", LinearLayout.class);
		this.view7f0906b3 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
		view =
			Utils.findRequiredView(root, R.id.out_ll, "field 'outLl' and method 'onClick'");
		target.outLl =
			Utils.castView(view, R.id.out_ll, "field 'outLl'", LinearLayout.class);
		this.view7f090548 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
	}

	@Override public void unbind() {
		SelMapActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the fields, so a repeat call fails at the check above.
		this.target = null;

		target.backIv = null;
		target.titleTv = null;
		target.sendIv = null;
		target.postLatLl = null;
		target.roomLl = null;
		target.outLl = null;

		// The listeners are removed so the views stop referring to the activity through them.
		this.view7f0900bb.setOnClickListener(null);
		this.view7f0900bb = null;
		this.view7f0906f6.setOnClickListener(null);
		this.view7f0906f6 = null;
		this.view7f0905b7.setOnClickListener(null);
		this.view7f0905b7 = null;
		this.view7f0906b3.setOnClickListener(null);
		this.view7f0906b3 = null;
		this.view7f090548.setOnClickListener(null);
		this.view7f090548 = null;
	}
}
