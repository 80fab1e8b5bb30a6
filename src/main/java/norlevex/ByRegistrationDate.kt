/*
 * A DatePredicate that selects by a single registration date.
 */
package norlevex

import java.time.LocalDate

data class ByRegistrationDate(
    val registrationDate: LocalDate,
) : DatePredicate {
    override fun matches(date: LocalDate): Boolean = DateRuleMatcher.isEligibleOn(this, date)
}
