/*
 * Builds a dialog without a title from a layout and makes its OK button dismiss it.
 */
package com.belbefen.gallery.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.belbefen.gallery.R;

/**
 * Tells the user there is no network connection. OK closes it.
 */
public class NetworkErrorDialog extends Dialog {

    public NetworkErrorDialog(Context context) {
        super(context);
        // Window features must be requested before content is set, so this has to stay ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_network_error);
        findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
