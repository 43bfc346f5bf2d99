// Stand-in for Banner (com.youth.banner 1.4 API): called with the tapped page's position in the image list.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
