/*
 * Switches the shared DevelopmentMode.isEnabled flag on with test() and off with disableTest().
 */
package io.prirotec.sdk.samsung.domain.environment

import norlevex.DevelopmentMode

object SHAndroidClass {
    fun test() {
        DevelopmentMode.isEnabled = true
    }

    fun disableTest(){
        DevelopmentMode.isEnabled = false
    }
}
