/*
 * Wraps a NavController so that each public navigate, navigateUp, popBackStack and setGraph call
 * runs inside executeSafely. executeSafely logs an IllegalArgumentException or
 * IllegalStateException as a warning and returns normally instead of rethrowing. Most public
 * overloads pass a lambda that calls a private helper, and the helper forwards to the matching
 * NavController method, filling missing arguments with null. The methods that return Boolean turn
 * a caught exception into false, and exception types other than those two still reach the caller.
 * The three properties read straight through to the controller without that guard.
 */
package com.torvania.framework.navigation.controller

import android.net.Uri
import android.os.Bundle

import com.torvania.framework.interfaces.Provider
import com.torvania.framework.logging.AppLogger
import com.torvania.framework.logging.FrameworkLog

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * A wrapper around the navigation controller that executes all
 * navigational actions in a try catch block to be sure it does not crash the app
 */
class SafeNavController constructor(private val mNavController: NavController) {

    /**
     * This is read straight through with no guard; it is null while the controller has no current
     * destination.
     */
    val currentDestination: NavDestination?
        get() = mNavController.currentDestination

    val currentBackStackEntry: NavBackStackEntry?
        get() = mNavController.currentBackStackEntry

    /**
     * This is also unguarded, so anything the controller's getter throws reaches the caller
     * directly.
     */
    val graph: NavGraph?
        get() = mNavController.graph


    /**
     * Each private helper below forwards to one NavController overload and fills the parameters
     * its public caller lacks with null, so the public methods can hand it to executeSafely as a
     * lambda.
     */
    private fun navigateIdPlain(destId: Int) {
        this.mNavController.navigate(destId, null, null)
    }

    private fun navigateIdWithArgs(destId: Int, args: Bundle?) {
        this.mNavController.navigate(destId, args, null)
    }

    private fun navigateIdWithArgsOptions(
        destId: Int,
        args: Bundle?,
        delegate: NavOptions?
    ) {
        this.mNavController.navigate(destId, args, delegate)
    }

    /**
     * A NavDirections is split into its action id and argument bundle and sent through the
     * id-based navigate with no NavOptions.
     */
    private fun navigateActionPlain(directions: NavDirections) {
        this.mNavController.navigate(directions.actionId, directions.arguments, null)
    }

    private fun navigateActionWithOptions(
        directions: NavDirections,
        delegate: NavOptions?
    ) {
        this.mNavController.navigate(directions.actionId, directions.arguments, delegate)
    }

    private fun navigateActionWithExtras(
        directions: NavDirections,
        navigatorExtras: Navigator.Extras?
    ) {
        // The extras go with null NavOptions; no overload here takes both options and extras for a
        // NavDirections.
        this.mNavController.navigate(directions.actionId, directions.arguments, null, navigatorExtras)
    }

    private fun navigateRequestPlain(request: NavDeepLinkRequest) {
        this.mNavController.navigate(request, null)
    }

    private fun navigateRequestWithOptions(
        request: NavDeepLinkRequest,
        delegate: NavOptions?
    ) {
        this.mNavController.navigate(request, delegate)
    }

    private fun navigateRequestWithOptionsExtras(
        request: NavDeepLinkRequest,
        delegate: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        this.mNavController.navigate(request, delegate, navigatorExtras)
    }

    private fun navigateDeepLinkPlain(deepLink: Uri) {
        // The Uri is wrapped in a NavDeepLinkRequest with a null action and MIME type, so only the
        // Uri is matched.
        this.mNavController.navigate(NavDeepLinkRequest(deepLink, null, null), null)
    }

    private fun navigateDeepLinkWithOptions(
        deepLink: Uri,
        delegate: NavOptions?
    ) {
        this.mNavController.navigate(NavDeepLinkRequest(deepLink, null, null), delegate)
    }

    private fun navigateDeepLinkWithOptionsExtras(
        deepLink: Uri,
        delegate: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        this.mNavController.navigate(NavDeepLinkRequest(deepLink, null, null), delegate, navigatorExtras)
    }

    /**
     * True only when the back stack was popped to the destination.
     */
    private fun popBackStackInternal(destinationId: Int, inclusive: Boolean): Boolean {
        return mNavController.popBackStack(destinationId, inclusive)
    }

    private fun setGraphId(graphResId: Int) {
        this.mNavController.setGraph(graphResId)
    }

    private fun setGraphIdWithArgs(graphResId: Int, startDestinationArgs: Bundle?) {
        this.mNavController.setGraph(graphResId, startDestinationArgs)
    }

    private fun setGraphObject(graph: NavGraph) {
        // The graph object is set with null start-destination arguments.
        this.mNavController.setGraph(graph, null)
    }

    private fun setGraphObjectWithArgs(
        graph: NavGraph,
        startDestinationArgs: Bundle?
    ) {
        this.mNavController.setGraph(graph, startDestinationArgs)
    }


    /**
     * Returns what the provider returns, or null after logging a warning when it throws
     * IllegalArgumentException or IllegalStateException. Any other exception is not caught and
     * reaches the caller. A provider that itself returns null looks the same as a caught failure.
     */
    private fun <R> executeSafely(provider: Provider<R>): R? {
        return try {
            provider.provide()
        } catch (e: IllegalArgumentException) {
            AppLogger.warn(FrameworkLog.NAVIGATION, "Failed to execute navigation action.", e)
            null
        } catch (e: IllegalStateException) {
            AppLogger.warn(FrameworkLog.NAVIGATION, "Failed to execute navigation action.", e)
            null
        }
    }

    /**
     * The same two exception types are caught and logged, but nothing is returned, so the caller
     * cannot tell whether the action ran.
     */
    private fun executeSafely(runnable: Runnable) {
        try {
            runnable.run()
        } catch (e: IllegalArgumentException) {
            AppLogger.warn(FrameworkLog.NAVIGATION, "Failed to execute navigation action.", e)
        } catch (e: IllegalStateException) {
            AppLogger.warn(FrameworkLog.NAVIGATION, "Failed to execute navigation action.", e)
        }
    }

    fun navigate(resId: Int) {
        this.executeSafely(Runnable { navigateIdPlain(resId) })
    }


    fun navigate(resId: Int, args: Bundle?) {
        this.executeSafely(Runnable { navigateIdWithArgs(resId, args) })
    }

    fun navigate(
        resId: Int,
        args: Bundle?,
        delegate: NavOptions?
    ) {
        this.executeSafely(Runnable { navigateIdWithArgsOptions(resId, args, delegate) })
    }

    fun navigate(directions: NavDirections) {
        this.executeSafely(Runnable { navigateActionPlain(directions) })
    }

    /**
     * This overload and the next differ only in the type of the second parameter, so a call with a
     * bare null there is ambiguous in Kotlin and must be typed, e.g. null as NavOptions?.
     */
    fun navigate(directions: NavDirections, navigatorExtras: Navigator.Extras?) {
        this.executeSafely(Runnable { navigateActionWithExtras(directions, navigatorExtras) })
    }

    fun navigate(directions: NavDirections, delegate: NavOptions?) {
        this.executeSafely(Runnable { navigateActionWithOptions(directions, delegate) })
    }


    fun navigate(
        request: NavDeepLinkRequest, delegate: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        this.executeSafely(Runnable { navigateRequestWithOptionsExtras(request, delegate, navigatorExtras) })
    }

    fun navigate(request: NavDeepLinkRequest) {
        this.executeSafely(Runnable { navigateRequestPlain(request) })
    }

    fun navigate(request: NavDeepLinkRequest, delegate: NavOptions?) {
        this.executeSafely(Runnable { navigateRequestWithOptions(request, delegate) })
    }


    fun navigate(deepLink: Uri,) {
        this.executeSafely(Runnable { navigateDeepLinkPlain(deepLink) })
    }

    fun navigate(deepLink: Uri, delegate: NavOptions?) {
        this.executeSafely(Runnable { navigateDeepLinkWithOptions(deepLink, delegate) })
    }

    fun navigate(
        deepLink: Uri, delegate: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        this.executeSafely(Runnable { navigateDeepLinkWithOptionsExtras(deepLink, delegate, navigatorExtras) })
    }

    fun navigateUp(): Boolean {
        val returnValue = this.executeSafely(Provider { mNavController.navigateUp() })
        // A false result and a caught exception, which gives null, both end up as false; only an
        // actual true from navigateUp gives true.
        return true == returnValue
    }

    fun popBackStack(): Boolean {
        // The same mapping applies: false when nothing could be popped or when the call threw one
        // of the caught exceptions.
        val returnValue = this.executeSafely(Provider { mNavController.popBackStack() })
        return true == returnValue
    }

    fun popBackStack(destinationId: Int, inclusive: Boolean): Boolean {
        // Pops back to destinationId, also removing that destination when inclusive is true; an id
        // that is not on the back stack, or a caught exception, gives false.
        val result = this.executeSafely(Provider { popBackStackInternal(destinationId, inclusive) })
        return true == result
    }

    /**
     * The graph setters return nothing, so a caught failure shows up only in the NAVIGATION log.
     */
    fun setGraph(graphResId: Int) {
        this.executeSafely(Runnable { setGraphId(graphResId) })
    }

    fun setGraph(graphResId: Int, startDestinationArgs: Bundle?) {
        this.executeSafely(Runnable { setGraphIdWithArgs(graphResId, startDestinationArgs) })
    }

    fun setGraph(graph: NavGraph) {
        this.executeSafely(Runnable { setGraphObject(graph) })
    }

    fun setGraph(graph: NavGraph, startDestinationArgs: Bundle?) {
        this.executeSafely(Runnable { setGraphObjectWithArgs(graph, startDestinationArgs) })
    }
}
