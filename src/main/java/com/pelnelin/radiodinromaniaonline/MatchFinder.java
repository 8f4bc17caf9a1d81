/*
 * Runs a prebuilt term pattern over a row's accent-stripped text and exposes each match's bounds.
 */
package com.pelnelin.radiodinromaniaonline;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import media.core.NormalizedText;

/**
 * Finds a search's terms in a row's text, ignoring accents and case. The text is compared in its
 * accent-free form, which keeps one character per displayed letter, so offsets match the text.
 */
public final class MatchFinder {
    private final Pattern terms;
    private Matcher matcher;

    public MatchFinder(Pattern terms) {
        this.terms = terms;
    }

    public void setInput(CharSequence text) {
        // Each call makes a fresh matcher, so the find, start and end calls that follow walk the
        // matches from offset 0; setInput must come before any of them.
        matcher = terms.matcher(NormalizedText.stripAccents(text.toString()));
    }

    public boolean find() {
        return matcher.find();
    }

    public int start() {
        return matcher.start();
    }

    public int end() {
        return matcher.end();
    }
}
