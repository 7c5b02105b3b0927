/*
 * Quiz settings, holding a timer length in whole seconds.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

/**
 * timerInSeconds defaults to 60 when the object is built without it.
 */
data class SettingsQuiz(
    @SerializedName("timer-in-seconds") val timerInSeconds: Int = 60,
)
