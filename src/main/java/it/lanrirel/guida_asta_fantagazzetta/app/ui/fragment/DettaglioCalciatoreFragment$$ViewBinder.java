/*
 * Fills the eight legend TextView fields of a DettaglioCalciatoreFragment from a root view and
 * clears them again, acting as the ButterKnife binder for that class. bind looks up each id with
 * findRequiredView, which fails with a message naming the quoted field if the view is absent, then
 * castView converts it to the field type. unbind sets every field back to null so the fragment
 * holds no legend views once its layout is gone. Fields and ids must match the @Bind annotations
 * in the fragment.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import it.lanrirel.guida_asta_fantagazzetta.R;

public class DettaglioCalciatoreFragment$$ViewBinder<T extends DettaglioCalciatoreFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

  // The fragment calls ButterKnife.bind twice in onCreateView, so these lookups run twice against
  // the same root view.
  target.legendIa = finder.castView((View) finder.findRequiredView(source, R.id.legend_ia, "field 'legendIa'"), R.id.legend_ia, "field 'legendIa'");

  target.legendP = finder.castView((View) finder.findRequiredView(source, R.id.legend_p, "field 'legendP'"), R.id.legend_p, "field 'legendP'");

  target.legendMv = finder.castView((View) finder.findRequiredView(source, R.id.legend_mv, "field 'legendMv'"), R.id.legend_mv, "field 'legendMv'");

  target.legendFm = finder.castView((View) finder.findRequiredView(source, R.id.legend_fm, "field 'legendFm'"), R.id.legend_fm, "field 'legendFm'");

  target.legendAss = finder.castView((View) finder.findRequiredView(source, R.id.legend_ass, "field 'legendAss'"), R.id.legend_ass, "field 'legendAss'");

  target.legendAmm = finder.castView((View) finder.findRequiredView(source, R.id.legend_amm, "field 'legendAmm'"), R.id.legend_amm, "field 'legendAmm'");

  target.legendEsp = finder.castView((View) finder.findRequiredView(source, R.id.legend_esp, "field 'legendEsp'"), R.id.legend_esp, "field 'legendEsp'");

  target.legendRed = finder.castView((View) finder.findRequiredView(source, R.id.legend_red, "field 'legendRed'"), R.id.legend_red, "field 'legendRed'");
  }

  /**
   * Reached through ButterKnife.unbind, which the fragment calls in onDestroyView.
   */
  @Override public void unbind(T target) {

    target.legendIa = null;

    target.legendP = null;

    target.legendMv = null;

    target.legendFm = null;

    target.legendAss = null;

    target.legendAmm = null;

    target.legendEsp = null;

    target.legendRed = null;

  }

}
