// Stand-in for Flutter's AccessibilityBridge (io.flutter.view), type only.
package io.flutter.view;

public class AccessibilityBridge {
}
