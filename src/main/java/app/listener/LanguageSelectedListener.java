/*
 * Records a tapped language list item on LanguageActivity by copying the LanguageBean's language
 * and country into languageCode and countryCode; nothing is applied here.
 */
package app.listener;

import com.dralavia.app.entity.LanguageBean;
import com.dralavia.app.mine.LanguageActivity;

import java.util.Objects;

import app.base.BaseRecyclerAdapter;

public final class LanguageSelectedListener implements BaseRecyclerAdapter.ItemActionCallback {
    public final LanguageActivity activity;

    public LanguageSelectedListener(LanguageActivity languageActivity) {
        this.activity = languageActivity;
    }

    @Override // app.base.BaseRecyclerAdapter.ItemActionCallback
    public final void onItemClick(int position, Object item) {
        LanguageActivity languageActivity = this.activity;
        // The cast assumes the adapter holds only LanguageBean items; any other item type throws
        // ClassCastException.
        LanguageBean languageBean = (LanguageBean) item;
        Objects.requireNonNull(languageActivity);
        languageActivity.languageCode = languageBean.getLanguage();
        languageActivity.countryCode = languageBean.getCountry();
    }
}
