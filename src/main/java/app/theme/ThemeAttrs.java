/*
 * Exposes a public int array of sixteen constants; final fixes the array reference, not its
 * elements.
 */
package app.theme;

public final class ThemeAttrs {
  public static final int[] attrIds = {
      2130968626, 2130968627, 2130968994, 2130969376, 2130969377, 2130969378, 2130969379,
      2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969479, 2130969614,
      2130969615, 2130969616
  };


}
