// Replacement for the PictureSelector fork (com.luck.picture.lib, not served in this form): enter/exit animations of the picker screens (the system picker used here has its own).
package com.luck.picture.lib.style;

public class PictureWindowAnimationStyle {
}
