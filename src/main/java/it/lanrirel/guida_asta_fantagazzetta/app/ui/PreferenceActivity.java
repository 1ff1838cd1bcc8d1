/*
 * Shows the app's settings: SettingsFragment is placed into the empty container layout on a fresh
 * start. Both back and the toolbar home button close the activity. Activity results are forwarded
 * to that fragment.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment.SettingsFragment;
import org.calderel.mobile.android.utils.activity.BaseActivity;

public class PreferenceActivity extends BaseActivity {
    private final static String TAG = PreferenceActivity.class.getName();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_empty_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();

        if (savedInstanceState == null) {
            // Uses the framework fragment manager, not the support one, and adds the fragment only
            // when there is no saved state so a recreated activity keeps its restored fragment.
            getFragmentManager().beginTransaction().add(R.id.container, new SettingsFragment()).commit();
        }
    }

    @Override
    public void onBackPressed() {
            finish();
    }



    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return false;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results are only forwarded when the container actually holds a SettingsFragment;
        // otherwise they are dropped.
        Fragment f = getFragmentManager().findFragmentById(R.id.container);

        if (f instanceof  SettingsFragment){
            ((SettingsFragment)getFragmentManager().findFragmentById(R.id.container)).onActivityResult(requestCode, resultCode, data);
        }

    }

}
