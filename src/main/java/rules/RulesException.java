/*
 * Exception of this package that passes a message, and optionally a cause, to RuleException.
 */
package rules;

import app.util2.RuleException;

public final class RulesException extends RuleException {
    public RulesException(final String message) {
        super(message);
    }

    public RulesException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
