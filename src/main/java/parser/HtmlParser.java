/*
 * Uses Html.fromHtml in legacy mode, which separates block elements with blank lines.
 */
package parser;

import android.text.Html;
import android.text.Spanned;

/** String helper: text with simple HTML markup, styled for a dialog row. */
public final class HtmlParser {
    public static Spanned parseHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
