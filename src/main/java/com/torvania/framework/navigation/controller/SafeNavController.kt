package com.torvania.framework.navigation.controller

import android.net.Uri
import android.os.Bundle

import com.torvania.framework.interfaces.Provider
import com.torvania.framework.logging.AppLogger
import com.torvania.framework.logging.FrameworkLog

import navigation.NavControllerProvider

import app.navigation.a0_2
import app.navigation.b0_2
import app.navigation.e0_2
import app.navigation.g0_2
import app.navigation.i
import app.navigation.o_2
import app.navigation.p0_2
import app.navigation.x_2
import app.navigation.z_2

/**
 * A wrapper around the navigation controller that executes all
 * navigational actions in a try catch block to be sure it does not crash the app
 */
class SafeNavController constructor(private val mNavController: o_2) {

    /**
     * The properties are read directly and not through executeSafely, so any exception they raise
     * reaches the caller.
     */
    val currentDestination: z_2?
        get() = mNavController.b.f()

    val currentBackStackEntry: i?
        get() = mNavController.b.f.f() as i?

    val graph: b0_2?
        get() = mNavController.b.g()


    private fun navigateIdPlain(destId: Int) {
        this.mNavController.b(destId, null, null)
    }

    private fun navigateIdWithArgs(destId: Int, args: Bundle?) {
        this.mNavController.b(destId, args, null)
    }

    private fun navigateIdWithArgsOptions(
        destId: Int,
        args: Bundle?,
        delegate: g0_2?
    ) {
        this.mNavController.b(destId, args, delegate)
    }

    private fun navigateActionPlain(directions: a0_2) {
        this.mNavController.b(directions.b(), directions.a(), null)
    }

    private fun navigateActionWithOptions(
        directions: a0_2,
        delegate: g0_2?
    ) {
        this.mNavController.b(directions.b(), directions.a(), delegate)
    }

    private fun navigateActionWithExtras(
        directions: a0_2,
        navigatorExtras: p0_2?
    ) {
        this.mNavController.b(directions.b(), directions.a(), null)
    }

    private fun navigateRequestPlain(request: x_2) {
        this.mNavController.b.l(request, null)
    }

    private fun navigateRequestWithOptions(
        request: x_2,
        delegate: g0_2?
    ) {
        this.mNavController.b.l(request, delegate)
    }

    private fun navigateRequestWithOptionsExtras(
        request: x_2,
        delegate: g0_2?,
        navigatorExtras: p0_2?
    ) {
        this.mNavController.b.l(request, delegate)
    }

    private fun navigateDeepLinkPlain(deepLink: Uri) {
        this.mNavController.b.l(x_2(deepLink, null, null), null)
    }

    private fun navigateDeepLinkWithOptions(
        deepLink: Uri,
        delegate: g0_2?
    ) {
        this.mNavController.b.l(x_2(deepLink, null, null), delegate)
    }

    private fun navigateDeepLinkWithOptionsExtras(
        deepLink: Uri,
        delegate: g0_2?,
        navigatorExtras: p0_2?
    ) {
        this.mNavController.b.l(x_2(deepLink, null, null), delegate)
    }

    /**
     * The result is true only when both calls return true. b() runs only if m(...) returned true,
     * because && short-circuits.
     */
    private fun popBackStackInternal(destinationId: Int, inclusive: Boolean): Boolean {
        val controller = mNavController.b
        return controller.m(destinationId, inclusive, false)
                && controller.b()
    }

    private fun setGraphId(graphResId: Int) {
        val graphInflater =
            mNavController.h.value as e0_2
        val inflatedGraph = graphInflater.b(graphResId)
        // The inflated graph replaces the current one and gets no start-destination arguments.
        this.mNavController.b.r(inflatedGraph, null)
    }

    private fun setGraphIdWithArgs(graphResId: Int, startDestinationArgs: Bundle?) {
        val graphInflater =
            mNavController.h.value as e0_2
        val inflatedGraph = graphInflater.b(graphResId)
        // startDestinationArgs goes to the graph's start destination and may be null.
        this.mNavController.b.r(inflatedGraph, startDestinationArgs)
    }

    private fun setGraphObject(graph: b0_2) {
        this.mNavController.b.r(graph, null)
    }

    private fun setGraphObjectWithArgs(
        graph: b0_2,
        startDestinationArgs: Bundle?
    ) {
        this.mNavController.b.r(graph, startDestinationArgs)
    }


    /**
     * Only IllegalArgumentException and IllegalStateException are caught. Each is logged and
     * turned into null, and every other exception propagates.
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
     * This is the Runnable form of the method above. It catches the same two exception types, and
     * a caught failure is logged and swallowed with nothing returned.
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

    /**
     * Navigation failures are logged, not thrown, so a caller cannot tell whether navigation
     * happened.
     */
    fun navigate(resId: Int) {
        this.executeSafely(Runnable { navigateIdPlain(resId) })
    }


    fun navigate(resId: Int, args: Bundle?) {
        this.executeSafely(Runnable { navigateIdWithArgs(resId, args) })
    }

    fun navigate(
        resId: Int,
        args: Bundle?,
        delegate: g0_2?
    ) {
        this.executeSafely(Runnable { navigateIdWithArgsOptions(resId, args, delegate) })
    }

    fun navigate(directions: a0_2) {
        this.executeSafely(Runnable { navigateActionPlain(directions) })
    }

    fun navigate(directions: a0_2, navigatorExtras: p0_2?) {
        this.executeSafely(Runnable { navigateActionWithExtras(directions, null) })
    }

    fun navigate(directions: a0_2, delegate: g0_2?) {
        this.executeSafely(Runnable { navigateActionWithOptions(directions, delegate) })
    }


    fun navigate(
        request: x_2, delegate: g0_2?,
        navigatorExtras: p0_2?
    ) {
        this.executeSafely(Runnable { navigateRequestWithOptionsExtras(request, delegate, null) })
    }

    fun navigate(request: x_2) {
        this.executeSafely(Runnable { navigateRequestPlain(request) })
    }

    fun navigate(request: x_2, delegate: g0_2?) {
        this.executeSafely(Runnable { navigateRequestWithOptions(request, delegate) })
    }


    fun navigate(deepLink: Uri,) {
        this.executeSafely(Runnable { navigateDeepLinkPlain(deepLink) })
    }

    fun navigate(deepLink: Uri, delegate: g0_2?) {
        this.executeSafely(Runnable { navigateDeepLinkWithOptions(deepLink, delegate) })
    }

    fun navigate(
        deepLink: Uri, delegate: g0_2?,
        navigatorExtras: p0_2?
    ) {
        this.executeSafely(Runnable { navigateDeepLinkWithOptionsExtras(deepLink, delegate, null) })
    }

    fun navigateUp(): Boolean {
        val returnValue = this.executeSafely(NavControllerProvider(mNavController, 0))
        // Both a caught failure (null) and a false result come back as false. Only an actual true
        // gives true.
        return true == returnValue
    }

    fun popBackStack(): Boolean {
        val returnValue = this.executeSafely(NavControllerProvider(mNavController, 1))
        return true == returnValue
    }

    fun popBackStack(destinationId: Int, inclusive: Boolean): Boolean {
        // A caught exception makes result null, which is reported as false just like a failed pop.
        val result = this.executeSafely(Provider { popBackStackInternal(destinationId, inclusive) })
        return true == result
    }

    fun setGraph(graphResId: Int) {
        // A failure while inflating or setting the graph is logged and the previous graph stays in
        // place.
        this.executeSafely(Runnable { setGraphId(graphResId) })
    }

    fun setGraph(graphResId: Int, startDestinationArgs: Bundle?) {
        this.executeSafely(Runnable { setGraphIdWithArgs(graphResId, startDestinationArgs) })
    }

    fun setGraph(graph: b0_2) {
        this.executeSafely(Runnable { setGraphObject(graph) })
    }

    fun setGraph(graph: b0_2, startDestinationArgs: Bundle?) {
        this.executeSafely(Runnable { setGraphObjectWithArgs(graph, startDestinationArgs) })
    }
}
