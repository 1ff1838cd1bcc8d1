/*
 * Builds the home screen: a banner carousel filled from stored Realm Banner rows of type
 * dashboard, four image tiles and an auction button, each bound to its own click listener that
 * opens another screen. The options menu adds a starred-players shortcut, which opens
 * PlayersFragment with the showStarredPlayer flag set, and a refresh action that asks MainActivity
 * to check for updates. The carousel is filled during onCreateView, once the slider view is found,
 * and its auto-cycling is halted again in onStop. Back presses are never consumed here.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.check.Banner;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.MainActivity;
import it.lanrirel.guida_asta_fantagazzetta.app.utils.slider.ImageSliderView;
import org.calderel.mobile.android.navigation.Navigator;
import org.calderel.mobile.android.utils.activity.BaseActivity;
import org.calderel.mobile.android.utils.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DashboardFragment extends BaseFragment {

    private static final String TAG = DashboardFragment.class.getName();
    /**
     * URLs of the dashboard banners with spaces encoded, in slide order; a new list is built on
     * each setupBannerSlider call, and the field is null until the first view is created.
     */
    List<String>                bannerUrls = null;

    private SliderLayout        bannerSlider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework would not call onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.starred_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {

            case R.id.action_starred: {

                // segnala l'accesso
                ((BaseActivity) getActivity()).trackEventRes(
                        "MENU",
                        "CLICK",
                        R.string.generic_click_starred);

                Bundle bundle = new Bundle();

                // This flag is the only argument the opened PlayersFragment receives.
                bundle.putBoolean(AppKeys.showStarredPlayer, true);

                // Requests an animated replace of R.id.container with a back-stack entry; the
                // fragment is created by class name, so its arguments come only from the bundle
                // above.
                Navigator.with(getActivity()).goTo(Fragment.instantiate(getActivity(), PlayersFragment.class.getName()),
                        bundle,
                        R.id.container)
                        .animated()
                        .replace()
                        .addToBackStack()
                        .commit();

                handled = true;

            } break;

            case R.id.action_refresh: {

                ((MainActivity) getActivity()).checkForUpdates(true);

                handled = true;

            } break;

            // Items not listed here fall through to the superclass, and its return value is passed
            // on unchanged.
            default: handled = super.onOptionsItemSelected(item);

        }

        return handled;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main, container, false);

        bannerSlider = (SliderLayout) view.findViewById(R.id.banner_carousel_viewer);

        ImageView articles = (ImageView)view.findViewById(R.id.articoli);
        ImageView teams = (ImageView)view.findViewById(R.id.squadre);
        ImageView players = (ImageView)view.findViewById(R.id.calciatori);
        ImageView calendar = (ImageView)view.findViewById(R.id.calendario);

        ImageButton btnAsta = (ImageButton) view.findViewById(R.id.iv_asta);

        btnAsta.setOnClickListener(new ShowCounterClickListener(this));
        articles.setOnClickListener(new GoToIntroClickListener(this));
        teams.setOnClickListener(new GoToTeamsClickListener(this));
        players.setOnClickListener(new GoToPlayersClickListener(this));
        calendar.setOnClickListener(new GoToCalendarClickListener(this));

        // This must run after bannerSlider is assigned above, because setupBannerSlider uses it.
        setupBannerSlider();

        return view;

    }

    @Override
    protected void onToolbarAttached() {

        // getToolbar can return null here, in which case the whole toolbar setup is skipped.
        if (getToolbar() != null) {
            getToolbar().setTitle(R.string.app_name_title);
            // Removing both the icon and its listener leaves the toolbar with no navigation
            // control on this screen.
            getToolbar().setNavigationIcon(null);
            getToolbar().setNavigationOnClickListener(null);
            getToolbar().setBackgroundColor(getResources().getColor(R.color.primary));
            setupToolbar(View.VISIBLE).setTitle(R.string.app_name);
        }

    }

    /**
     * Returns false so the back press is left to the default handling.
     */
    @Override
    public boolean handleBackPressed(Bundle args) { return false; }

    private void setupBannerSlider() {

        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Banner> query = realm
                .where(Banner.class)
                .equalTo("type", "dashboard");

        // Sorting by banner_id keeps the slides in a fixed order; an empty result adds no slides
        // at all.
        RealmResults<Banner> list = query.findAllSorted("banner_id");

        bannerUrls = new ArrayList<String>();
        bannerSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        bannerSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);

        for (Banner banner : list) {

            // Only spaces are encoded, because a raw space is not valid in a URL; e.g. "a b.jpg"
            // becomes "a%20b.jpg".
            String bannerUrl = banner.getBanner_url().replaceAll(" ", "%20");

            bannerUrls.add(bannerUrl);

            ImageSliderView bannerSliderItem = new ImageSliderView(getActivity());
            bannerSliderItem.setScaleType(com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType.FitCenterCrop).image(bannerUrl).empty(R.drawable.placeholder);
            // Each slide keeps its own URL in its bundle under the key extra.
            bannerSliderItem.bundle(new Bundle());
            bannerSliderItem.getBundle().putString("extra", bannerUrl);

            bannerSlider.addSlider(bannerSliderItem);

        }

        // The test counts the slider's child views, not the banner list; when it reports exactly
        // one, auto-cycling is stopped.
        if (bannerSlider.getChildCount() == 1)
            bannerSlider.stopAutoCycle();
        // The slides keep only the URLs.
        realm.close();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Any exception is swallowed, e.g. when onStop runs before onCreateView and bannerSlider
        // is still null.
        try {
            bannerSlider.stopAutoCycle();
        } catch (Exception ignored) {
        }

    }

}
