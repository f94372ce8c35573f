/*
 * Stand-in for youth banner 1.x (OnBannerListener): a tap on page `position` of a banner filled
 * through setImages.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
