/*
 * Moves the activity's banner pager one page forward, wrapping from the last page back to the
 * first.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import it.lanrirel.guida_asta_fantagazzetta.R;

class BannerAdvanceRunnable implements Runnable {

    final BannerTimerTask owner;

    BannerAdvanceRunnable(BannerTimerTask owner) {
        this.owner = owner;

    }

    @Override
    public void run() {
        // The last index is the banners array length minus one; with 3 banners, page 2 goes back
        // to 0.
        if (owner.activity.bannerPager.getCurrentItem() == owner.activity.getResources().getIntArray(R.array.banners).length - 1) {
            owner.activity.bannerPager.setCurrentItem(0);
        } else {
            owner.activity.bannerPager.setCurrentItem(owner.activity.bannerPager.getCurrentItem() + 1);
        }
    }
}
