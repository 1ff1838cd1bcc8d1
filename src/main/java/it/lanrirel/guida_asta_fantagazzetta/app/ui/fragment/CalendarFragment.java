/*
 * Shows a pager of pages built by GiornataPagerAdapter, with a TitlePageIndicator above it, and
 * opens on the page for the value stored under AppKeys.giornataAttuale. onCreateView inflates the
 * layout and keeps the pager and indicator. onViewCreated then binds the adapter and indicator and
 * selects the starting page. onToolbarAttached sets the back icon and title, and hands the
 * navigation click to CalendarNavClickListener.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.TitlePageIndicator;

import org.calderel.mobile.android.utils.activity.BaseActivity;
import org.calderel.mobile.android.utils.ui.fragment.BaseFragment;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter.pager.GiornataPagerAdapter;

public class CalendarFragment extends BaseFragment {

    private TitlePageIndicator tabIndicator;
    private ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_calendario, container, false);

	    // Any exception from the cast or from setScreen is swallowed, so a host activity that is
	    // not a BaseActivity still gets the view.
	    try {
		    ((BaseActivity)getActivity()).setScreen(R.string.screen_name_calendar);
	    } catch (Exception ignored) {}

        this.tabIndicator = (com.viewpagerindicator.TitlePageIndicator) v.findViewById(R.id.tabs);
        this.viewPager = (ViewPager) v.findViewById(R.id.view_pager);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The child fragment manager is used because the pager's pages are fragments nested inside
        // this fragment.
        GiornataPagerAdapter adapter = new GiornataPagerAdapter(getChildFragmentManager(), getActivity());
        this.viewPager.setAdapter(adapter);
        // The indicator is bound only after the adapter is set, since TitlePageIndicator reads the
        // pager's adapter when it is bound.
        this.tabIndicator.setViewPager(this.viewPager);

        //Preseleziono la pagina con la giornata attuale
        String _temp = PrefsHelper.getStringWithDefault(getActivity(), AppKeys.giornataAttuale, "1");
        // The stored value must be a plain integer string, or parseInt throws
        // NumberFormatException.
        int currGiornata = Integer.parseInt(_temp);
        // The stored value counts from 1 and the pager index from 0: "5" selects page 4, and the
        // default "1" selects the first page.
        this.viewPager.setCurrentItem(currGiornata - 1);
    }

    @Override
    public boolean handleBackPressed(Bundle arguments) {
        return false;
    }

    @Override
    protected void onToolbarAttached() {
	    // All three calls pass the same View.GONE argument to setupToolbar.
	    setupToolbar(View.GONE).setNavigationIcon(R.drawable.ic_back);
	    setupToolbar(View.GONE).setNavigationOnClickListener(new CalendarNavClickListener(this));
	    setupToolbar(View.GONE).setTitle(R.string.calendario);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	    if (menu != null) {
		    // Removes every item already added to the menu before the superclass runs, so this
		    // screen shows none of them.
		    menu.clear();
	    }
	    super.onCreateOptionsMenu(menu, inflater);
    }
}
