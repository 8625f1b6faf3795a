/*
 * Declares no methods, so implementing it adds no obligations.
 */
package app.refresh.api;

public interface RefreshStyle {
}
