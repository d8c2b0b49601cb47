package ui

/**
 * The camp an election post supports; code is its support_part value (ElectionPostContent reads
 * the same codes back). NULL is no camp chosen.
 */
enum class FactionType(val code: String) {
    NULL(""),
    REPUBLIC("RP"),
    DEMOCRAT("DP"),
    THIRD_PARTY("NP"),
    MX_MORENA("MORENA"),
    MX_PAN("PAN"),
    MX_MC("MC")
}
