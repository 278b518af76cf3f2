// Stand-in for MobTech SecVerify CustomViewClickListener (not served here).
package com.mob.secverify;

import android.view.View;

public interface CustomViewClickListener {

    void onClick(View view);
}
