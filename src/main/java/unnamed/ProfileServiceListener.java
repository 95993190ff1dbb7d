/*
 * Keeps VoiceCallUtils.headset in step with the Bluetooth headset proxy, so readers see null while
 * no proxy is bound.
 */
package unnamed;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

/**
 * Receives the headset profile proxy asked for in VoiceCallUtils.connectBluetoothHeadset.
 */
public final class ProfileServiceListener implements BluetoothProfile.ServiceListener {
    @Override
    public final void onServiceConnected(int profile, BluetoothProfile proxy) {
        // Other profiles are ignored, so the cast to BluetoothHeadset only runs on a headset
        // proxy.
        if (profile == BluetoothProfile.HEADSET) {
            VoiceCallUtils.headset = (BluetoothHeadset) proxy;
        }
    }

    @Override
    public final void onServiceDisconnected(int profile) {
        if (profile == BluetoothProfile.HEADSET) {
            VoiceCallUtils.headset = null;
        }
    }
}
