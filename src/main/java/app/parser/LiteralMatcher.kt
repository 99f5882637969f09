/*
 * Succeeds, by returning null, only when the text from start to end equals the literal exactly;
 * otherwise returns a MismatchError.
 */
package app.parser

import cf.MismatchError

class LiteralMatcher(val literal: String) :
    Matcher2("the predefined string $literal", literal.length) {
    override fun match(env: Any?, str: CharSequence, start: Int, end: Int): MatchFailure? {
        val regionMatches = str.subSequence(start, end).toString()
        return if (regionMatches == literal) null else MismatchError(literal, 2)
    }
}
