// Stand-in for kotlin-reflect's number literal split into digits and radix.
package unnamed;

public final class NumberLiteral {
    public final String digits;
    public final int radix;

    public NumberLiteral(String digits, int radix) {
        this.digits = digits;
        this.radix = radix;
    }
}
