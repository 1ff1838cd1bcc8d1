/*
 * Makes one SquadCategoryFragment page per supplied title, passing the tab index as typeData and
 * the user id under idKey, so the order of titles decides which data each tab shows. Each fragment
 * is built through Fragment.instantiate and has lockDrawer called on it before it is returned to
 * the pager.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter.pager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment.SquadCategoryFragment;

public class TitledPagerAdapter extends FragmentStatePagerAdapter {

    private String[] titles;
    private Context context;
    private long userId;

    public TitledPagerAdapter(Context context, FragmentManager fm, String[] titles, long userId) {
        super(fm);
        this.titles = titles;
        this.userId = userId;
        this.context = context;
    }

    @Override
    public Fragment getItem(int currentTab) {
        Fragment fragment;
        Bundle args = new Bundle();
        // The tab index itself is the data type: tab 0 passes 0, tab 2 passes 2.
        args.putInt(AppKeys.typeData, currentTab);
        args.putLong(AppKeys.idKey, userId);

        // The class name given is SquadCategoryFragment, which is why the cast to that type on the
        // next line holds.
        fragment = Fragment.instantiate(context, SquadCategoryFragment.class.getName(), args);
        ((SquadCategoryFragment) fragment).lockDrawer();
        return fragment;
    }

    @Override
    public int getCount() {
        // Count follows the titles array passed in, which the constructor stores without copying.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return titles[position];
    }
}
