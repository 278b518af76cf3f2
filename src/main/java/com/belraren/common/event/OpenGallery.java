/*
 * Empty marker event with no fields; only its type carries the meaning.
 */
package com.belraren.common.event;

public class OpenGallery
{
}
