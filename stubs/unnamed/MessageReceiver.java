// Stand-in for Flutter's BasicMessageChannel.MessageHandler as pigeon's setUp registers it.
package unnamed;

public interface MessageReceiver {
    void dispatchMessage(Object message, Reply reply);
}
