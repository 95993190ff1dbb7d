// Stand-in for Flutter's obfuscated AccessibilityBridge (io.flutter.view.a), type only.
package io.flutter.view;

public class a {
}
