/*
 * Shows a full-screen start screen with a locked banner pager whose page is rotated by a timer
 * task. On the first resume only, it stores 0 as the guidaDateRefresh date and issues guidaRequest
 * with a callback that receives this activity. btnContinua's listener also receives this activity.
 * goToMain opens MainActivity in a fresh task and finishes this screen. The banner timer runs from
 * onCreate until onDestroy cancels it.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neopixl.pixlui.components.button.Button;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.http.HttpRequestClient;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter.pager.ImagePagerAdapter;

import java.util.Timer;

import org.calderel.mobile.android.utils.AppUtils;
import org.calderel.mobile.android.utils.activity.BaseActivity;
import org.calderel.mobile.android.utils.widget.HackyViewPager;

public class LoadingActivity extends BaseActivity {

    static final String TAG = LoadingActivity.class.getName();
    @Bind(R.id.btn_continua) Button btnContinua;
    @Bind(R.id.loading_box) LinearLayout loadingBox;
    HackyViewPager bannerPager;

    private boolean firstResume = true;
    Handler handler = new Handler();
    Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flags are set before super.onCreate builds the content view, and only on API 19 and
        // above, where the immersive flag exists.
        if (AppUtils.isAtLeastApi19())
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        bannerPager = (HackyViewPager) findViewById(R.id.view_pager);
        bannerPager.setLocked(true);
        ImagePagerAdapter pagerAdapter  = new ImagePagerAdapter(this, R.drawable.banner_01, R.drawable.banner_02, R.drawable.banner_03);
        bannerPager.setAdapter(pagerAdapter);
        startBannerRotation();

        btnContinua.setOnClickListener(new ContinueClickListener(this));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_loading;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // firstResume makes the load run once per activity instance rather than on every return to
        // the foreground.
        if (firstResume) {
            Log.d(TAG, "onResume");
            firstResume = false;
            PrefsHelper.setDateRefresh(this, AppKeys.guidaDateRefresh, 0L);
            loadGuide();
        }
    }

    private void loadGuide() {
        HttpRequestClient.guidaRequest(this, new ConfigLoadCallback(this));
    }

    final void goToMain() {
        // NEW_TASK together with CLEAR_TASK removes this activity and any others in the task, so
        // Back from MainActivity does not lead back here.
        Intent intent = new Intent(this, MainActivity.class);
        if (Build.VERSION.SDK_INT > 10)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addCategory(getResources().getString(R.string.HOME_CATEGORY));
        startActivity(intent);
        overridePendingTransition(R.anim.anim_window_in, R.anim.anim_window_out);
        finish();
    }

    private void startBannerRotation() {
        final BannerTimerTask timerTask = new BannerTimerTask(this);
        /**After setting the adapter use the timer */
        final long DELAY_MS = 5000;
        final long PERIOD_MS = 10000;
        // Timer runs the task on its own background thread, first 5000 ms after scheduling and
        // then every 10000 ms, for example at 5 s, 15 s and 25 s.
        timer = new Timer();
        timer.schedule(timerTask, DELAY_MS, PERIOD_MS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The rotation ends with the screen.
        timer.cancel();
    }

}
