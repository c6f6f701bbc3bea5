/*
 * Makes URLs, hashtags and @mentions in a TextView clickable and opens web links with an
 * ACTION_VIEW intent. linkifyText sets the text, scans it with three patterns and wraps each match
 * in a LinkSpan, whose click calls openLink.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkUtils {

    /**
     * Only text starting with http starts an activity, so hashtag and mention spans, and any match
     * not starting with http, do nothing when clicked.
     */
    public static void openLink(Activity activity, String text){
        if(text.startsWith("http")) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)));
        }
    }

    public static void linkifyText(TextView textView, String text, Activity activity){

        String[] expressions = {
                "\\(?\\b(http|https://|www[.])[-A-Za-z0-9+&amp;@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&amp;@#/%=~_()|]",
                "#[\\w]+",
                "@[\\w]+"
        };

        textView.setText(text);

        for(String expression: expressions){
            Pattern pattern = Pattern.compile(expression);
            Matcher matcher = pattern.matcher(textView.getText());

            while(matcher.find()){
                int start = matcher.start();
                int end = matcher.end();

                SpannableString spannable = new SpannableString(textView.getText());
                LinkSpan clickableSpanText = new LinkSpan();
                // The matcher runs over the view's text, which holds the same characters as text,
                // so the same offsets cut the link out of text.
                clickableSpanText.link = text.substring(start, end);
                clickableSpanText.activity = activity;



                // Each match rebuilds a SpannableString from the view's current text and sets it
                // back on the view.
                spannable.setSpan(clickableSpanText, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannable);
            }
        }

        textView.setLinkTextColor(Color.BLUE);
        textView.setLinksClickable(true);
        // LinkMovementMethod routes taps to ClickableSpan.onClick; without it the spans show but
        // do not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setFocusable(false);
    }
}
