/*
 * Gathers the views of a chat input area: the emoji text field, the audio recorder, five panels, a
 * toolbar and several icons. Holding them as final fields lets chat code show, hide or wire these
 * views directly. The constructor fixes which passed view lands in which field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dralavia.app.message.audio.AudioRecordView;
import com.vanniktech.emoji.EmojiEditText;

public final class ChatInputBinding {
   public final AudioRecordView audioRecordView;
   public final EmojiEditText inputEditText;
   public final ImageView freeBadge;
   public final ImageView iconLeft;
   public final ImageView sendButton;
   public final RelativeLayout panelFive;
   public final RelativeLayout panelFour;
   public final RelativeLayout panelOne;
   public final RelativeLayout panelThree;
   public final RelativeLayout panelTwo;
   public final View root;
   public final LinearLayout toolbar;

   /**
    * sendButton takes iconRight and freeBadge takes iconExtra, so the order of the ImageView
    * arguments decides which view each field refers to; swapping them rewires the buttons.
    */
   public ChatInputBinding(View root, EmojiEditText inputField, ImageView iconLeft, ImageView iconRight, LinearLayout bottomFrame, AudioRecordView audioRecordView, LinearLayout middleFrame, RelativeLayout panelOne, RelativeLayout panelTwo, RelativeLayout panelThree, RelativeLayout panelFour, RelativeLayout panelFive, LinearLayout toolbar, ImageView iconExtra) {
      this.root = root;
      this.inputEditText = inputField;
      this.iconLeft = iconLeft;
      this.sendButton = iconRight;
      this.audioRecordView = audioRecordView;
      this.panelOne = panelOne;
      this.panelTwo = panelTwo;
      this.panelThree = panelThree;
      this.panelFour = panelFour;
      this.panelFive = panelFive;
      this.toolbar = toolbar;
      this.freeBadge = iconExtra;
   }
}
