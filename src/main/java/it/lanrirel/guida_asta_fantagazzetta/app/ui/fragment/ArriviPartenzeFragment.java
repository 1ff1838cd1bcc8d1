/*
 * Shows a tab bar over a view pager whose pages come from NuoviAcquistiPagerAdapter for one id,
 * with the toolbar title taken from the same arguments. onCreateView reads the name and id from
 * the argument bundle and looks up the two views. onViewCreated then builds the adapter from that
 * id and links the tabs to the pager. onToolbarAttached sets a back icon and shows the stored
 * title. The later callbacks rely on the fields set in onCreateView.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter.pager.NuoviAcquistiPagerAdapter;

import org.calderel.mobile.android.utils.ui.fragment.BaseFragment;

public class ArriviPartenzeFragment extends BaseFragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    private String title;
    private long userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment created without an argument bundle fails here, because getArguments returns
        // null and the next line dereferences it.
        Bundle args = getArguments();
        title = args.getString(AppKeys.nome);
        // Read with getLong because TeamSendArriveClickListener stores the id with putLong; getInt
        // on that key would return the default 0.
        userId = args.getLong(AppKeys.idKey);
        View view = inflater.inflate(R.layout.fragment_arrivi_partenze, null);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NuoviAcquistiPagerAdapter adapter = new NuoviAcquistiPagerAdapter(getChildFragmentManager(), getActivity(), userId);
        viewPager.setAdapter(adapter);
        // The selected and unselected text colours are the same, so the tabs differ only by their
        // indicator.
        tabLayout.setTabTextColors(getActivity().getResources().getColor(R.color.icons), getActivity().getResources().getColor(R.color.icons));
        // Called after setAdapter so the tabs are created from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean handleBackPressed(Bundle arguments) {
        return false;
    }

    @Override
    protected void onToolbarAttached() {
        getToolbar().setNavigationIcon(R.drawable.ic_back);
        getToolbar().setNavigationOnClickListener(new ArriviPartenzeBackClickListener(this));
        // The title is null when the bundle has no name key; the toolbar title is then left as it
        // is.
        if (title != null)
            setupToolbar(View.GONE).setTitle(title);
    }
}
