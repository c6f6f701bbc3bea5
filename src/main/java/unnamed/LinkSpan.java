/*
 * Click target over a range of text that passes its stored activity and link to
 * LinkUtils.openLink.
 */
package unnamed;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;

class LinkSpan extends ClickableSpan{
    public Activity activity;
    public String link;

    @Override
    public void onClick(View widget) {
        LinkUtils.openLink(activity, link);
    }
}
