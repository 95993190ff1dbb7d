package unnamed;

import com.google.gson.JsonParseException;

/**
 * Passes the message and cause forms straight to JsonParseException.
 */
public final class ApplicationException extends JsonParseException {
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
