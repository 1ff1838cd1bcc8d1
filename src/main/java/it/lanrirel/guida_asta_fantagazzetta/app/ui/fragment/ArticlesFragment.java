/*
 * Lists every stored article newest first in a grid, with two columns on tablets and one
 * otherwise; tapping a row goes to ClickToDetailListener. Image loads carry one Picasso tag: they
 * pause in onPause, resume in onResume and are cancelled in onStop. The Realm opened in
 * onCreateView stays open until onDestroyView, because the listed objects are read through it.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmResults;
import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Articoli;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter.ArticoliAdapter;
import org.calderel.mobile.android.utils.AppUtils;
import org.calderel.mobile.android.utils.activity.BaseActivity;
import org.calderel.mobile.android.utils.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;

public class ArticlesFragment extends BaseFragment {
	/**
	 * One tag for all of this list's image requests, so the lifecycle methods can act on them
	 * together.
	 */
	private static final String picassoTag = ArticlesFragment.class.getName() + ".picasso";
	private Realm realm;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_articoli, container, false);

		realm = Realm.getDefaultInstance();
		// The creation date string starts with the day, so Realm's text sort is not date order.
		// The list is sorted again below by parsed date.
		RealmResults<Articoli> temp = realm.where(Articoli.class).findAllSorted("creationDate", false);

		// Copied into a plain list so it can be reordered in memory; the elements are still Realm
		// objects.
		ArrayList<Articoli> data = new ArrayList<>();
		data.addAll(temp);
		// Newest first. Rows whose date cannot be parsed compare as equal to their neighbours.
		Collections.sort(data, new ArticleDateComparator(this));

		RecyclerView lista = (RecyclerView) rootView.findViewById(R.id.lista_articoli);

		((BaseActivity) getActivity()).setScreen(R.string.screen_name_intro);

		GridLayoutManager layoutManager;
		// Tablets get two columns, other devices one.
		if (AppUtils.isTablet(getActivity())) {
			layoutManager = new GridLayoutManager(getActivity(), 2);
		} else {
			layoutManager = new GridLayoutManager(getActivity(), 1);
		}

		ArticoliAdapter adapter = new ArticoliAdapter(data, getActivity(), picassoTag);
		adapter.setListener(new ClickToDetailListener(this));
		lista.setLayoutManager(layoutManager);
		lista.setAdapter(adapter);


		return rootView;
	}


	@Override
	protected void onToolbarAttached() {
		getToolbar().setNavigationIcon(R.drawable.ic_back);
		getToolbar().setNavigationOnClickListener(new ArticlesBackToMainClickListener(this));

		setupToolbar(View.VISIBLE).setTitle(R.string.articoli);
	}


	@Override
	public void onPause() {
		super.onPause();
		// Pausing by tag stops image work while the screen is not in the foreground.
		Picasso.with(getActivity()).pauseTag(picassoTag);
	}

	@Override
	public void onResume() {
		super.onResume();
		Picasso.with(getActivity()).resumeTag(picassoTag);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancels pending loads for this tag once the fragment is no longer visible.
		Picasso.with(getActivity()).cancelTag(picassoTag);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The rows read their articles through this Realm while the view lives.
		realm.close();
	}

	@Override
	public boolean handleBackPressed(Bundle bundle) {
		return false;
	}
}
