/*
 * Converts an Android Location into an MCILocation and gives RxJava 3 Completable, Maybe,
 * Observable, Single and Flowable two scheduler presets each, io() and mainThread(). Each preset
 * applies subscribeOn, unsubscribeOn and observeOn with one scheduler, so subscription, disposal
 * and downstream delivery all run on it. Each is marked CheckResult because it returns a new
 * stream rather than changing the receiver.
 */
package foundation.merci.external.util.exts

import android.location.Location

import androidx.annotation.CheckResult

import foundation.merci.external.data.model.MCILocation

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Copies latitude and longitude and widens the Float accuracy to Double as horizontalAccuracy;
 * other Location fields such as altitude, speed or time are not carried over.
 */
@CheckResult
public fun Location.toMCILocation(): MCILocation = MCILocation(this.latitude, this.longitude, horizontalAccuracy = this.accuracy.toDouble())

/**
 * Not SubscribeOn Main Thread
 */
@CheckResult
public fun Completable.io(): Completable = this.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(Schedulers.io())

/**
 * Upstream work also runs on the main thread, so any blocking source subscribed through this
 * variant blocks the UI.
 */
@CheckResult
public fun <T : Any> Maybe<T>.mainThread(): Maybe<T> =
    this.subscribeOn(AndroidSchedulers.mainThread()).unsubscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())

@CheckResult
public fun <T : Any> Observable<T>.mainThread(): Observable<T> =
    this.subscribeOn(AndroidSchedulers.mainThread()).unsubscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())

@CheckResult
public fun <T : Any> Single<T>.mainThread(): Single<T> =
    this.subscribeOn(AndroidSchedulers.mainThread()).unsubscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())

@CheckResult
public fun <T : Any> Flowable<T>.mainThread(): Flowable<T> =
    this.subscribeOn(AndroidSchedulers.mainThread()).unsubscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())

@CheckResult
public fun Completable.mainThread(): Completable =
    this.subscribeOn(AndroidSchedulers.mainThread()).unsubscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())

/**
 * Results stay on the io pool, so callers that touch views must switch to the main thread
 * themselves.
 */
@CheckResult
public fun <T : Any> Maybe<T>.io(): Maybe<T> =
    this.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(Schedulers.io())

@CheckResult
public fun <T : Any> Observable<T>.io(): Observable<T> =
    this.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(Schedulers.io())

@CheckResult
public fun <T : Any> Single<T>.io(): Single<T> =
    this.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(Schedulers.io())

@CheckResult
public fun <T : Any> Flowable<T>.io(): Flowable<T> =
    this.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(Schedulers.io())
