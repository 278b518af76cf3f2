// Replacement for LoadSir (not served here): a piece of work run on a status page's view (for example to set its texts
// or click handlers) through LoadService.setCallBack.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
