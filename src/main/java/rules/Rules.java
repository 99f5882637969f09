/*
 * Abstract contract for rule sets: find a Rule for a context, match one or all rules for a query,
 * check applicability or acceptance, and report whether the set is constant.
 */
package rules;

import app.util2.Rule;
import app.util2.RuleContext;
import app.util2.RuleQuery;

import java.util.List;

public abstract class Rules {
    public Rules() {}

    public abstract Rule ruleFor(final RuleContext context);

    public abstract RuleMatch match(final RuleQuery query);

    public abstract List matchAll(final RuleQuery query);

    public abstract boolean appliesTo(final RuleContext context);

    public abstract boolean isConstant();

    public abstract boolean accepts(final RuleQuery query, final Rule rule);

    public Rules(int i) {}
}
