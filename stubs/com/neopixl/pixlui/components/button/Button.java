// Stand-in for the PixlUI widget library (com.neopixl.pixlui.components.button.Button): the plain
// android.widget.Button, custom fonts left out.
package com.neopixl.pixlui.components.button;

import android.content.Context;
import android.util.AttributeSet;

public class Button extends android.widget.Button {

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
