package kit.merci.marketplace.utils

/**
 * User interface actions that the presentation layer can interpret
 * to decide the behaviour for this specific action.
 */
sealed class UIAction {
    /**
     * The class is sealed, so a when over it can be exhaustive. The argument-free cases are
     * classes, so match them with is.
     */
    class Toast(val stringId: Int) : UIAction()
    class ErrorAPI(val apiError: Throwable) : UIAction()
    class DisconnectSuccess : UIAction()
    class StartMerchantListActivity : UIAction()
    class StartCategoriesListActivity : UIAction()
    class StartTermsActivity : UIAction()
    class ShowMenu : UIAction()
}
