/*
 * EditText subclass with only the two-argument constructor, adding no behaviour of its own.
 */
package com.belbefen.gallery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MyEditText extends EditText {

    public MyEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
