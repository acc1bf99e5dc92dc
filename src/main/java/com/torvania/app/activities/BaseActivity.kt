package com.torvania.app.activities

import android.graphics.Color
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.n1_2
import androidx.core.view.j_2
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.w2_2
import androidx.room.p0_2
import com.torvania.app.viewmodel.ThemeSettingsViewModel
import com.torvania.framework.localstorage.LocalStorage

/**
 * Base activity that draws edge to edge and hands out view models keyed by class from this
 * activity's store.
 */
abstract class BaseActivity : AppCompatActivity() {

    lateinit var mLocalStorage: LocalStorage

    open fun onResult(requestCode: Int, resultCode: Int, data: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Volume keys adjust the media stream while this activity is in front, not the ringer.
        volumeControlStream = AudioManager.STREAM_MUSIC

        val window = window
        val view = window.decorView
        p0_2.Z(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // short edges before R, always from R on
            val cutoutMode = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            } else {
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
            }
            val attributes = window.attributes
            // Attributes are reassigned only when the mode differs, since setting them asks the
            // window to update its layout.
            if (j_2.d(attributes) != cutoutMode) {
                j_2.s(attributes, cutoutMode)
                window.attributes = attributes
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            n1_2.n(window)
            n1_2.u(window)
        }

    }

    val isDarkModeEnabled: Boolean
        get() = getViewModel(ThemeSettingsViewModel::class.java).isDarkThemeActive

    fun <T : ViewModel> getViewModel(
        viewModelClass: Class<T>
    ): T {
        val provider = w2_2(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val modelClass = viewModelClass.kotlin
        // Local and anonymous classes have no qualified name, so they are rejected before any
        // lookup.
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key depends only on the class, so repeated calls for one class use one key in this
        // store.
        return provider.i("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass) as T
    }




}
