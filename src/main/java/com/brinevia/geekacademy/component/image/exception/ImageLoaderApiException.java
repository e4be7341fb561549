/*
 * Checked exception type with no fields or constructors beyond the implicit no-argument one.
 */
package com.brinevia.geekacademy.component.image.exception;

public class ImageLoaderApiException
  extends Exception
{
  private static final long serialVersionUID = -5123905606994284343L;
}
