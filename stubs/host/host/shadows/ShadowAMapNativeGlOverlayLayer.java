// Robolectric shadow (host stand-in): the served AMap 3D map SDK keeps its map engine in a native
// library (libAMapSDK_MAP) that cannot be loaded on the JVM. Under Robolectric the GL renderer never
// runs, so of the location screen's MapView calls only onDestroy reaches native code, through the
// overlay layer's nativeDestroy (and its finalizer's nativeFinalize). With no engine loaded there is
// nothing to free, so both do nothing.
package host.shadows;

import com.autonavi.base.amap.mapcore.AMapNativeGlOverlayLayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AMapNativeGlOverlayLayer.class, isInAndroidSdk = false)
public class ShadowAMapNativeGlOverlayLayer {

    @Implementation
    protected void nativeDestroy() {
    }

    @Implementation
    protected void nativeFinalize() {
    }
}
