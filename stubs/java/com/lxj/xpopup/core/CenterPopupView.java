/*
 * Stand-in for XPopup (CenterPopupView): a BasePopupView whose content sits in the middle of the
 * shade. Subclasses give getImplLayoutId() and set up their views in onCreate().
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.CENTER;
    }
}
