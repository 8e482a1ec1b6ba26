/*
 * Stand-in for com.youth.banner.listener.OnBannerListener (Banner 1.4.x, not served by any
 * registry here): told which page of a Banner was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    /**
     * @param position index of the tapped page in the list given to the Banner
     */
    void OnBannerClick(int position);
}
