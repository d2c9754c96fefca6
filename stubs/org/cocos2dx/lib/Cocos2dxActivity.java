// Stand-in for the Cocos2d-x engine's activity: with contextModel 1 the subclass builds its
// own screen in initByCustom().
package org.cocos2dx.lib;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Cocos2dxActivity extends AppCompatActivity {
    protected int contextModel = 0;
    protected Cocos2dxGLSurfaceView mGLSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Otherwise no view is made; the engine's onCreate builds its GL view.
        if (contextModel == 1) {
            initByCustom();
        }
    }

    public void initByCustom() {
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    protected boolean isAndroidEmulator() {
        return Build.FINGERPRINT.startsWith("generic");
    }
}
