// Stand-in for Flutter's BasicMessageChannel.Reply (io.flutter.plugin.common).
package unnamed;

public interface ReplyCallback {
    void onReply(Object reply);
}
