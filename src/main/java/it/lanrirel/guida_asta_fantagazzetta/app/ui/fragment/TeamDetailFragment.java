/*
 * Shows one team's detail screen. onCreateView opens a Realm, looks up the team by the integer id
 * in the arguments, fills the text views from its HTML fields, and wires the tap listeners, a
 * players pager and an image carousel. onViewCreated then adds an ad unless premium is active.
 * Scrolling moves the carousel at half speed and fades in the toolbar colour, and onResume replays
 * that for the current position. The Realm, the team object and the ad last as long as the view
 * and are released in onDestroyView.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.viewpagerindicator.TitlePageIndicator;

import io.realm.Realm;
import io.realm.RealmList;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.DetailBeanInfo;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Image;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Squadre;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter.pager.TitledPagerAdapter;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.dialog.ImagePagerDialog;
import it.lanrirel.guida_asta_fantagazzetta.app.utils.slider.ImageSliderView;
import org.calderel.mobile.android.navigation.Navigator;
import org.calderel.mobile.android.utils.activity.BaseActivity;
import org.calderel.mobile.android.utils.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the slider-click and scroll callbacks itself; it registers as the scroll view's
 * callback in onCreateView and unregisters in onDestroyView.
 */
public class TeamDetailFragment extends BaseFragment implements BaseSliderView.OnSliderClickListener, ObservableScrollViewCallbacks {
    private static final String TAG = TeamDetailFragment.class.getName();
    Squadre team;
    private ObservableScrollView scrollView;
    private SliderLayout carousel;
    /**
     * headerImageHeight is the scroll distance over which the toolbar goes from transparent to
     * opaque; primaryColor is the colour that fades in.
     */
    private int headerImageHeight, primaryColor;
    /**
     * Last carousel visible-rect top seen by onScrollChanged, so the carousel is only moved when
     * that value changes.
     */
    private int scrollOffset = 0;
    private TextView lastSeasonText, subPresentation, presentation,
            moduleText, misterLabel, howPlayMisterText, betText, unbetText,
            mantraText, mantraSubText, viewPlayersText, enterExitText;
    private com.neopixl.pixlui.components.textview.TextView citLabel;
    private ViewPager playersPager;
    TitlePageIndicator pageIndicator;
    /**
     * Package-private because TeamAdListener empties it when an ad fails to load.
     */
    LinearLayout adContainer;
    private PublisherAdView adView;
    private Realm realm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, which is where adContainer is assigned; loading the ad any
        // earlier would find a null container.
        loadAd();
    }

    private void loadAd() {
        // Premium users get no ad view at all, so adView stays null and onDestroyView skips
        // destroying it.
        if (!PrefsHelper.isPremiumActive(getActivity())) {
            // Create an ad request.
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            // Initiate a generic request to load it with an ad.
            adView = new PublisherAdView(getActivity());
            adView.setAdSizes(new AdSize(300, 250));
            adView.setAdUnitId(getResources().getString(R.string.ad_unit_id_medium));
            // Clearing first means a second call replaces the previous ad view instead of stacking
            // another one.
            adContainer.removeAllViews();
            adContainer.addView(adView);
            // The listener is attached before loadAd so a failure of this request reaches it and
            // collapses the container.
            adView.setAdListener(new TeamAdListener(this));
            adView.loadAd(adRequest);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dettaglio_squadra, null);
        primaryColor = getResources().getColor(R.color.primary);
        headerImageHeight = getResources().getDimensionPixelSize(R.dimen.header_img_team);
        scrollView = (ObservableScrollView) v.findViewById(R.id.scroll_view);
        adContainer = (LinearLayout) v.findViewById(R.id.ll_adv);
        // The team is matched on its Id field; findFirst gives the first match, or null when none
        // exists.
        int id = getArguments().getInt(AppKeys.idKey);
        realm = Realm.getDefaultInstance();
        team = realm.where(Squadre.class).equalTo("Id", id).findFirst();
        // Any failure while reporting the screen name, such as the activity not being a
        // BaseActivity, is swallowed so the screen still builds.
        try {
            ((BaseActivity) getActivity()).setScreenWithArgs(R.string.screen_name_detail_team, team.getNome());
        } catch (Exception e) {
        }
        playersPager = (ViewPager) v.findViewById(R.id.view_pager_players);
        pageIndicator = (TitlePageIndicator) v.findViewById(R.id.titles);
        lastSeasonText = (TextView) v.findViewById(R.id.last_season_text);
        carousel = (SliderLayout) v.findViewById(R.id.team_carousel_viewer);
        subPresentation = (TextView) v.findViewById(R.id.team_sub_presentation);
        presentation = (TextView) v.findViewById(R.id.team_presentation);
        moduleText = (TextView) v.findViewById(R.id.team_module);
        misterLabel = (TextView) v.findViewById(R.id.team_mister_label);
        howPlayMisterText = (TextView) v.findViewById(R.id.team_how_play_mister);
        betText = (TextView) v.findViewById(R.id.team_bet_text);
        unbetText = (TextView) v.findViewById(R.id.team_unbet_text);
        mantraText = (TextView) v.findViewById(R.id.team_mantra_text);
        mantraSubText = (TextView) v.findViewById(R.id.team_mantra_sub_text);
        viewPlayersText = (TextView) v.findViewById(R.id.view_team_players);
        enterExitText = (TextView) v.findViewById(R.id.team_enter_exit);
        citLabel = (com.neopixl.pixlui.components.textview.TextView) v.findViewById(R.id.team_cit_label);
        // Empty "<div>&nbsp;</div>" blocks are removed before parsing, otherwise they would show
        // up as blank lines.
        lastSeasonText.setText(Html.fromHtml(team.getUltimaStagione().trim().replaceAll("<div>&nbsp;</div>", "")));
        subPresentation.setText(Html.fromHtml(team.getIntroTitolo().trim()));
        citLabel.setText(Html.fromHtml(team.getNota()));
        presentation.setText(Html.fromHtml(team.getIntro().trim()));
        // The formation is shown dashed inside the module_team_label format, e.g. "433" becomes
        // "4-3-3".
        moduleText.setText(getActivity().getResources().getString(R.string.module_team_label, separateChars(team.getProbabiliModulo().trim())));
        misterLabel.setText(getActivity().getResources().getString(R.string.how_play_mister_label, team.getAllenatore()));
        howPlayMisterText.setText(Html.fromHtml(team.getComeGioca().trim()));
        betText.setText(Html.fromHtml(team.getScommessa().trim()));
        unbetText.setText(Html.fromHtml(team.getAntiScommessa().trim()));
        mantraText.setText(Html.fromHtml(team.getMantra().trim()));
        mantraSubText.setText(Html.fromHtml(team.getMantraTitolo().trim()));
        v.findViewById(R.id.team_presentation_box).setOnClickListener(new TeamIntroClickListener(this));
        v.findViewById(R.id.team_mister_box).setOnClickListener(new TeamHowPlayClickListener(this));
        v.findViewById(R.id.team_bet_box).setOnClickListener(new TeamBetClickListener(this));
        v.findViewById(R.id.team_unbet_box).setOnClickListener(new TeamUnbetClickListener(this));
        v.findViewById(R.id.team_mantra_box).setOnClickListener(new TeamMantraClickListener(this));
        viewPlayersText.setOnClickListener(new TeamPlayersClickListener(this));
        moduleText.setOnClickListener(new TeamMaybePlayersClickListener(this));
        enterExitText.setOnClickListener(new TeamSendArriveClickListener(this));
        scrollView.setScrollViewCallbacks(this);
        // Pager and carousel setup come last because they read the team and the views found above.
        setupPlayersPager();
        setupCarousel();
        return v;
    }

    @Override
    public boolean handleBackPressed(Bundle arguments) {
        return false;
    }

    void showInfo(String title, String text) {
        // Same as openInfoFragment with no subtitle.
        openInfoFragment(title, null, text);
    }

    /**
     * Wraps the team name (as action-bar title), title, subtitle and text in a DetailBeanInfo,
     * passes it serialized under AppKeys.simpleArticle, and replaces the R.id.container content
     * with a DetailFragment; the back-stack entry lets Back return to this screen.
     */
    void openInfoFragment(String title, String subtitle, String text) {
        DetailBeanInfo bean = new DetailBeanInfo();
        bean.actionBarTitle = team.getNome();
        bean.title = title;
        bean.subtitle = subtitle;
        bean.text = text;
        Bundle args = new Bundle();
        args.putSerializable(AppKeys.simpleArticle, bean);
        Fragment f = Fragment.instantiate(getActivity(), DetailFragment.class.getName());
        Navigator.with(getActivity())
                .goTo(f, args, R.id.container).addToBackStack().replace().animate().commit();
    }

    @Override
    protected void onToolbarAttached() {
        getToolbar().setNavigationIcon(R.drawable.ic_back);
        getToolbar().setNavigationOnClickListener(new TeamBackClickListener(this));
        if (team != null)
            getToolbar().setTitle(team.getNome());
        // The toolbar starts fully transparent (alpha 0) over the header image, the same state
        // onScrollChanged produces at scrollY 0.
        setupToolbar(View.GONE).setBackgroundColor(ScrollUtils.getColorWithAlpha(0, primaryColor));
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // The carousel's visible-rect top is how many pixels of it have scrolled off the top;
        // moving it down by half that makes it scroll at half speed, e.g. 200 px scrolled gives
        // setY(100).
        Rect hitRect = new Rect();
        carousel.getLocalVisibleRect(hitRect);
        if (scrollOffset != hitRect.top) {
            scrollOffset = hitRect.top;
            float y = (float) (hitRect.top / 2.);
            carousel.setY(y);
        }
        // The float cast makes this a real division: with a 300 px header, scrollY 150 gives 0.5,
        // and anything from 300 up is capped at 1.
        float ratio = Math.min(1, (float) scrollY / headerImageHeight);
        if (getToolbar() != null) {
            // Only when the header has fully scrolled away (ratio exactly 1) is View.VISIBLE
            // passed; below that the toolbar keeps View.GONE with a partly transparent colour.
            if (ratio == 1) {
                setupToolbar(View.VISIBLE).setBackgroundColor(ScrollUtils.getColorWithAlpha(ratio, primaryColor));
            } else {
                setupToolbar(View.GONE).setBackgroundColor(ScrollUtils.getColorWithAlpha(ratio, primaryColor));
            }
        }

    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    private void setupPlayersPager() {
        String[] pagers = getActivity().getResources().getStringArray(R.array.players_type_pager);
        TitledPagerAdapter adapter = new TitledPagerAdapter(getActivity(), getChildFragmentManager(), pagers, team.getId());
        // Keeping as many offscreen pages as there are titles means every page stays created while
        // the user swipes.
        playersPager.setOffscreenPageLimit(pagers.length);
        playersPager.setAdapter(adapter);
        pageIndicator.setViewPager(playersPager);
        // The pager gets an explicit pixel height from the team's row counts instead of measuring
        // its pages.
        final int maxHeight = computePagerHeight();
        ViewGroup.LayoutParams params = playersPager.getLayoutParams();
        params.height = maxHeight;
        playersPager.setLayoutParams(params);
    }

    private void setupCarousel() {
        RealmList<Image> img = team.getImg();
        String appendName;
        carousel.setPresetTransformer(SliderLayout.Transformer.Accordion);
        carousel.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        // Slides auto-advance every 4000 ms.
        carousel.setDuration(4000L);
        // Each image becomes one slide; an empty list leaves the carousel with no slides.
        for (Image i : img) {
            // The URL is the stored base URL, a slash and the image name; only spaces are
            // percent-encoded, e.g. "Stadio 1.jpg" becomes "Stadio%201.jpg".
            appendName = PrefsHelper.getString(getActivity(), AppKeys.urlImgSquadre) + "/" + i.getNome();
            appendName = appendName.replaceAll(" ", "%20");
            Log.e("url team", appendName);
            ImageSliderView sliderView = new ImageSliderView(getActivity());
            sliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .image(appendName).setOnSliderClickListener(this)
                    .empty(R.drawable.placeholder);
            // The full URL is kept in the slide's bundle under "extra" because onSliderClick reads
            // it back from there.
            sliderView.bundle(new Bundle());
            sliderView.getBundle().putString("extra", appendName);
            carousel.addSlider(sliderView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops scroll events from calling back into a fragment whose views are
        // gone.
        scrollView.setScrollViewCallbacks(null);
        // Restores the opaque primary colour, since this screen leaves the toolbar partly or fully
        // transparent.
        getToolbar().setBackgroundColor(getResources().getColor(R.color.primary));
        // The ad and the team read through this view's Realm go with the view.
        if (adView != null)
            adView.destroy();
        realm.close();
    }

    // Puts a dash between the characters of the formation, e.g. "433" -> "4-3-3"
    private String separateChars(String moduleText) {
        // Each character is followed by a dash, and the trailing dash is then cut; an empty input
        // skips the loop, has no dash to cut and comes back empty.
        String toReturn = "";
        for (int i = 0; i < moduleText.length(); i++) {
            String toSeparate = moduleText.substring(i, i + 1);
            toReturn += toSeparate + "-";
        }
        if (toReturn.endsWith("-"))
            toReturn = toReturn.substring(0, toReturn.length() - 1);
        return toReturn;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the scroll handler at the current position, so the toolbar colour and carousel
        // offset match it without waiting for a scroll.
        onScrollChanged(scrollView.getCurrentScrollY(), false, false);
    }

    // The pager gets the height of its tallest page
    private int computePagerHeight() {
        // One slot per list (getRigoristi, getPunizioni, getBallottaggi); only the last uses row
        // type 2, with its own row height.
        int[] array = new int[3];
        array[0] = computeRowsHeight(1, team.getRigoristi().size());
        array[1] = computeRowsHeight(1, team.getPunizioni().size());
        array[2] = computeRowsHeight(2, team.getBallottaggi().size());
        // Starting from the first slot, the loop keeps the largest of the three.
        int maxHeight = array[0];
        for (int i : array) {
            if (maxHeight < i)
                maxHeight = i;
        }
        return maxHeight;
    }

    /**
     * Height is top padding plus size rows plus a fixed correction; e.g. padding 16, row 48,
     * correction 3 and 4 rows give 16 + 192 + 3 = 211 px, while 0 rows give just 19.
     */
    private int computeRowsHeight(int adapter, int size) {
        int singleHeight, toReturn = 0;
        int padding = getResources().getDimensionPixelSize(R.dimen.space_first_row);
        int threeDpConv = getResources().getDimensionPixelOffset(R.dimen.fix_calc);
        // Any adapter value other than 2 falls back to the standard row height.
        switch (adapter) {
            case 2:
                singleHeight = getResources().getDimensionPixelSize(R.dimen.height_row_calciatore_ballot);
                break;
            default:
                singleHeight = getResources().getDimensionPixelSize(R.dimen.height_row_calciatore);
        }
        toReturn += padding;
        for (int i = 0; i < size; i++) {
            toReturn += singleHeight;
        }
        toReturn += threeDpConv;
        return toReturn;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any exception from stopping the auto-cycle is swallowed, so it cannot escape onStop.
        try {
            carousel.stopAutoCycle();
        } catch (Exception e) {
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The dialog gets a one-item list holding just the tapped image's URL, read back from
        // "extra", and opens at index 0.
        List<String> images = new ArrayList<String>();
        images.add(slider.getBundle().getString("extra"));
        new ImagePagerDialog(getActivity(), images, 0).show();
    }
}
