// Stand-in for firebase-crashlytics-ktx, which no registry serves: the Kotlin accessor hands on to
// the served firebase-crashlytics library.
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
