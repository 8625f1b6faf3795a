/*
 * Pairs a user id string with a block flag that starts as false.
 */
package com.dralavia.app.entity;

public class Block {
    public boolean block = false;
    public String uid;
}
