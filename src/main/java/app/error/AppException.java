/*
 * Unchecked exception carrying a numeric code, a short detail and a message that is also passed to
 * the superclass.
 */
package app.error;

public class AppException extends RuntimeException {
  public final int code;
  public final String detail;
  public final String message;

  public AppException(int code, String detail, String message) {
    super(message);
    this.code = code;
    this.detail = detail;
    this.message = message;
  }
}
