/*
 * Formats text as it is typed by adding the mask's literal characters after the '#' digit slots;
 * deletions are left unformatted.
 */
package kit.merci.marketplace.ui

import android.text.Editable
import android.text.TextWatcher

class MaskWatcher(private val mask: String) : TextWatcher {

  private var isRunning = false
  private var isDeleting = false

  companion object {
    /**
     * CPF mask: eleven digit slots grouped 3.3.3-2.
     */
    fun buildCpf() = MaskWatcher("###.###.###-##")
  }

  override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    isDeleting = count > after
  }

  override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

  override fun afterTextChanged(editable: Editable) {
    // isRunning stops the edits below from re-entering through their own afterTextChanged
    // callback.
    if (isRunning || isDeleting) return
    isRunning = true

    val editableLength = editable.length
    if (editableLength < mask.length) {
      if (mask[editableLength] != '#') {
        editable.append(mask[editableLength])
      } else if (editableLength > 0 && mask[editableLength - 1] != '#') {
        // E.g. "1234" under the CPF mask: mask[3] is '.', so it goes in at index 3, giving
        // "123.4".
        editable.insert(editableLength - 1, mask, editableLength - 1, editableLength)
      }
    }

    isRunning = false
  }
}
