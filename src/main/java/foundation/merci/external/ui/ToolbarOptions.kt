/*
 * A mutable toolbar settings holder built fluently: each with method sets one field and returns
 * the same instance, so calls can be chained.
 */
package foundation.merci.external.ui

import foundation.merci.R

class ToolbarOptions {

    var backDrawableId: Int? = null
    var finishOnNavigationClick = false
    /**
     * A string title and a resource title can both be set; choosing between them is left to the
     * code reading these options.
     */
    var titleString: String? = null
    var displayHomeAsUpIndicatorEnabled = true
    var displayShowTitleEnabled = true
    /**
     * Defaults to the app name resource until withTitleId replaces it.
     */
    var titleId = R.string.app_name

    fun withBackDrawableId(drawable: Int): ToolbarOptions {
        this.backDrawableId = drawable
        return this
    }

    fun withDisplayHomeAsUpIndicatorEnabled(enabled: Boolean): ToolbarOptions {
        this.displayHomeAsUpIndicatorEnabled = enabled
        return this
    }

    fun withDisplayShowTitleEnabled(enabled: Boolean): ToolbarOptions {
        this.displayShowTitleEnabled = enabled
        return this
    }

    fun withTitleId(titleId: Int): ToolbarOptions {
        this.titleId = titleId
        return this
    }

    fun withTitleString(titleString: String): ToolbarOptions {
        this.titleString = titleString
        return this
    }

    fun withFinishOnNavigationClick(finishOnNavigationClick: Boolean): ToolbarOptions {
        this.finishOnNavigationClick = finishOnNavigationClick
        return this
    }
}
