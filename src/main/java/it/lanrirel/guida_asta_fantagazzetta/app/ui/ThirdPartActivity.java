/*
 * Static screen that reuses the empty-detail layout given by getLayoutResId and fills it with a
 * title and licence text converted from HTML.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import it.lanrirel.guida_asta_fantagazzetta.R;

import org.calderel.mobile.android.utils.activity.BaseActivity;

/**
 * Lists the third-party libraries the app uses, with their licences.
 */
public class ThirdPartActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText(R.string.third_part_library_title);
        ((TextView) findViewById(R.id.text)).setText(Html.fromHtml(getString(R.string.third_part_library_text)));
    }

    @Override
    protected int getLayoutResId() {
        // onCreate needs this layout to contain TextViews with the ids title and text, because it
        // casts what findViewById returns after super.onCreate.
        return R.layout.fragment_empty_detail;
    }
}
