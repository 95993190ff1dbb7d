// Stand-in for WireGuard's config ParseException (com.wireguard.config).
package unnamed;

public final class ParseException extends Exception {
    public final Class parsingClass;
    public final CharSequence text;

    public ParseException(Class parsingClass, CharSequence text, String message, Throwable cause) {
        super(message, cause);
        this.parsingClass = parsingClass;
        this.text = text;
    }
}
