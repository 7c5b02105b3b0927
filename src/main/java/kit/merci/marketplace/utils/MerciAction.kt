/*
 * Open base for action events; only Error carries a throwable, and DataValidated defaults to
 * user-initiated with Field.NONE.
 */
package kit.merci.marketplace.utils

open class MerciAction {
    class Started : MerciAction()
    class Finished : MerciAction()
    class Success : MerciAction()
    class None : MerciAction()
    class Error(val error: Throwable) : MerciAction()
    class DataValidated(val initiatedByUser: Boolean = true, val field: Field = Field.NONE) : MerciAction()
}
