package ui

/**
 * The camp an election post supports; code is its support_part value (ElectionPostContent reads
 * the same codes back); value is the number the faction's discussion page is opened with
 * (ElectionDiscussFactionActivity's "intent_faction"). NULL is no camp chosen.
 */
enum class FactionType(val code: String, val value: Int) {
    NULL("", 0),
    REPUBLIC("RP", 1),
    DEMOCRAT("DP", 2),
    THIRD_PARTY("NP", 3),
    MX_MORENA("MORENA", 11),
    MX_PAN("PAN", 12),
    MX_MC("MC", 13)
}
