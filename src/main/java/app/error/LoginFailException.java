/*
 * Login failure error with fixed code 36869 and detail; callers supply only the message.
 */
package app.error;

public class LoginFailException extends AppException {

  public LoginFailException(String message) {
    super(36869, "login fail", message);
  }
}
