/*
 * Single-method date rule: an implementation decides whether a given LocalDate satisfies it, as
 * FixedDatePredicate does.
 */
package norlevex;

import java.time.LocalDate;

public interface DatePredicate
{
	/**
	 * Returns `true` when [date] satisfies this rule.
	 *
	 * @param date Date to evaluate the rule against.
	 * @return `true` when the rule applies to [date].
	 */
	boolean matches(LocalDate date);
}
