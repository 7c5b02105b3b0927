/*
 * Turns create, modify and delete events under a path into a shared Observable of event codes.
 * Watching starts on subscription and stops when the shared stream is disposed.
 */
package foundation.merci.external.data.local

import android.os.FileObserver

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

internal class KeyStoreObserver(path: String) : FileObserver(path, FileObserver.CREATE or FileObserver.MODIFY or FileObserver.DELETE) {

    /**
     * The subject is serialized because FileObserver delivers events on its own thread.
     */
    private val subject = PublishSubject.create<Int>().toSerialized()
    val observable: Observable<Int> = subject
            .doOnSubscribe { subscription -> startWatching() }
            .doOnDispose { stopWatching() }
            .share()

    override fun onEvent(event: Int, path: String?) {
        subject.onNext(event)
    }
}
