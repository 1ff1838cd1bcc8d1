/*
 * Radio group listener for the ia range. It writes the bounds straight into PlayersFragment2's
 * minIa and maxIa fields, then asks the fragment to filter again.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.widget.RadioGroup;

import it.lanrirel.guida_asta_fantagazzetta.R;

class AiRangeListener implements RadioGroup.OnCheckedChangeListener {
	final PlayersFragment2 fragment;

	AiRangeListener(PlayersFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int i) {
		// Each choice sets an inclusive range on the fragment, then refreshes through
		// sendFilter. No filter spans 0–99; the bands are 90–99, 80–89, 60–79, 40–59 and 0–39.
		// Unknown ids change nothing.
		switch (i) {
			case R.id.ai_no_filter:
				fragment.minIa = 0;
				fragment.maxIa = 99;
				fragment.sendFilter();
				break;
			// The bounds are set before sendFilter so the refresh sees the new range. For example,
			// choosing ai_79_60 shows players whose ia is 60 through 79.
			case R.id.ai_99_90:
				fragment.minIa = 90;
				fragment.maxIa = 99;
				fragment.sendFilter();
				break;
			case R.id.ai_89_80:
				fragment.minIa = 80;
				fragment.maxIa = 89;
				fragment.sendFilter();
				break;
			case R.id.ai_79_60:
				fragment.minIa = 60;
				fragment.maxIa = 79;
				fragment.sendFilter();
				break;
			case R.id.ai_59_40:
				fragment.minIa = 40;
				fragment.maxIa = 59;
				fragment.sendFilter();
				break;
			// The lowest band has the same minIa of 0 as the no-filter choice, so only maxIa tells
			// them apart.
			case R.id.ai_39_0:
				fragment.minIa = 0;
				fragment.maxIa = 39;
				fragment.sendFilter();
				break;
		}
	}
}
