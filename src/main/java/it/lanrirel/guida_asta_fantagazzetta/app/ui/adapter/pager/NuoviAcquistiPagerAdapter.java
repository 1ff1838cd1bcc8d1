/*
 * Drives a single-tab pager titled NUOVI ACQUISTI whose one page is a SquadCategoryFragment for
 * the given user id, with typeData 3 in its arguments. The page count comes from the one-element
 * titles array, so the pager asks getItem and getPageTitle only for position 0.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter.pager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment.SquadCategoryFragment;

public class NuoviAcquistiPagerAdapter extends FragmentStatePagerAdapter {

    private final String[] titles = new String[1];
    private Context context;
    private long userId;

    public NuoviAcquistiPagerAdapter(FragmentManager fm , Context context, long userId) {
        super(fm);
        this.context = context;
        this.userId = userId;
        titles[0] = "NUOVI ACQUISTI";
    }

    @Override
    public Fragment getItem(int currentTab) {
        Fragment fragment;
        Bundle args = new Bundle();
        args.putLong(AppKeys.idKey, userId);
        // Only tab 0 sets typeData; any other index would leave the key out, but getCount keeps
        // the index at 0.
        switch (currentTab) {
            case 0: {
                args.putInt(AppKeys.typeData, 3);
                break;
            }
        }
        fragment = new SquadCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
