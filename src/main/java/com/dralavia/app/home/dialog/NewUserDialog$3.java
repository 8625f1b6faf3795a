/*
 * A list of six fixed greeting lines, added in the constructor in the order shown; the dialog
 * argument is not read.
 */
package com.dralavia.app.home.dialog;

import app.home.dialog.NewUserDialog;

import java.util.ArrayList;

public class NewUserDialog$3 extends ArrayList<String> {
    public NewUserDialog$3(NewUserDialog dialog) {
        add("Hey! How are you?");
        add("What’s your idea of the perfect day?");
        add("Hey, how are things with you today?");
        add("Hey, You look familiar. Are you a model?");
        add("How are you dear?");
        add("Dear, you here? Shall we chat?");
    }
}
