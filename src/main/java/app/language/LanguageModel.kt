/*
 * Holds one language option: its stored code, display label, Android locale language and country,
 * plus a readable text form for it.
 */
package app.language

class LanguageModel(
  val uploadLocal: String,
  val settingDisplayName: String,
  val androidLocal: String,
  val country: String,
) {

  /**
   * Builds the text by hand, quoting each of the four fields in declaration order.
   */
  override fun toString(): String {
    val sb = StringBuilder()
    sb.append("LanguageModel(uploadLocal='")
    sb.append(uploadLocal)
    sb.append("', settingDisplayName='")
    sb.append(settingDisplayName)
    sb.append("', androidLocal='")
    sb.append(androidLocal)
    sb.append("', country='")
    sb.append(country)
    sb.append("')")
    return sb.toString()
  }
}
