/*
 * Makes a span of text open the terms of service page in WebActivity when tapped, styled like
 * PrivacyPolicySpan with the login_term color and no underline.
 */
package app.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dralavia.app.login.LoginActivity;
import com.dralavia.app.login.WebActivity;
import com.videochat.zokapro.R;

public class TermsOfServiceSpan extends ClickableSpan {
    public final LoginActivity activity;

    public TermsOfServiceSpan(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        WebActivity.start(this.activity, "http://privacy.example/h5/termspro.html");
    }

    @Override // android.text.style.CharacterStyle, android.text.style.ClickableSpan
    public void updateDrawState(TextPaint textPaint) {
        // Calling super first keeps the default link state, which the color and underline lines
        // then replace.
        super.updateDrawState(textPaint);
        textPaint.setColor(this.activity.getResources().getColor(R.color.login_term));
        textPaint.setUnderlineText(false);
    }
}
