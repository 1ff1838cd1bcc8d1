/*
 * Shows one stored article. It looks the article up by id in Realm and fills the header image,
 * title, HTML body and authors. Twitter-style @mentions in the authors line become links, and
 * non-premium users see an ad. Scrolling moves the image with a parallax effect and fades the
 * toolbar from transparent to opaque. The helper listeners in this package share state with it:
 * ImageClickListener reads the article field and NativeAdListener empties adContainer. The Realm
 * is opened in onCreateView and closed in onDestroyView.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Articoli;
import it.lanrirel.guida_asta_fantagazzetta.app.utils.PlayerUtils.LinkMovement;
import org.calderel.mobile.android.utils.ui.fragment.BaseFragment;

import java.util.regex.Pattern;

public class ArticleDetailFragment extends BaseFragment implements ObservableScrollViewCallbacks {

	private static final String TAG = ArticleDetailFragment.class.getName();

	/**
	 * Package-visible so ImageClickListener can build the full-size image url from it when tapped.
	 */
	Articoli article;
	private ObservableScrollView scrollView;
	private ImageView imageView;
	private int primaryColor;
	/**
	 * Scroll distance in pixels over which the toolbar goes from transparent to fully opaque.
	 */
	private int headerHeight;
	/**
	 * Top of the image's visible rect that was last applied, so setY runs only when that value
	 * changes.
	 */
	private int lastImageTop = 0;

	/**
	 * Package-visible because NativeAdListener empties it when the ad fails to load.
	 */
	LinearLayout adContainer;
	private PublisherAdView adView;
	private Realm realm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without this, onCreateOptionsMenu is not called and the share action never appears.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_dettaglio_articolo, container, false);

		primaryColor = getResources().getColor(R.color.primary);
		headerHeight = getResources().getDimensionPixelSize(R.dimen.header_img);
		scrollView = (ObservableScrollView) rootView.findViewById(R.id.scroll_view);

		// The caller must pass arguments that hold the article id under AppKeys.idKey.
		int idArticle = getArguments().getInt(AppKeys.idKey);
		realm = Realm.getDefaultInstance();
		article = realm.where(Articoli.class).equalTo("id", idArticle).findFirst();

		adContainer = (LinearLayout) rootView.findViewById(R.id.ll_adv);
		imageView = (ImageView) rootView.findViewById(R.id.img_articolo);
		TextView title = (TextView) rootView.findViewById(R.id.titolo_articolo);
		TextView text = (TextView) rootView.findViewById(R.id.testo_articolo);
		TextView authors = (TextView) rootView.findViewById(R.id.autori_articolo);

		// Built as stored base url + "/350x162/" + image name. For example, image "my pic.jpg"
		// gives base/350x162/my%20pic.jpg once the next line encodes spaces as %20.
		String url = PrefsHelper.getString(getActivity(), AppKeys.urlImgArticoli) + "/350x162/" + article.getUrlImage();
		url = url.replaceAll(" ", "%20");

		// The placeholder shows while loading and stays if the load fails.
		Picasso.with(getActivity())
				.load(url)
				.placeholder(R.drawable.placeholder)
				.error(R.drawable.placeholder)
				.into(imageView);

		imageView.setOnClickListener(new ImageClickListener(this));

		title.setText(article.getTitle());
		text.setText(Html.fromHtml(article.getArticolo()));

		// LinkMovement handles taps on the links inside the HTML body.
		text.setMovementMethod(new LinkMovement(getActivity()));
		text.setLinkTextColor(getActivity().getResources().getColor(R.color.primary_dark));

		authors.setText(article.getAuthor());
		// Group 1 is the handle without "@". MentionTransformFilter returns it, so "@some_user"
		// links to the given prefix followed by "some_user".
		Linkify.addLinks(authors, Pattern.compile("@([A-Za-z0-9_-]+)"), "http://twitter.com/", null, new MentionTransformFilter(this));
		authors.setLinkTextColor(getActivity().getResources().getColor(R.color.primary_dark));


		// Unregistered in onDestroyView so a dead view no longer calls back here.
		scrollView.setScrollViewCallbacks(this);

		loadAd();

		return rootView;
	}

	private void loadAd() {
		// Premium users get no ad view at all, and adView stays null.
		if (! PrefsHelper.isPremiumActive(getActivity())) {
			PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();

			adView = new PublisherAdView(getActivity());
			adView.setAdSizes(new AdSize(300, 250));
			adView.setAdUnitId(getResources().getString(R.string.ad_unit_id_medium));


			// Clears any earlier ad view before adding the new one, so the container holds exactly
			// one.
			adContainer.removeAllViews();
			adContainer.addView(adView);

			adView.setAdListener(new NativeAdListener(this));

			adView.loadAd(adRequest);
		}
	}

	@Override
	protected void onToolbarAttached() {
		getToolbar().setNavigationIcon(R.drawable.ic_back);
		getToolbar().setNavigationOnClickListener(new ArticleBackClickListener(this));
		if (article != null)
			getToolbar().setTitle(article.getTitle());

		// The toolbar starts with alpha 0, matching scroll position 0; onScrollChanged then fades
		// it in.
		setupToolbar(View.GONE).setBackgroundColor(ScrollUtils.getColorWithAlpha(0, primaryColor));
	}

	@Override
	public boolean handleBackPressed(Bundle bundle) {
		return false;
	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
		// Translate image
		Rect hitRect = new Rect();
		// For an image at the top of the scroll content, hitRect.top is the number of pixels
		// scrolled out of view.
		imageView.getLocalVisibleRect(hitRect);

		if (lastImageTop != hitRect.top) {
			lastImageTop = hitRect.top;
			// Moving the image down by half its hidden part makes it scroll at half speed. For
			// example, 100 hidden pixels gives setY(50).
			float imageViewY = (float) (hitRect.top / 2.);
			imageView.setY(imageViewY);
		}

		// Capped at 1. With headerHeight 300, scrollY 150 gives 0.5 and any scrollY of 300 or more
		// gives 1. The toolbar switches to VISIBLE only at full opacity.
		float headerAlpha = Math.min(1f, (float) scrollY / headerHeight);
		if (getToolbar() != null) {
			if (headerAlpha == 1)
				setupToolbar(View.VISIBLE).setBackgroundColor(ScrollUtils.getColorWithAlpha(headerAlpha, primaryColor));
			else
				setupToolbar(View.GONE).setBackgroundColor(ScrollUtils.getColorWithAlpha(headerAlpha, primaryColor));
		}
	}

	@Override
	public void onDownMotionEvent() {

	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops scroll events from reaching this fragment once its view is gone.
		scrollView.setScrollViewCallbacks(null);
		// Restores the opaque primary color, because this fragment left the shared toolbar partly
		// transparent.
		getToolbar().setBackgroundColor(getResources().getColor(R.color.primary));
		// The ad and the article read through this view's Realm go with the view.
		if (adView != null)
			adView.destroy();
		realm.close();

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if (menu != null) {
			// Drops items added by others so only this fragment's menu shows.
			menu.clear();
		}

		inflater.inflate(R.menu.dettaglio_articolo, menu);
		super.onCreateOptionsMenu(menu, inflater);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// handle item selection
		switch (id) {
			case R.id.action_share:
				Intent share = new Intent(Intent.ACTION_SEND);
				// The shared text is the title and subtitle joined by one space.
				share.putExtra(Intent.EXTRA_TEXT, article.getTitle() + " " + article.getSubtitle());
				share.setType("text/plain");
				getActivity().startActivity(Intent.createChooser(share, getString(R.string.share)));
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// reapply the toolbar state for the current scroll position
		onScrollChanged(scrollView.getCurrentScrollY(), false, false);
	}
}
