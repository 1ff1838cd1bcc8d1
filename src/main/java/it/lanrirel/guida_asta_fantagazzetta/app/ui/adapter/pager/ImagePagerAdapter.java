/*
 * Shows the drawable resource ids given to the constructor as swipeable pages, one image per page.
 * instantiateItem builds a RelativeLayout holding a full-size ImageView, loads the resource into
 * it through Picasso with the placeholder drawable on error, adds the layout to the pager and
 * returns the layout itself as the page key. isViewFromObject and destroyItem both rely on that
 * key being the view.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import it.lanrirel.guida_asta_fantagazzetta.R;

public class ImagePagerAdapter extends PagerAdapter {

    private int[] images;
    private Context context;

    /**
     * The varargs array is stored as given; its length is the page count, so passing no ids gives
     * no pages.
     */
    public ImagePagerAdapter(Context context, int... resourceId) {
        this.images = resourceId;
        this.context = context;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        RelativeLayout layout = new RelativeLayout(context);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        Picasso.with(context).load(images[position]).error(R.drawable.placeholder).into(imageView);
        layout.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(layout);

        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the layout returned by instantiateItem, so casting it to View and removing
        // it undoes that method's addView.
        container.removeView((View) object);

    }
}
