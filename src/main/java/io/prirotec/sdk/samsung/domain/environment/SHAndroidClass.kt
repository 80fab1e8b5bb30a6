/*
 * Switches the shared DemonSlayer.isEnabled flag on with test() and off with disableTest().
 */
package io.prirotec.sdk.samsung.domain.environment

import norlevex.DemonSlayer

object SHAndroidClass {
    fun test() {
        DemonSlayer.isEnabled = true
    }

    fun disableTest(){
        DemonSlayer.isEnabled = false
    }
}
