/*
 * Sealed root of the events that EventDispatcher routes to registered callbacks.
 */
package foundation.merci.external.event

internal sealed class Event
