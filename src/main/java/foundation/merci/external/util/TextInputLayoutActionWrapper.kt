/*
 * Immutable value pairing a view id with processing, validity and error-string state.
 */
package foundation.merci.external.util

data class TextInputLayoutActionWrapper(
  val processing: Boolean,
  val valid: Boolean,
  val viewId: Int,
  val errorString: Int
)
