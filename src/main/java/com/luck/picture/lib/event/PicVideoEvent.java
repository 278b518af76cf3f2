/*
 * Marker event with no fields; only its class carries meaning.
 */
package com.luck.picture.lib.event;

public class PicVideoEvent {
}
