// Stand-in for the PixlUI widget library (com.neopixl.pixlui.components.edittext.EditText): the plain
// android.widget.EditText, custom fonts left out.
package com.neopixl.pixlui.components.edittext;

import android.content.Context;
import android.util.AttributeSet;

public class EditText extends android.widget.EditText {

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
