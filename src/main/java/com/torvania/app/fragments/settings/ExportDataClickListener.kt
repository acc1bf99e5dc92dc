/*
 * Click handler for ExportDataFragment whose clickId picks one of three actions: start an export,
 * open the date interval picker, or open project selection. The export runs TaskRunnable on
 * AsyncTask's executor and hands its result, through a fresh MutableLiveData, to
 * ExportDataCallback type 1, which shares the file. Project selection is gated on isPremiumActive
 * and otherwise leads to the premium purchase screen.
 */
package com.torvania.app.fragments.settings

import android.app.Application
import android.os.AsyncTask
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.torvania.app.viewmodel.DashboardViewModel
import com.torvania.app.viewmodel.RecordsSupplier
import com.torvania.app.viewmodel.ReportSupplier
import com.torvania.framework.navigation.controller.SafeNavController
import app.data.ViewFinder
import app.ui.navigation.DebouncedClickListener
import app.work.TaskRunnable

class ExportDataClickListener(
    val fragment: ExportDataFragment,
    val clickId: Int
) : DebouncedClickListener {
    override fun onSingleClick(v: View) {
        when (clickId) {
            0 -> {
                val liveData: MutableLiveData<Any?>
                // All projects uses ReportSupplier, which takes exportArchived. A partial
                // selection uses RecordsSupplier with the selected ids and does not take that
                // flag.
                if (fragment.allProjectsSelected) {
                    val vm: DashboardViewModel = fragment.projectsViewModel
                    val supplier = ReportSupplier(
                        vm, fragment.fromDate, fragment.toDate,
                        fragment.exportArchived
                    )
                    val exporter = vm.exporter
                    val application = vm.getApplication<Application>()
                    liveData = MutableLiveData()
                    // AsyncTask.execute queues on the serial executor, so repeated clicks run
                    // their exports one after another.
                    AsyncTask.execute(TaskRunnable(exporter, application, supplier, liveData, 1))
                } else {
                    val vm: DashboardViewModel = fragment.projectsViewModel
                    val supplier = RecordsSupplier(
                        vm,
                        fragment.fromDate, fragment.toDate, fragment.selectedProjectIds
                    )
                    val exporter = vm.exporter
                    val application = vm.getApplication<Application>()
                    liveData = MutableLiveData()
                    AsyncTask.execute(TaskRunnable(exporter, application, supplier, liveData, 1))
                }
                // Delivers the export result to the callback.
                liveData.observe(fragment.viewLifecycleOwner) { ExportDataCallback(fragment, 1).accept(it!!) }
            }

            1 -> {
                val navController: SafeNavController = fragment.findNavController()
                // Dates travel as LocalDate.toString() strings, and ExportDataCallback parses date
                // strings back with the LocalDate(String) constructor.
                navController.navigate(
                    ExportIntervalActionArgs(
                        fragment.fromDate.toString(),
                        fragment.toDate.toString()
                    )
                )
            }

            else -> if (fragment.isPremiumActive) {
                val navController: SafeNavController = fragment.findNavController()
                navController.navigate(
                    ExportToSelectProjectsDirections(
                        fragment.allProjectsSelected, fragment.exportArchived,
                        fragment.selectedProjectIds
                    )
                )
            } else {
                ViewFinder.openPremiumPurchase(fragment.findNavController(), fragment)
            }
        }
    }
}
