/*
 * Gathers static pass-throughs to newer Android framework APIs so callers can reach them through
 * one class. They cover accessibility actions and timeouts, inspector property mapping, fonts and
 * typefaces, drawables, TLS socket options, tracing, service binding and starting a foreground
 * service. Most methods forward their arguments to one platform call or constant and return its
 * result unchanged; a few supply fixed arguments. The class holds no state and has only static
 * members. The builder helpers are meant to be chained: create a builder, configure it, then call
 * the matching build method.
 */
package com.torvania.app.services;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.net.ssl.SSLSockets;
import android.os.Trace;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;
import android.view.inspector.PropertyReader;
import android.widget.EditText;

import java.io.IOException;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

/** Static wrappers around newer platform APIs. */
public abstract class AndroidApiCompat {

    public static void skipInspectionCallback() {
    }

    public static void skipAccessibilityCallback() {
    }

    public static AccessibilityNodeInfo.AccessibilityAction getActionPageUp() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getActionPageDown() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getActionPageLeft() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getActionPageRight() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT;
    }

    /**
     * Supplies a fixed original timeout of 10000 ms with content flags 6 and returns whatever
     * timeout the platform recommends in its place.
     */
    public static int getDefaultTimeoutMillis(AccessibilityManager manager) {
        return manager.getRecommendedTimeoutMillis(10000, 6);
    }

    /**
     * Makes the same call as getDefaultTimeoutMillis, but the caller supplies both the original
     * timeout in milliseconds and the content flags.
     */
    public static int getTimeoutMillis(AccessibilityManager manager, int originalTimeout, int originalStrategy) {
        return manager.getRecommendedTimeoutMillis(originalTimeout, originalStrategy);
    }

    /**
     * Registers an int property under the fixed name iconPadding for the given attribute id. The
     * id the mapper returns is the one readInt later expects.
     */
    public static int mapIconPadding(PropertyMapper componentMapper, int unmappedResourceId) {
        return componentMapper.mapInt("iconPadding", unmappedResourceId);
    }

    public static ColorStateList getColorStateList(ColorStateListDrawable drawable) {
        return drawable.getColorStateList();
    }

    /**
     * Creates a builder from this family. Add any further fallbacks with addCustomFallback or
     * setSystemFallback before calling buildTypeface.
     */
    public static Typeface.CustomFallbackBuilder newCustomFallbackBuilder(FontFamily family) {
        return new Typeface.CustomFallbackBuilder(family);
    }

    public static Typeface buildTypeface(Typeface.CustomFallbackBuilder builder) {
        return builder.build();
    }

    public static void addCustomFallback(Typeface.CustomFallbackBuilder builder, FontFamily family) {
        builder.addCustomFallback(family);
    }

    public static void setSystemFallback(Typeface.CustomFallbackBuilder builder, String familyName) {
        builder.setSystemFallback(familyName);
    }

    public static boolean isColorStateListDrawable(Drawable drawable) {
        return drawable instanceof ColorStateListDrawable;
    }

    /**
     * Call isColorStateListDrawable first, because this cast throws ClassCastException for any
     * other drawable.
     */
    public static ColorStateListDrawable asColorStateListDrawable(Drawable drawable) {
        return (ColorStateListDrawable) drawable;
    }

    public static Drawable getTextCursorDrawable(EditText editText) {
        return editText.getTextCursorDrawable();
    }

    public static View.AccessibilityDelegate getAccessibilityDelegate(View view) {
        return view.getAccessibilityDelegate();
    }

    /**
     * Returns the builder it is given, so calls can be chained before buildFont.
     */
    public static Font.Builder setFontVariationSettings(Font.Builder builder, String variationSettings) {
        return builder.setFontVariationSettings(variationSettings);
    }

    /**
     * The IOException propagates from the platform build when the font data cannot be read.
     */
    public static Font buildFont(Font.Builder builder) throws IOException {
        return builder.build();
    }

    /**
     * The given font becomes the family's first entry; buildFontFamily finishes the family.
     */
    public static FontFamily.Builder newFontFamilyBuilder(Font font) {
        return new FontFamily.Builder(font);
    }

    public static FontFamily buildFontFamily(FontFamily.Builder builder) {
        return builder.build();
    }

    public static void readInt(PropertyReader reader, int id, int value) {
        reader.readInt(id, value);
    }

    /**
     * Always uses notification id 101 and a fixed service type value, so every foreground start
     * through this helper shares one notification id.
     */
    public static void startForeground(TrackingForegroundService service, Notification notification) {
        service.startForeground(101, notification, 1073741824);
    }

    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    public static void setApplicationProtocols(SSLParameters parameters, String[] protocols) {
        parameters.setApplicationProtocols(protocols);
    }

    public static boolean isSupportedSocket(SSLSocket socket) {
        return SSLSockets.isSupportedSocket(socket);
    }

    /**
     * Call isSupportedSocket first, because SSLSockets rejects sockets it does not support. This
     * helper only turns session tickets on.
     */
    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }

    /**
     * Reorders the arguments into the platform's intent, flags, executor, connection order and
     * returns the platform's result.
     */
    public static boolean bindServiceWithExecutor(
            Context context, Intent service,
            ServiceConnection conn, int flags, Executor executor) {

        return context.bindService(service, flags, executor, conn);
    }
}
