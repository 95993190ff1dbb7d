// Stand-in for androidx.activity's BackEventCompat (type only).
package unnamed;

public final class BackEventCompat {
}
