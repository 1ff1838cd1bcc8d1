/*
 * Binds LoadingActivity's btnContinua and loadingBox fields by resource id in bind and clears both
 * in unbind. Both lookups are required, so a layout without either id makes binding fail.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.neopixl.pixlui.components.button.Button;

import it.lanrirel.guida_asta_fantagazzetta.R;

// Generated code from Butter Knife. Do not modify!
public class LoadingActivity$$ViewBinder<T extends LoadingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_continua, "field 'btnContinua'");
    target.btnContinua = finder.castView(view, R.id.btn_continua, "field 'btnContinua'");
    view = finder.findRequiredView(source, R.id.loading_box, "field 'loadingBox'");
    target.loadingBox = finder.castView(view, R.id.loading_box, "field 'loadingBox'");
  }

  @Override public void unbind(T target) {
    target.btnContinua = null;
    target.loadingBox = null;
  }
}
