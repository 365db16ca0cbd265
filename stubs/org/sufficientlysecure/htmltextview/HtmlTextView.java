/* Stand-in for the html-textview library's HtmlTextView (no registry serves the 1.x jar): a TextView that shows the HTML it is given through android.text.Html, with working links. */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the HTML; images are not fetched, so useLocalDrawables changes nothing here. */
    public void setHtmlFromString(String html, boolean useLocalDrawables) {
        setText(Html.fromHtml(html == null ? "" : html));
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
