/*
 * Screen for uploading a photo, started with a device type and a duration in minutes carried as
 * intent extras. onCreate reads the extras and sets up the photo permission and camera helpers. It
 * then renders a Compose tree that observes two LiveData fields. The camera result posts the photo
 * Uri into localUrl and closes the popup by posting false to isPopup. The Compose side opens the
 * popup by posting true to that same LiveData.
 */
package com.brinovel.chuangying.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.MutableLiveData

import com.google.accompanist.appcompattheme.AppCompatTheme
import com.brinovel.chuangying.module.CSWrapper
import com.brinovel.chuangying.utils.prepareGetPhotoPermission
import com.brinovel.chuangying.utils.prepareTakePhotoWithCameraApp

class Act1BeautyUploadActivity : ComponentActivity() {
    companion object{
        /**
         * The extra keys must match the ones read in onCreate. A missing extra reads as 0.
         */
        fun start(context: Context, dvcType: Short, durationM: Int) {
            Intent(context, Act1BeautyUploadActivity::class.java).also {
                it.putExtra("dvc_type", dvcType)
                it.putExtra("duration_m", durationM)
                context.startActivity(it)
            }
        }
    }

    /**
     * Holds the Uri from the camera result and starts out unset. The Compose content observes it
     * as state, starting from null.
     */
    val localUrl: MutableLiveData<Uri?> = MutableLiveData()
    /**
     * Controls whether the popup is shown; it starts closed.
     */
    val isPopup: MutableLiveData<Boolean> = MutableLiveData(false)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dvcType = intent.getShortExtra("dvc_type", 0);
        val durationM = intent.getIntExtra("duration_m", 0);
        prepareGetPhotoPermission(this)
        // postValue queues the update onto the main thread, so the callback may run on any thread.
        // Posting false closes the popup once a photo comes back.
        prepareTakePhotoWithCameraApp(this) {
            val path = it.path
            Log.i("debugehere", path ?: "")
            localUrl.postValue(it)
            isPopup.postValue(false)
        }
        setContent {
            CSWrapper(this@Act1BeautyUploadActivity) {
                ContentView(
                    onGoBack = { finish() },
                    dvcType,
                    durationM,
                    localUrl,
                    isPopup,
                    this@Act1BeautyUploadActivity
                )
            }
        }
    }
    @Composable
    fun ContentView(
        onGoBack: () -> Unit,
        dvcType: Short,
        durationM: Int,
        localUrl: MutableLiveData<Uri?>,
        isPopup: MutableLiveData<Boolean>,
        activity: ComponentActivity
    ) {

        // A URL string kept in composition state, separate from the camera's local Uri.
        val (url, setUrl) = remember { mutableStateOf<String?>(null) }
        val localUrlState = localUrl.observeAsState(null)
        val isPopupState = isPopup.observeAsState()
        // Writes go through the LiveData rather than Compose state, so the camera callback and the
        // UI share one popup flag.
        val setOpenPopup = { mode: Boolean -> isPopup.postValue(mode) }
        AppCompatTheme {
            // The call builds a composable lambda and the trailing () invokes it at once.
            Act1BeautyUploadContentLambda(
                url,
                setOpenPopup,
                setUrl,
                activity,
                this@Act1BeautyUploadActivity,
                localUrlState,
                dvcType,
                durationM,
                isPopupState
            )()
        }
    }

}
