// Stand-in for Baidu Mobads SDK (not served here): the SDK's file provider, here just androidx FileProvider.
package com.baidu.mobads.openad;

import androidx.core.content.FileProvider;

public class BdFileProvider extends FileProvider {
}
