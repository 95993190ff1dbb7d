// Stand-in for Flutter's BasicMessageChannel.Reply (the reply to a pigeon message).
package unnamed;

public interface Reply {
    void sendResult(Object reply);
}
