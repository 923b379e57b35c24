// Stand-in for the React Native host's UI thread check.
package com.facebook.react.bridge

import android.os.Looper

object UiThreadUtil {
    fun assertOnUiThread() {
        // This stub throws AssertionError; React Native's check throws its own AssertionException.
        if (Looper.getMainLooper().thread !== Thread.currentThread()) throw AssertionError("Expected to run on UI thread!")
    }
}
