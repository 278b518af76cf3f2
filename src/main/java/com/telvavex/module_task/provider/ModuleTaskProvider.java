/*
 * Exposes the task module through the shared provider interface; init does nothing, and
 * getHomeTaskFragment returns whatever HomeTaskFragment.newInstance() builds.
 */
package com.telvavex.module_task.provider;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telvavex.module_task.ui.fragment.HomeTaskFragment;
import com.belraren.common.providers.IModuleTaskProvider;

public class ModuleTaskProvider implements IModuleTaskProvider {
	@Override
	public void init(Context context) {

	}

	@Override
	public Fragment getHomeTaskFragment() {
		return HomeTaskFragment.newInstance();
	}
}
