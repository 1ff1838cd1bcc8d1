/*
 * Shows a title, an optional subtitle and an HTML body taken from a DetailBeanInfo passed in the
 * arguments. onCreateView reads the bean and fills the three text views. onToolbarAttached then
 * uses the same bean for the toolbar title, and the back button goes through
 * DetailNavClickListener.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.calderel.mobile.android.utils.ui.fragment.BaseFragment;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.utils.PlayerUtils.LinkMovement;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.DetailBeanInfo;

public class DetailFragment extends BaseFragment {

	private TextView titleView;
	private TextView subtitleView;
	private TextView textView;

	private DetailBeanInfo detailInfo = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// With a null root, no parent layout params are applied to the inflated root view here.
		View v = inflater.inflate(R.layout.fragment_empty_detail, null);

		this.titleView = (TextView) v.findViewById(R.id.title);
		this.subtitleView = (TextView) v.findViewById(R.id.sub_title);
		this.textView = (TextView) v.findViewById(R.id.text);

		// The arguments must hold a DetailBeanInfo under AppKeys.simpleArticle. Its title and text
		// are trimmed below, so both must be non-null.
		this.detailInfo = (DetailBeanInfo) this.getArguments().getSerializable(AppKeys.simpleArticle);

		this.titleView.setText(Html.fromHtml(detailInfo.title.trim()));
		// A null or empty subtitle sets the view to GONE, so it takes no space in the layout.
		if (!TextUtils.isEmpty(detailInfo.subtitle)) {
			this.subtitleView.setVisibility(View.VISIBLE);
			this.subtitleView.setText(Html.fromHtml(detailInfo.subtitle.trim()));
		} else {
			this.subtitleView.setVisibility(View.GONE);
		}
		this.textView.setText(Html.fromHtml(detailInfo.text.trim()));
		// A LinkMovement built with the activity handles touches on the HTML body's links, which
		// are tinted primary_dark on the next line.
		this.textView.setMovementMethod(new LinkMovement(getActivity()));
		this.textView.setLinkTextColor(getActivity().getResources().getColor(R.color.primary_dark));

		return v;
	}

	@Override
	public boolean handleBackPressed(Bundle arguments) {
		return false;
	}

	@Override
	protected void onToolbarAttached() {
		getToolbar().setNavigationIcon(R.drawable.ic_back);
		getToolbar().setNavigationOnClickListener(new DetailNavClickListener(this));
		// detailInfo is set only in onCreateView, so if the toolbar is attached before that, the
		// title is left unchanged.
		if (detailInfo != null) {
			getToolbar().setTitle(detailInfo.actionBarTitle);
		}
		setupToolbar(View.VISIBLE).setBackgroundColor(getActivity().getResources().getColor(R.color.primary));
	}
}
