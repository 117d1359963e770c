/*
 * Runs the popup lifecycle each time the splash activity reaches CREATED, and cancels it when the
 * activity falls below that state.
 */
package app.dispatch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity

//스플래시 시작
suspend fun SplashActivity.splashStartCoroutine(){
    //시작
    repeatOnLifecycle(Lifecycle.State.CREATED){
        runPopupLifecycle(this@splashStartCoroutine)
    }
}
