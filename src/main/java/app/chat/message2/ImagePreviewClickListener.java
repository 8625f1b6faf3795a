/*
 * Opens the full-screen preview of chat images, starting at the tapped image, without a download
 * button.
 */
package app.chat.message2;

import android.app.Activity;
import android.view.View;

import app.ui.picture.GlideImageEngine;

import com.luck.picture.lib.PictureSelector;
import com.videochat.zokapro.R;

public final class ImagePreviewClickListener implements View.OnClickListener {
    public final ChatMessageAdapter adapter;
    public final String url;

    public ImagePreviewClickListener(ChatMessageAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        // The start index comes from the position of url in filePaths and is applied to mediaList,
        // so both lists must share one order. A url that is not in the list gives -1.
        PictureSelector.create((Activity) adapter.context)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .loadImageEngine(GlideImageEngine.getInstance())
                .openExternalPreview(adapter.filePaths.indexOf(url), adapter.mediaList);
    }
}
