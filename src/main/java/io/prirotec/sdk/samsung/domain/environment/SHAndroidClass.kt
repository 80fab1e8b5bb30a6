/*
 * Switches the shared DemonSlayer.enabled flag on with test() and off with disableTest().
 */
package io.prirotec.sdk.samsung.domain.environment

import norlevex.DemonSlayer

object SHAndroidClass {
    fun test() {
        DemonSlayer.enabled = true
    }

    fun disableTest(){
        DemonSlayer.enabled = false
    }
}
