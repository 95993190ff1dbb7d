// Stand-in for Flutter's obfuscated PlatformViewsController (io.flutter.plugin.platform.c), members ChannelHandler calls.
package io.flutter.plugin.platform;

import android.view.View;

import unnamed.PlatformViewRequest;
import unnamed.ResizeRequest;
import unnamed.ResultCallback;
import unnamed.TouchEvent;

public abstract class c {
    public Accessibility r;
    public Channel F;

    public abstract boolean g(int viewId);

    public abstract View h(int viewId);

    public abstract void j();

    public static class Accessibility {
        public io.flutter.view.a a;
    }

    public static class Sync {
        public boolean A;
    }

    /** The PlatformViewsHandler the controller registers on flutter/platform_views. */
    public abstract static class Channel {
        public Sync j;

        public abstract void k(TouchEvent touch);

        public abstract void i(int viewId);

        public abstract void d(int viewId, double top, double left);

        public abstract long o(PlatformViewRequest request);

        public abstract void r(ResizeRequest request, ResultCallback onComplete);

        public abstract void p(int viewId);

        public abstract void e(int viewId, int direction);

        public abstract void a(PlatformViewRequest request);
    }
}
