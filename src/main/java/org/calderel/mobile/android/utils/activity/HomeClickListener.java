/*
 * Handles the toolbar navigation click by logging it and sending the owning BaseActivity back
 * through onBackPressed.
 */
package org.calderel.mobile.android.utils.activity;

import android.util.Log;
import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final BaseActivity activity;

    HomeClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.d("cek", "home selected");
        activity.onBackPressed();
    }
}
