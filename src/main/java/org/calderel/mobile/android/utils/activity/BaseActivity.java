/*
 * Base activity that inflates a layout chosen by the subclass, installs an optional toolbar with
 * an up button, and sends screen and event hits to an analytics Tracker. onCreate sets the content
 * view, makes the toolbar the action bar, clears its title and then notifies any ToolbarListener.
 * onPostCreate then fills in the app name if the title is still empty. On resume, a set
 * interstitial flag schedules an InterstitialRunnable that swaps fragments using the extras
 * bundle. Event tracking relies on setScreen or setScreenWithArgs having stored the tracker first.
 */
package org.calderel.mobile.android.utils.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.FGGuidaApplication;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import org.calderel.mobile.android.utils.analytics.AnalyticsTracker;

public abstract class BaseActivity extends AppCompatActivity implements AnalyticsTracker {

    private static final String logTag = BaseActivity.class.getName();


    /**
     * InterstitialRunnable reads the next fragment's class name and its arguments from this bundle
     * under "next.fragment", so it must be set before an interstitial runs.
     */
    Bundle extras;

    protected Bundle pendingArgs = null;

    //GA STUFF
    private Tracker tracker = null;

    private boolean showInterstitial = false;

    private int retryCount = 0;

    private Handler handler;

    private ToolbarListener toolbarListener;

    private View toolbarElevation;

    private Toolbar toolbar;



    /**
     * The toolbar and its elevation view are optional, and the listener is told even when they are
     * null. The listener is checked only here, so it has to be set before this method reaches that
     * check.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarElevation = findViewById(R.id.toolbar_elevation);

        if(toolbar !=null){

            setSupportActionBar(toolbar);
            setupToolbar();

        }



        // Clearing the title leaves the toolbar title empty, so onPostCreate can apply the app
        // name unless something else sets a title first.
        if (getSupportActionBar()!=null)
            getSupportActionBar().setTitle(null);

        if (toolbarListener != null) {
            toolbarListener.onToolbarReady(toolbar, toolbarElevation);
        }

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Set the initial toolbar title, unless a subclass or fragment has already set one.
        if (toolbar != null && TextUtils.isEmpty(toolbar.getTitle()))
            setToolbarTitle(R.string.app_name);
    }


    /**
     * The resource text is parsed as HTML, so markup in it is rendered in the title.
     */
    protected void setToolbarTitle(int resId) {
        if (toolbar != null) {
            toolbar.setTitle(Html.fromHtml(getResources().getString(resId)));
        }
    }

    /**
     * Runs only when a toolbar exists. The navigation icon goes back through HomeClickListener,
     * matching the android.R.id.home case in onOptionsItemSelected.
     */
    protected void setupToolbar(){

        if(getSupportActionBar() !=null){

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new HomeClickListener(this));

        }

    }


    protected abstract int getLayoutResId();

    @Override
    protected void onResume() {
        Log.e("interstitial", "onresume baseactivity, check: " + showInterstitial);

        super.onResume();

        showInterstitialIfNeeded();
    }

    /**
     * The flag is cleared before posting so a later resume does not schedule a second swap. The
     * swap runs 200 ms later on the handler's looper.
     */
    protected void showInterstitialIfNeeded() {

        if (showInterstitial) {
            showInterstitial=false;

            handler = new Handler();

            InterstitialRunnable r = new InterstitialRunnable(this);
            handler.postDelayed(r, 200);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // After going back for home, the superclass still handles the item and its result is
        // returned.
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public View getToolbarElevation() {
        return toolbarElevation;
    }

    public void setToolbarListener(ToolbarListener toolbarListener) {
        this.toolbarListener = toolbarListener;
    }

    /**
     * A listener accessible from activities that extend this class so they can get updates when the
     * Toolbar object is ready.
     */
    public interface ToolbarListener {
        public void onToolbarReady(Toolbar toolbar, View toolbarElevation);
    }

    public boolean isBillingSupported() {
        return BillingProcessor.isIabServiceAvailable(this);
    }

    public boolean shouldShowAds() {
        return !PrefsHelper.isPremiumActive(this);
    }


    /**
     * Stores the application tracker and sets page and screen name from one string. trackEvent
     * uses this tracker, so an event sent before any setScreen call throws inside its try and is
     * discarded.
     */
    public void setScreen(int resID) {

        tracker = FGGuidaApplication.getTracker();
        tracker.setPage(getResources().getString(resID));
        tracker.setScreenName(getResources().getString(resID));
    }

    /**
     * resID is a format string, and arg fills its placeholder for both fields.
     */
    public void setScreenWithArgs(int resID,String arg) {

        tracker = FGGuidaApplication.getTracker();
        tracker.setPage(getResources().getString(resID,arg));
        tracker.setScreenName(getResources().getString(resID,arg));
    }

    /**
     * Any exception while building or sending the event is caught, so tracking never interrupts
     * the caller.
     */
    public void trackEvent(String category, String action, String label) {
        try {
            // Build and send an Event.
            HitBuilders.EventBuilder eb = new HitBuilders.EventBuilder();

            eb.setCategory(category);
            eb.setAction(action);
            eb.setLabel(label);
            tracker.send(eb.build());


        }
        catch (Exception e) {

        }
    }

    public void trackEventRes(String category, String action, int resString) {
        String res = getResources().getString(resString);

        trackEvent(category,action,res);
    }

    /**
     * args are the format arguments for the resource string.
     */
    public void trackEventResFormat(String category, String action, int resString,String... args) {
        String res = getResources().getString(resString,args);

        trackEvent(category,action,res);
    }


}
