/*
 * Base for screens hosted in a BaseActivity, handling screen tracking in onCreate, a toolbar
 * holder, and interstitial ads counted across all fragments. The holder is rebuilt and
 * onToolbarAttached called in onAttach, onActivityCreated, onViewCreated, onViewStateRestored and
 * onResume whenever the activity has both a toolbar and an elevation view. The listener registered
 * in onAttach does the same whenever the activity calls it, so subclasses must tolerate
 * onToolbarAttached running many times. Each created view advances a static counter that decides
 * when to request a Presage interstitial, with a publisher interstitial as fallback through
 * InterstitialAdListener.
 */
package org.calderel.mobile.android.utils.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import io.presage.Presage;

import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.FGGuidaApplication;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;

import org.calderel.mobile.android.utils.activity.BaseActivity;

public abstract class BaseFragment extends Fragment {

    /**
     * Views created, in any fragment, since the last ad; reset to 1 after each ad is shown.
     */
    private static int loadCount;
    /**
     * Holds the activity's toolbar and elevation view. It stays null until a lifecycle hook or the
     * toolbar listener finds them, and setupToolbar needs it set.
     */
    ToolbarHolder holder;
    /**
     * Filled in by InterstitialAdListener when Presage has no ad; showInterstitial uses it only
     * once it has loaded.
     */
    PublisherInterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);

        // trackScreen needs the activity, which is available here because onAttach runs before
        // onCreate.
        trackScreen();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Each getActivity cast here and in the other hooks needs the host to be a BaseActivity.
        // The listener is registered after this check even when no toolbar exists yet, so the
        // activity can still deliver one later.
        if(((BaseActivity) getActivity()).getToolbar() != null &&
                ((BaseActivity) getActivity()).getToolbarElevation() != null) {

            holder = new ToolbarHolder(((BaseActivity) getActivity()).getToolbar(), ((BaseActivity) getActivity()).getToolbarElevation());

            onToolbarAttached();
        }

        ((BaseActivity) getActivity()).setToolbarListener(new FragmentToolbarListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button, matched through android.support.design.R.id.home, is handled as a back
        // press. The superclass result is still returned, so this method does not itself report
        // the item as consumed.
        if(item.getItemId() == android.support.design.R.id.home) {
            getActivity().onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(((BaseActivity) getActivity()).getToolbar() != null &&
                ((BaseActivity) getActivity()).getToolbarElevation() != null) {

            holder = new ToolbarHolder(((BaseActivity) getActivity()).getToolbar(), ((BaseActivity) getActivity()).getToolbarElevation());

            onToolbarAttached();
        }

        trackAndShowAd();
    }

    private void trackAndShowAd() {

        loadCount++;

        // The stored setting plus one is halved with integer division. With the default "15" this
        // gives 16 / 2 = 8, so the first ad request comes at the eighth view.
        int numScreenAdv = Integer.parseInt(PrefsHelper.getStringWithDefault(getActivity(), AppKeys.numScreenAdv, "15")) + 1;

        Log.d("BaseFragment", String.valueOf(numScreenAdv));
        Log.d("BaseFragment", String.valueOf(loadCount));

        if(loadCount == numScreenAdv / 2 && shouldShowAds()) {

            Log.d("BaseFragment", "showAdv");

            // Resetting to 1 rather than 0 means the next request comes seven views later, when
            // the counter reaches 8 again.
            loadCount = 1;

            showPresageAd();
        }
    }

    public boolean shouldShowAds() {
        return !PrefsHelper.isPremiumActive(getActivity());
    }

    /**
     * Mostra ad presage
     */
    private void showPresageAd() {
        try {

            // Presage gets the activity's base context and is started before each ad request. Any
            // error from the library is logged and the screen carries on without an ad.
            Presage.getInstance().setContext(getActivity().getBaseContext());
            Presage.getInstance().start();

            // InterstitialAdListener reacts to the outcome; when no ad is found, it loads the
            // fallback interstitial into interstitialAd.
            Presage.getInstance().adToServe("interstitial", new InterstitialAdListener(this));
        } catch (Exception err) {
            Log.e("BaseFragment", "presage library error: "+err.getMessage());
        }
    }

    /**
     * Mostra pubblicità interstitial
     */
    protected void showInterstitial() {
        // A missing or still-loading ad is skipped silently.
        if(interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Called each time holder is replaced, so holder is non-null whenever this runs.
     */
    protected abstract void onToolbarAttached();

    @Override
    public void onResume() {
        super.onResume();

        if(((BaseActivity) getActivity()).getToolbar() != null &&
                ((BaseActivity) getActivity()).getToolbarElevation() != null) {

            holder = new ToolbarHolder(((BaseActivity) getActivity()).getToolbar(), ((BaseActivity) getActivity()).getToolbarElevation());

            onToolbarAttached();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(((BaseActivity) getActivity()).getToolbar() != null &&
                ((BaseActivity) getActivity()).getToolbarElevation() != null) {

            holder = new ToolbarHolder(((BaseActivity) getActivity()).getToolbar(), ((BaseActivity) getActivity()).getToolbarElevation());

            onToolbarAttached();
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if(((BaseActivity) getActivity()).getToolbar() != null &&
                ((BaseActivity) getActivity()).getToolbarElevation() != null) {

            holder = new ToolbarHolder(((BaseActivity) getActivity()).getToolbar(), ((BaseActivity) getActivity()).getToolbarElevation());

            onToolbarAttached();
        }
    }

    public abstract boolean handleBackPressed(Bundle arguments);

    /**
     * The visibility is applied to the elevation view, not to the toolbar, and -1 leaves it
     * unchanged. holder must already be set.
     */
    public Toolbar setupToolbar(int visibility) {
        setToolbarVisibility(visibility);

        return holder.getToolbar();
    }

    public Toolbar getToolbar() {
        // -1 returns the toolbar without touching visibility.
        return setupToolbar(-1);
    }

    protected void setToolbarVisibility(int visibility) {
        if(visibility != -1) {
            holder.setVisibility(visibility);
        }
    }

    /**
     * Traccia l'apertura della schermata
     */
    public void trackScreen() {
        // The screen is reported under the runtime subclass's fully qualified name, so each
        // concrete fragment is tracked separately.
        FGGuidaApplication.sendScreenView(getActivity(), getClass().getName());
    }

    /**
     * This is an inner, non-static class, so FragmentToolbarListener builds it through a fragment
     * instance.
     */
    class ToolbarHolder {
        private Toolbar toolbar;
        private View view;

        ToolbarHolder(Toolbar toolbar, View view) {
            this.toolbar = toolbar;
            this.view = view;
        }

        protected Toolbar getToolbar() {
            return toolbar;
        }

        protected void setVisibility(int visibility) {
            // A null view makes visibility changes a no-op.
            if(view != null) view.setVisibility(visibility);
        }
    }
}
