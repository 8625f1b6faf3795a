/*
 * Holds the customer-service link from a response, read through getLink.
 */
package com.dralavia.app.entity;

/** The customer-service link. */
public class ServiceData {
    public String link;

    public String getLink() {
        return link;
    }
}
