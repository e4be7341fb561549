/*
 * Checked exception for parse failures that carries an optional detail message and cause, with
 * each constructor passing its arguments unchanged to the matching Exception constructor.
 */
package com.brinevia.geekacademy.component.image.exception;

public class ImageLoaderParseException
  extends Exception
{
  private static final long serialVersionUID = 7361884444409222095L;
  
  public ImageLoaderParseException() {}
  
  public ImageLoaderParseException(String detailMessage)
  {
    super(detailMessage);
  }
  
  public ImageLoaderParseException(String detailMessage, Throwable throwable)
  {
    super(detailMessage, throwable);
  }
  
  public ImageLoaderParseException(Throwable throwable)
  {
    super(throwable);
  }
}
