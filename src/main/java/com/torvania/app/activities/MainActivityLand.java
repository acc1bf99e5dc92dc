/*
 * Landscape variant adding no members; all behaviour comes from Hilt_MainActivityLand.
 */
package com.torvania.app.activities;

public class MainActivityLand extends Hilt_MainActivityLand {
}
