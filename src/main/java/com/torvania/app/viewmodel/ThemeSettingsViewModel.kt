/*
 * Reads display preferences from local storage and works out the effective theme. getThemeMode
 * prefers the stored theme name but falls back to an older dark mode flag. isDarkThemeActive turns
 * the mode into a yes or no, and asks the system night setting when the mode is AUTO.
 */
package com.torvania.app.viewmodel

import android.app.Application
import android.content.res.Configuration
import androidx.lifecycle.AndroidViewModel
import com.torvania.framework.localstorage.LocalStorage
import dagger.hilt.android.lifecycle.HiltViewModel
import app.model.ThemeMode
import app.model.parseDayOfWeek
import app.storage.PreferenceKeys
import javax.inject.Inject

@HiltViewModel
class ThemeSettingsViewModel @Inject constructor(
    application: Application,
    private val storage: LocalStorage
) : AndroidViewModel(application) {

    val fontSizeSetting: Int
        get() {
            // This returns the firstDayOfWeek preference as parsed by parseDayOfWeek.
            val dayOfWeek = storage[PreferenceKeys.firstDayOfWeek]
            return parseDayOfWeek(dayOfWeek)
        }

    fun getThemeMode(): ThemeMode {
        // When no theme is stored but a darkMode flag is, that flag alone picks DARK or LIGHT.
        if (!storage!!.isSet(PreferenceKeys.theme) &&
            storage!!.isSet(PreferenceKeys.darkMode)
        ) {
            return if (storage!![PreferenceKeys.darkMode]) {
                ThemeMode.DARK
            } else {
                ThemeMode.LIGHT
            }
        }
        // valueOf throws IllegalArgumentException if the stored string matches no ThemeMode name.
        return ThemeMode.valueOf(storage!![PreferenceKeys.theme])
    }

    val isFeatureEnabled: Boolean
        get() = storage!![PreferenceKeys.use24HourFormat]

    val isDarkThemeActive: Boolean
        get() {
            when (getThemeMode()) {
                ThemeMode.DARK -> return true
                ThemeMode.LIGHT -> return false
                ThemeMode.AUTO -> {
                    // AUTO follows the night bits of the current configuration. NO or UNDEFINED
                    // falls through to false.
                    val currentNightMode = getApplication<Application>().resources.configuration.uiMode and
                            Configuration.UI_MODE_NIGHT_MASK
                    when (currentNightMode) {
                        Configuration.UI_MODE_NIGHT_NO -> {}
                        // Only UI_MODE_NIGHT_YES returns true, and every other night value reaches
                        // the false below.
                        Configuration.UI_MODE_NIGHT_YES -> return true
                    }
                }
            }
            return false
        }
}
