/*
 * Error with fixed code 36865, a fixed detail and an empty message.
 */
package app.error.init;

import app.error.AppException;

public class InitTwiceException extends AppException {

  public InitTwiceException() {
    super(36865, "you shouldn't init twice", "");
  }
}
