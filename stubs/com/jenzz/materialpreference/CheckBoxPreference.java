// Stand-in for the material-preference library (com.jenzz.materialpreference.CheckBoxPreference,
// obfuscated members): the platform CheckBoxPreference; a(boolean) = setChecked, a() = isChecked.
package com.jenzz.materialpreference;

import android.content.Context;
import android.util.AttributeSet;

public class CheckBoxPreference extends android.preference.CheckBoxPreference {

    public CheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(boolean checked) {
        setChecked(checked);
    }

    public boolean a() {
        return isChecked();
    }
}
