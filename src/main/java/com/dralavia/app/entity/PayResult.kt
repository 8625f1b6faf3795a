/*
 * Holds a paid product and an order, both null until assigned.
 */
package com.dralavia.app.entity

class PayResult {
    var product: Product? = null
    var order: Order? = null

    data class Order(
        var order_no: String = "",
        val payment: String = "",
        var product_name: String = ""
    )
}
