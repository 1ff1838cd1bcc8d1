/*
 * Supplies a ViewPager with a fixed set of 38 pages, each a new CalendarioGiornataFragment whose
 * arguments carry a one-based number under AppKeys.giornata. The same one-based number fills the
 * giornata_num string resource to make the tab title.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter.pager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment.CalendarioGiornataFragment;

public class GiornataPagerAdapter extends FragmentStatePagerAdapter {

    private final int pageCount;
    private Context context;
    public GiornataPagerAdapter(FragmentManager fm , Context context) {
        super(fm);
        this.context = context;
        // Fixed count, so getItem and getPageTitle see positions 0 to 37 and turn them into 1 to
        // 38.
        pageCount = 38;
    }

    @Override
    public Fragment getItem(int currentTab) {
        Fragment fragment;
        Bundle args = new Bundle();
        // Positions are zero-based but the argument is one-based: tab 0 passes 1 and tab 37 passes
        // 38.
        args.putInt(AppKeys.giornata, currentTab + 1);
        fragment = new CalendarioGiornataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return context.getString(R.string.giornata_num, position+1);
    }
}
