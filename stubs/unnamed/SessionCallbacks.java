// Stand-in for Twilio audioswitch's audio device change callbacks (type only).
package unnamed;

public class SessionCallbacks {
}
