/*
 * Transition kinds, basic or shared, each with an enter and exit.
 */
package kit.merci.marketplace.utils

enum class TransitionType { ENTER_BASIC, EXIT_BASIC, ENTER_SHARED, EXIT_SHARED }
