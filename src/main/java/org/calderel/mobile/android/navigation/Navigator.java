/*
 * Collects navigation choices in the fields of a short-lived object made by with, then acts on
 * them once. commit, start or startForResult launch an activity with args attached to the Intent;
 * otherwise commit adds or replaces a fragment in containerId. The back-navigation methods and
 * confirmExit work directly on the context's support FragmentManager or on the given activity and
 * ignore the builder fields. The only state shared between objects is the static time of the last
 * back press.
 */
package org.calderel.mobile.android.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import it.lanrirel.guida_asta_fantagazzetta.R;

/**
 * Fluent navigation helper: every builder call returns this same object, so calls may come in any
 * order before commit/start. The context must be the hosting FragmentActivity for fragment and
 * back-stack calls. Back-stack entries are unnamed (MainActivity parses a top entry's name as an
 * int).
 */
public class Navigator {

    /**
     * Static because with() creates a new Navigator on every call; a per-object field would forget
     * the first press. Zero means no press is pending.
     */
    private static long lastBackPress;

    /**
     * Cast to FragmentActivity for transactions and back-stack calls and to Activity for
     * startForResult, so it must be of those types when those calls are used.
     */
    private final Context context;
    private Fragment fragment;
    private Class<?> activityClass;
    private Bundle args;
    private int containerId;
    private String tag;
    /**
     * All four flags start false; each setter only turns one on, except noAnimation, which turns
     * animated off.
     */
    private boolean backStack, replace, animated, allowStateLoss;

    private Navigator(Context context) {
        this.context = context;
    }

    public static Navigator with(Context context) {
        return new Navigator(context);
    }

    /**
     * args is shared with the activity path, so a later goToActivity(Class, Bundle) overwrites
     * what is set here.
     */
    public Navigator goToFragment(Fragment fragment, Bundle args, int containerId) {
        this.fragment = fragment;
        this.args = args;
        this.containerId = containerId;
        return this;
    }

    /**
     * Same as goToFragment, like prepare and load below.
     */
    public Navigator goTo(Fragment fragment, Bundle args, int containerId) {
        return goToFragment(fragment, args, containerId);
    }

    public Navigator prepare(Fragment fragment, Bundle args, int containerId) {
        return goToFragment(fragment, args, containerId);
    }

    public Navigator load(Fragment fragment, Bundle args, int containerId) {
        return goToFragment(fragment, args, containerId);
    }

    public Navigator goToActivity(Class<?> activityClass) {
        this.activityClass = activityClass;
        return this;
    }

    public Navigator goTo(Class<?> activityClass) {
        return goToActivity(activityClass);
    }

    /**
     * Setting activityClass makes commit start this activity, even if a fragment was chosen
     * earlier.
     */
    public Navigator goToActivity(Class<?> activityClass, Bundle args) {
        this.activityClass = activityClass;
        this.args = args;
        return this;
    }

    public Navigator goToWithExtras(Class<?> activityClass, Bundle args) {
        return goToActivity(activityClass, args);
    }

    /**
     * Affects only fragment transactions; starting an activity ignores it.
     */
    public Navigator addToBackStack() {
        backStack = true;
        return this;
    }

    /**
     * Without this, commit adds the fragment on top of whatever the container already shows.
     */
    public Navigator replace() {
        replace = true;
        return this;
    }

    public Navigator animated() {
        animated = true;
        return this;
    }

    public Navigator animate() {
        return animated();
    }

    public Navigator withAnimations() {
        return animated();
    }

    public Navigator withTransition() {
        return animated();
    }

    /**
     * The last animation call wins, so animated().noAnimation() ends up unanimated.
     */
    public Navigator noAnimation() {
        animated = false;
        return this;
    }

    /**
     * The tag is what canGoBackTo later looks up with findFragmentByTag; null leaves the fragment
     * untagged.
     */
    public Navigator withTag(String tag) {
        this.tag = tag;
        return this;
    }

    public Navigator allowStateLoss() {
        allowStateLoss = true;
        return this;
    }

    /**
     * Performs no checks; it only returns the same object.
     */
    public Navigator build() {
        return this;
    }

    /**
     * Starts the activity if one was chosen (the fragment options are then ignored), otherwise
     * runs the fragment transaction.
     */
    public void commit() {
        // The activity choice takes priority, so every fragment option set on this object is
        // skipped.
        if (activityClass != null) {
            start();
            return;
        }
        // Precondition: a fragment must have been chosen through goToFragment or one of its
        // aliases when no activity is set.
        fragment.setArguments(args);
        // Throws ClassCastException if the context is not a FragmentActivity.
        FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        // The four resources are, in order, the enter, exit, pop-enter and pop-exit animations, so
        // a later pop plays the right-hand pair.
        if (animated)
            ft.setCustomAnimations(R.anim.view_flipper_transition_in_left, R.anim.view_flipper_transition_out_left,
                    R.anim.view_flipper_transition_in_right, R.anim.view_flipper_transition_out_right);
        if (replace)
            ft.replace(containerId, fragment, tag);
        else
            ft.add(containerId, fragment, tag);
        // The entry is unnamed, which is what goBackTo relies on when it pops with a null name.
        if (backStack)
            ft.addToBackStack(null);
        // commitAllowingStateLoss lets the commit go through after the activity's state is saved,
        // at the cost of losing it on restore.
        if (allowStateLoss)
            ft.commitAllowingStateLoss();
        else
            ft.commit();
    }

    /**
     * Uses the same Intent as startForResult; any Context is accepted here.
     */
    public void start() {
        context.startActivity(buildIntent());
        animateActivity();
    }

    /**
     * Needs an Activity context for startActivityForResult; the result arrives in that activity's
     * onActivityResult with requestCode.
     */
    public void startForResult(int requestCode) {
        ((Activity) context).startActivityForResult(buildIntent(), requestCode);
        animateActivity();
    }

    private Intent buildIntent() {
        // activityClass is the explicit target component; args are optional.
        Intent intent = new Intent(context, activityClass);
        // The target reads it back with getBundleExtra("bundle").
        if (args != null)
            intent.putExtra("bundle", args);
        return intent;
    }

    /**
     * Non-activity contexts get no transition, even when animated was requested.
     */
    private void animateActivity() {
        if (animated && context instanceof Activity)
            ((Activity) context).overridePendingTransition(R.anim.anim_window_in, R.anim.anim_window_out);
    }

    /** Pops the top back-stack entry. */
    public void goBack() {
        ((FragmentActivity) context).getSupportFragmentManager().popBackStack();
    }

    /**
     * True while at least one entry is on the given manager's back stack.
     */
    public boolean canGoBack(FragmentManager fragmentManager) {
        return fragmentManager.getBackStackEntryCount() > 0;
    }

    /** True if the fragment with this tag exists (shown, or kept by a back-stack entry). */
    public boolean canGoBackTo(String tag, int containerId, FragmentManager fragmentManager) {
        // The result is decided by findFragmentByTag alone.
        return fragmentManager.findFragmentByTag(tag) != null;
    }

    /**
     * Pops the back stack until the tagged fragment shows again. Entries are unnamed, so this pops
     * them all: the only tagged fragment (AppKeys.main) is the root, added without an entry.
     */
    public void goBackTo(String tag) {
        ((FragmentActivity) context).getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /** First call shows message; a second call within 2 seconds finishes the activity. */
    public void confirmExit(Activity activity, String message) {
        // elapsedRealtime is monotonic, so changes to the wall clock cannot shorten or stretch the
        // 2-second window.
        long now = SystemClock.elapsedRealtime();
        // Example: a press at 10000 ms stores 10000; a press at 11500 ms gives a gap of 1500,
        // under 2000, so the activity finishes and the time resets; a press at 12500 ms instead
        // gives 2500, so the toast shows again and the window restarts.
        if (lastBackPress != 0 && now - lastBackPress < 2000) {
            // Resetting to 0 means the next press after a finish starts a new pair instead of
            // finishing at once.
            lastBackPress = 0;
            activity.finish();
        } else {
            lastBackPress = now;
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
