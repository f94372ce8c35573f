/*
 * Stand-in for XPopup (XPopup.Builder), written from the app's callers: new XPopup.Builder(context)
 * .hasStatusBarShadow(false).asCustom(popup).show(). The builder only hands its settings to the
 * popup; showing and dismissing are done by BasePopupView. No animations, no other popup kinds.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private boolean hasStatusBarShadow;

        public Builder(Context context) {
            this.context = context;
        }

        /** true lets the popup's shade also cover the status bar. */
        public Builder hasStatusBarShadow(boolean hasStatusBarShadow) {
            this.hasStatusBarShadow = hasStatusBarShadow;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setCoversStatusBar(hasStatusBarShadow);
            return popupView;
        }
    }
}
