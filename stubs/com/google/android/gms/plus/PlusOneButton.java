/*
 * Stand-in for the +1 button of the Google Play services, a sign-in service that is not rebuilt
 * here: a plain view that takes its URL and reaches no service.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PlusOneButton extends View {

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both arguments are ignored here, while the library's button keeps the URL as the page that
     * its +1 applies to.
     */
    public void initialize(String url, int activityRequestCode) {
    }
}
