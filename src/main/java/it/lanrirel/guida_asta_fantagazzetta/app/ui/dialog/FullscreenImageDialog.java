/*
 * Shows one remote image full screen in a zoomable PhotoView dialog that closes on back or on a
 * touch outside. The constructor builds the view, sizes both the view and the window to fill the
 * screen, and starts the Picasso load.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.dialog;

import uk.co.senab.photoview.PhotoView;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import it.lanrirel.guida_asta_fantagazzetta.R;

public class FullscreenImageDialog extends Dialog {

    public FullscreenImageDialog(Context context, String imgUrl) {
        super(context, R.style.Dialog_Fullscreen);
        PhotoView ivFullscreen = new PhotoView(context);
        ivFullscreen.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(ivFullscreen);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Only spaces in the URL are encoded, so "a b.png" becomes "a%20b.png" and all other
        // characters pass through unchanged; the placeholder also serves as the error image.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Spaces in the URL are encoded before loading
        Picasso.with(context).load(imgUrl.replaceAll(" ", "%20")).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(ivFullscreen);
    }

}
