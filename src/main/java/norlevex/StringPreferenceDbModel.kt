package norlevex

// ── Database Models ──────────────────────────────────────────────────────────

/** Generic string key-value store for SDK-level persistence. */
data class StringPreferenceDbModel(
    val identifier: String,
    val value: String
)
