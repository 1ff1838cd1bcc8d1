/*
 * Binds InfoUpdateTeamHolder's ivTeam and tvTeamName to their views in a row and nulls both on
 * unbind; a missing id makes findRequiredView fail with the named field, and castView converts the
 * found view to the field type.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import it.lanrirel.guida_asta_fantagazzetta.R;

public class InfoUpdateTeamHolder$$ViewBinder<T extends InfoUpdateTeamHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_team, "field 'ivTeam'");
    target.ivTeam = finder.castView(view, R.id.iv_team, "field 'ivTeam'");
    view = finder.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName'");
    target.tvTeamName = finder.castView(view, R.id.tv_team_name, "field 'tvTeamName'");
  }

  @Override public void unbind(T target) {
    target.ivTeam = null;
    target.tvTeamName = null;
  }
}
