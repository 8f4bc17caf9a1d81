/*
 * Turns a typed query into one alternation regex of literal terms, and hands out MatchFinders that
 * run that regex over row text.
 */
package media.search;

import com.pelnelin.radiodinromaniaonline.MatchFinder;

import java.util.regex.Pattern;

import media.core.NormalizedText;

/**
 * A station search: the query as typed, split into terms at white space. Terms are compared
 * without accents or case, and each match is highlighted in the list rows.
 */
public final class SearchFilter {
    public static final Pattern TERM_SEPARATOR = Pattern.compile("\\s+");

    public final String query;
    private final Pattern terms;

    public SearchFilter(String query) {
        this.query = query;
        StringBuilder regex = new StringBuilder();
        if (query != null) {
            for (String term : TERM_SEPARATOR.split(NormalizedText.stripAccents(query))) {
                // Pattern.split yields a leading empty string when the query starts with white
                // space; that term is skipped here.
                if (term.length() > 0) {
                    // Each term is quoted, so characters such as '.' or '+' match literally; e.g.
                    // "rock  pop" becomes \Qrock\E|\Qpop\E.
                    regex.append(regex.length() > 0 ? "|" : "").append(Pattern.quote(term));
                }
            }
        }
        // A null, empty or all-space query leaves terms null, and isHighlighting then reports
        // false.
        terms = regex.length() > 0 ? Pattern.compile(regex.toString()) : null;
    }

    public boolean isHighlighting() {
        return terms != null;
    }

    public MatchFinder createMatcher() {
        return new MatchFinder(terms);
    }
}
