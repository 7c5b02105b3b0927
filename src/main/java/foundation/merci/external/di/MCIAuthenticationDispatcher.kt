package foundation.merci.external.di

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * A function interface used internally for dispatching authentications to the merchant.
 */
@MCIInternalApi
public interface MCIAuthenticationDispatcher {

    /**
     * A function triggered only when the user isn't able to create a session.
     */
    public fun dispatch(
        context: Context,
    )

    /**
     * A function triggered only when the user isn't able to create a session.
     */
    public fun dispatch(
        context: Context,
        launcher: ActivityResultLauncher<Intent>
    )

}
