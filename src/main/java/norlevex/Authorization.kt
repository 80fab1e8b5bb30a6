/*
 * Pairs a Token with a feature map whose key and value types are unchecked.
 */
package norlevex

data class Authorization(val token: Token, val features: Map<*, *>)
