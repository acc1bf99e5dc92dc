/*
 * Static helpers send billing log calls to AppLogger under a BillingLog tag. Overloads that take a
 * BillingResult add its response code and debug message when it is non-null. When it is null, they
 * log the message on its own. Text-only errors are wrapped in a BillingException first, so each
 * error entry reaches AppLogger as a throwable. The class cannot be instantiated.
 */
package com.torvania.billing.logging;

import com.torvania.billing.domain.database.entity.CachedPurchase;
import com.torvania.billing.domain.exception.BillingException;
import com.torvania.cloudfunctions.verifypurchase.model.CloudPurchaseState;
import com.torvania.framework.logging.AppLogger;

import java.util.Locale;

import com.android.billingclient.api.BillingResult;

/** Logger for the feature billing. */
public class BillingLogger {

  private BillingLogger() {}

  public static void debug(BillingLog tag, String message) {
    AppLogger.debug(tag, message);
  }

  /**
   * With a null result, the message becomes the exception text. Otherwise a line such as
   * "BillingError: 3 <debug>, msg" is built and passed to the String overload, which wraps it.
   */
  public static void error(BillingLog tag, String message, BillingResult billingResult) {
    if (billingResult == null) {
      BillingLogger.error(tag, new BillingException(message));
    } else {
      BillingLogger.error(
          tag,
          String.format(
              Locale.getDefault(),
              "BillingError: %d %s, %s",
              billingResult.getResponseCode(),
              billingResult.getDebugMessage(),
              message));
    }
  }

  public static void error(BillingLog tag, String message) {
    error(tag, new BillingException(message));
  }

  /**
   * Shorthand that logs any throwable under GENERAL.
   */
  public static void generalError(Throwable throwable) {
    error(BillingLog.GENERAL, throwable);
  }

  /**
   * Produces "msg | BillingResult: 0 <debug>", formatted with the default locale; a null result
   * falls back to the plain message.
   */
  public static void info(BillingLog tag, String message, BillingResult billingResult) {
    if (billingResult == null) AppLogger.info(tag, message);
    else {
      AppLogger.info(
          tag,
          String.format(
              Locale.getDefault(),
              "%s | BillingResult: %d %s",
              message,
              billingResult.getResponseCode(),
              billingResult.getDebugMessage()));
    }
  }

  public static void info(BillingLog tag, String message) {
    info(tag, message, null);
  }

  /**
   * Logged at the important level as a BillingException. The purchase must be non-null, since its
   * order id is read. The state is included through its string form.
   */
  public static void logDeletedPurchase(CloudPurchaseState state, CachedPurchase purchase) {
    AppLogger.important(
        BillingLog.IMPORTANT,
        new BillingException("Removing " + state + " purchase: " + purchase.getOrderId()));
  }

  /**
   * Same layout as info, but logged at warn level.
   */
  public static void warn(BillingLog tag, String message, BillingResult billingResult) {
    if (billingResult == null) AppLogger.warn(tag, message);
    else {
      AppLogger.warn(
          tag,
          String.format(
              Locale.getDefault(),
              "%s | BillingResult: %d %s",
              message,
              billingResult.getResponseCode(),
              billingResult.getDebugMessage()));
    }
  }

  public static void warn(BillingLog tag, String message) {
    warn(tag, message, null);
  }

  public static void error(BillingLog tag, Throwable throwable) {
    AppLogger.error(tag, throwable);
  }

  public static void error(BillingLog tag, String message, Throwable throwable) {
    AppLogger.error(tag, message, throwable);
  }
}
