/*
 * Subclasses FileProvider with no added behavior, giving a distinct provider class.
 */
package com.belraren.update_app;

import androidx.core.content.FileProvider;

public class UpdateFileProvide extends FileProvider {
}
