// Stand-in for androidx's NotificationCompat.BigTextStyle (androidx.core.app).
package unnamed;

public final class BigTextStyle {
    public final int kind;
    public CharSequence bigText;

    public BigTextStyle(int kind) {
        this.kind = kind;
    }
}
