// Stand-in for the draralio content SDK (not available here): fragment transactions of the SDK's panels.
package com.draralio.sdk.common.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class YLUIUtil {

    public static class FragmentOperate {
        private final FragmentManager manager;
        private boolean animated;

        private FragmentOperate(FragmentManager manager) {
            this.manager = manager;
        }

        public static FragmentOperate with(FragmentManager manager) {
            return new FragmentOperate(manager);
        }

        public FragmentOperate bottomAnimation() {
            animated = true;
            return this;
        }

        public void replace(int containerId, Fragment fragment) {
            begin().replace(containerId, fragment).commitAllowingStateLoss();
        }

        public void show(Fragment fragment) {
            begin().show(fragment).commitAllowingStateLoss();
        }

        private FragmentTransaction begin() {
            FragmentTransaction transaction = manager.beginTransaction();
            if (animated) {
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            }
            return transaction;
        }
    }
}
