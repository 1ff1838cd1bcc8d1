// Stand-in for the material-preference library (com.jenzz.materialpreference.CheckBoxPreference): the
// platform CheckBoxPreference.
package com.jenzz.materialpreference;

import android.content.Context;
import android.util.AttributeSet;

public class CheckBoxPreference extends android.preference.CheckBoxPreference {

    public CheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
