/*
 * Supplies the placeholder test that mask formatting and unformatting rely on.
 */
@file:JvmName("MaskedTextInputEditTextKt")

package kit.merci.components.forms.ui

/**
 * Only '#' takes input; other mask characters are copied literally.
 */
fun Char.isPlaceHolder(): Boolean {
    return this == '#'
}
