/*
 * Process-wide bus: publish pushes any object into a PublishSubject, and listen filters it by
 * class, so subscribers see only later events.
 */
package foundation.merci.external.bus

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

object MerciRxBus {

    private val publisher = PublishSubject.create<Any>()
    /**
     * Unlike published events, this replays its latest value to new subscribers.
     */
    val platformInitialized = BehaviorSubject.create<Boolean>()

    fun publish(event: Any) {
        publisher.onNext(event)
    }

    fun <T : Any> listen(eventType: Class<T>): Observable<T> = publisher.ofType(eventType)
}
