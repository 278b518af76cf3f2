/*
 * Subclasses the androidx FileProvider unchanged, giving it its own provider class name.
 */
package com.dravitro.adlibrary.provider;

import androidx.core.content.FileProvider;

public class BBFileProvider extends FileProvider {

}
