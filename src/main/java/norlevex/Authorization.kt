/*
 * Pairs a Token with the feature flags decoded from it.
 */
package norlevex

data class Authorization(val token: Token, val features: Map<FeatureType, Boolean>)
