// Stand-in for the PixlUI widget library (com.neopixl.pixlui.components.textview.TextView): the plain
// android.widget.TextView, custom fonts left out.
package com.neopixl.pixlui.components.textview;

import android.content.Context;
import android.util.AttributeSet;

public class TextView extends android.widget.TextView {

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
