/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.dralavia.app.entity;

public class QueryOrderData {
}
