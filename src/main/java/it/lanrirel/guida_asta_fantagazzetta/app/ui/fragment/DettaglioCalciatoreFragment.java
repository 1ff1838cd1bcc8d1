/*
 * Shows the detail screen for one Calciatore read from Realm by the id in the fragment arguments:
 * photo, roles, notes, HTML description and stats, with the stat legends suffixed by the current
 * season from preferences. onCreateView opens Realm and runs the query, then onViewCreated fills
 * the views and, for non-premium users, adds a 300x250 ad. The realm field and the loaded
 * calciatore are shared with the menu handlers that read and toggle favourite state. Scrolling
 * moves the header at half speed and fades in the toolbar color, while lifecycle callbacks pause,
 * resume and cancel the tagged Picasso load and the ad.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmQuery;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.utils.PlayerUtils;
import org.calderel.mobile.android.utils.AppUtils;
import org.calderel.mobile.android.utils.activity.BaseActivity;
import org.calderel.mobile.android.utils.ui.fragment.BaseFragment;

public class DettaglioCalciatoreFragment extends BaseFragment implements ObservableScrollViewCallbacks {

    /**
     * One tag for every image load here, so onPause, onResume and onStop can pause, resume or
     * cancel them together.
     */
    private static final String picassoTag = DettaglioCalciatoreFragment.class.getName() + ".picasso";

    @Bind(R.id.legend_ia)
    TextView legendIa;
    @Bind(R.id.legend_p)
    TextView legendP;
    @Bind(R.id.legend_mv)
    TextView legendMv;
    @Bind(R.id.legend_fm)
    TextView legendFm;
    @Bind(R.id.legend_ass)
    TextView legendAss;
    @Bind(R.id.legend_amm)
    TextView legendAmm;
    @Bind(R.id.legend_esp)
    TextView legendEsp;
    @Bind(R.id.legend_red)
    TextView legendRed;
    /**
     * Set in onCreateView by the Realm query; onToolbarAttached is the only reader that checks it
     * for null.
     */
    Calciatore calciatore;
    MenuItem favoriteItem;
    private ImageView campioncinoImage;
    private TextView roleText;
    private TextView mantraRoleText;
    private TextView notesText;
    private TextView iaText;
    private TextView presenzeText;
    private TextView mediaVotoText;
    private TextView fantaMediaVotoText;
    private TextView assistText;
    private TextView golText;
    private TextView ammonizioniText;
    private TextView espulsioniText;
    private TextView descriptionText;
    private int primaryColor;
    /**
     * Pixel height at which the toolbar color reaches full opacity in onScrollChanged.
     */
    private int headerImageHeight;
    private ObservableScrollView scrollView;
    private RelativeLayout headerLayout;
    /**
     * Opened in onCreateView and closed only in onDestroy, so the menu handlers can read and write
     * favourites while the fragment lives.
     */
    private Realm realm;

    LinearLayout adContainer;
    private PublisherAdView adView;

    /**
     * Last top offset of the header's visible rect, kept so setY runs only when that offset
     * changes.
     */
    private int scrollY = 0;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closed here rather than in onDestroyView because onCreateView reuses the same instance
        // when the view is built again.
        if (realm != null)
            realm.close();
        if (campioncinoImage != null)
            campioncinoImage.setImageDrawable(null);
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }

        if (adContainer != null) {
            adContainer.removeAllViews();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both values are read each time the view is built and used by onScrollChanged.
        primaryColor = getResources().getColor(R.color.primary);
        headerImageHeight = getResources().getDimensionPixelSize(R.dimen.header_img_team);
        Bundle args = getArguments();
        // Read as an int under idKey; a missing key yields 0.
        int id = args.getInt(AppKeys.idKey);
        // A null season becomes empty, so each legend then ends with a single trailing space.
        String currentSeason = PrefsHelper.getString(getActivity(), AppKeys.stagioneCorrente);
        if (currentSeason == null)
            currentSeason = "";

        // Opened once: a view built again on the same fragment reuses it.
        if (realm == null)
            realm = Realm.getDefaultInstance();
        RealmQuery<Calciatore> query = realm.where(Calciatore.class);
        query.equalTo("Id", id);
        // Takes the first row whose Id equals the argument.
        calciatore = query.findFirst();

        View rootView = inflater.inflate(R.layout.fragment_dettaglio_calciatore, container, false);
        // Binds the @Bind legend fields through the generated ViewBinder.
        ButterKnife.bind(this, rootView);
        ((BaseActivity) getActivity()).setScreen(R.string.screen_name_detail_player);

        scrollView = (ObservableScrollView) rootView.findViewById(R.id.scroll_view);
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.header);

        campioncinoImage = (ImageView) rootView.findViewById(R.id.campioncino);
        roleText = (TextView) rootView.findViewById(R.id.ruolo_calciatore);
        mantraRoleText = (TextView) rootView.findViewById(R.id.ruolo_mantra);
        notesText = (TextView) rootView.findViewById(R.id.note);
        iaText = (TextView) rootView.findViewById(R.id.ia);
        presenzeText = (TextView) rootView.findViewById(R.id.p);
        mediaVotoText = (TextView) rootView.findViewById(R.id.mv);
        fantaMediaVotoText = (TextView) rootView.findViewById(R.id.fmv);

        assistText = (TextView) rootView.findViewById(R.id.ass);
        golText = (TextView) rootView.findViewById(R.id.gol);
        ammonizioniText = (TextView) rootView.findViewById(R.id.amm);
        espulsioniText = (TextView) rootView.findViewById(R.id.esp);
        adContainer = (LinearLayout) rootView.findViewById(R.id.ll_adv);
        descriptionText = (TextView) rootView.findViewById(R.id.descrizione_calciatore);


        // The fragment gets scroll events from here until onDestroyView clears the callbacks.
        scrollView.setScrollViewCallbacks(this);
        ButterKnife.bind(this, rootView);
        // Each stat legend gets the season appended: a legend reading P with season S becomes "P
        // S". legendIa and legendRed keep their inflated text.
        legendP.setText(legendP.getText().toString().concat(" "+currentSeason));
        legendAmm.setText(legendAmm.getText().toString().concat(" "+currentSeason));
        legendAss.setText(legendAss.getText().toString().concat(" "+currentSeason));
        legendEsp.setText(legendEsp.getText().toString().concat(" "+currentSeason));
        legendFm.setText(legendFm.getText().toString().concat(" "+currentSeason));
        legendMv.setText(legendMv.getText().toString().concat(" "+currentSeason));

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Joins the image base URL from preferences, the player's image name and .png, then
        // encodes spaces as %20: an image name "a b" gives base/a%20b.png.
        String s = PrefsHelper.getString(getActivity(), AppKeys.urlImgCalciatoriGrande) + "/" + calciatore.getImg() + ".png";
        String url_squadra = s;
        url_squadra = url_squadra.replaceAll(" ", "%20");

        // NO_CACHE skips the disk cache and loads through the network. The photo is resized to
        // 158x210 dp converted to pixels and tagged for the lifecycle methods, and no_campioncino
        // shows while loading and on failure.
        Picasso.with(getActivity())
                .load(url_squadra)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .resize(AppUtils.dpToPx(158, getActivity()), AppUtils.dpToPx(210, getActivity()))
                .tag(picassoTag)
                .placeholder(R.drawable.no_campioncino)
                .error(R.drawable.no_campioncino)
                .into(campioncinoImage);
        roleText.setText(calciatore.getRuolo());
        mantraRoleText.setText(calciatore.getRuoloMantra());
        notesText.setText(calciatore.getNote());
        // The description is HTML; PlayerUtils.LinkMovement handles taps on its links, which are
        // drawn in primary_dark.
        descriptionText.setText(Html.fromHtml(calciatore.getTesto()));
        descriptionText.setMovementMethod(new PlayerUtils.LinkMovement(getActivity()));
        descriptionText.setLinkTextColor(getActivity().getResources().getColor(R.color.primary_dark));
        iaText.setText(String.valueOf(calciatore.getIa()));

        presenzeText.setText(String.valueOf(calciatore.getPresenze()));
        mediaVotoText.setText(String.valueOf(calciatore.getMediaVoto()));
        fantaMediaVotoText.setText(String.valueOf(calciatore.getFantaMediaVoto()));

        assistText.setText(String.valueOf(calciatore.getAssist()));
        golText.setText(String.valueOf(calciatore.getGol()));
        ammonizioniText.setText(String.valueOf(calciatore.getAmmonizioni()));
        espulsioniText.setText(String.valueOf(calciatore.getEspulsioni()));

        // Create an ad.
        if (!PrefsHelper.isPremiumActive(getActivity())) {
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            // The ad of an earlier view of this fragment is destroyed before it is replaced.
            if (adView != null)
                adView.destroy();
            adView = new PublisherAdView(getActivity());
            // Fixed 300x250 size, with the medium ad unit id taken from resources.
            adView.setAdSizes(new AdSize(300, 250));
            adView.setAdUnitId(getResources().getString(
                    R.string.ad_unit_id_medium));

            // Cleared first so the new ad view is the only child of the container.
            adContainer.removeAllViews();
            adContainer.addView(adView);

            adView.setAdListener(new DettaglioAdListener(this));

            // Start loading the ad in the background.
            adView.loadAd(adRequest);
        }
    }

    @Override
    public boolean handleBackPressed(Bundle arguments) {
        // Always reports the back press as not handled here.
        return false;
    }

    @Override
    protected void onToolbarAttached() {
        // Each setupToolbar call passes View.GONE, the same value onScrollChanged uses until the
        // toolbar turns fully opaque.
        setupToolbar(View.GONE).setNavigationIcon(R.drawable.ic_back);
        setupToolbar(View.GONE).setNavigationOnClickListener(new DettaglioBackClickListener(this));

        if (calciatore != null)
            setupToolbar(View.GONE).setTitle(calciatore.getNome());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.dettaglio_calciatori, menu);
        favoriteItem = menu.findItem(R.id.action_preferiti);
        // The icon starts in the favourite state PlayerUtils reads for this player from the
        // fragment's realm.
        if (PlayerUtils.isPreferred(calciatore, realm))
            favoriteItem.setIcon(R.drawable.ic_action_ic_check_calciatori);
        else
            favoriteItem.setIcon(R.drawable.ic_action_ic_uncheck_calciatori);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_preferiti:
                // Toggles the favourite state, swaps the icon and shows a long snackbar whose undo
                // action gets the opposite listener: removal offers DettaglioCheckClickListener
                // and adding offers DettaglioUncheckClickListener.
                if (PlayerUtils.isPreferred(calciatore, realm)) {
                    setFavorite(calciatore, false);
                    favoriteItem.setIcon(R.drawable.ic_action_ic_uncheck_calciatori);
                    AppUtils.showSnackbar(getView(), getString(R.string.calciatore_remove_preferiti), getString(R.string.annulla), Snackbar.LENGTH_LONG, new DettaglioCheckClickListener(this));
                } else {
                    setFavorite(calciatore, true);
                    favoriteItem.setIcon(R.drawable.ic_action_ic_check_calciatori);
                    AppUtils.showSnackbar(getView(), getString(R.string.calciatore_add_preferiti), getString(R.string.annulla), Snackbar.LENGTH_LONG, new DettaglioUncheckClickListener(this));
                }

                break;

            default:
                // Other items go to the base class, and its answer is returned.
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
    /**
     * Writes the favourite flag through PlayerUtils with this fragment's realm, so it needs
     * onCreateView to have opened it and onDestroy not yet to have closed it.
     */
    final void setFavorite(Calciatore calciatore, boolean favorite) {
        PlayerUtils.setPreferred(calciatore, realm, favorite);
    }

    @Override
    public void onScrollChanged(int scrollPosition, boolean firstScroll, boolean dragging) {

        // The top of the header's visible rect is how many pixels of it have scrolled out of view.
        Rect localImageRect = new Rect();
        headerLayout.getLocalVisibleRect(localImageRect);

        // Parallax: move the header by half of its hidden part
        if (scrollY != localImageRect.top) {
            scrollY = localImageRect.top;
            // With 200 px hidden the header moves down 100 px, so it scrolls up at half the
            // content speed.
            headerLayout.setY((float) (localImageRect.top / 2.0));
        }

        // Opacity grows linearly with scroll and is capped at 1: with a 300 px header, 150 px of
        // scroll gives 0.5, and 300 px or more gives 1.
        float alpha = Math.min(1, (float) scrollPosition / headerImageHeight);
        // Only at full opacity is the toolbar set VISIBLE; any lower alpha keeps GONE while still
        // applying the faded color.
        if (getToolbar() != null)
            if (alpha == 1.0) {
                setupToolbar(View.VISIBLE).setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, primaryColor));
            } else {

                setupToolbar(View.GONE).setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, primaryColor));
            }
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the scroll handler with the current position so the header offset and toolbar
        // color match it at once, without waiting for a scroll.
        this.onScrollChanged(scrollView.getCurrentScrollY(), false, false);
        Picasso.with(getActivity()).resumeTag(picassoTag);
        // Resumes the ad paused in onPause.
        if (adView != null)
            adView.resume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Callbacks are cleared before the views go, and the toolbar gets back the plain primary
        // color that scrolling may have faded.
        scrollView.setScrollViewCallbacks(null);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.primary));
        // Runs the generated unbind, which nulls the legend fields.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (adView != null) {
            adView.pause();
        }
        // Paused rather than cancelled, so onResume can continue the load; onStop cancels it.
        Picasso.with(getActivity()).pauseTag(picassoTag);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels any pending image request carrying this fragment's tag.
        Picasso.with(getActivity()).cancelTag(picassoTag);
    }
}
