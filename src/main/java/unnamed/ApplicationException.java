package unnamed;

/**
 * Passes the message and cause forms straight to BaseException.
 */
public final class ApplicationException extends BaseException {
   public ApplicationException(String message) {
      super(message);
   }

   public ApplicationException(String message, Throwable cause) {
      super(message, cause);
   }

   public ApplicationException(Throwable cause) {
      super(cause);
   }
}
