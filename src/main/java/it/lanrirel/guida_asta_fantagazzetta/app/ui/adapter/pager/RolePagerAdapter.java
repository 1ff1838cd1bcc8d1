/*
 * Builds a four-tab pager with one PlayersFragment per tab, each told which role code to list
 * through AppKeys.typeCalciatore. The constructor picks full-length titles on tablets and
 * three-letter ones otherwise, judged once from the context it is given. getCount reads the titles
 * array, so the titles and the switch in getItem must stay in the same order.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter.pager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import org.calderel.mobile.android.utils.AppUtils;

import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment.PlayersFragment;

public class RolePagerAdapter extends FragmentStatePagerAdapter {

    private String[] roleTitles;

    public RolePagerAdapter(FragmentManager fm , Context context) {
        super(fm);
        // Four slots, matching cases 0 to 3 in getItem.
        roleTitles = new String[4];
        // The tablet check runs only here, so title length is fixed for the life of this adapter.
        if( AppUtils.isTablet(context)) {
            roleTitles[0] = "PORTIERI";
            roleTitles[1] = "DIFENSORI";
            roleTitles[2] = "CENTROCAMPISTI";
            roleTitles[3] = "ATTACCANTI";
        } else {
            roleTitles[0] = "POR";
            roleTitles[1] = "DIF";
            roleTitles[2] = "CEN";
            roleTitles[3] = "ATT";
        }
    }

    @Override
    public Fragment getItem(int currentTab) {
        Fragment fragment;
        Bundle args = new Bundle();
        fragment = new PlayersFragment();
        // Tab order maps to codes P, D, C and A; an index outside 0 to 3 gives a fragment whose
        // arguments hold no role code.
        switch (currentTab) {
            case 0: {
                args.putString(AppKeys.typeCalciatore, "P");
                break;
            }
            case 1:
                args.putString(AppKeys.typeCalciatore, "D");

                break;
            case 2:
                args.putString(AppKeys.typeCalciatore, "C");

                break;
            case 3:
                args.putString(AppKeys.typeCalciatore, "A");

                break;
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return roleTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return roleTitles[position];
    }
}
