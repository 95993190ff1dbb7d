// Stand-in for a plugin's result holder (flutter_webrtc result wrapper / pigeon reply result).
package unnamed;

public final class ResultHolder {
    public final int kind;
    public SuccessResult result;

    public ResultHolder(int kind) {
        this.kind = kind;
    }
}
