// Replacement for AndroidAutoSize (not served here): only the CancelAdapt marker the app implements.
package me.jessyan.autosize.internal;

/**
 * Marks an Activity or Fragment whose layout must not be rescaled to the design width. Nothing
 * here rescales, so the marker only records the intent.
 */
public interface CancelAdapt {
}
