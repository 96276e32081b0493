/*
 * Declares no methods; CategoryAdapter casts its implementation to CategoryClickHandler.
 */
package app.util;

public interface CategoryClickListener {
}
