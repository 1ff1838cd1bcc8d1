/*
 * Lets a BaseActivity hand a toolbar to the fragment at any time: onToolbarReady replaces the
 * fragment's holder with the given toolbar and view, then calls onToolbarAttached, the same steps
 * the fragment's lifecycle hooks take.
 */
package org.calderel.mobile.android.utils.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;

import org.calderel.mobile.android.utils.activity.BaseActivity;

class FragmentToolbarListener implements BaseActivity.ToolbarListener {

    final BaseFragment fragment;

    FragmentToolbarListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, View view) {
        fragment.holder = fragment.new ToolbarHolder(toolbar, view);
        fragment.onToolbarAttached();
    }
}
