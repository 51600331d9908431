/*
 * Interface with no methods; implementing it adds no behaviour to a class.
 */
package app.ui;

public interface MarkerCallback {
}
