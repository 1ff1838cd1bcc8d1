/*
 * Binds the three annotated view fields of InfoUpdateFragment from a root view, and unbind clears
 * them again. bind looks up each id as required, naming the field in the error if a view is
 * missing, and casts the view to the field's type.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import it.lanrirel.guida_asta_fantagazzetta.R;

public class InfoUpdateFragment$$ViewBinder<T extends InfoUpdateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_update_label, "field 'tvUpdateLabel'");
    target.tvUpdateLabel = finder.castView(view, R.id.tv_update_label, "field 'tvUpdateLabel'");
    view = finder.findRequiredView(source, R.id.rv_update, "field 'rvUpdate'");
    target.rvUpdate = finder.castView(view, R.id.rv_update, "field 'rvUpdate'");
    view = finder.findRequiredView(source, R.id.btn_ok_update, "field 'btnOkUpdate'");
    target.btnOkUpdate = finder.castView(view, R.id.btn_ok_update, "field 'btnOkUpdate'");
  }

  /**
   * Nulling the fields means the fragment keeps no view references after ButterKnife.unbind runs
   * in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.tvUpdateLabel = null;
    target.rvUpdate = null;
    target.btnOkUpdate = null;
  }
}
