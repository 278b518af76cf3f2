/*
 * Subclasses the imported BdFileProvider unchanged, giving it its own provider class name.
 */
package com.dravitro.adlibrary.provider;

import com.baidu.mobads.openad.BdFileProvider;

public class BBBaiduFileProvider extends BdFileProvider {
}
