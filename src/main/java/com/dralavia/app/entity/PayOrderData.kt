/*
 * Holds an order number, its product and an optional order string.
 */
package com.dralavia.app.entity

data class PayOrderData(
    val order_no: String,
    val product: Product,
    var order_string: String?
)
