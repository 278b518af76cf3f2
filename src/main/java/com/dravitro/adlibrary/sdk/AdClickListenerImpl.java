/*
 * Instantiable AdClickListener that keeps its click tracking and touch behaviour unchanged.
 */
package com.dravitro.adlibrary.sdk;

public class AdClickListenerImpl extends AdClickListener {
}
