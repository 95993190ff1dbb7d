// Stand-in for flutter_webrtc's AudioSwitchManager (com.cloudwebrtc.webrtc.audio) with the static accessor the fragments call.
package com.cloudwebrtc.webrtc.audio;

public class AudioSwitchManager {
    public Class selectedDevice;

    /** Selects the audio device class; this stand-in only remembers it. */
    public static void a(AudioSwitchManager manager, Class deviceClass) {
        manager.selectedDevice = deviceClass;
    }
}
