package com.dralavia.app.entity;

import java.util.ArrayList;

/** The product list of a store request with the payment methods it offers. */
public class ProductData {
    public ArrayList<Product> list;
    public ArrayList<Payment> payment;

    public ArrayList<Product> getList() {
        return list;
    }

    public ArrayList<Payment> getPayment() {
        return payment;
    }
}
