/*
 * Adapter that lets ExportDataFragment handle fragment results, activity results and Rx values
 * through one class, with callbackType choosing the branch. Fragment results copy either a date
 * range (type 2) or a project selection (any other type) into the fragment's fields and refresh
 * its labels. Rx values either share a produced export file through a chooser (type 1) or toggle
 * premium-dependent views (any other type). The activity result removes the local export file and
 * reports the outcome in a toast.
 */
package com.torvania.app.fragments.settings

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import com.torvania.app.R
import com.torvania.framework.entities.ResourceDataWrapper
import io.reactivex.rxjava3.functions.Consumer
import com.torvania.framework.logging.AppLogger
import v4.LogCategory
import java.io.File
import org.joda.time.LocalDate

class ExportDataCallback(
    val fragment: ExportDataFragment,
    val callbackType: Int
) : ActivityResultCallback<ActivityResult>, Consumer<Any>, FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (callbackType) {
            2 -> {
                // Missing keys default to a seven-day span: from is today minus 6 days and to is
                // today, so 6 earlier days plus today.
                fragment.fromDate = LocalDate(
                    bundle.getString("KEY_FROM_DATE", LocalDate().minusDays(6).toString())
                )
                fragment.toDate = LocalDate(
                    bundle.getString("KEY_TO_DATE", LocalDate().toString())
                )
                // 0 is the fallback label id when the result carries none.
                fragment.dateLabelId = bundle.getInt("KEY_DATE_LABEL_ID", 0)
                fragment.updateDateLabel(
                    fragment.dateLabelId,
                    fragment.fromDate, fragment.toDate
                )
            }

            else -> {
                // getBoolean yields false for a missing key.
                fragment.allProjectsSelected = bundle.getBoolean("KEY_ALL_PROJECTS_SELECTED")
                fragment.exportArchived = bundle.getBoolean("KEY_EXPORT_ARCHIVED")
                // When all projects are selected, the previous id list is left as it was rather
                // than cleared.
                if (!fragment.allProjectsSelected) {
                    fragment.selectedProjectIds = bundle
                        .getLongArray("KEY_SELECTED_PROJECTS")
                }
                fragment.updateSelectedProjects(
                    fragment.allProjectsSelected, fragment.exportArchived,
                    fragment.selectedProjectIds
                )
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        val activityResult = result
        val context: Context = fragment.projectsViewModel.getApplication<Application>()
        // The old export.csv in the app's external files directory is removed whatever the result
        // code was.
        val exportFile: File =
            File(context.getExternalFilesDir(null), "export.csv")
        if (exportFile.exists()) {
            val deleted: Boolean = exportFile.delete()
            if (deleted) {
                AppLogger.debug(LogCategory.EXPORT, "Deleted old export file.")
            } else {
                AppLogger.warn(LogCategory.EXPORT, "Failed to delete old export file.")
            }
        }
        val resultCode: Int = activityResult.resultCode
        // RESULT_CANCELED shows nothing; any code other than OK or CANCELED counts as a failed
        // upload.
        if (resultCode == Activity.RESULT_OK) {
            Toast.makeText(
                fragment.context,
                R.string.export_succes, Toast.LENGTH_SHORT
            ).show()
        } else if (resultCode != Activity.RESULT_CANCELED) {
            Toast.makeText(
                fragment.context,
                R.string.export_error_upload, Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun accept(goalDataWrapper: Any) {
        when (callbackType) {
            1 -> {
                val data: ResourceDataWrapper<*>? =
                    goalDataWrapper as ResourceDataWrapper<*>?
                if ((data == null || data.data == null)) {
                    Toast.makeText(
                        fragment.context,
                        R.string.export_error_create, Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                val shareIntent: Intent = Intent()
                shareIntent.setAction(Intent.ACTION_SEND)
                // The cast throws ClassCastException if data is not Parcelable.
                // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the shared stream.
                shareIntent.putExtra(Intent.EXTRA_STREAM, data.data as Parcelable)
                shareIntent.setType("text/csv")
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Without an attached activity, the share is dropped silently with no toast.
                if (fragment.getActivity() != null) {
                    fragment.exportIntervalResultLauncher.launch(
                        Intent.createChooser(
                            shareIntent,
                            fragment.getActivity()!!.getString(R.string.save_export_to)
                        )
                    )
                }
            }

            else -> {
                // The Boolean is the premium flag, so exactly one of the projects arrow and the
                // premium tag is visible.
                val isLoading: Boolean = goalDataWrapper as Boolean
                (fragment.binding.ivProjectsArrow as ImageView).setVisibility(if (isLoading) View.VISIBLE else View.GONE)
                fragment.binding.tvPremiumTag.setVisibility(if (isLoading) View.GONE else View.VISIBLE)
            }
        }
    }
}
