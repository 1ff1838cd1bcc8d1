/*
 * Shows a list of remote images as swipeable PhotoView pages in a full-screen dialog, opening at a
 * chosen position. When the ViewPager asks for a page, the inner ImagePagerAdapter creates one
 * PhotoView, adds it to the container, starts the Picasso load and returns the view itself as the
 * page key. destroyItem removes that same view again.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.dialog;

import uk.co.senab.photoview.PhotoView;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import it.lanrirel.guida_asta_fantagazzetta.R;

import java.util.List;

public class ImagePagerDialog extends Dialog {

    private class ImagePagerAdapter extends PagerAdapter  {

        private List<String> imageUrls;
        private Context context;

        public ImagePagerAdapter(Context context, List<String> imageUrls) {
            this.context = context;
            this.imageUrls = imageUrls;
        }

        /**
         * Each page gets its own PhotoView and load; spaces in the URL become %20, so "a b.png"
         * loads as "a%20b.png", and the placeholder doubles as the error image.
         */
        public View createPage(ViewGroup container, int position){
            // Create the page
            PhotoView ivFullscreen = new PhotoView(context);
            container.addView(ivFullscreen, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Load images from remote URL
            Picasso.with(context).load(imageUrls.get(position).replaceAll(" ", "%20")).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(ivFullscreen);
            return  ivFullscreen;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This works because instantiateItem returns the page view itself as its key, so an
            // identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view that createPage added, so casting it back and removing it
            // undoes that page exactly.
            container.removeView((View) object);
        }
    }

    public ImagePagerDialog(Context context, List<String> imgUrls, int selectedItemPosition) {
        super(context, R.style.Dialog_Fullscreen);
        ViewPager viewPager = new ViewPager(context);
        viewPager.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        setContentView(viewPager);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Add the pager adapter for the images
        viewPager.setAdapter(new ImagePagerAdapter(context, imgUrls));
        // This must come after setAdapter because selection needs a page count; ViewPager clamps
        // an out-of-range position to the nearest page, and an empty list shows no page.
        viewPager.setCurrentItem(selectedItemPosition);
    }

}
