/*
 * Slider item that replaces the library's default layout with the app's ext_render_type. getView
 * finds the image view by the library's slider image id and lets the base class bind events and
 * show the image in it.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.utils.slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import it.lanrirel.guida_asta_fantagazzetta.R;

public class ImageSliderView extends com.daimajia.slider.library.SliderTypes.BaseSliderView {
    public ImageSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(this.getContext()).inflate(R.layout.ext_render_type, null);
        ImageView target = (ImageView)v.findViewById(R.id.daimajia_slider_image);
        this.bindEventAndShow(v, target);
        return v;
    }
}
