/*
 * Date rule holding one fixed boolean, with value-based equals, hashCode and toString; matching is
 * handed to DateRuleMatcher.isEligibleOn.
 */
package norlevex;

import java.time.LocalDate;

/* data class Fixed(val value: Boolean) */
public final class FixedDatePredicate implements DatePredicate
{
	public final boolean value;
	
	public FixedDatePredicate(final boolean value)
	{
		this.value = value;
	}
	
	@Override
	public final String toString()
	{
		return "Fixed(value=" + value + ')';
	}
	
	@Override
	public final int hashCode()
	{
		return Boolean.hashCode(value);
	}
	
	@Override
	public final boolean equals(final Object other)
	{
		if (this == other)
			return true;
		if (!(other instanceof FixedDatePredicate value2))
			return false;
		if (value != value2.value)
			return false;
		return true;
	}
	
	@Override
	public final boolean matches(final LocalDate date)
	{
		// Passes this whole object as the rule, so how the stored value affects the answer is
		// decided there, not here.
		return DateRuleMatcher.INSTANCE.isEligibleOn(this, date);
	}
}
