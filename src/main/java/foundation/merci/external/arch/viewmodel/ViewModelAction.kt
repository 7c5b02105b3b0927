/*
 * Action messages as nested subclasses of an open base, told apart by type checks; only Loaded,
 * Error and the validation types carry data.
 */
package foundation.merci.external.arch.viewmodel

open class ViewModelAction {
    class Loaded<T>(val item: T) : ViewModelAction()
    class Started : ViewModelAction()
    class Finished : ViewModelAction()
    class Success : ViewModelAction()
    class Error(val error: Throwable) : ViewModelAction()
    class Invalidate : ViewModelAction()
    class Refresh : ViewModelAction()
    class ShowDialog : ViewModelAction()
    class None : ViewModelAction()
    /**
     * With both defaults, DataValidated() means a user-initiated check that is not tied to one
     * Field.
     */
    class DataValidated(val initiatedByUser: Boolean = true, val field: Field = Field.NONE) :
        ViewModelAction()

    class ValidationFailed(val initiatedByUser: Boolean = true) : ViewModelAction()
    class ValidationPass(val initiatedByUser: Boolean = true) : ViewModelAction()
    class Locked : ViewModelAction()
}
