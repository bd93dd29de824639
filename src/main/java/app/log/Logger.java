/*
 * Sends info, warning and error messages to the Android log, all under one shared tag.
 */
package app.log;

import android.util.Log;

public class Logger {

  // Debug output is disabled.
  public static void debug(String message) {
  }

  public static void info(String message) {
    Log.i("Bootstrap", message);
  }

  public static void warn(String message) {
    Log.w("Bootstrap", message);
  }

  public static void error(String message) {
    Log.e("Bootstrap", message);
  }
}
