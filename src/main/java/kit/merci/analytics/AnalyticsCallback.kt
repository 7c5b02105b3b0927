/*
 * Functional interface through which the host app receives each analytics event's name and
 * parameters.
 */
package kit.merci.analytics

fun interface AnalyticsCallback {
    fun onEvent(name:String, params:Map<String, Any?>)
}
