/*
 * Receives loaded product data, or a call with no data when nothing loaded.
 */
package app.call;

import com.dralavia.app.entity.ProductData;

public interface ProductCallback {
    void onProductLoaded(ProductData data);
    void onEmpty();
}
