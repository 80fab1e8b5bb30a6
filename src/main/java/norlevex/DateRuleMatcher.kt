/*
 * Decides date eligibility: a fixed predicate returns its stored flag, otherwise the date must
 * fall strictly before registration.
 */
package norlevex

import java.time.LocalDate

internal object DateRuleMatcher {
    fun isEligibleOn(p: DatePredicate, date: LocalDate): Boolean {
        return when (p) {
            is FixedDatePredicate -> p.value
            is ByRegistrationDate -> date.isBefore(p.registrationDate)
            else -> false
        }
    }
}
