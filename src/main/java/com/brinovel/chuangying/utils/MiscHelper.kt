/*
 * Gathers shared helpers: a padding modifier, weekday and device-type labels, two-decimal
 * rounding, toasts, JS-style timers and two ways to take a photo. Timers run on the main looper
 * and are tracked in concurrent maps keyed by random handles; clearing a handle removes its entry,
 * so the pending callback skips its work. Photo taking relies on top-level mutable fields: the
 * prepare functions must register launchers during activity creation before they are launched, and
 * startCamera must bind an ImageCapture before takePhoto captures anything. Each field keeps only
 * the latest launcher, callback or URI.
 */
package com.brinovel.chuangying.utils

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.mobile.auth.gatewayauth.utils.ReflectionUtils
import java.io.File
import java.io.IOException
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

/**
 * Set inside the startCamera listener and read by takePhoto; while it is still null, takePhoto
 * does nothing.
 */
private var imageCapture: ImageCapture? = null

/**
 * 获取拍照权限的回调函数
 */
private var latestPhotoPermisionCb: ((Boolean) -> Unit)? = null

/**
 * Registered by prepareGetPhotoPermission and launched by tryGetPhotoPermission; its result goes
 * to latestPhotoPermisionCb.
 */
private var latestGetPhotoPermissionLauncher: ActivityResultLauncher<Array<String>>? = null

/**
 * Registered by prepareTakePhotoWithCameraApp; its result callback reads latestPhotoUri, which
 * takePhotoWithCameraApp sets just before launching.
 */
private var latestTakePhotoLauncher: ActivityResultLauncher<Uri>? = null
private var latestPhotoUri: Uri? = null

/**
 * Reads indexes 0 to 3 as start, top, end and bottom in dp, so a non-null list needs at least four
 * entries and any extra ones are ignored. For example, listOf(16, 8, 16, 0) gives 16dp on both
 * sides, 8dp on top and none at the bottom, while null returns the modifier unchanged.
 */
fun Modifier.applyPadding(paddingList: List<Int>?): Modifier {
    return paddingList?.let {
        this.padding(
            start = it[0].dp,
            top = it[1].dp,
            end = it[2].dp,
            bottom = it[3].dp
        )
    } ?: this
}

/**
 * Produces a four-digit year, a two-digit month and a two-digit day joined by hyphens;
 * DateTimeFormatter is immutable, so this one instance can be shared across threads.
 */
val ymdFormater: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

/**
 * 获取中文的星期
 */
fun getDayInWeekCh(date: LocalDate): String {
    val dayOfWeek = date.dayOfWeek
    return getDayInWeekCh(dayOfWeek)
}


/**
 * 获取中文的星期
 */
fun getDayInWeekCh(dayOfWeek: DayOfWeek): String {
    // Returns only the single weekday character, with no prefix; the when covers every enum value,
    // so no else branch is needed.
    return when (dayOfWeek) {
        DayOfWeek.MONDAY -> "一"
        DayOfWeek.TUESDAY -> "二"
        DayOfWeek.WEDNESDAY -> "三"
        DayOfWeek.THURSDAY -> "四"
        DayOfWeek.FRIDAY -> "五"
        DayOfWeek.SATURDAY -> "六"
        DayOfWeek.SUNDAY -> "日"
    }
}

/*
    定时器
 */
private val timeoutMap = ConcurrentHashMap<Long, Handler>()

/**
 * 模拟 JS 的 setTimeout
 *
 * @param fn 定时达到后执行的方法
 * @param delay 要延时的毫秒数
 *
 * @return 返回定时器句柄，可用于中断计时器
 */
fun setTimeout(fn: () -> Unit, delay: Long): Long {
    // Bound to the main looper, so fn always runs on the main thread whichever thread calls this;
    // even a zero delay runs fn on a later loop pass, never synchronously.
    val handler = Handler(Looper.getMainLooper())
    // 获取一个随机数，用于唯一标识这个定时器，并作为返回值
    val handleRef  = randomNum()

    timeoutMap.put(handleRef, handler)

    // clearTimeout does not remove this runnable from the handler; it still fires at the deadline
    // but finds no entry and skips fn.
    handler.postDelayed({
        // 能找到这个 id 的 handler，说明没有 clearTimeout 过
        timeoutMap[handleRef]?.let {
            fn()
            // The entry is removed only after fn returns, so the handle stays active while fn
            // runs; removing it keeps fired timers from piling up in the map.
            timeoutMap.remove(handleRef)
        }
    }, delay)

    return handleRef
}


fun randomNum(): Long{
    // The range is 0 inclusive to Long.MAX_VALUE exclusive, so a handle is never negative.
    return Random.nextLong(0, Long.MAX_VALUE)
}

/**
 * Only drops the map entry; an unknown or already-fired handle is simply ignored.
 */
fun clearTimeout(handleRef: Long) {
    timeoutMap.remove(handleRef)
}

/**
 * 用于清除计时器的方法（setInterval）
 */
fun clearInterval(handleRef: Long) {
    // With the handle gone, the next scheduled run finds no entry, skips fn and does not repost
    // itself, which ends the chain.
    intervalMap.remove(handleRef)
}

/**
 * 保留两位小数
 * 注意：此方法一般用于求 金额 的运算，务必使用 字符串 表示小数，而不是使用 Double 或 Float。
 */
fun round2digit(num: Any): String {
    // The # digits print no trailing zeros, so 3 gives "3", 2.5 gives "2.5" and 1.236 rounds to
    // "1.24". num must be a Number or format throws IllegalArgumentException, and the decimal
    // separator follows the default locale.
    val df = DecimalFormat("#.##")

    df.roundingMode = RoundingMode.HALF_UP

    return df.format(num)
}

/**
 * Keyed the same way as timeoutMap: an interval stays active only while its handle is present.
 */
private val intervalMap = ConcurrentHashMap<Long, Handler>()

/**
 * 模拟 js 的 setInterval
 *
 * @param fn 定时达到后执行的方法
 * @param delay 要延时的毫秒数
 *
 * @return 返回定时器句柄，可用于中断计时器
 */
fun setInterval(fn: () -> Unit, delay: Long): Long {
    val handler = Handler(Looper.getMainLooper())
    // 获取一个随机数，用于唯一标识这个定时器，并作为返回值
    val handleRef = randomNum()

    intervalMap.put(handleRef, handler)

    // Declared as a nullable var first so the Runnable body can refer to itself and repost the
    // same instance.
    var task: Runnable? = null
    task = Runnable {
        intervalMap[handleRef]?.let {
            fn()
            task?.run{
                // The next run is posted only after fn returns, so runs are spaced delay
                // milliseconds after each one finishes, not on a fixed schedule.
                it.postDelayed(this, delay)
            }
        }
    }

    // The first run also waits delay, so fn never runs at once.
    handler.postDelayed(task, delay)

    return handleRef
}

fun showToast(context: Context, str: String, duration: Int = Toast.LENGTH_LONG) {
    Toast.makeText(context, str, duration).show()
}


/**
 * Checks the camera permission before capturing through the CameraX ImageCapture; on denial a
 * toast is shown and cb is never called.
 */
fun tryTakePhoto(act: ComponentActivity, cb: (photoUri: Uri) -> Unit){
    tryGetPhotoPermission(act) { photoPermisionGranted ->
        if(photoPermisionGranted) {
            takePhoto(act, cb)
        } else {
            Toast.makeText(act, "拍照权限被拒绝", Toast.LENGTH_LONG).show()
        }
    }
}

/**
 * 启动相机
 */
fun startCamera(act: ComponentActivity){
    // The provider arrives asynchronously; the listener runs on the main executor, so imageCapture
    // is assigned some time after this function returns.
    val cameraProviderFuture = ProcessCameraProvider.getInstance(act)

    cameraProviderFuture.addListener({
        val cameraProvider = cameraProviderFuture.get()

        // ImageCapture
        val builder = ImageCapture.Builder()


        // Minimize-latency mode favours capture speed over image quality, and the flash mode is
        // left to automatic.
        builder
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setFlashMode(ImageCapture.FLASH_MODE_AUTO)


        imageCapture = builder.build()

        // Select back camera as a default
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        // unbindAll releases earlier use cases before binding to act's lifecycle; if binding
        // throws, imageCapture is already assigned but unbound, and the error is only logged.
        try {
            // Unbind use cases before rebinding
            cameraProvider.unbindAll()
            // Bind use cases to camera
            cameraProvider.bindToLifecycle(
                act, cameraSelector,  imageCapture
            )
        } catch(exc: Exception) {
            Log.e("camarax", "相机初始化失败", exc)
        }


    }, ContextCompat.getMainExecutor(act))
}

/**
 * 准备调用拍照应用拍照的启动器，在 onCreate 中运行
 */
fun prepareTakePhotoWithCameraApp(act: ComponentActivity, cb: (Uri) -> Unit) {
    // registerForActivityResult must run before the activity is started; the callback gets true
    // only when the camera app saved an image to the supplied URI.
    latestTakePhotoLauncher = act.registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) {
        if(it) {
            // The URI comes from the shared field set by the latest takePhotoWithCameraApp call,
            // not from the result.
            latestPhotoUri?.let { uri ->
                cb(uri)
            }
        } else {
            Log.e(
                "takephoto2",
                "拍照失败",
            )
        }
    }
}

/**
 * 调用拍照应用进行拍照
 *
 * - 先创建一个储存图片的文件
 * - 利用 FileProvider 获取文件的 URI
 * - 使用 launcher 启动拍照应用拍照
 *
 */
fun takePhotoWithCameraApp(act: ComponentActivity) {

    val imageDir: File = File(act.filesDir, "images")
    // 先创建文件的父目录
    if(!imageDir.exists()) imageDir.mkdir()
    // A millisecond timestamp gives each capture a new file name.
    val fName = System.currentTimeMillis().toString() + ".png"
    val imageFile = File(imageDir, fName)
    if(!imageFile.exists()) {
        try {
            imageFile.createNewFile()
        } catch (e: IOException) {
            // A failure is only logged; the URI is still built and the camera app still launched.
            Log.e("imgChoose", "choosePictureTypeDialog: 创建图片失败", e)
        }
    }

    // The authority must match the app's declared FileProvider, and its paths must cover
    // filesDir/images, or getUriForFile throws IllegalArgumentException.
    val imageUri = FileProvider.getUriForFile(
        act,
        "com.brinovel.chuangying.fileProvider",
        imageFile
    )
    latestPhotoUri = imageUri
    // If no launcher was registered, nothing launches, though latestPhotoUri has already been
    // replaced.
    latestTakePhotoLauncher?.launch(imageUri)
}




/**
 * Does nothing until startCamera has set imageCapture; otherwise it saves to the MediaStore images
 * collection and calls cb on the main thread with the saved URI.
 */
fun takePhoto(act: ComponentActivity, cb: (Uri) -> Unit){
    // Get a stable reference of the modifiable image capture use case
    imageCapture?.let { imageCapture ->

        //生成文件名
        val name = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.SIMPLIFIED_CHINESE)
            .format(System.currentTimeMillis())

        //实例化contentValue
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")

            //判断版本，如果大于28，需要加存储路径
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                // VERSION_CODES.P is API 28, so RELATIVE_PATH is set only from API 29 on.
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/CameraX-Image")
            }
        }

        // Create output options object which contains file + metadata
        val outputOptions = ImageCapture.OutputFileOptions
            .Builder(
                act.contentResolver,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
            .build()

        // Set up image capture listener, which is triggered after photo has
        // been taken
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(act),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    Log.e("camarax", "拍照失败 ${exc.message}", exc)
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    Log.d("camarax", "拍照成功: ${output.savedUri}")
                    // savedUri can be null, in which case cb is skipped.
                    output.savedUri?.let {
                        cb(it)
                    }
                }
            }
        )

    }
}


/**
 * 在每次进入页面时都要调用
 *
 * 责任：创建获取拍照权限的启动器，在 onCreate 中
 */
fun prepareGetPhotoPermission(act: ComponentActivity){
    // Registration must happen before the activity is started; if the result has no CAMERA entry,
    // allGranted stays true.
    latestGetPhotoPermissionLauncher = act.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        // 只有相机权限决定结果 (新版 Android 总是拒绝存储写权限)
        var allGranted = true
        for((permission, isGranted) in it) {
            if(!isGranted && permission == Manifest.permission.CAMERA) {
                allGranted = false
            }
        }
        // 调用 launcher 时保存的函数
        latestPhotoPermisionCb?.invoke(allGranted)
    }
}


/**
 * 尝试获取拍照权限
 *
 * @param cb 如果拍照权限被赋予
 */
fun tryGetPhotoPermission(act: ComponentActivity, cb: (Boolean) -> Unit) {
    val cameraPermissionGranted = ContextCompat.checkSelfPermission(
        ReflectionUtils.getApplication(), Manifest.permission.CAMERA
    ) == PackageManager.PERMISSION_GRANTED
    val writeExternalStoragePermission = ContextCompat.checkSelfPermission(
        ReflectionUtils.getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED

    // 只有相机权限决定是否需要申请
    if(!cameraPermissionGranted) {

        // Camera is always requested here; storage write is added only if it is missing too, so a
        // device with neither granted requests both.
        val toBeGetPermissions = mutableListOf<String>()

        if(!cameraPermissionGranted) toBeGetPermissions.add(Manifest.permission.CAMERA)
        if(!writeExternalStoragePermission) toBeGetPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // Only one callback is kept: a second request before the first result replaces it, and if
        // no launcher is registered, cb is never invoked.
        latestPhotoPermisionCb = cb
        latestGetPhotoPermissionLauncher?.launch(toBeGetPermissions.toTypedArray())

    } else {
        // 说明权限有，可以直接操作
        cb(true)

        return
    }
}

/**
 * 设备类型
 */
fun getDvcName(dvcType: Short) =
    when(dvcType.toInt()) {
        // Codes 1 to 3 map to device names; any other value, including negatives, yields an empty
        // string.
        1 -> "美腹仪"
        2 -> "美容仪"
        3 -> "美颈仪"
        else -> ""
    }
