/*
 * Stand-in for XPopup (BottomPopupView): a BasePopupView whose content sits at the bottom of the
 * shade, full width. Subclasses give getImplLayoutId() and set up their views in onCreate().
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}
