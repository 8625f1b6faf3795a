/*
 * Lets the user pick the app language from LanguageBean.createList() in a RecyclerView and apply
 * it with the save button. initView marks the row whose language matches the saved locale and
 * copies that row's language and country into languageCode and countryCode. Selection and saving
 * are handled by listener classes that receive this activity.
 */
package com.dralavia.app.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.locale.LocaleContextWrapper;
import app.locale.SavedLocale;
import app.bootstrap.Analytics;
import app.ui.binding.ButtonListBinding;
import app.listener.LanguageChangeListener;
import app.listener.LanguageSelectedListener;
import app.profile.album.LanguageAdapter;
import com.dralavia.app.comm.BaseActivity;
import com.dralavia.app.entity.LanguageBean;
import com.videochat.zokapro.R;

import java.util.List;

public class LanguageActivity extends BaseActivity {

    /**
     * Fallback pair, kept when no listed language matches the saved locale.
     */
    public String languageCode = "en";
    public String countryCode = "US";

    public ButtonListBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_language;
    }


    @Override
    public void initViewBinding(final View view) {
        int id;
        id = R.id.btn_save;
        Button button = (Button) view.findViewById(id);
        if (button != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
            if (recyclerView != null) {
                // The root must be a LinearLayout; id names whichever of btn_save or recyclerView
                // is missing first.
                binding = new ButtonListBinding((LinearLayout) view,button,recyclerView);
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Analytics.logEvent("language_page&&语言页");
        toolbarTitle.setText(R.string.app_language);
        toolbarBackImage.setImageResource(R.drawable.icon_back_black);

        List<LanguageBean> list = LanguageBean.createList();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LanguageActivity.this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        LanguageAdapter adapter = new LanguageAdapter(LanguageActivity.this);
        adapter.listener = new LanguageSelectedListener(LanguageActivity.this);
        // Only the language part of the saved locale is compared, not its country.
        String language = SavedLocale.getLocale(LocaleContextWrapper.application).getLanguage();
        // The first bean whose language matches wins; with two entries sharing one language, the
        // second is never preselected and its country is ignored. With no match, selectedPosition
        // keeps the adapter's starting value.
        for (int i = 0; i < list.size(); i++) {
            LanguageBean bean = list.get(i);
            if (bean.getLanguage().equals(language)) {
                adapter.selectedPosition = i;
                languageCode = bean.getLanguage();
                countryCode = bean.getCountry();
                break;
            }
        }
        // The selected position and listener are set before the list is added and the adapter
        // attached.
        adapter.addAll(list);
        binding.recyclerView.setAdapter(adapter);

        binding.button.setOnClickListener(new LanguageChangeListener(LanguageActivity.this));
    }

    @Override
    public void initData() {

    }




}
