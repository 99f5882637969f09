/*
 * Rules implementation holding a single Rule: ruleFor and matchAll return it for any context or
 * query, accepts compares a candidate with it, and isConstant reports true.
 */
package rules;

import app.util2.Rule;
import app.util2.RuleContext;
import app.util2.RuleQuery;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public final class FixedRules extends Rules implements Serializable {
    public final Rule rule;

    public FixedRules(final Rule rule) {
        // super(0) selects the int constructor of Rules, whose body is empty.
        super(0);
        this.rule = rule;
    }

    @Override
    public final Rule ruleFor(final RuleContext context) {
        return this.rule;
    }

    @Override
    public final RuleMatch match(final RuleQuery query) {
        return null;
    }

    @Override
    public final List matchAll(final RuleQuery query) {
        // The list holds exactly one element, the held rule.
        return Collections.singletonList(this.rule);
    }

    @Override
    public final boolean appliesTo(final RuleContext context) {
        return false;
    }

    @Override
    public final boolean isConstant() {
        return true;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that)
            return true;

        if (that instanceof FixedRules)
            return this.rule.equals(((FixedRules) that).rule);

        // Besides another FixedRules with an equal rule, it also equals a BillingFlags that is
        // constant and whose rule for RuleContext.GLOBAL equals this one.
        return (that instanceof BillingFlags) && ((BillingFlags) that).isConstant() && this.rule.equals(((BillingFlags) that).ruleFor(RuleContext.GLOBAL));
    }

    @Override
    public final boolean accepts(RuleQuery query, Rule rule) {
        // The query is ignored; only the candidate rule matters, compared with equals.
        return this.rule.equals(rule);
    }

    @Override
    public final int hashCode() {
        int value = this.rule.value;
        return value + 31 ^ value + 31 ^ 1;
    }

    @Override
    public final String toString() {
        return "FixedRules:" + this.rule;
    }
}
