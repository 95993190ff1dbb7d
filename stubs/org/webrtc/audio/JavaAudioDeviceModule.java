// Stand-in for WebRTC's JavaAudioDeviceModule (org.webrtc.audio): recording control only.
package org.webrtc.audio;

public class JavaAudioDeviceModule {
    public boolean recording;

    public void prewarmRecording(AudioProcessingOptions options) {
        recording = true;
    }

    public void requestStopRecording() {
        recording = false;
    }
}
