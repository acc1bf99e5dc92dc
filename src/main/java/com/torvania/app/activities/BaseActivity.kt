/*
 * Base activity that makes every screen draw edge to edge behind transparent system bars and
 * fetches ViewModels scoped to the activity. onCreate sets up the window once per creation.
 * getViewModel and isDarkModeEnabled resolve ViewModels through the activity's own store, so
 * repeated calls for the same class return the same instance.
 */
package com.torvania.app.activities

import android.graphics.Color
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torvania.app.viewmodel.ThemeSettingsViewModel
import com.torvania.framework.localstorage.LocalStorage
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity() {

    @Inject
    lateinit var mLocalStorage: LocalStorage

    open fun onResult(requestCode: Int, resultCode: Int, data: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hardware volume keys adjust the music stream while this activity is in front.
        volumeControlStream = AudioManager.STREAM_MUSIC

        val window = window
        val view = window.decorView
        // Content is laid out behind the status and navigation bars, which the next two lines make
        // transparent.
        WindowCompat.setDecorFitsSystemWindows(window, false)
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
            // The attributes are written back only when the mode differs, which avoids a needless
            // window update.
            if (attributes.layoutInDisplayCutoutMode != cutoutMode) {
                attributes.layoutInDisplayCutoutMode = cutoutMode
                window.attributes = attributes
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }

    }

    /**
     * Looked up on every read, so it always reflects the current state of the activity-scoped
     * theme ViewModel.
     */
    val isDarkModeEnabled: Boolean
        get() = getViewModel(ThemeSettingsViewModel::class.java).isDarkThemeActive

    fun <T : ViewModel> getViewModel(
        viewModelClass: Class<T>
    ): T {
        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val modelClass = viewModelClass.kotlin
        // qualifiedName is null for local and anonymous classes, which have no stable name to
        // build a key from.
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // This key matches the one ViewModelProvider.get(Class) uses by default, so the instance
        // is shared with lookups made that way.
        return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", viewModelClass)
    }




}
