/*
 * Abstract ViewModel factory base that holds the Application for subclasses building ViewModels.
 */
package foundation.merci.external.arch.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModelProvider

abstract class BaseViewModelFactory(
    protected val application: Application
) : ViewModelProvider.NewInstanceFactory()
