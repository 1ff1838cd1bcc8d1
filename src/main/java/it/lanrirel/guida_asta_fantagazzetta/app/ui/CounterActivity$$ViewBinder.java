/*
 * Attaches the counter screen's annotated fields to their views. bind looks up each view by
 * resource id in the given source, casts it to the field's type and assigns it to the target.
 * unbind sets the same eleven fields back to null. The target's fields are package-visible, so
 * this class in the same package can assign them directly. bind must run after the layout is set,
 * because every lookup is required.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.neopixl.pixlui.components.button.Button;
import com.neopixl.pixlui.components.textview.TextView;

import it.lanrirel.guida_asta_fantagazzetta.R;

// Generated code from Butter Knife. Do not modify!
public class CounterActivity$$ViewBinder<T extends CounterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the source, so a
    // layout without any one of these views stops binding at the first missing one.
    view = finder.findRequiredView(source, R.id.btn_start_stop, "field 'btnStartStop'");
    target.btnStartStop = finder.castView(view, R.id.btn_start_stop, "field 'btnStartStop'");
    view = finder.findRequiredView(source, R.id.btn_clear, "field 'btnClear'");
    target.btnClear = finder.castView(view, R.id.btn_clear, "field 'btnClear'");
    view = finder.findRequiredView(source, R.id.ll_buttons, "field 'llButtons'");
    target.llButtons = finder.castView(view, R.id.ll_buttons, "field 'llButtons'");
    view = finder.findRequiredView(source, R.id.tv_counter_min, "field 'tvCounterMin'");
    target.tvCounterMin = finder.castView(view, R.id.tv_counter_min, "field 'tvCounterMin'");
    view = finder.findRequiredView(source, R.id.tv_counter_div, "field 'tvCounterDiv'");
    target.tvCounterDiv = finder.castView(view, R.id.tv_counter_div, "field 'tvCounterDiv'");
    view = finder.findRequiredView(source, R.id.tv_counter_sec, "field 'tvCounterSec'");
    target.tvCounterSec = finder.castView(view, R.id.tv_counter_sec, "field 'tvCounterSec'");
    view = finder.findRequiredView(source, R.id.ib_set, "field 'ibSet'");
    target.ibSet = finder.castView(view, R.id.ib_set, "field 'ibSet'");
    view = finder.findRequiredView(source, R.id.rl_gifs, "field 'rlGifs'");
    target.rlGifs = finder.castView(view, R.id.rl_gifs, "field 'rlGifs'");
    view = finder.findRequiredView(source, R.id.iv_gif, "field 'ivGif'");
    target.ivGif = finder.castView(view, R.id.iv_gif, "field 'ivGif'");
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
    view = finder.findRequiredView(source, R.id.ll_counter, "field 'llCounter'");
    target.llCounter = finder.castView(view, R.id.ll_counter, "field 'llCounter'");
  }

  /**
   * Clearing the fields drops the references to the view hierarchy, so the target must not touch
   * the bound views after this.
   */
  @Override public void unbind(T target) {
    target.btnStartStop = null;
    target.btnClear = null;
    target.llButtons = null;
    target.tvCounterMin = null;
    target.tvCounterDiv = null;
    target.tvCounterSec = null;
    target.ibSet = null;
    target.rlGifs = null;
    target.ivGif = null;
    target.adView = null;
    target.llCounter = null;
  }
}
