/*
 * Landscape variant adding no members; all behaviour comes from Hilt_StartupActivityLand.
 */
package com.torvania.app.activities;

public class StartupActivityLand extends Hilt_StartupActivityLand {
}
