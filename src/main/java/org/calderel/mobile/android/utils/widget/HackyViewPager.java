/*
 * ViewPager subclass that checks a lock flag on every touch event before the pager's own handling.
 */
package org.calderel.mobile.android.utils.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off; pages then change only through setCurrentItem.
 */
public class HackyViewPager extends ViewPager {

    /**
     * Starts false, so swiping works until setLocked(true) is called.
     */
    private boolean locked;

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked, super is never called and false is returned, so the pager neither takes
        // touches from its children nor consumes them itself.
        return !locked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !locked && super.onTouchEvent(ev);
    }
}
