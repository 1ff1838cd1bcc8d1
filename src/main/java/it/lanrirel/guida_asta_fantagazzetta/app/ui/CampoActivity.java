/*
 * Hosts a FieldFragment in the container and hands it, as its arguments, the id and name read from
 * the launching intent's "bundle" extra. Back goes to that fragment first. If the fragment does
 * not handle it, the activity pops its back stack when it can and otherwise finishes.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.content.Intent;
import android.os.Bundle;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment.FieldFragment;
import org.calderel.mobile.android.navigation.Navigator;
import org.calderel.mobile.android.utils.activity.BaseActivity;
import org.calderel.mobile.android.utils.ui.fragment.BaseFragment;

public class CampoActivity extends BaseActivity {

    private int extraId;
    private String extraName;

    @Override
    protected int getLayoutResId() {
        return shouldShowAds() ? R.layout.activity_main : R.layout.activity_main_no_adview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");

        // A missing id key yields 0 from getInt and a missing name yields null, and both are
        // forwarded to the fragment unchanged.
        extraId = bundle.getInt(AppKeys.idKey);
        extraName = bundle.getString(AppKeys.nome);

        Bundle args = new Bundle();
        args.putInt(AppKeys.idKey, extraId);
        args.putString(AppKeys.nome, extraName);

        FieldFragment fieldFragment = new FieldFragment();
        // allowStateLoss lets the commit go through even after the activity state has been saved.
        // No back-stack entry: the only page, so Back finishes instead of leaving a blank screen.
        Navigator.with(this).goTo(fieldFragment, args, R.id.container).replace().allowStateLoss().commit();
    }

    @Override
    public void onBackPressed() {
        // Relies on the container holding the BaseFragment committed in onCreate; the cast
        // requires that type.
        BaseFragment f = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        boolean handled = f.handleBackPressed(null);
        if (!handled) {
            if (Navigator.with(this).canGoBack(getSupportFragmentManager()))
                super.onBackPressed();
            else
                finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



}
