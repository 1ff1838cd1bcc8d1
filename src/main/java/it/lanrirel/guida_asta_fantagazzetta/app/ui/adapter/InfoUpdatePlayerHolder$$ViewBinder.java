/*
 * Connects each @Bind field of InfoUpdatePlayerHolder to its view in a row. bind looks up every id
 * with findRequiredView, which fails with the quoted field name when the id is missing, and then
 * casts the view to the field's type. unbind sets every field back to null so the holder no longer
 * holds its views.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import it.lanrirel.guida_asta_fantagazzetta.R;

public class InfoUpdatePlayerHolder$$ViewBinder<T extends InfoUpdatePlayerHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_player, "field 'ivPlayer'");
    target.ivPlayer = finder.castView(view, R.id.iv_player, "field 'ivPlayer'");
    view = finder.findRequiredView(source, R.id.tv_old_ia, "field 'tvOldIa'");
    target.tvOldIa = finder.castView(view, R.id.tv_old_ia, "field 'tvOldIa'");
    view = finder.findRequiredView(source, R.id.iv_right_arrow, "field 'ivRightArrow'");
    target.ivRightArrow = finder.castView(view, R.id.iv_right_arrow, "field 'ivRightArrow'");
    view = finder.findRequiredView(source, R.id.tv_new_ia, "field 'tvNewIa'");
    target.tvNewIa = finder.castView(view, R.id.tv_new_ia, "field 'tvNewIa'");
    view = finder.findRequiredView(source, R.id.ll_ia, "field 'llIa'");
    target.llIa = finder.castView(view, R.id.ll_ia, "field 'llIa'");
    view = finder.findRequiredView(source, R.id.tv_player, "field 'tvPlayer'");
    target.tvPlayer = finder.castView(view, R.id.tv_player, "field 'tvPlayer'");
    view = finder.findRequiredView(source, R.id.div_view, "field 'divView'");
    // divView is declared as a plain View, so the found view is stored directly without castView.
    target.divView = view;
    view = finder.findRequiredView(source, R.id.iv_team, "field 'ivTeam'");
    target.ivTeam = finder.castView(view, R.id.iv_team, "field 'ivTeam'");
    view = finder.findRequiredView(source, R.id.tv_label_type, "field 'tvLabelType'");
    target.tvLabelType = finder.castView(view, R.id.tv_label_type, "field 'tvLabelType'");
  }

  /**
   * Clears the same nine fields that bind set, so any access after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.ivPlayer = null;
    target.tvOldIa = null;
    target.ivRightArrow = null;
    target.tvNewIa = null;
    target.llIa = null;
    target.tvPlayer = null;
    target.divView = null;
    target.ivTeam = null;
    target.tvLabelType = null;
  }
}
