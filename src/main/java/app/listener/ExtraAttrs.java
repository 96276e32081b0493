/*
 * Exposes a one-element int array; final fixes the array reference, not its element.
 */
package app.listener;

public final class ExtraAttrs {
  public static final int[] attrIds = {
      2130969031
  };


}
