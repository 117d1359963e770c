/*
 * Keeps one AudioManager per application context in a synchronized static cache. Threads running
 * their own non-main looper hand the lookup to a shared executor task and block until it opens the
 * condition, then return the static field; all other threads call getSystemService directly and
 * store the result.
 */
package app.audio

import android.content.Context
import android.media.AudioManager
import android.os.Looper
import androidx.media3.common.util.ConditionVariable
import concurrency.SharedExecutors
import tasks.ContextTask

abstract class SleepTimerState {

  companion object {

    @JvmField
    var audioManager: AudioManager? = null
    private var audioManagerContext: Context? = null
    @JvmStatic
    @Synchronized
    fun getAudioManager(context: Context): AudioManager {
      val applicationContext = context.applicationContext
      // A different application context drops the cached manager so it is fetched again for the
      // new context.
      if (applicationContext != audioManagerContext) {
        audioManager = null
        audioManagerContext = applicationContext
      }
      val cached = audioManager
      if (cached != null) {
        return cached
      }
      val looper = Looper.myLooper()
      if (looper != null && looper != Looper.getMainLooper()) {
        // fetch the service off this thread and wait for it
        val condition = ConditionVariable()
        SharedExecutors.shared().execute(ContextTask(1, applicationContext, condition))
        condition.block()
        return audioManager!!
      }
      val systemService = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
      audioManager = systemService
      return systemService
    }

  }
}
