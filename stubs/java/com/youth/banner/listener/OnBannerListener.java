// Stand-in for the Banner library (com.youth.banner): the tap listener of a banner.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position: index of the tapped image in the list given to setImages. */
    void OnBannerClick(int position);
}
